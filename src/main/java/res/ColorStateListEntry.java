/*
 * One cache entry: the inflated list, plus a copy of the configuration and the theme hash (0 for
 * no theme) it was made under, as ResourceCache.addColorStateList records them.
 */
package res;

import android.content.res.ColorStateList;
import android.content.res.Configuration;

/**
 * A cached colour state list with the configuration and theme hash it was inflated for.
 */
public final class ColorStateListEntry {
    public final ColorStateList value;
    public final Configuration configuration;
    public final int themeHash;

    public ColorStateListEntry(ColorStateList value, Configuration configuration, int themeHash) {
        this.value = value;
        this.configuration = configuration;
        this.themeHash = themeHash;
    }
}
