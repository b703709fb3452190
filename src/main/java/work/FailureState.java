/*
 * The failed operation state, which keeps the Throwable that caused the failure.
 */
package work;

import state.OperationState;

/** An operation that failed with a cause. */
public final class FailureState extends OperationState {
    public final Throwable cause;

    public FailureState(Throwable cause) {
        this.cause = cause;
    }
}
