package com.crashlytics.android.beta;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import unnamed.ActivityLifecycleHelper;

@RunWith(RobolectricTestRunner.class)
public class ActivityLifecycleCheckForUpdatesControllerTest {

    @Test
    public void activityStartRunsTheUpdateCheck() throws Exception {
        ExecutorService executor = Executors.newSingleThreadExecutor();
        new ActivityLifecycleCheckForUpdatesController(new ActivityLifecycleHelper(RuntimeEnvironment.getApplication()), executor);
        int before = AbstractCheckForUpdatesController.checks.get();

        Robolectric.buildActivity(Activity.class).setup();
        executor.shutdown();
        executor.awaitTermination(5, TimeUnit.SECONDS);

        assertEquals(before + 1, AbstractCheckForUpdatesController.checks.get());
    }
}
