/*
 * Adapts an ActivityLifecycleListener to Application.ActivityLifecycleCallbacks, passing each of
 * the seven callbacks to the listener with the same arguments. LifecycleRegistry creates one
 * forwarder per registration and keeps it so it can later be unregistered.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

class LifecycleForwarder implements Application.ActivityLifecycleCallbacks {

    final LifecycleRegistry registry;
    /**
     * Every callback goes to this listener without a null check, so it must be non-null.
     */
    final ActivityLifecycleListener listener;

    LifecycleForwarder(LifecycleRegistry registry, ActivityLifecycleListener listener) {
        this.registry = registry;
        this.listener = listener;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        this.listener.onActivityCreated(activity, savedInstanceState);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        this.listener.onActivityStarted(activity);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        this.listener.onActivityResumed(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        this.listener.onActivityPaused(activity);
    }

    @Override
    public void onActivityStopped(Activity activity) {
        this.listener.onActivityStopped(activity);
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        this.listener.onActivitySaveInstanceState(activity, outState);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        this.listener.onActivityDestroyed(activity);
    }
}
