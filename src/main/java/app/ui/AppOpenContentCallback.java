/*
 * Resets the app-open ad manager when a shown ad ends. Both dismissal and show failure clear the
 * held ad and the showing flag, then ask the manager to load the next ad with the activity as
 * context.
 */
package app.ui;

import android.app.Activity;
import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import ads.AdShowListener;

public final class AppOpenContentCallback extends FullScreenContentCallback {
    public final AppOpenAdManager manager;
    public final AdShowListener listener;
    public final Activity activity;


    public AppOpenContentCallback(AppOpenAdManager manager, AdShowListener listener, Activity activity) {
        this.manager = manager;
        this.listener = listener;
        this.activity = activity;
    }


    @Override
    public void onAdDismissedFullScreenContent() {
        // Clearing ad before loadAd matters because loadAd returns early while ad is non-null and
        // under four hours old, so a leftover reference would block the reload.
        manager.ad = null;
        manager.showing = false;
        Log.d("AppOpenAdManager", "onAdDismissedFullScreenContent.");
        listener.getClass();

        // Load the next ad.
        manager.loadAd(activity);
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError error) {
        manager.ad = null;
        manager.showing = false;
        Log.d("AppOpenAdManager", "onAdFailedToShowFullScreenContent: " + error.getMessage());
        listener.getClass();

        manager.loadAd(activity);
    }

    @Override
    public void onAdShowedFullScreenContent() {
        // Called when fullscreen content is shown.
        Log.d("AppOpenAdManager", "onAdShowedFullScreenContent.");
    }
}
