/*
 * Wraps the one ConnectionState that is delivered to a StateListener.
 */
package rpc;

/** A state change reported by an endpoint. */
public final class ConnectionInfo {
    public final ConnectionState state;

    public ConnectionInfo(ConnectionState state) {
        this.state = state;
    }
}
