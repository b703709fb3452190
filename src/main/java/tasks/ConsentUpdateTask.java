/*
 * Performs one consent update. It reads the stored consent status, asks ConsentServer with that
 * status and whether a network is connected, and saves the status from the answer. The answer's
 * form page, or null when it has none, becomes the form factory's config. A config then builds a
 * form whose loader reports to the two listeners. An IOException from the request becomes
 * ConsentError code 2 and reaches failedListener, posted to the main thread.
 */
package tasks;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import consent.ConsentComponents;
import consent.ConsentError;
import consent.ConsentFormLoader;
import consent.ConsentState;
import consent.FormBuilder;
import consent.FormConfig;
import consent.FormFactory;
import consent.MainThread;
import consent.ConsentRequester;

import consentapi.FormError;
import consentapi.FormLoadFailedListener;
import consentapi.FormLoadedListener;

import consentserver.ConsentServer;

import params.ConsentRequestParams;

import java.io.IOException;

/**
 * Asks the consent server for the consent information, stores the status and the offered form
 * config, and loads the form for the loaded listener. Errors reach the failure listener; both run
 * on the main thread.
 */
public final class ConsentUpdateTask implements Runnable {
    public final Activity activity;
    public final FormLoadedListener loadedListener;
    public final FormLoadFailedListener failedListener;


    public ConsentUpdateTask(ConsentRequester requester, Activity activity, ConsentRequestParams params,
            FormLoadedListener loadedListener, FormLoadFailedListener failedListener) {
        this.activity = activity;
        this.loadedListener = loadedListener;
        this.failedListener = failedListener;
    }


    @Override
    public void run() {
        ConsentComponents components = ConsentComponents.get(activity);
        // The preferences behind the consent state keep the status between runs; 0 is sent when
        // none is stored.
        SharedPreferences preferences = ((ConsentState) components.consentInfoSupplier.get()).store.preferences;
        FormFactory formFactory = (FormFactory) components.formFactorySupplier.get();
        // getActiveNetworkInfo returns null when there is no active network, which counts as not
        // connected.
        NetworkInfo network = ((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE))
                .getActiveNetworkInfo();
        ConsentServer answer;
        try {
            answer = ConsentServer.request(preferences.getInt("consent_status", 0),
                    network != null && network.isConnected());
        } catch (IOException e) {
            FormError error = new ConsentError(2, e.getMessage()).toFormError();
            // Posted to MainThread.handler so the failure callback runs on the main thread, like
            // the loader's callbacks.
            MainThread.handler.post(() -> failedListener.onFormLoadFailed(error));
            return;
        }
        // The new status is saved before any form is built, so it stays stored even if loading the
        // form fails.
        preferences.edit().putInt("consent_status", answer.status).apply();
        FormConfig config = answer.formPage == null ? null : new FormConfig(answer.formPage);
        // Set even when null, so a config from an earlier run does not remain once the server
        // offers no form.
        formFactory.configRef.set(config);
        if (config != null) {
            FormBuilder formBuilder = (FormBuilder) formFactory.builderSupplier.get();
            formBuilder.config = config;
            ((ConsentFormLoader) formBuilder.build().loaderSupplier.get())
                    .load(loadedListener, failedListener);
        }
    }
}
