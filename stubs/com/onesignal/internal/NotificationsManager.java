// Stand-in for OneSignal's notifications manager: reports whether POST_NOTIFICATIONS is granted and asks an activity for it.
package com.onesignal.internal;

import android.app.Activity;
import android.content.pm.PackageManager;

import compat.ContextCompat;
import push.PermissionCallback;

public final class NotificationsManager {
    public static final String PERMISSION = "android.permission.POST_NOTIFICATIONS";
    public final OneSignalImp client;

    public NotificationsManager(OneSignalImp client) {
        this.client = client;
    }

    public void requestPermission(boolean fallbackToSettings, PermissionCallback callback) {
        if (client.context == null) {
            throw new IllegalStateException("Must call 'initWithContext' before use");
        }
        boolean granted = ContextCompat.checkSelfPermission(client.context, PERMISSION) == PackageManager.PERMISSION_GRANTED;
        if (!granted && client.context instanceof Activity activity) {
            activity.requestPermissions(new String[]{PERMISSION}, 1);
        }
        // fallbackToSettings is ignored, and the callback gets the state from before any dialog is
        // answered; OneSignal reports the user's choice.
        callback.onResult(granted);
    }
}
