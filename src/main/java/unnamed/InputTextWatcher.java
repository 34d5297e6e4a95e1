/*
 * Keeps a TextInputDialog's positive button enabled only while the current text passes the
 * dialog's isValidInput, checked again after every edit.
 */
package unnamed;

import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;

class InputTextWatcher implements TextWatcher {
    final TextInputDialog dialog;

    InputTextWatcher(TextInputDialog dialog) {
        this.dialog = dialog;
    }

    public void onTextChanged(CharSequence s, int start, int before,
                              int count) {
    }

    public void beforeTextChanged(CharSequence s, int start,
                                  int count, int after) {
    }

    public void afterTextChanged(Editable s) {
        Button button = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        // getButton can be null before the dialog builds its buttons; TextInputDialog.onStart sets
        // the initial state.
        if (button != null) {
            FileUtils.setButtonEnabled(button, dialog.isValidInput(s.toString()));
        }
    }
}
