/*
 * Handles OK in the syntax dialog by starting a SyntaxApplyTask, only when a language was tapped
 * and it differs from the one active when the dialog opened.
 */
package unnamed;

import android.content.DialogInterface;

class SyntaxOkListener implements DialogInterface.OnClickListener {
   final SyntaxDialog dialog;
   final String current;

   SyntaxOkListener(SyntaxDialog dialog, String current) {
      this.dialog = dialog;
      this.current = current;
   }

   @Override
   public void onClick(DialogInterface dialog, int which) {
      if(this.dialog.selectedName != null && !this.dialog.selectedName.equals(this.current)) {
         SyntaxApplyTask task = new SyntaxApplyTask(this, this.dialog.host.activity, false);
         FileUtils.executeTask(task, new Void[0]);
      }

   }
}
