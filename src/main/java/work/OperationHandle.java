/*
 * IN_PROGRESS is one shared OperationState instance, so it can be compared by identity.
 */
package work;

import state.OperationState;

/** An operation whose state starts as IN_PROGRESS. */
public interface OperationHandle {
    OperationState IN_PROGRESS = new OperationState();
}
