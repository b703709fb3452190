/*
 * A step run on the connector's handler thread, chosen by kind. Kind 0 takes a ServiceConnector as
 * its target and runs the inner Runnable at once if a binder is present; otherwise it queues the
 * Runnable and starts a bind when none is in progress. Kind 2 takes a ReviewClient, sends its
 * package name to the service in transaction 1, and completes the source with the PendingIntent it
 * gets back. Every failure completes the source with a StatusException carrying code -100.
 */
package playservice;

import android.app.PendingIntent;
import android.content.Context;
import android.os.Parcel;
import android.os.RemoteException;

import apierrors.StatusException;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.TaskCompletionSource;

import review.ReviewClient;

import reviewcodes.ErrorCodes;

/** A step on the connector's thread: 0 binds and runs a request, 2 asks the service for review info. */
public final class ServiceTask implements Runnable {
    public final Object target;
    public final TaskCompletionSource source;
    public final Object inner;
    public final int kind;

    public ServiceTask(Object target, TaskCompletionSource source, Object inner, int kind) {
        this.target = target;
        this.source = source;
        this.inner = inner;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 0) {
            ServiceConnector connector = (ServiceConnector) target;
            synchronized (connector.lock) {
                if (connector.binder == null) {
                    connector.queued.add((Runnable) inner);
                    if (!connector.bound) {
                        // bindService returns false when the service cannot be bound; on success,
                        // the binder arrives later through onServiceConnected.
                        connector.bound = connector.context.bindService(connector.intent, connector, Context.BIND_AUTO_CREATE);
                        if (!connector.bound) {
                            // A failed bind drops all queued runnables and fails this task's
                            // source with code -100.
                            connector.queued.clear();
                            fail();
                        }
                    }
                    return;
                }
            }
            ((Runnable) inner).run();
        } else if (kind == 2) {
            ReviewClient client = (ReviewClient) target;
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try {
                data.writeString(client.packageName);
                client.connector.binder.transact(1, data, reply, 0);
                // A null PendingIntent in the reply counts as a failure, the same as a
                // RemoteException.
                PendingIntent reviewInfo = PendingIntent.readPendingIntentOrNullFromParcel(reply);
                if (reviewInfo == null) {
                    fail();
                } else {
                    source.setResult(reviewInfo);
                }
            } catch (RemoteException e) {
                fail();
            } finally {
                // Both parcels go back to the pool on every path, including failures.
                data.recycle();
                reply.recycle();
            }
        }
    }

    private void fail() {
        // The message comes from ErrorCodes, so the text reads "Review Error(-100): " followed by
        // that table's entry for -100.
        source.setException(new StatusException(new Status(-100, "Review Error(-100): " + ErrorCodes.messages.get(-100), null, null)));
    }
}
