/*
 * Version-aware helpers for colors, permissions and color state lists. getColorStateList first
 * checks a shared cache keyed by resources and theme, and it removes entries that no longer fit.
 * On a miss it inflates the XML itself and caches the result. Otherwise it falls back to the
 * framework.
 */
package compat;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.util.TypedValue;

import notifications.NotificationHelper;

import res.ColorStateListEntry;
import res.ColorStateListInflater;
import res.ColorStateListKey;
import res.ResourceCache;
import res.ResourcesApi23;

public abstract class ContextCompat {
    public static final Object a = new Object();

    public static int getColor(Context context, int id) {
        if (Build.VERSION.SDK_INT >= 23) {
            return ColorApi23.getColor(context, id);
        } else {
            return context.getResources().getColor(id);
        }
    }

    /**
     * A null permission throws. Below API 33, POST_NOTIFICATIONS is answered by whether
     * notifications are enabled. Every other case is checked against this process's pid and uid.
     */
    public static int checkSelfPermission(Context context, String str) {
        if (str != null) {
            if (Build.VERSION.SDK_INT < 33 && TextUtils.equals("android.permission.POST_NOTIFICATIONS", str)) {
                return new NotificationHelper(context).areNotificationsEnabled() ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED;
            }
            return context.checkPermission(str, android.os.Process.myPid(), android.os.Process.myUid());
        } else {
            throw new NullPointerException("permission must be non-null");
        }
    }

    public static ColorStateList getColorStateList(Context context, int id) {
        Resources resources = context.getResources();
        Resources.Theme theme = context.getTheme();
        ColorStateListKey key = new ColorStateListKey(resources, theme);
        ColorStateList tintColors = null;
        synchronized (ResourceCache.cacheLock) {
            SparseArray entries = (SparseArray) ResourceCache.colorStateCaches.get(key);
            if (entries != null && entries.size() > 0) {
                ColorStateListEntry entry = (ColorStateListEntry) entries.get(id);
                if (entry != null) {
                    // A cached entry is only valid for the same configuration and theme
                    if (entry.configuration.equals(resources.getConfiguration())
                            && (theme == null && entry.themeHash == 0 || theme != null && entry.themeHash == theme.hashCode())) {
                        tintColors = entry.value;
                    } else {
                        // A stale entry is removed so that the value resolved below can be cached
                        // under the same id.
                        entries.remove(id);
                    }
                }
            }
        }
        if (tintColors == null) {
            // Each thread reuses one TypedValue, which it makes on its first call, instead of
            // allocating one per lookup.
            final ThreadLocal<TypedValue> threadLocal = ResourceCache.typedValue;
            TypedValue value = threadLocal.get();
            if (value == null) {
                value = new TypedValue();
                threadLocal.set(value);
            }
            resources.getValue(id, value, true);
            // A resolved value inside the color-int range, such as a plain #FF0000, skips XML
            // inflation. tintColors stays null in that case, so it is neither cached nor inflated
            // and the framework builds the list.
            if (value.type < TypedValue.TYPE_FIRST_COLOR_INT || value.type > TypedValue.TYPE_LAST_COLOR_INT) {
                final XmlResourceParser xml = resources.getXml(id);
                try {
                    tintColors = ColorStateListInflater.createFromXml(resources, xml, theme);
                } catch (Exception e) {
                    Log.w("ResourcesCompat", "Failed to inflate ColorStateList, leaving it to the framework", e);
                } finally {
                    xml.close();
                }
            }
            // Only lists inflated here go into the cache. Lists from the framework fallbacks are
            // returned without being cached.
            if (tintColors != null) {
                ResourceCache.addColorStateList(key, id, tintColors, theme);
            } else if (Build.VERSION.SDK_INT >= 23) {
                tintColors = ResourcesApi23.getColorStateList(resources, id, theme);
            } else {
                tintColors = resources.getColorStateList(id);
            }
        }
        return tintColors;
    }


}
