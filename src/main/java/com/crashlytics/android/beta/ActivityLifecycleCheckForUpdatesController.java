/*
 * Ties update checks to activity starts: the constructor registers a lifecycle listener with the
 * helper, and each activity start, once signalExternallyReady() returns true, submits
 * checkForUpdates() to the supplied executor.
 */
package com.crashlytics.android.beta;

import android.app.Activity;
import android.annotation.TargetApi;

import java.util.concurrent.ExecutorService;

import unnamed.ActivityLifecycleHelper;
import unnamed.ActivityLifecycleListener;

@TargetApi(14)
public class ActivityLifecycleCheckForUpdatesController extends AbstractCheckForUpdatesController {

    final ExecutorService executorService;
    // Schedules an update check on the executor once an activity starts and the controller is ready.
    private final ActivityLifecycleListener callbacks = new ActivityLifecycleListener() {
        @Override
        public void onActivityStarted(final Activity activity) {
            if (signalExternallyReady()) {
                // The check runs on the executor, not inside the lifecycle callback.
                executorService.submit(new Runnable() {
                    @Override
                    public void run() {
                        checkForUpdates();
                    }
                });
            }
        }
    };

    public ActivityLifecycleCheckForUpdatesController(ActivityLifecycleHelper registrar, ExecutorService onUiThreadExecutorService) {
        executorService = onUiThreadExecutorService;
        // Field initializers run before this body, so callbacks is already non-null when
        // registered.
        registrar.register(callbacks);
    }

    @Override
    public boolean isActivityLifecycleTriggered() {
        return true;
    }

}
