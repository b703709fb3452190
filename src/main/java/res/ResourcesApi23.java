/*
 * Calls Resources.getColorStateList(id, theme), which exists only from API 23, so callers on older
 * versions must not reach it.
 */
package res;

import android.content.res.ColorStateList;
import android.content.res.Resources;

/**
 * Gets a colour state list through the API 23 call that takes the theme.
 */
public final class ResourcesApi23 {

    public static ColorStateList getColorStateList(Resources resources, int id, Resources.Theme theme) {
        return resources.getColorStateList(id, theme);
    }
}
