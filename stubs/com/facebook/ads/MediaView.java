// Stand-in for Facebook Audience Network's com.facebook.ads.MediaView: shows the ad's placeholder
// image.
package com.facebook.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class MediaView extends ImageView {

    public MediaView(Context context) {
        super(context);
    }

    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Shows a placeholder, not the ad's media as the real view does.
     */
    public void setNativeAd(NativeAd ad) {
        NativeAd.downloadAndDisplayImage(ad.getAdIcon(), this);
    }
}
