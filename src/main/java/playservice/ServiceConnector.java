/*
 * Holds the binding to the review service and a lazily started "ReviewService" handler thread.
 * Requests posted as ServiceTask kind 0 run at once when a binder is present; otherwise they wait
 * in queued, and a bind starts if none is under way. onServiceConnected then stores the binder and
 * runs the waiting tasks in order on the handler thread. The lock guards the binder, the handler
 * and the pending state shared with CompletionListener, which calls unbind when the last request
 * completes.
 */
package playservice;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;

import androidx.emoji2.text.PlayCoreLogger;

import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Binds the review service and runs requests on its own thread; requests queued before the
 * connection run once it is made.
 */
public final class ServiceConnector implements ServiceConnection {
    public final Object lock = new Object();
    public final List<TaskCompletionSource> pendingSources = new ArrayList<>();
    /**
     * Number of active requests; CompletionListener unbinds when it falls to zero.
     */
    public final AtomicInteger connectionCount = new AtomicInteger();
    public final PlayCoreLogger logger = new PlayCoreLogger("ServiceConnector");
    final Context context;
    final Intent intent;
    final List<Runnable> queued = new ArrayList<>();
    IBinder binder;
    boolean bound;
    private Handler handler;

    public ServiceConnector(Context context, Intent intent) {
        this.context = context;
        this.intent = intent;
    }

    /**
     * Creates the thread on first use and again after unbind has cleared it, so each bind cycle
     * gets a fresh thread.
     */
    public Handler getHandler() {
        synchronized (lock) {
            if (handler == null) {
                HandlerThread thread = new HandlerThread("ReviewService");
                thread.start();
                handler = new Handler(thread.getLooper());
            }
            return handler;
        }
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        // Connection callbacks arrive on the main thread; posting moves the binder update and the
        // queued tasks onto the handler thread where requests run.
        getHandler().post(() -> {
            synchronized (lock) {
                binder = service;
            }
            for (Runnable task : queued) {
                task.run();
            }
            // Clearing only after the loop means every task queued before the connection runs
            // once, in the order it was queued.
            queued.clear();
        });
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        synchronized (lock) {
            // Later kind 0 tasks then queue again; bound stays true, so they start no new bind.
            binder = null;
        }
    }

    void unbind() {
        if (bound) {
            context.unbindService(this);
            bound = false;
            binder = null;
        }
        // quitSafely lets messages already due run before the looper stops.
        handler.getLooper().quitSafely();
        handler = null;
    }
}
