/*
 * Stores inflated colour state lists in a static map from a resources/theme key to a SparseArray
 * keyed by resource id. addColorStateList holds cacheLock for the whole lookup and put, creating a
 * key's array on first use.
 */
package res;

import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.SparseArray;
import android.util.TypedValue;

import java.util.HashMap;

/**
 * Inflated colour state lists per resources/theme key and id, shared by all threads under
 * cacheLock.
 */
public final class ResourceCache {
    public static final Object cacheLock = new Object();
    public static final HashMap colorStateCaches = new HashMap();
    public static final ThreadLocal<TypedValue> typedValue = new ThreadLocal<>();

    public static void addColorStateList(ColorStateListKey key, int id, ColorStateList value, Resources.Theme theme) {
        synchronized (cacheLock) {
            SparseArray entries = (SparseArray) colorStateCaches.get(key);
            if (entries == null) {
                entries = new SparseArray();
                colorStateCaches.put(key, entries);
            }
            // The configuration is copied so that later changes to the live Resources
            // configuration leave the entry unchanged; a null theme records hash 0.
            entries.put(id, new ColorStateListEntry(value,
                    new Configuration(key.resources.getConfiguration()), theme == null ? 0 : theme.hashCode()));
        }
    }
}
