/*
 * Loads a consent form by building a MessageForm for the config and posting it to the loaded
 * listener on the main thread.
 */
package consent;

import android.app.Application;

import consentapi.FormLoadFailedListener;
import consentapi.FormLoadedListener;

/** Creates a MessageForm for a config and reports it on the main thread. */
public final class ConsentFormLoader {
    public final Application application;
    public final FormConfig config;


    public ConsentFormLoader(Application application, FormConfig config) {
        this.application = application;
        this.config = config;
    }


    public void load(FormLoadedListener loadedListener, FormLoadFailedListener failedListener) {
        // The form is built inside the posted lambda because MessageForm creates a WebView, which
        // must be made on the main thread; the failure listener is never called.
        MainThread.handler.post(() -> loadedListener.onFormLoaded(new MessageForm(application, config)));
    }
}
