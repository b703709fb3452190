/*
 * Only writes the permission result to logcat at info level, under the tag PermissionCallback.
 */
package push;

import android.util.Log;

/**
 * Receives whether the app may post notifications and logs it.
 */
public final class PermissionCallback {

    public void onResult(boolean granted) {
        Log.i("PermissionCallback", "Notification permission granted: " + granted);
    }
}
