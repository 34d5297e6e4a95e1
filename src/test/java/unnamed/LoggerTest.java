/*
 * Checks that Logger.logException passes exceptions to Crashlytics, where loggedExceptions records
 * them, but keeps them out of Crashlytics when Logger.debugEnabled is set.
 */
package unnamed;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.crashlytics.android.Crashlytics;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoggerTest {

    @After
    public void releaseMode() {
        // debugEnabled is static, so it is reset after every test to keep debug mode from reaching
        // other tests.
        Logger.debugEnabled = false;
    }

    @Test
    public void loggedExceptionReachesCrashlytics() {
        Exception e = new IllegalStateException("disk full");
        Logger.logException(e);
        assertTrue(Crashlytics.loggedExceptions.contains(e));
    }

    @Test
    public void debugModeKeepsExceptionsInLogcat() {
        Logger.debugEnabled = true;
        Exception e = new IllegalStateException("debug only");
        Logger.logException(e);
        assertFalse(Crashlytics.loggedExceptions.contains(e));
    }
}
