package unnamed;

class ColorPickerChangeHandler implements IndexChangeListener {

	final ColorPickerDialog dialog;

	ColorPickerChangeHandler(ColorPickerDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onIndexChanged(int i) {
		// Skipped while the text watcher is pushing a color into the picker, so the field isn't
		// rewritten during typing.
		if (!this.dialog.updating) {
			this.dialog.hexInput.setText(this.dialog.formatHex(i));
		}
	}

}
