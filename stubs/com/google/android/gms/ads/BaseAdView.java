// Stand-in for Google Mobile Ads' common base of its ad views. It fetches nothing: a load completes
// on the main looper and shows a grey placeholder of the ad size (a banner of automatic height is
// 50 dp high).
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

abstract class BaseAdView extends FrameLayout {

    private AdSize adSize;
    private AdListener listener;
    private boolean destroyed;

    BaseAdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public AdSize getAdSize() {
        return adSize;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /**
     * Needs no ad unit id and never calls onAdFailedToLoad, both unlike the real view.
     */
    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (destroyed) {
                    return;
                }
                float density = getResources().getDisplayMetrics().density;
                if (adSize.getWidth() > 0) {
                    setMinimumWidth(Math.round(adSize.getWidth() * density));
                }
                setMinimumHeight(Math.round((adSize.getHeight() > 0 ? adSize.getHeight() : 50) * density));
                setBackgroundColor(Color.LTGRAY);
                if (listener != null) {
                    listener.onAdLoaded();
                }
            }
        });
    }

    public void resume() {
    }

    public void pause() {
    }

    public void destroy() {
        destroyed = true;
    }
}
