/*
 * Runnable that runs the registrar's queue on the host's worker handler after the delay given to
 * schedule.
 */
package measure;

/** Runs the registrar's queue on the worker after a delay; a new schedule replaces the old one. */
public final class DelayedTask implements Runnable {
    private final TriggerRegistrar registrar;
    private final MeasurementHost host;

    public DelayedTask(TriggerRegistrar registrar, MeasurementHost host, int kind) {
        this.registrar = registrar;
        this.host = host;
    }

    public void schedule(long ms) {
        // Removing first keeps at most one run pending, so each schedule call pushes the run back;
        // e.g. schedule(100) then schedule(500) runs once, 500 ms after the second call.
        host.worker.removeCallbacks(this);
        host.worker.postDelayed(this, ms);
    }

    @Override
    public void run() {
        registrar.processQueue();
    }
}
