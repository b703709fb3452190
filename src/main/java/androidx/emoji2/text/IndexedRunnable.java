/*
 * Runnable whose index, fixed at construction, picks what it does: only index 16 acts, casting
 * prompt, activity and preferences to RatingPrompt, Activity and SharedPreferences and showing the
 * prompt; any other index makes run a no-op.
 */
package androidx.emoji2.text;

import android.app.Activity;
import android.content.SharedPreferences;

import rating.RatingPrompt;

/** A posted job picked by its index; 16 shows the rating prompt on the activity. */
public final class IndexedRunnable implements Runnable {
    /**
     * Held as Object, so the casts in run throw ClassCastException if index 16 is paired with
     * values of other types.
     */
    public final Object prompt;
    public final Object activity;
    public final Object preferences;
    public final int index;

    public IndexedRunnable(Object prompt, Object activity, Object preferences, int index) {
        this.prompt = prompt;
        this.activity = activity;
        this.preferences = preferences;
        this.index = index;
    }

    @Override
    public void run() {
        if (index == 16) {
            ((RatingPrompt) prompt).show((Activity) activity, (SharedPreferences) preferences);
        }
    }
}
