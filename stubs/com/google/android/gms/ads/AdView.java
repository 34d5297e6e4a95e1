// Stand-in for Google Mobile Ads' banner com.google.android.gms.ads.AdView (see BaseAdView).
package com.google.android.gms.ads;

import android.content.Context;

public class AdView extends BaseAdView {

    public AdView(Context context) {
        super(context);
    }
}
