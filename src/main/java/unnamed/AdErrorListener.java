/*
 * Listens for ad events: a failed load asks the AdManager to load an express ad using the current
 * resource configuration, and a click dismisses the manager's dialogs. A successful load needs no
 * action.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;

import java.lang.ref.WeakReference;

class AdErrorListener implements AdListener {

    final AdManager adManager;

    public AdErrorListener(AdManager adManager, Context context) {
        this.adManager = adManager;

        // Held weakly so a pending ad callback does not keep a closed screen alive; once the
        // context is collected, the retry is skipped.
        contextRef = new WeakReference<Context>(context);
    }

    private final WeakReference<Context> contextRef;

    @Override
    public void onError(Ad ad, AdError error) {
        Context context = contextRef.get();

        // Retries only while the context is still reachable and, if it is an Activity, not
        // finishing; non-Activity contexts always qualify.
        if (context != null && (!(context instanceof Activity) || !((Activity) context).isFinishing())) {
            adManager.loadExpressAd(context, context.getResources().getConfiguration());
        }
    }

    @Override
    public void onAdLoaded(Ad ad) {
    }

    @Override
    public void onAdClicked(Ad ad) {
        adManager.dismissDialogs();
    }

}
