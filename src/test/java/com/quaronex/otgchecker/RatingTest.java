/*
 * Covers the rating prompt MainActivity shows after a delay from start: it appears once per
 * install, thanks low ratings with a toast and sends 4 or 5 stars to the in-app review flow. The
 * prompt helper starts an activity, advances the main looper 3 seconds so the delayed dialog
 * appears, and returns the showing dialog that has a rating bar. The hasShown flag in
 * RatingDialogPrefs is what stops a second prompt.
 */
package com.quaronex.otgchecker;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.widget.RatingBar;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import playstore.InAppReviewService;

@RunWith(RobolectricTestRunner.class)
public class RatingTest {
    Application app = RuntimeEnvironment.getApplication();

    Dialog prompt() {
        Robolectric.buildActivity(MainActivity.class).setup();
        // Advances the clock 3 seconds so the delayed post runs.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        Dialog found = null;
        // Keeps the last dialog still showing with a rating bar; null if none.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.findViewById(R.id.ratingBar) != null) found = d;
        }
        return found;
    }

    void submit(Dialog d, int stars) {
        ((RatingBar) d.findViewById(R.id.ratingBar)).setRating(stars);
        d.findViewById(R.id.submit).performClick();
        ShadowLooper.idleMainLooper();
        // Any rating closes the prompt on submit.
        assertFalse(d.isShowing());
    }

    @Test
    public void promptShowsOnce() {
        Dialog d = prompt();
        assertTrue(d.isShowing());
        assertTrue(app.getSharedPreferences("RatingDialogPrefs", 0).getBoolean("hasShown", false));
        d.dismiss();
        // A second start finds the flag set and shows no prompt.
        assertNull(prompt());
    }

    @Test
    public void lowRatingThanks() {
        // 3 stars counts as low: only a thanks toast follows.
        submit(prompt(), 3);
        assertEquals("Thank you for your feedback!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void highRatingWithoutPlayStoreFails() {
        // 4 stars goes to review; with no Play Store present it fails, and the error is logged
        // under tag Review with code -1.
        submit(prompt(), 4);
        Throwable e = ShadowLog.getLogsForTag("Review").get(0).throwable;
        assertTrue(e.getMessage(), e.getMessage().startsWith(
                "Review Error(-1): The Play Store app is either not installed or not the official version."));
    }

    @Test
    public void highRatingLaunchesReviewFlow() throws Exception {
        // Makes the review service resolvable and bindable in the Play Store package, so binding
        // reaches InAppReviewService's binder.
        Intent i = new Intent("com.google.android.finsky.BIND_IN_APP_REVIEW_SERVICE").setPackage("com.android.vending");
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(i, new ResolveInfo());
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(i,
                new ComponentName("com.android.vending", "InAppReviewService"),
                Robolectric.setupService(InAppReviewService.class).onBind(i));
        Dialog d = prompt();
        // Clears starts left from setup so the loop below sees only the review flow's start.
        shadowOf(app).clearNextStartedActivities();
        submit(d, 5);
        Intent flow = null;
        // The reply comes back asynchronously, so this polls up to 300 times 10 ms apart, about 3
        // seconds, idling the looper each round until an activity start appears.
        for (int n = 0; n < 300 && (flow = shadowOf(app).getNextStartedActivity()) == null; n++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        // The started flow names this app's package.
        assertEquals(app.getPackageName(), flow.getStringExtra(Intent.EXTRA_PACKAGE_NAME));
        // The review service connection has been unbound once the flow starts.
        assertEquals(1, shadowOf(app).getUnboundServiceConnections().size());
    }
}
