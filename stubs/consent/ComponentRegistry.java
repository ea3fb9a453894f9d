// Stand-in for the consent SDK's component registry: one consent state and an executor per process.
package consent;

import android.content.Context;

public class ComponentRegistry {
    private static ComponentRegistry instance;

    public final ComponentHolder consentInfoHolder = new ComponentHolder(new ConsentInfo(this));
    public final TaskExecutor executor = new TaskExecutor();

    public static synchronized ComponentRegistry getInstance(Context context) {
        if (instance == null) {
            instance = new ComponentRegistry();
        }
        return instance;
    }
}
