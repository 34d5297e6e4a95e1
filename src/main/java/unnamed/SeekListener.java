/*
 * Refreshes the seek bar dialog's title while the user drags, using the same value format and
 * default marking as SeekBarDialog's title.
 */
package unnamed;

import android.widget.SeekBar;

class SeekListener implements SeekBar.OnSeekBarChangeListener {
    final SeekBarDialog dialog;

    SeekListener(SeekBarDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Programmatic changes, such as the initial setProgress, are ignored because onCreate
        // already set the title.
        if (fromUser) {
            int value = this.dialog.minValue + progress;
            String text = value == this.dialog.defaultValue ? value + " (" + dialog.getContext().getString(StringRes.default_value) + ")" : Integer.toString(value);
            this.dialog.valueLabel.setText(this.dialog.getContext().getText(this.dialog.titleResId).toString() + ": " + text);
        }
    }
}
