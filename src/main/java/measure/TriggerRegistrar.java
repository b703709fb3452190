/*
 * Keeps a first-in first-out queue of pending triggers and hands each value to the caller's
 * registration consumer on the worker thread, one at a time. processQueue sets registering while a
 * call is in flight and, after a success, recurses to the next trigger. A registration that throws
 * goes to a DispatchHolder built with the trigger and this registrar, and processQueue returns
 * with registering still true. The settings, logger, queue, retry fields and host are exposed to
 * that handler; config, appInfo and settings all return the same MeasureSettings.
 */
package measure;

import android.os.Looper;

import app.core.DispatchHolder;

import java.util.ArrayDeque;
import java.util.Queue;
import java.util.function.Consumer;

/** Registers pending triggers one at a time on the worker through the caller's call. */
public final class TriggerRegistrar {
    public final MeasurementHost host;
    public boolean registering, backgroundRestricted;
    public int retryDelaySeconds = 1;
    public DelayedTask retryTask;
    /**
     * Receives a trigger's value; any Throwable it throws counts as a failed registration.
     */
    private final Consumer<String> registration;
    private final MeasureSettings settings;
    private final Logger logger = new Logger();
    private final Queue<PendingTrigger> pending = new ArrayDeque<>();

    public TriggerRegistrar(MeasurementHost host, String appId, Consumer<String> registration) {
        this.host = host;
        this.registration = registration;
        settings = new MeasureSettings(host.context, appId);
    }

    /**
     * processQueue calls this first, so its queue and flag access happen on the host's worker
     * thread.
     */
    public void checkWorker() {
        if (Looper.myLooper() != host.worker.getLooper()) {
            throw new IllegalStateException("Not on the worker thread");
        }
    }

    public void processQueue() {
        checkWorker();
        // While a registration is in flight nothing is taken; otherwise poll yields the oldest
        // trigger, or null on an empty queue, which ends the run.
        PendingTrigger trigger = registering ? null : pending.poll();
        if (trigger == null) {
            return;
        }
        registering = true;
        try {
            // Runs synchronously; a processQueue call made from inside it sees registering set and
            // returns without polling.
            registration.accept(trigger.value);
        } catch (Throwable t) {
            new DispatchHolder(21, trigger, this).handleRegistrationError(t);
            return;
        }
        registering = false;
        // Each success takes the next trigger, until the queue is empty or a registration throws.
        processQueue();
    }

    public MeasureSettings config() {
        return settings;
    }

    public Logger logger() {
        return logger;
    }

    public MeasureSettings appInfo() {
        return settings;
    }

    public Queue<PendingTrigger> pendingTriggers() {
        return pending;
    }

    public MeasureSettings settings() {
        return settings;
    }
}
