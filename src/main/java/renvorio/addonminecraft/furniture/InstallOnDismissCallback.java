/*
 * Full-screen ad callback that starts the addon install in the given Activity_FirstLaunch when the
 * user dismisses the interstitial. Other events keep the default behaviour.
 */
package renvorio.addonminecraft.furniture;

import com.google.android.gms.ads.FullScreenContentCallback;

class InstallOnDismissCallback extends FullScreenContentCallback {
    final Activity_FirstLaunch activity;
    InstallOnDismissCallback(Activity_FirstLaunch activity) {
        this.activity = activity;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        activity.installAddonFromAssets();
    }
}
