// Stand-in for the AdMob SDK (an ad service, not served here): only what the app calls.
package com.google.android.gms.ads.nativead;

import android.graphics.drawable.Drawable;

import com.google.android.gms.ads.MediaContent;

/** A filled native ad has a headline, a body, a call to action and media; the other assets are left out. */
public class NativeAd {
    /** Whether filled native ads carry media content. A real ad may come without it; only a test switches it off. */
    public static boolean withMedia = true;
    private final MediaContent mediaContent = withMedia ? new MediaContent() : null;

    /**
     * Fixed text here, while a real ad returns its own headline, body and call to action.
     */
    public String getHeadline() {
        return "Test ad";
    }

    public String getBody() {
        return "An ad from the stand-in SDK";
    }

    public String getCallToAction() {
        return "Open";
    }

    public MediaContent getMediaContent() {
        return mediaContent;
    }

    public Image getIcon() {
        return null;
    }

    public String getPrice() {
        return null;
    }

    public String getStore() {
        return null;
    }

    public Double getStarRating() {
        return null;
    }

    public String getAdvertiser() {
        return null;
    }

    public void destroy() {
    }

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }

    public abstract static class Image {
        public abstract Drawable getDrawable();
    }
}
