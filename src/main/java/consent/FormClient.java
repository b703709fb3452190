/*
 * WebViewClient for a consent form's page: any navigation to a "consent:" URL is taken over
 * instead of loaded, and it ends the form.
 */
package consent;

import android.webkit.WebView;

/**
 * Takes the form page's answer, a "consent:" link: stores 3 (obtained), dismisses the form's
 * dialog and unregisters its lifecycle callbacks.
 */
public final class FormClient extends android.webkit.WebViewClient {
    public final MessageForm form;
    public final FormConfig config;


    public FormClient(MessageForm form, FormConfig config) {
        this.form = form;
        this.config = config;
    }


    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Other URLs return false, which lets the WebView load them normally.
        if (!url.startsWith("consent:")) {
            return false;
        }
        ConsentComponents components = ConsentComponents.get(form.application);
        ((ConsentState) components.consentInfoSupplier.get()).store.preferences.edit()
                .putInt("consent_status", 3).apply();
        // The dialog is null if the form was never shown.
        if (form.dialog != null) {
            form.dialog.dismiss();
        }
        // getAndSet(null) clears the stored callbacks as it takes them, so they are unregistered
        // at most once.
        form.application.unregisterActivityLifecycleCallbacks(form.lifecycleCallbacks.getAndSet(null));
        return true;
    }
}
