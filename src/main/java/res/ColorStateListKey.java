/*
 * Equality and hash cover both the Resources and the theme, and a null theme equals only a null
 * theme. resources must not be null, since equals calls it directly.
 */
package res;

import android.content.res.Resources;

import java.util.Objects;

/**
 * Cache key of inflated colour state lists: the resources and the theme they were inflated with.
 */
public final class ColorStateListKey {
    public final Resources resources;
    public final Resources.Theme theme;

    public ColorStateListKey(Resources resources, Resources.Theme theme) {
        this.resources = resources;
        this.theme = theme;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ColorStateListKey k && resources.equals(k.resources) && Objects.equals(theme, k.theme);
    }

    @Override
    public int hashCode() {
        return Objects.hash(resources, theme);
    }
}
