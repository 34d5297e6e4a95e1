package unnamed;

import android.content.DialogInterface;

/**
 * Starts a reload only when a charset other than the file's current one was picked.
 */
class EncodingOkListener implements DialogInterface.OnClickListener {
   final EncodingDialog dialog;
   final String selected;

   EncodingOkListener(EncodingDialog dialog, String selected) {
      this.dialog = dialog;
      this.selected = selected;
   }

   @Override
   public void onClick(DialogInterface dialog, int which) {
      // Null means no row was tapped, so pressing OK right away changes nothing.
      if(this.dialog.selectedName != null && !this.dialog.selectedName.equals(this.selected)) {
         ReloadEncodingTask task = new ReloadEncodingTask(this, this.dialog.host.activity, false);
         FileUtils.executeTask(task, new Void[0]);
      }

   }
}
