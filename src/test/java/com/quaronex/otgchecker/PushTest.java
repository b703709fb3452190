/*
 * Checks that starting MainActivity initialises the push library with the activity and asks for
 * the notification permission, logging the answer through PermissionCallback. A request on an
 * instance that was never initialised throws, and a later start with the permission already
 * granted asks for nothing.
 */
package com.quaronex.otgchecker;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import com.onesignal.internal.OneSignalImp;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowLog;
import push.*;

@RunWith(RobolectricTestRunner.class)
public class PushTest {

    @Test
    public void pushAsksForNotifications() {
        // Asking for permission on an uninitialised instance throws IllegalStateException.
        assertThrows(IllegalStateException.class, () -> new OneSignalImp().getNotifications().requestPermission(false, new PermissionCallback()));
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        OneSignalImp push = (OneSignalImp) PushSdk.instance.getValue();
        // The push instance keeps the activity that started it as its context.
        assertSame(a, push.context);
        assertEquals("YOUR_ONESIGNAL_APP_ID", push.appId);
        assertEquals("android.permission.POST_NOTIFICATIONS", shadowOf(a).getLastRequestedPermission().requestedPermissions[0]);
        assertEquals("Notification permission granted: false", ShadowLog.getLogsForTag("PermissionCallback").get(0).msg);
        shadowOf(a.getApplication()).grantPermissions("android.permission.POST_NOTIFICATIONS");
        // With the permission granted, a second start requests nothing but still logs a granted
        // result as the second entry.
        assertNull(shadowOf(Robolectric.buildActivity(MainActivity.class).setup().get()).getLastRequestedPermission());
        assertEquals("Notification permission granted: true", ShadowLog.getLogsForTag("PermissionCallback").get(1).msg);
    }
}
