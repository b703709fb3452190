package work;

import state.OperationState;

/** An operation that succeeded. */
public final class SuccessState extends OperationState {
}
