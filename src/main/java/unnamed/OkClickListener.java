package unnamed;

import android.content.DialogInterface;

class OkClickListener implements DialogInterface.OnClickListener {
    final SeekBarDialog dialog;

    OkClickListener(SeekBarDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        SeekBarDialog dialog = this.dialog;
        // Reverses the shift at click time: progress 4 with min 8 reports 12.
        dialog.onValueSelected(dialog.minValue + this.dialog.seekBar.getProgress());
    }
}
