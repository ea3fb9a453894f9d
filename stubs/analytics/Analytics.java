// Stand-in for the analytics SDK: records nothing.
package analytics;

import android.content.Context;

public class Analytics {
    public static void initialize(Context context) {
    }
}
