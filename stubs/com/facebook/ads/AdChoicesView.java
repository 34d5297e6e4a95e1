// Stand-in for Facebook Audience Network's com.facebook.ads.AdChoicesView: an empty view in the
// place of the AdChoices icon.
package com.facebook.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdChoicesView extends FrameLayout {

    public AdChoicesView(Context context, NativeAd ad, boolean expandable) {
        super(context);
    }
}
