/*
 * Writes AppOpenAd load results into the shared manager fields, and clears its loading flag on
 * both success and failure so a later loadAd is not blocked.
 */
package app.ui;

import android.util.Log;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import java.util.Date;

public final class AppOpenLoadCallback extends AppOpenAd.AppOpenAdLoadCallback {
    public final AppOpenAdManager manager;


    public AppOpenLoadCallback(AppOpenAdManager manager) {
        this.manager = manager;
    }


    @Override
    public void onAdLoaded(AppOpenAd ad) {
        manager.ad = ad;
        manager.loading = false;
        // loadTime is the value loadAd's four-hour freshness check measures against.
        manager.loadTime = new Date().getTime();

        Log.d("AppOpenAdManager", "onAdLoaded.");
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        manager.loading = false;
        Log.d("AppOpenAdManager", "onAdFailedToLoad: " + error.getMessage());
    }
}
