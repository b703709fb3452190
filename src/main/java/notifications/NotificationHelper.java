/*
 * Looks up the system NotificationManager once, at construction, and answers from its
 * areNotificationsEnabled, which reports whether the user has blocked this app's notifications.
 */
package notifications;

import android.app.NotificationManager;
import android.content.Context;

/**
 * Tells whether the user lets the app post notifications.
 */
public final class NotificationHelper {
    public final NotificationManager manager;

    public NotificationHelper(Context context) {
        manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    public boolean areNotificationsEnabled() {
        return manager.areNotificationsEnabled();
    }
}
