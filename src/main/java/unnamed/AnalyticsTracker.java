/*
 * Sends one analytics event through the tracker held by the application. It does nothing unless
 * the context is an Activity whose Application is a BaseApplication.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.draravel.edit.activity.BaseApplication;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

public class AnalyticsTracker {

    public static void trackEvent(Context context, String category, String action, String label) {
        // A non-Activity context, such as an application context, drops the event without any
        // error.
        if(context instanceof Activity) {
            Application app = ((Activity)context).getApplication();
            if(app instanceof BaseApplication) {
                Tracker tracker = ((BaseApplication)app).getTracker();
                tracker.send(new HitBuilders.EventBuilder().setCategory(category).setAction(action).setLabel(label).build());
            }
        }
    }

}
