package com.quaronex.otgchecker;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;

import callbacks.IndexedCallback;

import java.util.Date;

import app.ui.AppOpenAdManager;
import app.ui.AppOpenContentCallback;

/**
 * Registers itself for activity callbacks and keeps the last activity started while no ad was
 * showing, so onStart can show a cached app open ad on it.
 */
public class AppOpenManager extends Application implements Application.ActivityLifecycleCallbacks, DefaultLifecycleObserver {
    public boolean skipNextShow = true; // Flag to skip the first foreground event
    public Activity currentActivity;
    public AppOpenAdManager appOpenAdManager;

    @Override
    public final void onCreate() {
        super.onCreate();
        registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.instance.registry.addObserver(this);
        appOpenAdManager = new AppOpenAdManager();
        // Starts with no ad, nothing loading or showing and a zero load time, so onStart finds
        // nothing to show until loadAd stores an ad.
        appOpenAdManager.ad = null;
        appOpenAdManager.loading = false;
        appOpenAdManager.showing = false;
        appOpenAdManager.loadTime = 0L;
        //preload ad
        appOpenAdManager.loadAd(this);
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }


    @Override
    public final void onActivityStarted(Activity activity) {
        // Updating the currentActivity only when an ad is not showing.
        if (!appOpenAdManager.showing) {
            currentActivity = activity;
        }
    }
    @Override
    public final void onActivityResumed(Activity activity) {

    }

    @Override
    public final void onActivityPaused(Activity activity) {

    }

    @Override
    public final void onActivityStopped(Activity activity) {

    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public final void onActivityDestroyed(Activity activity) {

    }

    @Override
    public final void onCreate(LifecycleOwner owner) {

    }

    @Override
    public final void onResume(LifecycleOwner owner) {

    }

    @Override
    public final void onPause(LifecycleOwner owner) {

    }

    @Override
    public final void onStop(LifecycleOwner owner) {

    }

    @Override
    public final void onDestroy(LifecycleOwner owner) {

    }


    /**
     * Lifecycle callback that shows the app open ad when it is available.
     */
    @Override
    public final void onStart(LifecycleOwner owner) {
        // Skip the first call when the app starts
        if (skipNextShow) {
            skipNextShow = false; // Reset the flag after skipping
            return; // Do not show the ad the first time
        }
        AppOpenAdManager manager = appOpenAdManager;
        Activity activity = currentActivity;
        IndexedCallback onShowAdComplete = new IndexedCallback(manager, 24);
        // A showing ad is checked before freshness. An ad older than 14400000 ms (4 × 3600 × 1000)
        // goes to the reload branch.
        if (manager.showing) {
            Log.d("AppOpenAdManager", "The app open ad is already showing.");
        } else if (manager.ad != null && new Date().getTime() - manager.loadTime < 14400000L) {
            // A loaded ad is only shown within four hours of loading
            Log.d("AppOpenAdManager", "Will show ad.");
            manager.ad.setFullScreenContentCallback(new AppOpenContentCallback(manager, onShowAdComplete, activity));
            // Set before show(), so an activity started during the ad leaves currentActivity
            // unchanged.
            manager.showing = true;
            manager.ad.show(activity);
        } else {
            Log.d("AppOpenAdManager", "The app open ad is not ready yet.");
            // A missing or expired ad starts a new load. This call does not show it.
            manager.loadAd(activity);
        }
    }

}
