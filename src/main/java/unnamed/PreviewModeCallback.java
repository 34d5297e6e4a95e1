package unnamed;

import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.draravel.edit.activity.MainActivity;
import com.draravel.edit.fragment.PreviewFragment;

public class PreviewModeCallback implements acr {
    private final MainActivity activity;
    private PreviewFragment previewFragment;

    public PreviewModeCallback(MainActivity activity) {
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

        fz transaction = activity.f().a();
        if (previewFragment == null) {
            previewFragment = new PreviewFragment();
        }

        transaction.a(ViewIds.container, previewFragment);
        activity.getEditorStack().setVisibility(View.GONE);
        transaction.a(0);
        transaction.a((String) null);
        transaction.a();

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
     * Shows the editor stack again before calling fm.c(), so the editor returns even if that call
     * throws.
     */
    @Override
    public void a(acq mode) {
        activity.getEditorStack().setVisibility(View.VISIBLE);
        fj fm = activity.f();
        try {
            fm.c();
        } catch (Throwable throwable) {
            // do not throw exception at this moment, just accept it
        }
    }
}
