/*
 * Checks MainActivity's main screen under Robolectric: the banner and page event at start, the OTG
 * answer and the schedule of interstitial ads, the phone information dialog and the deep check.
 * The helpers click a button and return the newest alert dialog, read its message, and press its
 * positive button and then drain the main looper. Every event the activity logs lands in
 * firebaseAnalytics.loggedEvents, which the tests read in order.
 */
package com.quaronex.otgchecker;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.BatteryManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.sdk.LevelPlayInterstitialListener;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    /**
     * A controller not yet created, one per test; each test calls setup itself, so one can change
     * the device model first.
     */
    ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class);

    List<String> events(MainActivity a) {
        return a.firebaseAnalytics.loggedEvents;
    }

    AlertDialog click(MainActivity a, int id) {
        // Assumes the click opens its dialog synchronously; otherwise the dialog returned is the
        // previous latest one.
        a.findViewById(id).performClick();
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    String message(AlertDialog d) {
        return shadowOf(d).getMessage().toString();
    }

    void press(AlertDialog d) {
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idles so anything the button posted, such as a follow-up dialog, has run before the
        // caller looks.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void mainScreenShowsBannerAndLogsPage() {
        MainActivity a = c.setup().get();
        FrameLayout box = a.findViewById(R.id.bannerContainer);
        // The banner container's first child is a text view reading Ad.
        assertEquals("Ad", ((TextView) box.getChildAt(0)).getText().toString());
        // Start-up logs only the page event.
        assertEquals(List.of("mainactivity_page"), events(a));
        assertTrue(IronSource.isInterstitialReady());
    }

    @Test
    public void checkOtgAnswersFeatureAndShowsInterstitialsOnSchedule() {
        MainActivity a = c.setup().get();
        List<Integer> shown = new ArrayList<>();
        // Kept so the proxy can forward every call, leaving the activity's own reactions intact.
        LevelPlayInterstitialListener real = IronSource.interstitialListener; // MainActivity's
        IronSource.setLevelPlayInterstitialListener((LevelPlayInterstitialListener) Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class<?>[] {LevelPlayInterstitialListener.class}, (p, m, args) -> {
                    // Records the attempt count at each interstitial open.
                    if (m.getName().equals("onAdOpened")) shown.add(a.attemptCount);
                    return m.invoke(real, args);
                }));
        shadowOf(a.getPackageManager()).setSystemFeature(PackageManager.FEATURE_USB_HOST, true);
        assertEquals("Your Device Supports OTG", message(click(a, R.id.check)));
        shadowOf(a.getPackageManager()).setSystemFeature(PackageManager.FEATURE_USB_HOST, false);
        for (int i = 0; i < 20; i++) click(a, R.id.check);
        assertEquals("Your Device Doesn't Support OTG", message(ShadowAlertDialog.getLatestAlertDialog()));
        // Over 21 checks the ads opened at attempt counts 1, 3, 5, 8, 13 and 20, gaps of 2, 2, 3,
        // 5 and 7, so not every check shows one.
        assertEquals(List.of(1, 3, 5, 8, 13, 20), shown);
        assertEquals(22, a.attemptCount);
        // 22 events: the page event and one per click, the last being start_check at index 21.
        assertEquals(22, events(a).size());
        assertEquals("start_check", events(a).get(21));
    }

    @Test
    public void phoneInformationListsBatteryAndClosesOnOk() {
        MainActivity a = c.setup().get();
        // A sticky battery intent with level 45 of scale 50, shown below as 90% (45 * 100 / 50).
        a.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 45).putExtra(BatteryManager.EXTRA_SCALE, 50));
        AlertDialog d = click(a, R.id.info);
        assertEquals("Phone Information", shadowOf(d).getTitle().toString());
        // The battery line is followed directly by the network type line.
        assertTrue(message(d).contains("\nBattery Level: 90%\nNetwork Type: "));
        press(d);
        assertFalse(d.isShowing());
    }

    @Test
    public void deepCheckRewardsListedModelAndFailsWhilePaused() {
        // Set before setup, since the result asserted below depends on this model.
        ShadowBuild.setModel("SM-G960U");
        MainActivity a = c.setup().get();
        AlertDialog offer = click(a, R.id.deepcheck);
        assertEquals("Deep Check", shadowOf(offer).getTitle().toString());
        assertEquals("Cancel", offer.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
        // Accepting the offer leads, once the looper idles, to a separate result dialog.
        press(offer);
        AlertDialog result = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Your Device 100% Supports OTG.", message(result));
        // Back presses cannot dismiss the result.
        assertFalse(shadowOf(result).isCancelable());
        // Once paused, accepting the offer gives a toast that the ad is unavailable instead of a
        // result.
        c.pause();
        press(click(a, R.id.deepcheck));
        assertEquals("the ad is not available right now, please try again", ShadowToast.getTextOfLatestToast());
    }
}
