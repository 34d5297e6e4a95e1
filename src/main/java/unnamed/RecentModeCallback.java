/*
 * Action mode callback that swaps the editor for the recent files fragment: onCreateActionMode
 * sets the title, clears the subtitle, hides the editor stack and replaces the container with a
 * reused RecentFragment on the back stack; onDestroyActionMode shows the editor again and pops
 * that entry.
 */
package unnamed;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.support.v7.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.draravel.edit.activity.MainActivity;
import com.draravel.edit.fragment.RecentFragment;

public class RecentModeCallback implements ActionMode.Callback {
    private final MainActivity activity;
    /**
     * Created lazily and kept, so reopening the mode shows the same fragment instance.
     */
    private RecentFragment recentFragment;

    public RecentModeCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onActionItemClicked(ActionMode mode, MenuItem menuItem) {
        return true;
    }

    @Override
    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        mode.setTitle(StringRes.recent);
        mode.setSubtitle(null);
        mode.setTag("recent_mode");

        FragmentTransaction transaction = activity.getFragmentManager().beginTransaction();
        if (recentFragment == null) {
            recentFragment = new RecentFragment();
        }
        transaction.replace(ViewIds.container, recentFragment);
        activity.getEditorStack().setVisibility(View.GONE);
        transaction.setTransition(0);
        // This back stack entry is what popBackStack in onDestroyActionMode removes to restore the
        // previous content.
        transaction.addToBackStack((String) null);
        transaction.commit();

        return true;
    }

    @Override
    public void onDestroyActionMode(ActionMode mode) {
        // The editor stack is restored before fm.popBackStack(), so it comes back even if that call throws.
        activity.getEditorStack().setVisibility(View.VISIBLE);
        FragmentManager fm = activity.getFragmentManager();
        try {
            fm.popBackStack();
        } catch (Throwable throwable) {
            // do not throw exception at this moment, just accept it
        }
    }

    @Override
    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        return true;
    }
}
