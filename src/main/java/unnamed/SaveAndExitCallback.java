package unnamed;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.draravel.edit.activity.MainActivity;
import com.draravel.edit.fragment.PreviewFragment;

public class SaveAndExitCallback implements acr {
    private final MainActivity activity;
    private PreviewFragment previewFragment;

    public SaveAndExitCallback(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * Puts the preview fragment into the container and hides the editor stack. The fragment
     * instance is created once and reused on later runs.
     */
    @Override
    public boolean a(acq mode, Menu menu) {
        mode.a(StringRes.preview);
        mode.a((Object) "preview_mode");
        DocumentHandle current = activity.getEditorStack().getActiveFile();
        // With no active file, the display URI and the analytics event are skipped.
        if (current != null) {
            mode.a(current.getDisplayUri());
            AnalyticsTracker.trackEvent(activity, "file preview", "preview",
                    FileUtils.getFileExtension(current.getName()));

        }

        FragmentTransaction transaction = activity.getFragmentManager().beginTransaction();
        if (previewFragment == null) {
            previewFragment = new PreviewFragment();
        }

        transaction.replace(ViewIds.container, previewFragment);
        activity.getEditorStack().setVisibility(View.GONE);
        transaction.setTransition(0);
        transaction.addToBackStack((String) null);
        transaction.commit();

        return true;
    }

    @Override
    public boolean b(acq mode, Menu menu) {
        return true;
    }

    @Override
    public boolean a(acq mode, MenuItem menuItem) {
        return true;
    }

    /**
     * Shows the editor stack again before calling fm.popBackStack(), so the editor returns even if that call
     * throws.
     */
    @Override
    public void a(acq mode) {
        activity.getEditorStack().setVisibility(View.VISIBLE);
        FragmentManager fm = activity.getFragmentManager();
        try {
            fm.popBackStack();
        } catch (Throwable throwable) {
            // do not throw exception at this moment, just accept it
        }
    }
}
