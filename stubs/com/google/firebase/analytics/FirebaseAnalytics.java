// Stand-in for Firebase Analytics: one instance per application, whose measurement client (a)
// records the logged events and writes them to logcat; nothing is sent anywhere.
package com.google.firebase.analytics;

import android.content.Context;

import com.google.android.gms.internal.measurement.k1_2;

public final class FirebaseAnalytics {
    public static FirebaseAnalytics instance;

    public final Context application;
    public final k1_2 a = new k1_2();

    public FirebaseAnalytics(Context application) {
        this.application = application;
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null || instance.application != context.getApplicationContext()) {
            instance = new FirebaseAnalytics(context.getApplicationContext());
        }
        return instance;
    }
}
