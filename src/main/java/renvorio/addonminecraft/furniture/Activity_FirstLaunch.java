/*
 * Runs a first-launch flow that copies an addon archive bundled in the app assets into the app's
 * external files directory and then hands it to another app through a content URI, with ads shown
 * along the way. In onCreate the preference flag "firstTime" decides whether this flow runs or
 * Activity_Home opens instead, and opening the installed file clears the flag. The screen moves
 * through three button states. START prepares and enables INSTALL, INSTALL shows an interstitial
 * and copies the file, and a third button then opens it. AdMob supplies the banner, interstitial
 * and native ads, and each AdMob load failure falls back to an IronSource banner or interstitial.
 */
package renvorio.addonminecraft.furniture;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.ironsource.mediationsdk.ISBannerSize;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.IronSourceBannerLayout;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.BannerListener;
import com.ironsource.mediationsdk.sdk.InterstitialListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Objects;

public class Activity_FirstLaunch extends AppCompatActivity implements InterstitialListener {

    /**
     * The native ad now on screen. The previous one is destroyed when a new one arrives, and this
     * one is destroyed in onDestroy.
     */
    private NativeAd nativeAd;
    /**
     * adContainer holds the AdMob banner. ironSourceContainer holds the IronSource banners and is
     * made visible once one loads.
     */
    private FrameLayout adContainer, ironSourceContainer;
    /**
     * The loaded AdMob interstitial. It is null when none has loaded or showing it failed, and
     * both click handlers branch on that null.
     */
    private InterstitialAd interstitialAd;
    private AdView bannerAdView;
    /**
     * Self-reference for the anonymous listener classes, where this names the listener. It is also
     * passed to IronSource as the interstitial listener.
     */
    private final Activity_FirstLaunch activity = this;

