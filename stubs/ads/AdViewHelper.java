// Stand-in for the ad SDK's banner view: an empty banner that loads nothing.
package ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdViewHelper extends FrameLayout {
    public AdViewHelper(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest request) {
    }
}
