// Stand-in for appcompat's android.support.v7.app.AppCompatActivity: the support action bar and
// action modes are the platform ones of the activity's window.
package android.support.v7.app;

import android.support.v4.app.FragmentActivity;
import android.support.v7.view.ActionMode;

public class AppCompatActivity extends FragmentActivity {

    /**
     * Starts an action mode run by the callback; null when the mode did not start.
     */
    public ActionMode startSupportActionMode(ActionMode.Callback callback) {
        ActionMode mode = new ActionMode(callback);
        return startActionMode(mode) != null ? mode : null;
    }

    public ActionBar getSupportActionBar() {
        android.app.ActionBar bar = getActionBar();
        return bar != null ? new ActionBar(bar) : null;
    }
}
