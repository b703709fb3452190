package state;

/** The state of an operation. */
public class OperationState {
}
