package com.google.android.gms.internal.measurement;

import android.app.Activity;
import android.app.PendingIntent;
import android.util.Log;

/** The review manager: keeps the review client and launches the review flow it was given. */
public final class z4_2 {
    public final Object b;

    public z4_2(Object b) {
        this.b = b;
    }

    public void launchReviewFlow(Activity activity, PendingIntent reviewInfo) {
        try {
            reviewInfo.send(activity, 0, null);
        } catch (PendingIntent.CanceledException e) {
            Log.e("Review", "Review flow could not start", e);
        }
    }
}
