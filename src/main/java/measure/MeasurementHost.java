/*
 * Pairs the app context with a handler on a dedicated "measurement" thread, started when the host
 * is built; TriggerRegistrar requires its queue work to run on that thread.
 */
package measure;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;

/** The context of the measurement and its worker thread. */
public final class MeasurementHost {
    public final Context context;
    public final Handler worker;

    public MeasurementHost(Context context) {
        this.context = context;
        HandlerThread thread = new HandlerThread("measurement");
        // getLooper gives null for a thread that has not started, so start must come first.
        thread.start();
        worker = new Handler(thread.getLooper());
    }
}
