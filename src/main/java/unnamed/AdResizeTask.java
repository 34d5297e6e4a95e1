/*
 * Runs once, posted by the show listener. It passes the dialog's stored ads to bindAd and uses the
 * int that bindAd returns as the ad container's layout width.
 */
package unnamed;

import android.widget.LinearLayout;

class AdResizeTask implements Runnable {
    final AdDialogShowListener showListener;

    AdResizeTask(AdDialogShowListener adDialogShowListener) {
        this.showListener = adDialogShowListener;
    }

    @Override
    public void run() {
        int width = this.showListener.dialog.bindAd(this.showListener.dialog.nativeAd, this.showListener.dialog.expressAdView);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) this.showListener.dialog.adContainer.getLayoutParams();
        layoutParams.width = width;
        this.showListener.dialog.adContainer.setLayoutParams(layoutParams);
    }
}
