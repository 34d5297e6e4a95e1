// Stand-in for Facebook Audience Network's banner com.facebook.ads.AdView. It fetches nothing: a
// load completes on the main looper and shows a placeholder strip of the size's height.
package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

public class AdView extends FrameLayout implements Ad {

    private final AdSize size;
    private AdListener listener;
    private boolean destroyed;

    public AdView(Context context, String placementId, AdSize size) {
        super(context);
        this.size = size;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /**
     * Never calls onError; the real view reports failed loads there.
     */
    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (destroyed) {
                    return;
                }
                setMinimumHeight(Math.round(size.height * getResources().getDisplayMetrics().density));
                setBackgroundColor(Color.LTGRAY);
                if (listener != null) {
                    listener.onAdLoaded(AdView.this);
                }
            }
        });
    }

    public void destroy() {
        destroyed = true;
        listener = null;
    }
}
