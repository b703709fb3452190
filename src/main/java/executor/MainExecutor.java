package executor;

import android.os.Handler;
import android.os.Looper;

/** Runs tasks on the main thread. */
public final class MainExecutor {
    private static final MainExecutor INSTANCE = new MainExecutor();

    public static MainExecutor instance() {
        return INSTANCE;
    }

    public void post(Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
    }
}
