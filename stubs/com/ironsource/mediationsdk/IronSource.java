// Stand-in for the IronSource (LevelPlay) ads SDK's static entry point: keeps the interstitial,
// rewarded-video and banner state itself and calls the app's listeners. A full-screen ad shows
// only on a resumed activity (between onResume and onPause).
package com.ironsource.mediationsdk;

import android.app.Activity;

import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo;
import com.ironsource.mediationsdk.banner.BannerView;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.model.Placement;
import com.ironsource.mediationsdk.sdk.LevelPlayInterstitialListener;
import com.ironsource.mediationsdk.sdk.LevelPlayRewardedVideoListener;

public final class IronSource {
    public static LevelPlayInterstitialListener interstitialListener;
    public static LevelPlayRewardedVideoListener rewardedVideoListener;
    public static boolean interstitialReady;
    public static Activity resumedActivity;

    public static void setLevelPlayInterstitialListener(LevelPlayInterstitialListener listener) {
        interstitialListener = listener;
    }

    /**
     * Marks the ad ready and calls onAdReady at once, with no init check; the real SDK loads over
     * the network and reports later, or reports a load failure.
     */
    public static void loadInterstitial() {
        interstitialReady = true;
        interstitialListener.onAdReady(new AdInfo());
    }

    public static boolean isInterstitialReady() {
        return interstitialReady;
    }

    public static void showInterstitial() {
        AdInfo info = new AdInfo();
        if (!interstitialReady || resumedActivity == null) {
            interstitialListener.onAdShowFailed(new IronSourceError(509, "Show failed: no ad ready or activity not resumed"), info);
            return;
        }
        interstitialReady = false;
        interstitialListener.onAdOpened(info);
        // Closed follows opened straight away; in the real SDK onAdClosed comes only when the user
        // dismisses the ad.
        interstitialListener.onAdClosed(info);
    }

    /** A rewarded video is always available once the listener is set. */
    public static void setLevelPlayRewardedVideoListener(LevelPlayRewardedVideoListener listener) {
        rewardedVideoListener = listener;
        listener.onAdAvailable(new AdInfo());
    }

    public static void showRewardedVideo() {
        AdInfo info = new AdInfo();
        if (resumedActivity == null) {
            rewardedVideoListener.onAdShowFailed(new IronSourceError(509, "Show failed: activity not resumed"), info);
            return;
        }
        rewardedVideoListener.onAdOpened(info);
        rewardedVideoListener.onAdRewarded(new Placement(), info);
        rewardedVideoListener.onAdClosed(info);
        rewardedVideoListener.onAdAvailable(info);
    }

    public static void onPause(Activity activity) {
        if (resumedActivity == activity) {
            resumedActivity = null;
        }
    }

    public static void onResume(Activity activity) {
        resumedActivity = activity;
    }

    public static BannerView createBanner(Activity activity) {
        return new BannerView(activity);
    }

    public static void loadBanner(BannerView banner) {
        banner.showPlaceholder();
    }
}
