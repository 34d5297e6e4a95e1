// Stand-in for appcompat's android.support.v7.view.ActionMode.Callback under its obfuscated name
// acr: the same callback, with the obfuscated member names.
package unnamed;

import android.support.v7.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;

public interface acr extends ActionMode.Callback {

    /**
     * onCreateActionMode.
     */
    boolean a(acq mode, Menu menu);

    /**
     * onPrepareActionMode.
     */
    boolean b(acq mode, Menu menu);

    /**
     * onActionItemClicked.
     */
    boolean a(acq mode, MenuItem item);

    /**
     * onDestroyActionMode.
     */
    void a(acq mode);

    @Override
    default boolean onCreateActionMode(ActionMode mode, Menu menu) {
        return a((acq) mode, menu);
    }

    @Override
    default boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        return b((acq) mode, menu);
    }

    @Override
    default boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        return a((acq) mode, item);
    }

    @Override
    default void onDestroyActionMode(ActionMode mode) {
        a((acq) mode);
    }
}
