// Stand-in for Crashlytics Beta's com.crashlytics.android.beta.AbstractCheckForUpdatesController.
// There is no update server: a check is only counted, where a test can read it.
package com.crashlytics.android.beta;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public abstract class AbstractCheckForUpdatesController {

    public static final AtomicInteger checks = new AtomicInteger();

    private final AtomicBoolean externallyReady = new AtomicBoolean();

    /** Marks the controller ready; true only for the first signal, so one check runs. */
    protected boolean signalExternallyReady() {
        return externallyReady.compareAndSet(false, true);
    }

    protected void checkForUpdates() {
        checks.incrementAndGet();
    }

    public abstract boolean isActivityLifecycleTriggered();
}
