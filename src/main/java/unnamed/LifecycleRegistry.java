/*
 * Registers activity lifecycle callbacks on an Application and keeps each forwarder, so
 * unregisterAll can remove every one it added. Each register call wraps the listener in a new
 * forwarder, so a listener registered twice receives every callback twice.
 */
package unnamed;

import android.annotation.TargetApi;
import android.app.Application;

import java.util.HashSet;
import java.util.Set;

class LifecycleRegistry {

    private final Application application;

    private final Set callbacks = new HashSet();

    LifecycleRegistry(Application application) {
        this.application = application;
    }

    @TargetApi(14)
    final void unregisterAll() {
        for (Object object : callbacks)
            this.application.unregisterActivityLifecycleCallbacks((Application.ActivityLifecycleCallbacks) object);
    }

    @TargetApi(14)
    final boolean register(ActivityLifecycleListener listener) {
        // With no application nothing is registered or kept, and the call returns false.
        if (this.application != null) {
            LifecycleForwarder forwarder = new LifecycleForwarder(this, listener);
            this.application.registerActivityLifecycleCallbacks(forwarder);
            this.callbacks.add(forwarder);
            return true;
        }
        return false;
    }
}
