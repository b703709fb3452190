/*
 * Acts on a submitted star rating. It dismisses the dialog while the activity is alive, then
 * requests the in-app review for ratings of 4 or more and shows a thank-you toast for lower ones.
 * The review request either fails at once when the client has no service connector or is queued on
 * the connector's handler, and both paths end in a ReviewTaskListener.
 */
package app.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.RatingBar;
import android.widget.Toast;

import androidx.emoji2.text.PlayCoreLogger;

import apierrors.StatusException;

import callbacks.ReviewTaskListener;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.measurement.ReviewManager;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;

import playservice.CompletionListener;
import playservice.ServiceConnector;
import playservice.ServiceTask;

import rating.RatingPrompt;

import review.ReviewClient;

import reviewcodes.ErrorCodes;

import java.util.Locale;

public final class RatingClickListener implements View.OnClickListener {
    public final RatingPrompt manager;
    public final RatingBar ratingBar;
    public final Activity activity;
    public final Dialog dialog;


    public RatingClickListener(
            RatingPrompt manager,
            RatingBar ratingBar,
            Activity activity,
            Dialog dialog
    ) {
        this.manager = manager;
        this.ratingBar = ratingBar;
        this.activity = activity;
        this.dialog = dialog;
    }


    @Override
    public void onClick(View v) {
        // Handle rating submission
        float rating = ratingBar.getRating();

        manager.getClass();

        // If the activity is finishing or destroyed, only the dismiss is skipped; the rating read
        // above is still acted on.
        if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
            dialog.dismiss();
        }

        // Compared as a float, so 4.0 and 5.0 request a review while 3.5 shows the toast.
        if (rating >= 4) {
            // User rated 4 or 5 stars, request the in-app review flow
            Context applicationContext = activity.getApplicationContext();
            // Falls back to the activity only when no application context is returned.
            Context context = applicationContext == null ? activity : applicationContext;
            ReviewClient reviewClient = new ReviewClient(context);
            ReviewManager reviewManager = new ReviewManager(reviewClient);
            ReviewClient client = reviewManager.client;
            PlayCoreLogger logger = ReviewClient.logger;
            logger.info("requestInAppReview (%s)", client.packageName);

            Task task;
            // With no connector the request fails immediately with a StatusException of code -1.
            // Its message has an empty detail part unless ErrorCodes holds an entry for -1.
            if (client.connector == null) {
                if (Log.isLoggable("PlayCore", Log.ERROR)) {
                    Log.e("PlayCore", PlayCoreLogger.format(logger.prefix,
                            "Play Store app is either not installed or not the official version", new Object[0]));
                }
                Integer code = -1;
                String detail = !ErrorCodes.messages.containsKey(code) ? ""
                        : ErrorCodes.messages.get(code)
                        + " (https://developer.android.com/reference/com/google/android/play/core/review/model/ReviewErrorCode.html#"
                        + ErrorCodes.names.get(code) + ")";
                String message = String.format(Locale.getDefault(), "Review Error(%d): %s", code, detail);
                Status status = new Status(-1, message, null, null);
                task = Tasks.forException(new StatusException(status));
            } else {
                TaskCompletionSource source = new TaskCompletionSource<>();
                ServiceConnector connector = client.connector;
                ServiceTask requestTask = new ServiceTask(client, source, source, 2);
                // The source is added to pendingSources and given its completion listener in one
                // locked step, before the bind task is posted.
                synchronized (connector.lock) {
                    connector.pendingSources.add(source);
                    source.getTask().addOnCompleteListener(new CompletionListener(connector, source));
                }
                synchronized (connector.lock) {
                    // getAndIncrement returns the old count, so the first request sees 0 and only
                    // later ones log "Already connected".
                    if (connector.connectionCount.getAndIncrement() > 0) {
                        PlayCoreLogger connectorLogger = connector.logger;
                        if (Log.isLoggable("PlayCore", Log.DEBUG)) {
                            Log.d("PlayCore", PlayCoreLogger.format(connectorLogger.prefix, "Already connected to the service.", new Object[0]));
                        }
                    }
                }
                // The bind task (kind 0) wraps the request task (kind 2) and runs on the
                // connector's handler, so onClick returns at once and the result arrives through
                // the source's task.
                ServiceTask bindTask = new ServiceTask(connector, source, requestTask, 0);
                connector.getHandler().post(bindTask);
                task = source.getTask();
            }
            // The same listener is attached to either task, so an immediate failure and a queued
            // request end in one place.
            task.addOnCompleteListener(new ReviewTaskListener(1, reviewManager, activity));
        } else {
            // User rated below 4 stars, show a thank you message
            String text = "Thank you for your feedback!";
            int duration = Toast.LENGTH_LONG;
            Toast.makeText(activity, text, duration).show();
        }
    }
}
