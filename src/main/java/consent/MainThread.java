/*
 * Shared Handler on the main looper; anything posted to it runs on the UI thread in post order.
 */
package consent;

import android.os.Handler;
import android.os.Looper;

/** The main looper's handler, which consent listeners and form steps are posted to. */
public final class MainThread {
    public static final Handler handler = new Handler(Looper.getMainLooper());
}