    /**
     * Binds every asset view of the ad_item layout to the NativeAdView, fills each one from the
     * ad, and then registers the ad. Optional assets that are null are hidden with INVISIBLE, so
     * the layout keeps their space. The icon uses GONE instead and gives its space up. Each
     * requireNonNull throws if the inflated layout lacks that view id.
     */
    private void populateNativeAdView(NativeAd nativeAd, NativeAdView adView) {
        // Set the media view.
        adView.setMediaView(adView.findViewById(R.id.ad_media));

        // Set other ad assets.
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setPriceView(adView.findViewById(R.id.ad_price));
        adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
        adView.setStoreView(adView.findViewById(R.id.ad_store));
        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));

        ((TextView) Objects.requireNonNull(adView.getHeadlineView())).setText(nativeAd.getHeadline());
        // Media content may be missing. The media view is then left empty.
        if (nativeAd.getMediaContent() != null) {
            Objects.requireNonNull(adView.getMediaView()).setMediaContent(nativeAd.getMediaContent());
        }

        // These assets aren't guaranteed to be in every NativeAd, so it's important to
        // check before trying to display them.
        if (nativeAd.getBody() == null) {
            Objects.requireNonNull(adView.getBodyView()).setVisibility(View.INVISIBLE);
        } else {
            Objects.requireNonNull(adView.getBodyView()).setVisibility(View.VISIBLE);
            ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        }

        if (nativeAd.getCallToAction() == null) {
            Objects.requireNonNull(adView.getCallToActionView()).setVisibility(View.INVISIBLE);
        } else {
            Objects.requireNonNull(adView.getCallToActionView()).setVisibility(View.VISIBLE);
            ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        }

        if (nativeAd.getIcon() == null) {
            Objects.requireNonNull(adView.getIconView()).setVisibility(View.GONE);
        } else {
            ((ImageView) Objects.requireNonNull(adView.getIconView())).setImageDrawable(nativeAd.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.getPrice() == null) {
            Objects.requireNonNull(adView.getPriceView()).setVisibility(View.INVISIBLE);
        } else {
            Objects.requireNonNull(adView.getPriceView()).setVisibility(View.VISIBLE);
            ((TextView) adView.getPriceView()).setText(nativeAd.getPrice());
        }

        if (nativeAd.getStore() == null) {
            Objects.requireNonNull(adView.getStoreView()).setVisibility(View.INVISIBLE);
        } else {
            Objects.requireNonNull(adView.getStoreView()).setVisibility(View.VISIBLE);
            ((TextView) adView.getStoreView()).setText(nativeAd.getStore());
        }

        if (nativeAd.getStarRating() == null) {
            Objects.requireNonNull(adView.getStarRatingView()).setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) Objects.requireNonNull(adView.getStarRatingView()))
                    .setRating(nativeAd.getStarRating().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.getAdvertiser() == null) {
            Objects.requireNonNull(adView.getAdvertiserView()).setVisibility(View.INVISIBLE);
        } else {
            ((TextView) Objects.requireNonNull(adView.getAdvertiserView())).setText(nativeAd.getAdvertiser());
            adView.getAdvertiserView().setVisibility(View.VISIBLE);
        }

        // This method tells the Google Mobile Ads SDK that you have finished populating your
        // native ad view with this native ad.
        adView.setNativeAd(nativeAd);

        // Only a video in the media content gets lifecycle callbacks. With no media content the
        // controller stays null and the block is skipped.
        VideoController vc = nativeAd.getMediaContent() == null ? null : nativeAd.getMediaContent().getVideoController();

        if (vc != null && vc.hasVideoContent()) {
            // Create a new VideoLifecycleCallbacks object and pass it to the VideoController. The
            // VideoController will call methods on this object when events occur in the video
            // lifecycle.
            vc.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
                // Only the end event is overridden, and it adds nothing to the default.
                @Override
                public void onVideoEnd() {
                    super.onVideoEnd();
                }
            });
        }
    }

    /**
     * This asks for write access. When a rationale is due, it asks again, and the answer shows the
     * ready state through onRequestPermissionsResult.
     */
    private void requestStoragePermission() {
        // Asking does not change whether a rationale is due; only the user's answer does.
        // Request code 112 must match the check in onRequestPermissionsResult.
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 112);
        // The rationale check runs right after the request is sent, before the user answers. If no
        // rationale is due, a 2-second dialog runs and showReadyAfterPermissionRequest then
        // enables INSTALL without waiting for the answer. If one is due, only a log line is
        // written, and the ready state comes from onRequestPermissionsResult.
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            Log.e("requestPermission", "YES");
        } else {
            Log.e("requestPermission", "No");
            ProgressDialog progressDialog = new ProgressDialog(this);
            progressDialog.setMessage("Preparing files...");
            progressDialog.setCancelable(true);
            progressDialog.show();
            new Handler().postDelayed(() -> showReadyAfterPermissionRequest(progressDialog), 2000);
        }
    }

    /**
     * Loads one AdMob interstitial into interstitialAd. Once it loads, its callback runs
     * installAddonFromAssets when the user dismisses it. If the load fails, the field stays null
     * and an IronSource interstitial loads instead, with this activity receiving its events.
     */
    private void loadAdmobInterstitial() {
        InterstitialAd.load(this, "YOUR_ADMOB_INTERSTITIAL_AD_UNIT_ID", new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd interInstallAd) {
                interstitialAd = interInstallAd;
                interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        installAddonFromAssets();
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError e) {
                        // Clearing the field sends later clicks to the IronSource path.
                        interstitialAd = null;
                    }

                    @Override
                    public void onAdImpression() {
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                    }

                    @Override
                    public void onAdClicked() {
                    }
                });
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                interstitialAd = null;
                // IronSource.init runs in onCreate before this load starts, so the SDK is set up
                // before this fallback can run.
                IronSource.setInterstitialListener(activity);
                IronSource.loadInterstitial();
            }
        });
    }

    /**
     * Creates a new standard-size IronSource banner, adds it at index 0 of the container so it
     * fills it, and loads it. This is the fallback for both a failed AdMob banner and a failed
     * native ad, and each call adds another banner layout. The container is made visible only from
     * onBannerAdLoaded; the other callbacks just log.
     */
    private void loadIronSourceBanner() {
        ironSourceContainer = findViewById(R.id.container_is_banner);
        IronSourceBannerLayout ironSourceBannerLayout = IronSource.createBanner(this, ISBannerSize.BANNER);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        ironSourceContainer.addView(ironSourceBannerLayout, 0, layoutParams);
        ironSourceBannerLayout.setBannerListener(new BannerListener() {
            @Override
            public void onBannerAdLoaded() {
                Log.e("ironsourceBANNER", "onBannerAdLoaded");
                ironSourceContainer.setVisibility(View.VISIBLE);
            }

            @Override
            public void onBannerAdLoadFailed(IronSourceError ironSourceError) {
                Log.e("ironsourceBANNER", "onBannerAdLoadFailed " + ironSourceError);
            }

            @Override
            public void onBannerAdClicked() {
                Log.e("ironsourceBANNER", "onBannerAdClicked");
            }

            @Override
            public void onBannerAdScreenPresented() {
                Log.e("ironsourceBANNER", "onBannerAdScreenPresented");
            }

            @Override
            public void onBannerAdScreenDismissed() {
                Log.e("ironsourceBANNER", "onBannerAdScreenDismissed");
            }

            @Override
            public void onBannerAdLeftApplication() {
                Log.e("ironsourceBANNER", "onBannerAdLeftApplication");
            }
        });
        IronSource.loadBanner(ironSourceBannerLayout);
    }

    /**
     * Package-visible so InstallOnDismissCallback can call it. It swaps the banner area for the
     * native ad area and starts a native ad load. It then copies the asset named after the package
     * name with .zip to the external files directory, renamed to end in .mcaddon. For package name
     * p.q, asset p.q.zip is written as p.q.mcaddon, replacing any earlier copy. On success a
     * 3-second dialog runs before showInstallSuccess. Any exception, including a missing asset,
     * shows a toast instead.
     */
    final void installAddonFromAssets() {
        adContainer.setVisibility(View.GONE);
        findViewById(R.id.container_native).setVisibility(View.VISIBLE);
        loadNativeAd();
        String filenameZip = activity.getPackageName() + ".zip";
        String filenameAndroid = activity.getPackageName() + ".mcaddon";

        // getExternalFilesDir may return null when storage is unavailable. requireNonNull then
        // throws, and the catch below ends the install with a toast.
        File file = getExternalFilesDir(null);
        AssetManager assetManager = getAssets();

        // Both streams are closed on every path, also when a read or write fails.
        try (InputStream is = assetManager.open(filenameZip);
             OutputStream os = new FileOutputStream(Objects.requireNonNull(file).getAbsolutePath() + "/" + filenameAndroid)) {
            // Each pass moves at most 1024 bytes. read returns -1 at the end of the stream, and
            // only the count actually read is written, so a last chunk of 300 bytes writes 300
            // bytes, not 1024.
            byte[] buffer = new byte[1024];
            int length;
            while ((length = is.read(buffer)) != -1) {
                os.write(buffer, 0, length);
            }
            is.close();
            os.flush();
            os.close();
            Log.e("zzz", "tf sukses");
            ProgressDialog progressDialog = new ProgressDialog(this);
            progressDialog.setMessage("Installing...");
            progressDialog.setCancelable(true);
            progressDialog.show();
            // The dialog can be cancelled, but showInstallSuccess still runs after 3 seconds and
            // dismisses it.
            new Handler().postDelayed(() -> showInstallSuccess(progressDialog), 3000);
        } catch (Exception e) {
            Toast.makeText(activity, "Install failed", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Requests one AdMob native ad with default video options, and a loaded ad goes to
     * showNativeAd. On failure the native container is hidden and an IronSource banner loads in
     * its place.
     */
    private void loadNativeAd() {
        AdLoader.Builder builder = new AdLoader.Builder(this, "YOUR_ADMOB_NATIVE_AD_UNIT_ID");
        builder.forNativeAd(this::showNativeAd);

        VideoOptions videoOptions = new VideoOptions.Builder().build();
        NativeAdOptions adOptions = new NativeAdOptions.Builder().setVideoOptions(videoOptions).build();
        builder.withNativeAdOptions(adOptions);

        AdLoader adLoader = builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError adError) {
                findViewById(R.id.container_native).setVisibility(View.GONE);
                loadIronSourceBanner();
            }
        }).build();

        adLoader.loadAd(new AdRequest.Builder().build());
    }

    /**
     * True only while WRITE_EXTERNAL_STORAGE is granted. It is checked only on API 23 and up.
     */
    private boolean hasStoragePermission() {
        return ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Converts the banner container width from pixels to density-independent pixels for an
     * anchored adaptive banner. For example, a width of 1080 pixels at density 2.75 gives 1080 /
     * 2.75 = 392.7, which the cast cuts to 392 dp. The width can be read because loadBannerAd is
     * posted to the container and runs after layout.
     */
    private AdSize getAdaptiveBannerSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float density = outMetrics.density;
        float adWidthPixels = adContainer.getWidth();
        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }
        int adWidth = (int) (adWidthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * Ends the install step: it dismisses the dialog, shows the follow-up notes, disables INSTALL,
     * and enables the play button that opens the copied file.
     */
    private void showInstallSuccess(ProgressDialog progressDialog) {
        progressDialog.dismiss();
        TextView textFInfo;
        Button buttonInstall, buttonStartPlaying;
        textFInfo = findViewById(R.id.text_InformationA);
        buttonInstall = findViewById(R.id.install_buttonNO);
        buttonStartPlaying = findViewById(R.id.install_buttonNext);
        // A single float given to setTextSize is taken in sp.
        textFInfo.setTextSize(14);
        textFInfo.setText("Install Success!\nPlay and Open with Minecraft\n\nNote:\n- Apply Resources and Behaviors Pack\n- Enable all 'Experimental Game' in world settings");
        buttonInstall.setBackground(ContextCompat.getDrawable(activity, R.drawable.fm_gradient_red));
        buttonInstall.setEnabled(false);
        buttonStartPlaying.setBackground(ContextCompat.getDrawable(activity, R.drawable.fm_gradient_green));
        buttonStartPlaying.setEnabled(true);
    }

    /**
     * Shows a freshly loaded native ad in the native container. An ad that arrives while the
     * activity is finishing, destroyed or being recreated is destroyed at once and never shown.
     * The previous ad is destroyed before the field is replaced, so only one is held. The
     * container is cleared so only the new view remains.
     */
    private void showNativeAd(NativeAd ad) {
        if (isDestroyed() || isFinishing() || isChangingConfigurations()) {
            ad.destroy();
            return;
        }
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        nativeAd = ad;
        FrameLayout frameLayout = findViewById(R.id.container_native);
        // Inflated with no parent; addView below attaches it.
        NativeAdView adView = (NativeAdView) getLayoutInflater().inflate(R.layout.ad_item, null);
        populateNativeAdView(ad, adView);
        frameLayout.removeAllViews();
        frameLayout.addView(adView);
    }

    /**
     * Swaps the splash layout for the welcome layout. On a first run it is posted 3 seconds after
     * onCreate.
     */
    private void showWelcomeScreen() {
        findViewById(R.id.layout_1).setVisibility(View.GONE);
        findViewById(R.id.layout_2).setVisibility(View.VISIBLE);
    }

    /**
     * Runs after the 5-second dialog when permission was already held. It moves the enabled state
     * from START to INSTALL, where red marks a disabled button and green an enabled one.
     */
    private void showReadyToInstall(ProgressDialog progressDialog, TextView textFInfo, Button buttonStart, Button buttonInstall) {
        progressDialog.dismiss();
        textFInfo.setText(getResources().getString(R.string.app_name) + " is ready to install");
        buttonStart.setBackground(ContextCompat.getDrawable(activity, R.drawable.fm_gradient_red));
        buttonStart.setEnabled(false);
        buttonInstall.setBackground(ContextCompat.getDrawable(activity, R.drawable.fm_gradient_green));
        buttonInstall.setEnabled(true);
    }

    /**
     * Handles START. On API 23 and up it either requests storage permission or, if permission is
     * already granted, shows a 5-second dialog before showReadyToInstall. Below API 23 neither
     * branch runs, so START alone does not enable INSTALL. An IronSource interstitial is shown
     * only when no AdMob interstitial is loaded and IronSource has one ready; a loaded AdMob ad is
     * kept for INSTALL.
     */
    private void onStartInstallClicked(TextView textFInfo, Button buttonStart, Button buttonInstall, View v) {
        findViewById(R.id.text_InformationB).setVisibility(View.GONE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!hasStoragePermission()) {
                requestStoragePermission();
            } else {
                ProgressDialog progressDialog = new ProgressDialog(this);
                progressDialog.setMessage("Preparing files...");
                progressDialog.setCancelable(true);
                progressDialog.show();
                new Handler().postDelayed(() -> showReadyToInstall(progressDialog, textFInfo, buttonStart, buttonInstall), 5000);
            }
        }
        if (interstitialAd != null) {
            Log.e("admobInter", "Available-Skip");
        } else if (IronSource.isInterstitialReady()) {
            IronSource.showInterstitial();
        }
    }

    /**
     * Handles INSTALL. With an AdMob interstitial loaded, it shows that ad and installs only after
     * the ad is dismissed. The InstallOnDismissCallback set here replaces the callback attached at
     * load time. Without one, an IronSource interstitial is shown if ready, and the install starts
     * at once without waiting for that ad to close.
     */
    private void onInterstitialThenInstallClicked(View v) {
        if (interstitialAd != null) {
            interstitialAd.show(activity);
            interstitialAd.setFullScreenContentCallback(new InstallOnDismissCallback(this));
        } else {
            if (IronSource.isInterstitialReady()) {
                IronSource.showInterstitial();
            }
            installAddonFromAssets();
        }
    }

    /**
     * Handles the play button. It opens the .mcaddon file written by installAddonFromAssets
     * through a FileProvider content URI, granting read access to the receiving app. Any exception
     * restores the flag, so the next launch shows this flow again. Examples are no app that
     * handles the intent, or no provider configured for the application id plus .fileProvider.
     */
    private void openInstalledAddon(SharedPreferences preferences, View v) {
        try {
            // The flag is cleared before startActivity, so a successful launch skips this screen
            // from then on; the catch undoes it.
            preferences.edit().putBoolean("firstTime", false).apply();
            File file = getExternalFilesDir(null);
            String destination = Objects.requireNonNull(file).getAbsolutePath() + "/" + activity.getPackageName() + ".mcaddon";
            File mcFile = new File(destination);

            Intent pack = new Intent(Intent.ACTION_VIEW);
            pack.setDataAndType(FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".fileProvider", mcFile), "application/octet-stream");
            pack.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(pack);
        } catch (Exception e) {
            preferences.edit().putBoolean("firstTime", true).apply();
            Toast.makeText(activity, "Minecraft app not found", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Handles the answer to request code 112 and ignores other request codes. A granted answer and
     * a denied one set the same state: the ready message, START disabled and INSTALL enabled. An
     * empty grantResults, as from a cancelled request, takes the second branch.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 112) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Log.e("errorCheck", "YES");
                TextView textFInfo = findViewById(R.id.text_InformationA);
                Button buttonStart = findViewById(R.id.install_buttonYES);
                Button buttonInstall = findViewById(R.id.install_buttonNO);
                textFInfo.setText(getResources().getString(R.string.app_name) + " is ready to install");
                buttonStart.setBackground(ContextCompat.getDrawable(activity, R.drawable.fm_gradient_red));
                buttonStart.setEnabled(false);
                buttonInstall.setBackground(ContextCompat.getDrawable(activity, R.drawable.fm_gradient_green));
                buttonInstall.setEnabled(true);
            } else {
                TextView textFInfo = findViewById(R.id.text_InformationA);
                Button buttonStart = findViewById(R.id.install_buttonYES);
                Button buttonInstall = findViewById(R.id.install_buttonNO);
                textFInfo.setText(getResources().getString(R.string.app_name) + " is ready to install");
                buttonStart.setBackground(ContextCompat.getDrawable(activity, R.drawable.fm_gradient_red));
                buttonStart.setEnabled(false);
                buttonInstall.setBackground(ContextCompat.getDrawable(activity, R.drawable.fm_gradient_green));
                buttonInstall.setEnabled(true);
            }
        }
    }

    /**
     * Ends the 2-second dialog started in requestStoragePermission. It sets the same ready state
     * as onRequestPermissionsResult, whatever the user answers.
     */
    private void showReadyAfterPermissionRequest(ProgressDialog progressDialog) {
        progressDialog.dismiss();
        Log.e("errorCheck", "YES");
        TextView textFInfo = findViewById(R.id.text_InformationA);
        Button buttonStart = findViewById(R.id.install_buttonYES);
        Button buttonInstall = findViewById(R.id.install_buttonNO);
        textFInfo.setText(getResources().getString(R.string.app_name) + " is ready to install");
        buttonStart.setBackground(ContextCompat.getDrawable(activity, R.drawable.fm_gradient_red));
        buttonStart.setEnabled(false);
        buttonInstall.setBackground(ContextCompat.getDrawable(activity, R.drawable.fm_gradient_green));
        buttonInstall.setEnabled(true);
    }

    /**
     * Builds a fresh AdMob banner, makes it the only child of adContainer, sizes it to the
     * container width and loads it. If the load fails, the banner is hidden and an IronSource
     * banner loads instead.
     */
    private void loadBannerAd() {
        this.bannerAdView = new AdView(this);
        this.bannerAdView.setAdUnitId("YOUR_ADMOB_BANNER_AD_UNIT_ID");
        adContainer.removeAllViews();
        adContainer.addView(this.bannerAdView);

        AdSize adSize = getAdaptiveBannerSize();
        this.bannerAdView.setAdSize(adSize);

        AdRequest adRequest = new AdRequest.Builder().build();
        this.bannerAdView.loadAd(adRequest);
        this.bannerAdView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError adError) {
                bannerAdView.setVisibility(View.GONE);
                loadIronSourceBanner();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_first_launch);
        // The initialization callback does nothing, and the ad loads below start without waiting
        // for it.
        MobileAds.initialize(this, Activity_FirstLaunch::onAdsInitialized);

        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
        // The default is true, so a fresh install shows the welcome screen after 3 seconds.
        // Otherwise Activity_Home starts, and this activity finishes, so back does not return to
        // its splash.
        if (preferences.getBoolean("firstTime", true)) {
            Log.d("Comments", "First time");
            new Handler().postDelayed(this::showWelcomeScreen, 3000);
        } else {
            Log.d("Comments", "NOT First time");
            Intent intent = new Intent(this, Activity_Home.class);
            startActivity(intent);
            finish();
        }

        // finish() does not end onCreate, so on a repeat launch the ad setup and button wiring
        // below still run before the activity closes. IronSource is set up before
        // loadAdmobInterstitial, whose failure path loads an IronSource interstitial.
        IronSource.init(this, "YOUR_IRONSOURCE_APP_KEY");
        loadAdmobInterstitial();
        adContainer = findViewById(R.id.container_banner);
        // Posted so the container has been laid out and getAdaptiveBannerSize can read its real
        // width.
        adContainer.post(this::loadBannerAd);

        TextView textFInfo = findViewById(R.id.text_InformationA);
        textFInfo.setText("Welcome to " + getResources().getString(R.string.app_name) + "\nClick 'START' to begin installation");
        // START (install_buttonYES) checks permission. INSTALL (install_buttonNO) shows the
        // interstitial and then installs.
        Button buttonStart = findViewById(R.id.install_buttonYES);
        Button buttonInstall = findViewById(R.id.install_buttonNO);
        Button buttonStartPlaying = findViewById(R.id.install_buttonNext);
        buttonStart.setOnClickListener(v -> onStartInstallClicked(textFInfo, buttonStart, buttonInstall, v));
        buttonInstall.setOnClickListener(this::onInterstitialThenInstallClicked);
        // The play button stays disabled until showInstallSuccess enables it.
        buttonStartPlaying.setOnClickListener(v -> openInstalledAddon(preferences, v));
    }

    private static void onAdsInitialized(final InitializationStatus initializationStatus) {
    }

    /**
     * Releases the native ad and the AdMob banner. Either may be null if no native ad arrived or
     * the banner was never built.
     */
    @Override
    protected void onDestroy() {
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        if (this.bannerAdView != null) {
            this.bannerAdView.destroy();
        }
        super.onDestroy();
    }

    /**
     * Pauses the AdMob banner and passes the pause on to IronSource; onResume reverses both.
     */
    @Override
    protected void onPause() {
        if (this.bannerAdView != null) {
            this.bannerAdView.pause();
        }
        super.onPause();
        IronSource.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (this.bannerAdView != null) {
            this.bannerAdView.resume();
        }
        IronSource.onResume(this);
    }

    /**
     * IronSource interstitial callbacks, registered when the AdMob interstitial fails to load. All
     * of them only log except onInterstitialAdClosed.
     */
    @Override
    public void onInterstitialAdReady() {
        Log.e("ironsource", "onInterstitialAdReady");
    }

    @Override
    public void onInterstitialAdLoadFailed(IronSourceError ironSourceError) {
        Log.e("ironsource", "onInterstitialAdLoadFailed " + ironSourceError);
    }

    @Override
    public void onInterstitialAdOpened() {
        Log.e("ironsource", "onInterstitialAdOpened");
    }

    @Override
    public void onInterstitialAdClosed() {
        Log.e("ironsource", "onInterstitialAdClosed");
        // Loads the next IronSource interstitial after one closes, so a later START or INSTALL
        // click can show it.
        IronSource.setInterstitialListener(activity);
        IronSource.loadInterstitial();
    }

    @Override
    public void onInterstitialAdShowSucceeded() {
        Log.e("ironsource", "onInterstitialAdShowSucceeded");
    }

    @Override
    public void onInterstitialAdShowFailed(IronSourceError ironSourceError) {
        Log.e("ironsource", "onInterstitialAdShowFailed " + ironSourceError);
    }

    @Override
    public void onInterstitialAdClicked() {
        Log.e("ironsource", "onInterstitialAdClicked");
    }
}
