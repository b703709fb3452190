// Stand-in for OneSignal's client: keeps the context and app id it is initialised with and hands out its notifications.
package com.onesignal.internal;

import android.content.Context;

public final class OneSignalImp {
    public Context context;
    public String appId;
    public final NotificationsManager notifications = new NotificationsManager(this);

    public void initWithContext(Context context, String appId) {
        this.context = context;
        this.appId = appId;
    }

    public NotificationsManager getNotifications() {
        return notifications;
    }
}
