/*
 * Robolectric tests drive Activity_FirstLaunch by clicking its buttons and advancing the paused
 * main looper's clock, then check views, dialogs, toasts, started intents, the copied add-on file
 * and the "firstTime" preference. Ad behaviour is chosen through static switches on the stub SDKs
 * (MobileAds.fill, NativeAd.withMedia, IronSource.fill), which a test sets and the @After method
 * resets. Most tests start through launch, which lets the splash pass, or install, which runs
 * START then INSTALL.
 */
package renvorio.addonminecraft.furniture;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.nativead.NativeAd;
import com.ironsource.mediationsdk.IronSource;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class Activity_FirstLaunchTest {
    /**
     * The activity reads and writes these same default preferences, so a test can preset
     * "firstTime" before launching and check it afterwards.
     */
    private final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());

    /**
     * The ad switches are static and keep their value past a test, so this resets them to no fill
     * from either SDK and media on native ads.
     */
    @After
    public void noFill() {
        MobileAds.fill = false;
        NativeAd.withMedia = true;
        IronSource.fill = false;
    }

    /**
     * Advances the main looper's clock and runs every task due by then, including the activity's
     * delayed steps and the answers the stub SDKs post.
     */
    private static void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    private static Activity_FirstLaunch launch() {
        // setup() takes the activity to resumed and visible; three idle seconds then pass the
        // splash, which the first test shows ends between two and three seconds.
        Activity_FirstLaunch activity = Robolectric.buildActivity(Activity_FirstLaunch.class).setup().get();
        idle(3);
        return activity;
    }

    private static String text(Activity activity) {
        return ((TextView) activity.findViewById(R.id.text_InformationA)).getText().toString();
    }

    private static String dialogMessage() {
        return shadowOf((ProgressDialog) ShadowDialog.getLatestDialog()).getMessage().toString();
    }

    private static void assertReadyToInstall(Activity activity) {
        // In the ready state START (install_buttonYES) is off and install_buttonNO, which serves
        // as INSTALL, is on.
        assertEquals("Furniture Addon is ready to install", text(activity));
        assertFalse(activity.findViewById(R.id.install_buttonYES).isEnabled());
        assertTrue(activity.findViewById(R.id.install_buttonNO).isEnabled());
    }

    /** START without permission, then INSTALL once the ready state shows. */
    private static Activity_FirstLaunch install() {
        Activity_FirstLaunch activity = launch();
        activity.findViewById(R.id.install_buttonYES).performClick();
        // Two seconds is how long preparing takes without the permission, as the permission test
        // shows.
        idle(2);
        activity.findViewById(R.id.install_buttonNO).performClick();
        return activity;
    }

    private static File addon(Activity activity) {
        // The install copies the add-on here, so tests can compare it with the bundled asset or
        // check that it exists.
        return new File(activity.getExternalFilesDir(null), "renvorio.addonminecraft.furniture.mcaddon");
    }

    @Test
    public void firstLaunchShowsSplashThenWelcome() {
        // Built without launch() so the splash can still be seen at two seconds.
        Activity_FirstLaunch activity = Robolectric.buildActivity(Activity_FirstLaunch.class).setup().get();
        idle(2);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_1).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.layout_2).getVisibility());
        idle(1);
        assertEquals(View.GONE, activity.findViewById(R.id.layout_1).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_2).getVisibility());
        assertEquals("Welcome to Furniture Addon\nClick 'START' to begin installation", text(activity));
    }

    @Test
    public void laterLaunchStartsHome() {
        // With "firstTime" stored as false, the activity forwards to Activity_Home and finishes
        // instead of showing the welcome screen.
        preferences.edit().putBoolean("firstTime", false).apply();
        Activity_FirstLaunch activity = launch();
        assertTrue(activity.isFinishing());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(Activity_Home.class.getName(), next.getComponent().getClassName());
        assertTrue(Robolectric.buildActivity(Activity_Home.class, next).setup().get().getWindow().getDecorView().isShown());
    }

    @Test
    public void startWithoutPermissionRequestsItAndIsReadyAfterTwoSeconds() {
        Activity_FirstLaunch activity = launch();
        activity.findViewById(R.id.install_buttonYES).performClick();
        assertEquals(View.GONE, activity.findViewById(R.id.text_InformationB).getVisibility());
        // Without the permission, START asks for WRITE_EXTERNAL_STORAGE with request code 112
        // while the progress dialog shows.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(112, request.requestCode);
        assertArrayEquals(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, request.requestedPermissions);
        assertEquals("Preparing files...", dialogMessage());
        idle(2);
        assertReadyToInstall(activity);
    }

    @Test
    public void startWhenRationaleIsDueAsksAgain() {
        Activity_FirstLaunch activity = launch();
        // Even when a rationale is due, START requests the permission again with the same code.
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE, true);
        activity.findViewById(R.id.install_buttonYES).performClick();
        assertEquals(112, shadowOf(activity).getLastRequestedPermission().requestCode);
    }

    @Test
    public void startWithPermissionIsReadyAfterFiveSeconds() {
        // With the permission granted before launch, START is still enabled at two seconds and the
        // ready state comes only after five.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity_FirstLaunch activity = launch();
        activity.findViewById(R.id.install_buttonYES).performClick();
        assertEquals("Preparing files...", dialogMessage());
        idle(2);
        assertTrue(activity.findViewById(R.id.install_buttonYES).isEnabled());
        idle(3);
        assertReadyToInstall(activity);
    }

    @Test
    public void permissionAnswerGrantedOrDeniedShowsReady() {
        // Each pass launches a fresh activity and calls the permission callback directly with code
        // 112; both answers must reach the same ready state.
        for (int answer : new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED}) {
            Activity_FirstLaunch activity = launch();
            activity.onRequestPermissionsResult(112, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{answer});
            assertReadyToInstall(activity);
        }
    }

    @Test
    public void installWithNoAdCopiesTheAddonAndShowsSuccess() throws Exception {
        Activity_FirstLaunch activity = install();
        assertEquals("Installing...", dialogMessage());
        assertEquals(View.GONE, activity.findViewById(R.id.container_banner).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.container_native).getVisibility());
        // With no ad fill the copy happens during the click, so the file is compared before any
        // idling; success and Next follow three seconds later.
        try (InputStream asset = activity.getAssets().open("renvorio.addonminecraft.furniture.zip")) {
            assertArrayEquals(asset.readAllBytes(), Files.readAllBytes(addon(activity).toPath()));
        }
        idle(3);
        assertTrue(text(activity).startsWith("Install Success!"));
        assertFalse(activity.findViewById(R.id.install_buttonNO).isEnabled());
        assertTrue(activity.findViewById(R.id.install_buttonNext).isEnabled());
    }

    @Test
    public void installWithAdmobInterstitialWaitsForItsDismissal() {
        MobileAds.fill = true;
        Activity_FirstLaunch activity = launch();
        // INSTALL is clicked straight from the welcome screen; with AdMob fill the interstitial
        // loaded during launch is shown first and the copy waits.
        activity.findViewById(R.id.install_buttonNO).performClick();
        assertFalse(addon(activity).exists());
        // idle() runs all posted tasks, among them the stub's shown and then dismissed callbacks,
        // after which the file exists.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(addon(activity).exists());
        idle(3);
        assertTrue(text(activity).startsWith("Install Success!"));
    }

    @Test
    public void ironSourceInterstitialShowsOnStartAndInstallAndReloads() {
        IronSource.fill = true;
        Activity_FirstLaunch activity = launch();
        assertTrue(IronSource.isInterstitialReady());
        activity.findViewById(R.id.install_buttonYES).performClick();
        // START shows the ironSource interstitial, which spends it; within two seconds another has
        // loaded and INSTALL shows that one.
        assertFalse(IronSource.isInterstitialReady());
        idle(2);
        assertTrue(IronSource.isInterstitialReady());
        activity.findViewById(R.id.install_buttonNO).performClick();
        assertFalse(IronSource.isInterstitialReady());
        // The file exists without idling, so on this path the copy does not wait for the
        // ironSource ad to close.
        assertTrue(addon(activity).exists());
    }

    @Test
    public void openHandsTheAddonToAViewer() throws Exception {
        Activity_FirstLaunch activity = install();
        idle(3);
        // A fake viewer is registered for ACTION_VIEW with an octet-stream type and the default
        // category, so the open intent resolves to it.
        ComponentName viewer = new ComponentName("com.example.viewer", "com.example.viewer.Open");
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addDataType("application/octet-stream");
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(viewer);
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(viewer, filter);
        // checkActivities(true) makes starting an intent that no activity resolves throw, as on a
        // device, instead of just recording it.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        shadowOf(activity).clearNextStartedActivities();
        activity.findViewById(R.id.install_buttonNext).performClick();
        Intent view = shadowOf(activity).getNextStartedActivity();
        Uri uri = view.getData();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // The add-on goes out as a content URI of the app's file provider with read permission,
        // and after this open "firstTime" is false.
        assertEquals("content://renvorio.addonminecraft.furniture.fileProvider", uri.getScheme() + "://" + uri.getAuthority());
        assertTrue(uri.getPath().endsWith(".mcaddon"));
        assertEquals("application/octet-stream", view.getType());
        assertTrue((view.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        assertFalse(preferences.getBoolean("firstTime", true));
    }

    @Test
    public void openWithNoViewerToastsAndKeepsFirstTime() {
        Activity_FirstLaunch activity = install();
        idle(3);
        // No viewer is registered, so starting the view intent fails and the activity shows a
        // toast instead.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        activity.findViewById(R.id.install_buttonNext).performClick();
        assertEquals("Minecraft app not found", ShadowToast.getTextOfLatestToast());
        // Read with default false, a true result shows the key is stored as true after the failed
        // open.
        assertTrue(preferences.getBoolean("firstTime", false));
    }

    @Test
    public void bannersFallBackToIronSourceOnlyWhenItFills() {
        Activity_FirstLaunch activity = launch();
        // With neither SDK filling, the ironSource banner container stays hidden and the AdMob
        // banner, first child of container_banner, is hidden after its failed load.
        assertEquals(View.GONE, activity.findViewById(R.id.container_is_banner).getVisibility());
        View admobBanner = ((ViewGroup) activity.findViewById(R.id.container_banner)).getChildAt(0);
        assertTrue(admobBanner instanceof AdView);
        assertEquals(View.GONE, admobBanner.getVisibility());
        IronSource.fill = true;
        assertEquals(View.VISIBLE, launch().findViewById(R.id.container_is_banner).getVisibility());
    }

    @Test
    public void nativeAdFillsAdItemAfterInstallWithOrWithoutMedia() {
        MobileAds.fill = true;
        // withMedia is read when the stub builds each NativeAd, so it is set before install() in
        // each pass.
        for (boolean withMedia : new boolean[]{true, false}) {
            NativeAd.withMedia = withMedia;
            Activity_FirstLaunch activity = install();
            idle(3);
            View nativeContainer = activity.findViewById(R.id.container_native);
            assertEquals(View.VISIBLE, nativeContainer.getVisibility());
            TextView headline = nativeContainer.findViewById(R.id.ad_headline);
            assertTrue(headline.isShown());
            assertEquals("Test ad", headline.getText().toString());
            // The stub ad has no icon and no price, so the icon view is gone and the price view
            // invisible.
            assertEquals(View.GONE, nativeContainer.findViewById(R.id.ad_app_icon).getVisibility());
            assertEquals(View.INVISIBLE, nativeContainer.findViewById(R.id.ad_price).getVisibility());
        }
    }
}
