package app.ui;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.appopen.AppOpenAd;

import java.util.Date;
import java.util.concurrent.TimeUnit;

/**
 * Holds at most one app-open ad. Its fields are written by AppOpenLoadCallback and
 * AppOpenContentCallback.
 */
public final class AppOpenAdManager {
    public AppOpenAd ad;
    public boolean loading;
    public boolean showing;
    public long loadTime;

    public void loadAd(Context context) {
        // For example, an ad loaded 3 hours ago blocks a reload, while one 4 or more hours old
        // (14,400,000 ms) is replaced.
        if (loading || (ad != null && new Date().getTime() - loadTime < TimeUnit.HOURS.toMillis(4))) {
            // Do not load if there is already an ad loading, or the existing ad is less than 4 hours old.
            return;
        }

        // Set before the asynchronous load so calls in the meantime return early. The load
        // callback clears it on success or failure.
        loading = true;

        AdRequest request = new AdRequest.Builder().build();

        AppOpenAd.load(context, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX", request,
                new AppOpenLoadCallback(this));
    }
}
