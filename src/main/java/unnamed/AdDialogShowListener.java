/*
 * When the dialog shows, this makes its container visible and starts the slide animations on the
 * ring and the icon. It then posts AdResizeTask to run on the container 400 ms later and moves
 * focus to focusTarget.
 */
package unnamed;

import android.content.DialogInterface;
import android.view.View;

class AdDialogShowListener implements DialogInterface.OnShowListener {
    final AdDialog dialog;

    AdDialogShowListener(AdDialog adDialog) {
        this.dialog = adDialog;
    }

    @Override
    public void onShow(DialogInterface dialogInterface) {
        this.dialog.container.setVisibility(View.VISIBLE);
        this.dialog.backgroundView.startAnimation(this.dialog.slideInAnim);
        this.dialog.icon.startAnimation(this.dialog.slideOutAnim);

        this.dialog.container.postDelayed(new AdResizeTask(this), 400);

        this.dialog.focusTarget.requestFocus();
    }
}
