/*
 * Tests ContextCompat and ReceiverCompat under Robolectric, switching API levels by rewriting
 * Build.VERSION.SDK_INT: colour lookup, the notification permission check on older and newer
 * levels, the colour-state-list cache keyed by resources and theme, and receiver registration with
 * and without a permission. Each assertion depends on the SDK_INT set before it, so reordering
 * steps changes which branch runs.
 */
package compat;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.*;
import android.os.Build;
import android.util.SparseArray;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.util.ReflectionHelpers;
import res.*;

@RunWith(RobolectricTestRunner.class)
public class CompatTest {
    Application c = RuntimeEnvironment.getApplication();

    @Test
    public void colorAndPermission() {
        // android white resolves to opaque 0xFFFFFFFF.
        assertEquals(0xFFFFFFFF, ContextCompat.getColor(c, android.R.color.white));
        String p = "android.permission.POST_NOTIFICATIONS";
        // At SDK 32, before the runtime notification permission existed, the answer follows
        // whether notifications are enabled: 0 (granted) while they are, -1 (denied) once
        // disabled.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 32);
        assertEquals(0, ContextCompat.checkSelfPermission(c, p));
        shadowOf(c.getSystemService(NotificationManager.class)).setNotificationsEnabled(false);
        assertEquals(-1, ContextCompat.checkSelfPermission(c, p));
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 35);
        // Back at SDK 35 a null permission is refused with a NullPointerException carrying this
        // message.
        assertEquals("permission must be non-null", assertThrows(NullPointerException.class, () -> ContextCompat.checkSelfPermission(c, null)).getMessage());
    }

    @Test
    public void colorStateListCache() {
        int s = android.R.color.primary_text_dark, k = android.R.color.black;
        Object a = ContextCompat.getColorStateList(c, s);
        // The same id, resources and theme give the cached object.
        assertSame(a, ContextCompat.getColorStateList(c, s));
        RuntimeEnvironment.setQualifiers("+land");
        // A landscape configuration yields a new object rather than the earlier cached one.
        assertNotSame(a, ContextCompat.getColorStateList(c, s));
        assertEquals(0xFF000000, ContextCompat.getColorStateList(c, k).getDefaultColor());
        // black resolves to 0xFF000000, yet no entry for it is kept in the cache for this
        // resources and theme pair.
        assertNull(((SparseArray) ResourceCache.colorStateCaches.get(new ColorStateListKey(c.getResources(), c.getTheme()))).get(k));
    }

    @Test
    public void registerReceiver() {
        int[] got = {0};
        BroadcastReceiver r = new BroadcastReceiver() {
            public void onReceive(Context x, Intent i) { got[0]++; }
        };
        IntentFilter f = new IntentFilter("x");
        String p = "com.quaronex.otgchecker.DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION";
        // Flag 4 with no permission of its own makes registration require the app's not-exported
        // receiver permission; without it held, registration fails with a message naming it.
        assertTrue(assertThrows(RuntimeException.class, () -> ReceiverCompat.registerReceiver(c, r, f, null, null, 4))
                .getMessage().startsWith("Permission " + p));
        shadowOf(c).grantPermissions(p);
        ReceiverCompat.registerReceiver(c, r, f, null, null, 4);
        ReceiverCompat.registerReceiver(c, r, f, "q", null, 5);
        var w = shadowOf(c).getRegisteredReceivers();
        // The first registration carries permission p in place of its null; the second, which
        // brought its own permission q, keeps only bit 1 of its flags 5.
        assertEquals(p + 1, w.get(0).broadcastPermission + w.get(1).flags);
        c.sendBroadcast(new Intent("x"));
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        // Two registrations of the same receiver, yet the broadcast is counted once.
        assertEquals(1, got[0]);
        Intent s = new Intent().setClassName(c, "s");
        ReceiverCompat.startForegroundService(c, s);
        // The very same intent object is recorded as the started service.
        assertSame(s, shadowOf(c).getNextStartedService());
    }
}
