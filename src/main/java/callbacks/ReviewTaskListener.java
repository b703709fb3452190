/*
 * Completion listener for a review request task, keyed by index: only index 1 acts, launching the
 * review flow on the activity with the task's result, or logging the task's exception under the
 * "Review" tag.
 */
package callbacks;

import android.app.Activity;
import android.app.PendingIntent;
import android.util.Log;

import com.google.android.gms.internal.measurement.ReviewManager;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

/** Receives the review request; index 1 launches the review flow, or logs why it failed. */
public final class ReviewTaskListener implements OnCompleteListener {
    public final int index;
    public final Object manager;
    public final Activity activity;

    public ReviewTaskListener(int index, Object manager, Activity activity) {
        this.index = index;
        this.manager = manager;
        this.activity = activity;
    }

    @Override
    public void onComplete(Task task) {
        // Any other index ignores the task entirely, including a failure.
        if (index != 1) {
            return;
        }
        // The result is read only after success, because getResult on a failed task throws instead
        // of returning.
        if (task.isSuccessful()) {
            ((ReviewManager) manager).launchReviewFlow(activity, (PendingIntent) task.getResult());
        } else {
            Log.e("Review", "Review request failed", task.getException());
        }
    }
}
