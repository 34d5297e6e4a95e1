// Stand-in for Facebook Audience Network's com.facebook.ads.NativeAd. It fetches nothing: a load
// completes on the main looper with blank texts and a placeholder image, and a click on the view
// registered for interaction is reported to the listener.
package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

public class NativeAd implements Ad {

    /** An ad image; the stand-in's is a plain grey placeholder. */
    public static class Image {
    }

    private AdListener listener;
    private boolean loaded;

    public NativeAd(Context context, String placementId) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void setMediaViewAutoplay(boolean autoplay) {
    }

    /**
     * Never calls onError; the real ad reports failed loads there.
     */
    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                loaded = true;
                if (listener != null) {
                    listener.onAdLoaded(NativeAd.this);
                }
            }
        });
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    public String getAdCallToAction() {
        return "";
    }

    public String getAdTitle() {
        return "";
    }

    public String getAdBody() {
        return "";
    }

    public String getAdSocialContext() {
        return "";
    }

    public Image getAdIcon() {
        return new Image();
    }

    public static void downloadAndDisplayImage(Image image, ImageView view) {
        if (image != null) {
            view.setImageDrawable(new ColorDrawable(Color.LTGRAY));
        }
    }

    public void registerViewForInteraction(View view) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onAdClicked(NativeAd.this);
                }
            }
        });
    }
}
