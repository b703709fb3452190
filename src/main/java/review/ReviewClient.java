/*
 * Records the app's package name and, when some installed service answers the Play Store's in-app
 * review bind intent, a ServiceConnector for that intent; otherwise connector is null.
 */
package review;

import android.content.Context;
import android.content.Intent;

import androidx.emoji2.text.PlayCoreLogger;

import playservice.ServiceConnector;

/** The in-app review client; its connector is null when the Play Store's review service is missing. */
public final class ReviewClient {
    public static final PlayCoreLogger logger = new PlayCoreLogger("ReviewService");
    public final String packageName;
    public final ServiceConnector connector;

    public ReviewClient(Context context) {
        packageName = context.getPackageName();
        Intent intent = new Intent("com.google.android.finsky.BIND_IN_APP_REVIEW_SERVICE").setPackage("com.android.vending");
        // queryIntentServices lists the installed services matching the intent; an empty list
        // means the review service is absent.
        connector = context.getPackageManager().queryIntentServices(intent, 0).isEmpty()
                ? null : new ServiceConnector(context, intent);
    }
}
