/*
 * Mutable slot for the activity a MessageForm is shown on; null until assigned.
 */
package consent;

import android.app.Activity;

/** The activity a form is shown on. */
public final class ActivityHolder {
    public Activity activity;
}
