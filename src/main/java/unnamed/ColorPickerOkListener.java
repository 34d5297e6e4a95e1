/*
 * Handles the dialog's OK button by passing the padded hex text to the dialog's onColorPicked.
 */
package unnamed;

import android.content.DialogInterface;

class ColorPickerOkListener implements DialogInterface.OnClickListener {

	final ColorPickerDialog dialog;

	ColorPickerOkListener(ColorPickerDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Partial input is zero-padded first, so "ABC" is reported as "#000ABC".
		this.dialog.onColorPicked(this.dialog.padHex(this.dialog.hexInput.getText().toString()));
	}

}
