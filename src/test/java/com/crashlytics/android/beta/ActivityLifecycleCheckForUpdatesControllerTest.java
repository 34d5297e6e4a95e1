/*
 * Checks that starting the main activity triggers exactly one update check, by reading a shared
 * counter before and after. Because the check may finish off the main thread, the test polls up to
 * 100 times at 20 ms, about two seconds, before asserting.
 */
package com.crashlytics.android.beta;

import static org.junit.Assert.assertEquals;

import com.draravel.edit.activity.MainActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ActivityLifecycleCheckForUpdatesControllerTest {

    @Test
    public void theRunningAppChecksForUpdatesOnceAnActivityStarts() throws Exception {
        int before = AbstractCheckForUpdatesController.checks.get();

        Robolectric.buildActivity(MainActivity.class).setup();
        for (int i = 0; i < 100 && AbstractCheckForUpdatesController.checks.get() == before; i++) {
            Thread.sleep(20);
        }

        // Exactly one more check is required, not just at least one.
        assertEquals(before + 1, AbstractCheckForUpdatesController.checks.get());
    }
}
