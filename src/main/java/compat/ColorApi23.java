/*
 * Calls Context.getColor, which needs API 23 and resolves theme-dependent colours; callers must
 * check the API level first.
 */
package compat;

import android.content.Context;

/**
 * Resolves a colour resource against the context's theme (API 23 or newer).
 */
public final class ColorApi23 {

    public static int getColor(Context context, int id) {
        return context.getColor(id);
    }
}
