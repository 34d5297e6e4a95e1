package unnamed;

import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.draravel.edit.activity.MainActivity;
import com.draravel.edit.fragment.RecentFragment;

public class RecentModeCallback implements acr {
    private final MainActivity activity;
    private RecentFragment recentFragment;

    public RecentModeCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean a(acq mode, MenuItem menuItem) {
        return true;
    }

    /**
     * Puts the recent-files fragment into the container and hides the editor stack. The fragment
     * instance is created once and reused.
     */
    @Override
    public boolean a(acq mode, Menu menu) {
        mode.a(StringRes.recent);
        mode.a((CharSequence) null);
        mode.a((Object) "recent_mode");

        fz transaction = activity.f().a();
        if (recentFragment == null) {
            recentFragment = new RecentFragment();
        }
        transaction.a(ViewIds.container, recentFragment);
        activity.getEditorStack().setVisibility(View.GONE);
        transaction.a(0);
        transaction.a((String) null);
        transaction.a();

        return true;
    }

    @Override
    public void a(acq mode) {
        // The editor stack is restored before fm.c(), so it comes back even if that call throws.
        activity.getEditorStack().setVisibility(View.VISIBLE);
        fj fm = activity.f();
        try {
            fm.c();
        } catch (Throwable throwable) {
            // do not throw exception at this moment, just accept it
        }
    }

    @Override
    public boolean b(acq mode, Menu menu) {
        return true;
    }
}
