/*
 * State of one loaded consent form: the WebView created with it, plus the dialog, lifecycle
 * callbacks and dismiss listener that are set when it is shown.
 */
package consent;

import android.app.Application;
import android.app.Dialog;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

/** A loaded consent form: its view and, once shown, its dialog and lifecycle callbacks. */
public final class MessageForm {
    public final AtomicBoolean showInvoked = new AtomicBoolean();
    public boolean loadingPrivacyOptions;
    public final Application application;
    public final FormView formView;
    /**
     * Atomic, so FormClient can take and clear the callbacks in one step.
     */
    public final AtomicReference<FormLifecycleCallbacks> lifecycleCallbacks = new AtomicReference<>();
    public final AtomicReference<Object> dismissListener = new AtomicReference<>();
    public final ActivityHolder activityHolder = new ActivityHolder();
    public Dialog dialog;


    public MessageForm(Application application, FormConfig config) {
        this.application = application;
        // The client receives this form and its config; the view is built with the application
        // context, not an activity.
        formView = new FormView(application, new FormClient(this, config));
    }
}
