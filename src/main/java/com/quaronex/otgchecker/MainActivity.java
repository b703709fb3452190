/*
 * Sets up the main screen. Onsreate wires the three buttons to click listeners, logs a page event,
 * loads a banner and an interstitial, and schedules a rating dialog that shows once. It then
 * starts push notifications and a consent-info update that runs on the requester's executor.
 * loadConsentForm builds a consent form from the current form configuration and loads it, and it
 * has to run on the main thread. onPause and onResume pass the activity's state to IronSource.
 */
package com.quaronex.otgchecker;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.emoji2.text.IndexedRunnable;

import banner.BannerAds;

import base.CompatActivity;

import clicks.IndexedClickListener;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.ironsource.mediationsdk.IronSource;
import com.onesignal.internal.OneSignalImp;

import consent.ConsentComponents;
import consent.ConsentError;
import consent.ConsentFormLoader;
import consent.ConsentInfoManager;
import consent.ConsentRequester;
import consent.FormBuilder;
import consent.FormConfig;
import consent.FormFactory;

import events.IndexedListener;

import holders.ValueHolder;

import params.ConsentRequestParams;

import push.PermissionCallback;
import push.PushSdk;

import rating.RatingDialogAction;

import tasks.ConsentUpdateTask;

import app.ui.ConsentFormController;
import app.ui.DeviceInfoClickListener;
import app.ui.RewardedVideoListener;

public class MainActivity extends CompatActivity {
    public static final int[] retryDelays = {1, 3, 5, 8, 13, 20};
    public int attemptCount = 1;
    public ConsentInfoManager consentManager;
    public FirebaseAnalytics firebaseAnalytics; // analytic obj;


    /**
     * Both outcomes go to ConsentFormController instances bound to this activity: one gets the
     * form once it loads and the other gets any failure, so the caller gets no return value.
     */
    public final void loadConsentForm() {
        ConsentFormController onConsentFormLoadedListener = new ConsentFormController(this);
        ConsentFormController onConsentFormLoadFailureListener = new ConsentFormController(this);
        FormFactory formFactory = (FormFactory) ConsentComponents.get(this).formFactorySupplier.get();
        // The listeners and the factory are already made before this check, but a call from any
        // other thread throws before any form is built or loaded.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("Method must be call on main thread.");
        }
        FormConfig formConfig = formFactory.configRef.get();
        // With no configuration stored, no form is built, and the failure listener gets a consent
        // error with code 3 at once.
        if (formConfig == null) {
            onConsentFormLoadFailureListener.onFormLoadFailed(new ConsentError(3, "No available form can be built.").toFormError());
        } else {
            FormBuilder formBuilder = (FormBuilder) formFactory.builderSupplier.get();
            // The builder needs the configuration before build() is called, because the loader
            // comes from the result of build().
            formBuilder.config = formConfig;
            ((ConsentFormLoader) formBuilder.build().loaderSupplier.get())
                    .load(onConsentFormLoadedListener, onConsentFormLoadFailureListener);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);
        firebaseAnalytics = FirebaseAnalytics.getInstance(this);
        // This hides the status bar while this window is shown.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);


        Button checkButton = findViewById(R.id.check);
        DeviceInfoClickListener checkClickListener = new DeviceInfoClickListener(this, 0);
        // trigger event for firebase analytic
        Bundle params = new Bundle();
        // The event goes out with an empty Bundle, so it has only a name and no parameters.
        firebaseAnalytics.logEvent("mainactivity_page", params);
        checkButton.setOnClickListener(checkClickListener);


        AlertDialog.Builder deepCheckDialog = new AlertDialog.Builder(this);
        Button deepCheckButton = findViewById(R.id.deepcheck);
        // The deep-check listener gets an unbuilt AlertDialog.Builder, so the dialog is made and
        // shown only on a click.
        deepCheckButton.setOnClickListener(new IndexedClickListener(3, this, deepCheckDialog));
        Button information = findViewById(R.id.info);
        information.setOnClickListener(new DeviceInfoClickListener(this, 1));

        FrameLayout adContainer = findViewById(R.id.bannerContainer);
        BannerAds.loadBanner(this, adContainer);


        IndexedListener interstitialListener = new IndexedListener(8, null);
        // The listener is set before loadInterstitial so that the load callbacks reach it.
        IronSource.setLevelPlayInterstitialListener(interstitialListener);
        IronSource.loadInterstitial();

        RatingDialogAction ratingDialogHelper = new RatingDialogAction(9);

        // Only the hasShown flag is read here. The delayed runnable gets the same preferences
        // object.
        SharedPreferences sharedPreferences = getSharedPreferences("RatingDialogPrefs", Context.MODE_PRIVATE);

        // Show rating dialog only if it hasn't been shown before
        if (!sharedPreferences.getBoolean("hasShown", false)) {
            // Show the dialog after a 3-second delay
            new Handler().postDelayed(new IndexedRunnable(ratingDialogHelper, this, sharedPreferences, 16), 3000L);
        }

        // Events to log for LevelPlayRewarded video
        IronSource.setLevelPlayRewardedVideoListener(new RewardedVideoListener(this));

        // initWithContext runs before requestPermission on the same instance, so the SDK has its
        // context before the permission request.
        ValueHolder oneSignal = PushSdk.instance;
        ((OneSignalImp) oneSignal.getValue()).initWithContext(this, "YOUR_ONESIGNAL_APP_ID");
        ((OneSignalImp) oneSignal.getValue()).getNotifications().requestPermission(false, new PermissionCallback());

        // The request is not tagged as under age, and it has no debug configuration and no app id.
        ConsentRequestParams requestParams = new ConsentRequestParams();
        requestParams.tagForUnderAge = false;
        requestParams.debugConfig = null;
        requestParams.appId = null;
        consentManager = (ConsentInfoManager) ConsentComponents.get(this).consentInfoSupplier.get();
        ConsentFormController onConsentFormLoadedListener = new ConsentFormController(this);
        ConsentFormController onConsentFormLoadFailureListener = new ConsentFormController(this);
        // The flag is written while holding the manager's lock, so the update task and other users
        // of that lock see it once the lock is released.
        synchronized (consentManager.lock) {
            consentManager.canRequestAds = true;
        }
        ConsentRequester requester = consentManager.requester;
        ConsentUpdateTask updateTask = new ConsentUpdateTask(requester, this, requestParams,
                onConsentFormLoadedListener, onConsentFormLoadFailureListener);
        // The update is queued on the requester's executor, so onCreate returns without waiting.
        // Its result goes to the two controllers made above.
        requester.executor.execute(updateTask);
    }

    @Override
    public final void onPause() {
        super.onPause();
        IronSource.onPause(this);
    }

    @Override
    public final void onResume() {
        super.onResume();
        IronSource.onResume(this);
    }
}
