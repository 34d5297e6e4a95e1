/*
 * Follows edits to the hex field, enabling OK only when it holds text and moving the picker to the
 * typed color.
 */
package unnamed;

import android.content.DialogInterface;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;

class HexColorTextWatcher implements TextWatcher {

	final ColorPickerDialog dialog;

	HexColorTextWatcher(ColorPickerDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void afterTextChanged(Editable editable) {
		String string = editable.toString();
		// Empty text would pad to "#000000", so OK is disabled instead.
		if (string.length() == 0) {
			FileUtils.setButtonEnabled(this.dialog.getButton(DialogInterface.BUTTON_POSITIVE), false);
		}
		else {
			FileUtils.setButtonEnabled(this.dialog.getButton(DialogInterface.BUTTON_POSITIVE), true);
			// Short input is padded on the left, so "F0" parses as "#0000F0", a blue.
			int color = Color.parseColor(this.dialog.padHex(string));
			if (color != this.dialog.picker.getColor()) {
				// Raising the flag keeps ColorPickerChangeHandler from rewriting the field while
				// the user types.
				this.dialog.updating = true;
				this.dialog.picker.setColor(color);
				this.dialog.updating = false;
			}
		}
	}

}
