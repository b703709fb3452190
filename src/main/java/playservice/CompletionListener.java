/*
 * Runs when a review request's task completes. Under the connector's lock it drops the request's
 * source from the pending list and decrements the active-request count. When the count reaches
 * zero, the connector unbinds the service and stops its thread.
 */
package playservice;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

/** Ends a review request: forgets its source and unbinds after the last pending one. */
public final class CompletionListener implements OnCompleteListener {
    public final ServiceConnector connector;
    public final TaskCompletionSource source;

    public CompletionListener(ServiceConnector connector, TaskCompletionSource source) {
        this.connector = connector;
        this.source = source;
    }

    @Override
    public void onComplete(Task task) {
        synchronized (connector.lock) {
            connector.pendingSources.remove(source);
            if (connector.connectionCount.decrementAndGet() == 0) {
                connector.unbind();
            }
        }
    }
}
