/*
 * Passes the chosen value to the seek bar dialog on OK, turning bar progress back into a value by
 * adding the dialog's minimum.
 */
package unnamed;

import android.content.DialogInterface;

class OkClickListener implements DialogInterface.OnClickListener {
    final SeekBarDialog dialog;

    OkClickListener(SeekBarDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        this.dialog.onValueSelected(this.dialog.minValue + this.dialog.seekBar.getProgress());
    }
}
