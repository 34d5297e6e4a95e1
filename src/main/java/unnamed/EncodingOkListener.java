/*
 * Handles OK in the encoding dialog by starting a ReloadEncodingTask, only when a charset was
 * tapped and it differs from the file's charset when the dialog opened.
 */
package unnamed;

import android.content.DialogInterface;

class EncodingOkListener implements DialogInterface.OnClickListener {
   final EncodingDialog dialog;
   final String current;

   EncodingOkListener(EncodingDialog dialog, String current) {
      this.dialog = dialog;
      this.current = current;
   }

   @Override
   public void onClick(DialogInterface dialog, int which) {
      if(this.dialog.selectedName != null && !this.dialog.selectedName.equals(this.current)) {
         ReloadEncodingTask task = new ReloadEncodingTask(this, this.dialog.host.activity, false);
         FileUtils.executeTask(task, new Void[0]);
      }

   }
}
