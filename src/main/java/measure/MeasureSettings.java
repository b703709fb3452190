/*
 * Holds the app id, the set of switched-on flags and the failed triggers. The failed triggers
 * persist in the "failed_triggers" shared preferences, with the slot number as the key.
 * failedTriggers and saveFailedTriggers convert between that store and a SparseArray keyed by
 * slot.
 */
package measure;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.SparseArray;

import java.util.EnumSet;

/** The app's id, the switches that are on, and the failed triggers by slot. */
public final class MeasureSettings {
    public final EnumSet<MeasureFlags> enabled = EnumSet.noneOf(MeasureFlags.class);
    private final String appId;
    private final SharedPreferences prefs;

    public MeasureSettings(Context context, String appId) {
        this.appId = appId;
        prefs = context.getSharedPreferences("failed_triggers", 0);
    }

    public String appId() {
        return appId;
    }

    /**
     * Answers from the enabled set alone, which is empty until a caller adds flags.
     */
    public boolean isEnabled(String appId, MeasureFlags flag) {
        return enabled.contains(flag);
    }

    public SparseArray<String> failedTriggers() {
        SparseArray<String> triggers = new SparseArray<>();
        // Every key must be a decimal slot number and every value a string, as saveFailedTriggers
        // writes them; any other entry makes parseInt or the cast throw.
        for (var e : prefs.getAll().entrySet()) {
            triggers.put(Integer.parseInt(e.getKey()), (String) e.getValue());
        }
        return triggers;
    }

    public void saveFailedTriggers(SparseArray<String> triggers) {
        // Clearing first makes the store hold exactly the given array, so slots missing from it
        // are dropped.
        SharedPreferences.Editor editor = prefs.edit().clear();
        for (int i = 0; i < triggers.size(); i++) {
            editor.putString("" + triggers.keyAt(i), triggers.valueAt(i));
        }
        // apply updates the in-memory preferences at once and writes to disk asynchronously.
        editor.apply();
    }
}
