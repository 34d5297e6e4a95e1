/*
 * Shows ads around saving and exiting the editor, keeping two ad sources: a native ad started by
 * loadAd and a sized express view built by loadExpressAd. The loading and adLoaded flags track
 * only the express view and are set by ExpressAdListener callbacks, so loadExpressAd does not
 * start a second request while one is pending. Save and save-as hand their work to background
 * tasks that receive this manager. showInterstitial and showExitDialog keep their dialogs in
 * fields so that configuration changes and dismissDialogs can reach them.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.view.inputmethod.InputMethodManager;

import com.facebook.ads.NativeAd;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.NativeExpressAdView;
import com.draravel.edit.view.TextEditor;

public class AdManager implements AdController {

    /**
     * Written by ExpressAdListener: loading is true while an express request is pending, and
     * adLoaded is true once it succeeded.
     */
    boolean loading, adLoaded;

    NativeAd nativeAd;
    NativeExpressAdView expressAdView;

    AdDialog exitDialog;
    SaveProgressDialog interstitial;

    @Override
    public boolean isAdReady() {
        // Ready when the native ad reports itself loaded, or when an express view exists and its
        // listener flagged success.
        return (nativeAd != null && nativeAd.isAdLoaded()) || (expressAdView != null && adLoaded);
    }

    @Override
    public void onConfigurationChanged(Context context, Configuration newConfig) {
        if (interstitial != null) {
            interstitial.removeAd();
        }

        if (exitDialog != null) {
            exitDialog.resizeAdContainer();
        }

        if (adLoaded) { // we need re-load the ad
            // Clearing both flags first lets the guard in loadExpressAd pass, so a new view is
            // built at the width for the new orientation.
            loading = false;
            adLoaded = false;
            loadExpressAd(context, newConfig);
        }
    }

    @Override
    public void loadAd(Context context) {
        try {
            if (context == null)
                return;

            // Clearing adLoaded here also makes isAdReady and showExitDialog ignore any earlier
            // express view until loadExpressAd succeeds again.
            adLoaded = false;

            nativeAd = new NativeAd(context, "YOUR_PLACEMENT_ID");
            nativeAd.setAdListener(new AdErrorListener(this, context));
            nativeAd.setMediaViewAutoplay(true);
            nativeAd.loadAd();
        } catch (Throwable t) {
            Logger.logException(t);
        }
    }

    @SuppressLint("PrivateResource")
    final void loadExpressAd(Context context, Configuration newConfig) {
        try {
            // Skips when a request is in flight or a loaded view already exists;
            // onConfigurationChanged clears the flags to force a reload.
            if (loading || (adLoaded && expressAdView != null)) {
                return;
            }

            loading = true;
            adLoaded = false;

            expressAdView = new NativeExpressAdView(context);

            Resources resources = context.getResources();

            // set the ad size
            boolean portrait = newConfig.orientation != Configuration.ORIENTATION_LANDSCAPE;
            // Orientation comes from newConfig, while screenWidthDp below is read from the
            // context's current configuration.
            float availableWidth = ThemeUtils.getFraction(resources, portrait ? R.fraction.expanded_dialog_width_portrait : R.fraction.expanded_dialog_width_landscape);

            int r = portrait ? 10 : 20; // left and right padding
            // Subtracts the side padding and twice 16 dp; for example, 400 dp with a fraction of
            // 0.9 in portrait gives round(360) - 10 - 32 = 318 dp.
            int width = Math.round(context.getResources().getConfiguration().screenWidthDp * availableWidth) - r - 2 * 16;
            // Narrow screens are clamped up, so a computed 250 becomes 280.
            width = Math.max(280, width); // min width is 280

            expressAdView.setAdSize(new AdSize(width, resources.getInteger(R.integer.native_ad_height)));

            String theme = ThemeUtils.getSavedTheme(context);
            if ("THEME_BLACK".equals(theme)) {
            } else if ("THEME_DARK".equals(theme)) {
            }

            expressAdView.setAdUnitId("YOUR_AD_UNIT_ID");
            expressAdView.setAdListener(new ExpressAdListener(this));

            AdRequest adRequest = AdRequestFactory.buildAdRequest();
            expressAdView.loadAd(adRequest);
        } catch (Throwable t) {
            Logger.logException(t);
        }
    }

    @Override
    public void showSaveAd(Context context, DocumentHandle document, TextEditor editor, SaveCallback callback) {
        FileUtils.executeTask(new SaveFileTask(this, context, editor, document, callback));
    }

    /**
     * Pads an operation to at least one second: start 0 and end 300 sleeps 700 ms, while 1000 ms
     * or more returns at once; an interrupt only cuts the wait short.
     */
    void ensureMinDelay(long start, long end) {
        if (end - start < 1000) {
            // too fast, wait a while
            try {
                Thread.sleep(1000 - (end - start));
            } catch (InterruptedException ignored) {
            }
        }
    }

    @Override
    public void showSaveAsAd(Context context, DocumentHandle document, TextEditor editor, String folderUri, String fileName, SaveCallback callback) {
        // The task compares this old extension with the new path's to decide on re-highlighting.
        String oldExtension = FileUtils.getFileExtension(document.getName());
        FileUtils.executeTask(new RemoteSaveAsTask(this, context, editor, document, folderUri, fileName, oldExtension, callback));
    }

    /**
     * Raises a SaveProgressDialog over the editor after hiding the soft keyboard; the dialog is
     * kept in interstitial so configuration changes can remove its ad and dismissDialogs can close
     * it.
     */
    void showInterstitial(Context context, TextEditor editor) {
        try {
            // we need show the full screen ad
            interstitial = new SaveProgressDialog(context);
            interstitial.setOnDismissListener(new InterstitialDismissListener(this));
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(editor.getWindowToken(), 0);
            }

            interstitial.show();
        } catch (Throwable t) {
            Logger.logException(t);
        }
    }

    @Override
    public void showExitDialog(Context context) {
        try {
            exitDialog = new AdDialog(context);
            exitDialog.setOnDismissListener(new ExitDialogDismissListener(this));
            // The express view is passed only once its load succeeded; the native ad is passed as
            // it is, possibly null.
            exitDialog.setAds(nativeAd, adLoaded ? expressAdView : null);
            exitDialog.show();
        } catch (Throwable t) {
            Logger.logException(t);
        }
    }

    /**
     * Called when an ad sends the user out of the app; each dialog is closed only if it is
     * showing.
     */
    final void dismissDialogs() {
        // close the ad
        if (interstitial != null && interstitial.isShowing()) {
            FileUtils.dismissDialog(interstitial);
        }

        if (exitDialog != null && exitDialog.isShowing()) {
            FileUtils.dismissDialog(exitDialog);
        }
    }
}
