/*
 * LevelPlay interstitial listener: readiness, opening and show failures are ignored, and only
 * onAdClosed acts.
 */
package events;

import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.LevelPlayInterstitialListener;

/**
 * Index 8, the interstitial listener: loads the next interstitial when one closes.
 */
public final class IndexedListener implements LevelPlayInterstitialListener {
    public final int index;
    public final Object target;


    public IndexedListener(int index, Object target) {
        this.index = index;
        this.target = target;
    }


    @Override
    public void onAdReady(AdInfo adInfo) {
    }

    @Override
    public void onAdOpened(AdInfo adInfo) {
    }

    @Override
    public void onAdShowFailed(IronSourceError error, AdInfo adInfo) {
    }

    @Override
    public void onAdClosed(AdInfo adInfo) {
        // Starts loading the next interstitial as soon as one closes, so one is normally ready for
        // the next show; a failed show starts no reload.
        IronSource.loadInterstitial();
    }
}
