// Stand-in for the ironSource SDK (an ad service, not served here): only what the app calls.
package com.ironsource.mediationsdk;

public class ISBannerSize {
    public static final ISBannerSize BANNER = new ISBannerSize();
}
