// Stand-in for the AdMob SDK (an ad service, not served here): only what the app calls.
package com.google.android.gms.ads;

import android.content.Context;

public class AdSize {
    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        // The width is ignored here, while the real SDK derives the banner size from it.
        return new AdSize();
    }
}
