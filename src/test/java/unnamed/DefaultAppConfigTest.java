/*
 * Checks that attaching a DefaultAppConfig to a plain activity's layout and resuming it leaves
 * facebookBanner visible and adMobBanner gone once the main looper has run its pending work.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DefaultAppConfigTest {

    @Test
    public void bannerShowsOnceLoaded() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LinearLayout main = new LinearLayout(activity);
        activity.setContentView(main);

        DefaultAppConfig config = new DefaultAppConfig();
        config.attach(activity, main);
        config.resume();
        // Runs the tasks queued on the main looper by attach and resume, so the visibility checks
        // below see the state after they finish.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(View.VISIBLE, config.facebookBanner.getVisibility());
        assertEquals(View.GONE, config.adMobBanner.getVisibility());
    }
}
