// Stand-in for Fabric's ActivityLifecycleManager.Callbacks, the listener that ActivityLifecycleHelper
// registers: every activity callback, doing nothing unless overridden.
package unnamed;

import android.app.Activity;
import android.os.Bundle;

public abstract class ActivityLifecycleListener {

    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    public void onActivityStarted(Activity activity) {
    }

    public void onActivityResumed(Activity activity) {
    }

    public void onActivityPaused(Activity activity) {
    }

    public void onActivityStopped(Activity activity) {
    }

    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    public void onActivityDestroyed(Activity activity) {
    }
}
