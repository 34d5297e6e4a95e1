/*
 * Action mode callback that swaps the editor for a preview. onCreateActionMode titles the mode,
 * shows the active file's uri, logs an analytics event, hides the editor stack and replaces the
 * container with a reused PreviewFragment on the back stack. onDestroyActionMode shows the editor
 * stack again and pops that entry.
 */
package unnamed;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.support.v7.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.draravel.edit.activity.MainActivity;
import com.draravel.edit.fragment.PreviewFragment;

public class PreviewModeCallback implements ActionMode.Callback {
    private final MainActivity activity;
    /**
     * Created on the first action mode and reused by later ones.
     */
    private PreviewFragment previewFragment;

    public PreviewModeCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        mode.setTitle(StringRes.preview);
        mode.setTag("preview_mode");
        DocumentHandle current = activity.getEditorStack().getActiveFile();
        // With no active file the subtitle stays unset and no event is logged.
        if (current != null) {
            mode.setSubtitle(current.getDisplayUri());
            AnalyticsTracker.trackEvent(activity, "file preview", "preview",
                    FileUtils.getFileExtension(current.getName()));

        }

        FragmentTransaction transaction = activity.getFragmentManager().beginTransaction();
        if (previewFragment == null) {
            previewFragment = new PreviewFragment();
        }

        transaction.replace(ViewIds.container, previewFragment);
        activity.getEditorStack().setVisibility(View.GONE);
        // 0 means no transition animation.
        transaction.setTransition(0);
        // This back stack entry is what popBackStack in onDestroyActionMode removes to undo the
        // replace.
        transaction.addToBackStack((String) null);
        transaction.commit();

        return true;
    }

    @Override
    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        return true;
    }

    @Override
    public boolean onActionItemClicked(ActionMode mode, MenuItem menuItem) {
        return true;
    }

    /**
     * Shows the editor stack again before calling fm.popBackStack(), so the editor returns even if that call
     * throws.
     */
    @Override
    public void onDestroyActionMode(ActionMode mode) {
        activity.getEditorStack().setVisibility(View.VISIBLE);
        FragmentManager fm = activity.getFragmentManager();
        try {
            fm.popBackStack();
        } catch (Throwable throwable) {
            // do not throw exception at this moment, just accept it
        }
    }
}
