/*
 * Helpers that register a broadcast receiver according to its export flags and start a foreground
 * service.
 */
package compat;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Handler;

public abstract class ReceiverCompat {

    public static Intent registerReceiver(Context context, BroadcastReceiver receiver, IntentFilter filter, String broadcastPermission, Handler scheduler, int flags) {
        // A not-exported receiver without a permission is protected by the app's dynamic receiver permission
        if ((flags & Context.RECEIVER_NOT_EXPORTED) != 0 && broadcastPermission == null) {
            String permission = context.getPackageName() + ".DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION";
            // If the app does not hold the permission, a RuntimeException is thrown and the
            // receiver is not registered.
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                throw new RuntimeException("Permission " + permission
                        + " is required by your application to receive broadcasts, please add it to your manifest");
            }
            // This overload passes no flags, so on this path the permission alone limits who can
            // deliver broadcasts.
            return context.registerReceiver(receiver, filter, permission, scheduler);
        }
        // Of the caller's flags, only RECEIVER_VISIBLE_TO_INSTANT_APPS is passed on, and every
        // other bit is dropped. For example, RECEIVER_EXPORTED with a permission is registered
        // with flags 0.
        return context.registerReceiver(receiver, filter, broadcastPermission, scheduler,
                flags & Context.RECEIVER_VISIBLE_TO_INSTANT_APPS);
    }


    public static ComponentName startForegroundService(Context context, Intent service) {
        return context.startForegroundService(service);
    }


}
