/*
 * Switches whether a window's content stays inside the system bars: through
 * setDecorFitsSystemWindows from API 30, and through the legacy layout flags below that.
 */
package view;

import android.os.Build;
import android.view.View;
import android.view.Window;

/** Window helpers. */
public final class WindowUtils {
    /**
     * Stable layout plus layout under the navigation and status bars; with all three set, content
     * extends behind both bars.
     */
    private static final int LAYOUT_FLAGS = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;


    /** Whether the window's content is laid out inside the system bars (true) or behind them. */
    public static void setFitsSystemWindows(Window window, boolean fits) {
        if (Build.VERSION.SDK_INT >= 30) {
            window.setDecorFitsSystemWindows(fits);
            return;
        }
        View decor = window.getDecorView();
        int flags = decor.getSystemUiVisibility();
        // Fitting clears the three flags and not fitting sets them, leaving the other visibility
        // bits as they were.
        decor.setSystemUiVisibility(fits ? flags & ~LAYOUT_FLAGS : flags | LAYOUT_FLAGS);
    }
}
