/*
 * Dismisses the search dialog when Escape is reported and consumes that key; every other key
 * returns false, so default handling continues.
 */
package unnamed;

import android.content.DialogInterface;
import android.view.KeyEvent;

class KeyDismissListener implements DialogInterface.OnKeyListener {
    final SearchDialog dialog;

    KeyDismissListener(SearchDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_ESCAPE) {
            this.dialog.dismiss();
            return true;
        }

        return false;
    }
}
