// Stand-in for the Play Store's in-app review service: a bound service whose binder answers a
// review request (the asking app's package name) with a PendingIntent that opens the review flow.
package playstore;

import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;

public final class InAppReviewService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
                Intent review = new Intent(getPackageName() + ".REVIEW")
                        .putExtra(Intent.EXTRA_PACKAGE_NAME, data.readString());
                PendingIntent.writePendingIntentOrNullToParcel(PendingIntent.getActivity(
                        InAppReviewService.this, 0, review, PendingIntent.FLAG_IMMUTABLE), reply);
                return true;
            }
        };
    }
}
