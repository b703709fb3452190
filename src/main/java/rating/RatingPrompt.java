/*
 * Builds the rating dialog from its layout and wires the submit button to a RatingClickListener.
 * The listener gets this prompt, the rating bar, the activity and the dialog. The dialog is then
 * shown, and "hasShown" is set to true in the given preferences.
 */
package rating;

import android.app.Activity;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.widget.RatingBar;

import app.ui.RatingClickListener;

import com.quaronex.otgchecker.R;

/** Shows the rating dialog and records in the preferences that it has been shown. */
public class RatingPrompt {

    public void show(Activity activity, SharedPreferences preferences) {
        // Nothing is shown or recorded for an activity that is finishing.
        if (activity.isFinishing()) {
            return;
        }
        Dialog dialog = new Dialog(activity);
        dialog.setContentView(R.layout.rating_dialog);
        RatingBar ratingBar = dialog.findViewById(R.id.ratingBar);
        dialog.findViewById(R.id.submit).setOnClickListener(new RatingClickListener(this, ratingBar, activity, dialog));
        dialog.show();
        preferences.edit().putBoolean("hasShown", true).apply();
    }
}
