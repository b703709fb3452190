/*
 * Application-wide activity callbacks registered for a shown form; only onActivityDestroyed acts,
 * and every other event is ignored.
 */
package consent;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/** Dismisses a shown form's dialog when the activity it is shown on is destroyed. */
public final class FormLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
    public final MessageForm form;
    public final Activity activity;


    public FormLifecycleCallbacks(MessageForm form, Activity activity) {
        this.form = form;
        this.activity = activity;
    }


    @Override
    public void onActivityDestroyed(Activity destroyed) {
        // Callbacks arrive for every activity, so the identity check limits dismissal to the
        // form's own activity, keeping the dialog from outliving the window it was shown in.
        if (destroyed == activity && form.dialog != null) {
            form.dialog.dismiss();
            // Unregisters itself after dismissing, since its activity will send no more events.
            form.application.unregisterActivityLifecycleCallbacks(this);
        }
    }

    @Override
    public void onActivityCreated(Activity a, Bundle state) {
    }

    @Override
    public void onActivityStarted(Activity a) {
    }

    @Override
    public void onActivityResumed(Activity a) {
    }

    @Override
    public void onActivityPaused(Activity a) {
    }

    @Override
    public void onActivityStopped(Activity a) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity a, Bundle state) {
    }
}
