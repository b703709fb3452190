/*
 * Wraps the app's default SharedPreferences, fetched once at construction; FormClient writes
 * consent_status there after the user answers the form.
 */
package consent;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * The app's preferences holding "consent_status": 0 unknown, 1 not required, 2 required,
 * 3 obtained.
 */
public final class ConsentStore {
    public final SharedPreferences preferences;


    public ConsentStore(Context context) {
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
    }
}
