/*
 * Click handler that fills the given AlertDialog.Builder with the Deep Check title, message and
 * Watch and Cancel buttons, then shows the dialog.
 */
package clicks;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;

import app.ui.RewardedVideoClickListener;

/**
 * Index 3, the Deep Check button: offers a short video that runs the deep check.
 */
public final class IndexedClickListener implements View.OnClickListener {
    public final int index;
    public final Object activity;
    public final Object builder;


    public IndexedClickListener(int index, Object activity, Object builder) {
        this.index = index;
        this.activity = activity;
        this.builder = builder;
    }


    @Override
    public void onClick(View v) {
        // The same builder is reused across clicks; each click sets its text and buttons again
        // before creating a new dialog.
        AlertDialog.Builder b = (AlertDialog.Builder) builder;
        b.setTitle("Deep Check");
        b.setMessage("Watch a short video to run the deep check.");
        // RewardedVideoClickListener gets 1 for Watch and 0 for Cancel, so one class tells the two
        // buttons apart.
        b.setPositiveButton("Watch", new RewardedVideoClickListener(1));
        b.setNegativeButton("Cancel", new RewardedVideoClickListener(0));
        // Skips showing once the activity is finishing, when attaching a dialog window can throw.
        if (!((Activity) activity).isFinishing()) {
            b.create().show();
        }
    }
}
