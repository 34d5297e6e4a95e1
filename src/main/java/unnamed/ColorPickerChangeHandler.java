/*
 * Copies color changes from the picker wheel into the dialog's hex field as six uppercase hex
 * digits.
 */
package unnamed;

import com.larswerkman.holocolorpicker.ColorPicker;

class ColorPickerChangeHandler implements ColorPicker.OnColorChangedListener {

	final ColorPickerDialog dialog;

	ColorPickerChangeHandler(ColorPickerDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onColorChanged(int color) {
		// The flag is set while the text watcher pushes typed text into the picker, so the field
		// is not rewritten during typing.
		if (!this.dialog.updating) {
			this.dialog.hexInput.setText(this.dialog.formatHex(color));
		}
	}

}
