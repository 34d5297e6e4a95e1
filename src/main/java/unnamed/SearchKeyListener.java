package unnamed;

import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.View;

class SearchKeyListener implements View.OnKeyListener {
    final SearchDialog dialog;

    SearchKeyListener(SearchDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Enter in either field triggers Search once, on key up, never Replace, and only while
        // Search is enabled. Otherwise the key passes through.
        if (keyCode == KeyEvent.KEYCODE_ENTER && dialog.getButton(DialogInterface.BUTTON_POSITIVE).isEnabled()) {
            if (event.getAction() == KeyEvent.ACTION_UP)
                dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            return true;
        }
        return false;
    }
}
