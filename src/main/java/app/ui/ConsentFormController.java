/*
 * Shows a loaded consent form as a full-screen dialog when ads may be requested and the stored
 * consent status is 2; a load failure is ignored. If the form was already shown, or the dialog has
 * no window, it builds a code-3 ConsentError and asks MainActivity to load the form again.
 */
package app.ui;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.quaronex.otgchecker.MainActivity;

import consent.ClientRunnable;
import consent.ConsentError;
import consent.ConsentState;
import consent.FormClient;
import consent.FormLifecycleCallbacks;
import consent.FormView;
import consent.MessageForm;

import consentapi.FormError;
import consentapi.FormLoadFailedListener;
import consentapi.FormLoadedListener;

import view.WindowUtils;

import java.util.Objects;

public final class ConsentFormController implements FormLoadedListener, FormLoadFailedListener {
    public final MainActivity activity;


    public ConsentFormController(MainActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onFormLoadFailed(FormError error) {
    }

    @Override
    public void onFormLoaded(MessageForm consentForm) {
        ConsentState consentState = activity.consentManager;

        boolean canReq;
        // canRequestAds is copied under the consent state's lock, and only the copy is used
        // afterwards, so the lock is not held during UI work.
        synchronized (consentState.lock) {
            canReq = consentState.canRequestAds;
        }

        if (canReq) {
            // The preference defaults to 0 when unset, which fails the check below, so an unset
            // status shows nothing.
            int status = consentState.store.preferences.getInt("consent_status", 0);

            // Only show the form while consent is still required
            if (status != 2) return;

            ConsentDismissCallback listener = new ConsentDismissCallback(this);

            // The thread check runs before compareAndSet, so a call off the main thread throws
            // without using up the single allowed show.
            if (Looper.myLooper() != Looper.getMainLooper()) {
                throw new IllegalStateException("Method must be call on main thread.");
            }

            // compareAndSet lets exactly one caller through. A later call sees true and takes the
            // error path, with its message chosen by loadingPrivacyOptions.
            if (!consentForm.showInvoked.compareAndSet(false, true)) {
                String msg = !consentForm.loadingPrivacyOptions
                        ? "ConsentForm#show can only be invoked once."
                        : "Privacy options form is being loading. Please try again later.";

                ConsentError error = new ConsentError(3, msg);
                error.toFormError();

                activity.loadConsentForm();
            } else {
                FormView formView = consentForm.formView;
                FormClient client = formView.client;

                Objects.requireNonNull(client);
                // The client runnable with argument 0 is posted to the form view's handler, so it
                // runs later on that handler's thread rather than inline.
                formView.handler.post(new ClientRunnable(client, 0));

                FormLifecycleCallbacks callbacks = new FormLifecycleCallbacks(consentForm, activity);

                consentForm.application.registerActivityLifecycleCallbacks(callbacks);
                consentForm.lifecycleCallbacks.set(callbacks);

                consentForm.activityHolder.activity = activity;

                Dialog dialog = new Dialog(activity, android.R.style.Theme_Translucent_NoTitleBar);
                dialog.setContentView(consentForm.formView);
                // Non-cancelable, so the back key and outside taps do not close the form.
                dialog.setCancelable(false);

                Window window = dialog.getWindow();

                if (window == null) {
                    ConsentError error = new ConsentError(3, "Activity with null windows is passed in.");
                    error.toFormError();

                    activity.loadConsentForm();
                } else {
                    window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

                    window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                    // Passing the same value as flag and mask turns hardware acceleration on
                    // without touching other window flags.
                    window.setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                            WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);

                    WindowUtils.setFitsSystemWindows(window, false);

                    // The dismiss listener is set before show, and the dialog is stored and the
                    // presented event sent only after show returns.
                    consentForm.dismissListener.set(listener);

                    dialog.show();

                    consentForm.dialog = dialog;

                    consentForm.formView.sendEvent("UMP_messagePresented", "");
                }
            }
        }
    }
}
