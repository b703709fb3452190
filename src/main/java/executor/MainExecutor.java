/*
 * Singleton that posts tasks to a Handler on the main looper; tasks run later on the UI thread in
 * post order, never inline, even when posted from the main thread.
 */
package executor;

import android.os.Handler;
import android.os.Looper;

/** Runs tasks on the main thread. */
public final class MainExecutor {
    private static final MainExecutor INSTANCE = new MainExecutor();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static MainExecutor instance() {
        return INSTANCE;
    }

    public void post(Runnable task) {
        handler.post(task);
    }
}
