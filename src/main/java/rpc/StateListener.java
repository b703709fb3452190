/*
 * Called with each ConnectionInfo an endpoint reports.
 */
package rpc;

/** Receives an endpoint's state changes. */
public interface StateListener {
    void onStateChanged(ConnectionInfo state);
}
