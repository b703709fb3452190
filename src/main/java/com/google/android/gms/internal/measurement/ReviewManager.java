/*
 * Keeps a ReviewClient and launches a review flow by sending the PendingIntent it is given, from
 * the given activity.
 */
package com.google.android.gms.internal.measurement;

import android.app.Activity;
import android.app.PendingIntent;
import android.util.Log;

import review.ReviewClient;

/** The review manager: keeps the review client and launches the review flow it was given. */
public final class ReviewManager {
    public final ReviewClient client;

    public ReviewManager(ReviewClient client) {
        this.client = client;
    }

    public void launchReviewFlow(Activity activity, PendingIntent reviewInfo) {
        try {
            // Sends with request code 0 and no fill-in intent; a cancelled PendingIntent is logged
            // under "Review" rather than thrown, so callers get no failure signal.
            reviewInfo.send(activity, 0, null);
        } catch (PendingIntent.CanceledException e) {
            Log.e("Review", "Review flow could not start", e);
        }
    }
}
