/*
 * Wraps a Play services Status as a checked exception, using the status message as the exception
 * message and keeping the Status so callers can read its code.
 */
package apierrors;

import com.google.android.gms.common.api.Status;

/** An API failure that keeps its Status; its message is the status message. */
public class StatusException extends Exception {
    public final Status status;

    public StatusException(Status status) {
        super(status.getStatusMessage());
        this.status = status;
    }
}
