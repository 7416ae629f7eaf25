// Stand-in for the AdMob SDK (an ad service, not served here): only what the app calls.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.MobileAds;

public class InterstitialAd {
    private FullScreenContentCallback callback;

    public static void load(Context context, String adUnitId, AdRequest request, InterstitialAdLoadCallback loadCallback) {
        MobileAds.later(() -> {
            if (MobileAds.fill) {
                loadCallback.onAdLoaded(new InterstitialAd());
            } else {
                loadCallback.onAdFailedToLoad(MobileAds.noFill());
            }
        });
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    /** Reports the ad shown, then on a later turn closed by the user, to the callback set then. */
    public void show(Activity activity) {
        // There is no onAdImpression here, unlike in the real SDK. With no callback set, this
        // throws NullPointerException.
        MobileAds.later(() -> {
            callback.onAdShowedFullScreenContent();
            MobileAds.later(() -> callback.onAdDismissedFullScreenContent());
        });
    }
}
