// Stand-in for appcompat's android.support.v7.view.ActionMode and its Callback: it runs a
// platform android.view.ActionMode and hands its events to the Callback.
package android.support.v7.view;

import android.view.Menu;
import android.view.MenuItem;

/**
 * Unlike appcompat's abstract ActionMode, this concrete one is itself the platform callback and
 * gets its platform mode only in onCreateActionMode, so every setter and finish need that call
 * first.
 */
public class ActionMode implements android.view.ActionMode.Callback {

    private final Callback callback;
    private android.view.ActionMode mode;

    public ActionMode(Callback callback) {
        this.callback = callback;
    }

    public void setTag(Object tag) {
        mode.setTag(tag);
    }

    public void setTitle(CharSequence title) {
        mode.setTitle(title);
    }

    public void setTitle(int resId) {
        mode.setTitle(resId);
    }

    public void setSubtitle(CharSequence subtitle) {
        mode.setSubtitle(subtitle);
    }

    public void finish() {
        mode.finish();
    }

    @Override
    public boolean onCreateActionMode(android.view.ActionMode mode, Menu menu) {
        this.mode = mode;
        return callback.onCreateActionMode(this, menu);
    }

    @Override
    public boolean onPrepareActionMode(android.view.ActionMode mode, Menu menu) {
        return callback.onPrepareActionMode(this, menu);
    }

    @Override
    public boolean onActionItemClicked(android.view.ActionMode mode, MenuItem item) {
        return callback.onActionItemClicked(this, item);
    }

    @Override
    public void onDestroyActionMode(android.view.ActionMode mode) {
        callback.onDestroyActionMode(this);
    }

    public interface Callback {

        boolean onCreateActionMode(ActionMode mode, Menu menu);

        boolean onPrepareActionMode(ActionMode mode, Menu menu);

        boolean onActionItemClicked(ActionMode mode, MenuItem item);

        void onDestroyActionMode(ActionMode mode);
    }
}
