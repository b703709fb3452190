// Stand-in for Firebase Analytics: one instance per application, which keeps the names of the
// events it logged, in order, and writes each event to logcat; nothing is sent anywhere.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import java.util.ArrayList;

public final class FirebaseAnalytics {
    public static FirebaseAnalytics instance;

    public final Context application;
    public final ArrayList<String> loggedEvents = new ArrayList<>();

    public FirebaseAnalytics(Context application) {
        this.application = application;
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        // When a different application context arrives, a new instance replaces the old one; the
        // real FirebaseAnalytics keeps its first instance.
        if (instance == null || instance.application != context.getApplicationContext()) {
            instance = new FirebaseAnalytics(context.getApplicationContext());
        }
        return instance;
    }

    public void logEvent(String name, Bundle params) {
        loggedEvents.add(name);
        Log.i("FA", "Logging event: name=" + name + " params=" + params);
    }
}
