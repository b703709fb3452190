/*
 * Consent state backed by the app's default preferences, plus a requester whose single background
 * thread runs consent updates.
 */
package consent;

import android.content.Context;

/** The consent state plus the requester whose executor runs consent updates. */
public final class ConsentInfoManager extends ConsentState {
    public final ConsentRequester requester = new ConsentRequester();


    public ConsentInfoManager(Context context) {
        super(new ConsentStore(context));
    }
}
