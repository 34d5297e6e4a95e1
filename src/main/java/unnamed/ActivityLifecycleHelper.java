/*
 * Registers activity lifecycle listeners on the application, and only on API 14 and above. On
 * older versions no registry is created, so register returns false and unregister does nothing.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.os.Build;

public class ActivityLifecycleHelper {

    private final Application application;
    private LifecycleRegistry callbacks;

    public ActivityLifecycleHelper(Context context) {
        // The application context is kept instead of the passed context, so the helper never holds
        // a particular activity.
        this.application = (Application) context.getApplicationContext();
        if (Build.VERSION.SDK_INT >= 14) {
            this.callbacks = new LifecycleRegistry(application);
        }
    }

    public boolean register(ActivityLifecycleListener listener) {
        return (this.callbacks != null && this.callbacks.register(listener));
    }

    public void unregister() {
        if (this.callbacks != null)
            this.callbacks.unregisterAll();
    }
}
