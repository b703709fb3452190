/*
 * States an endpoint reports to its listener through ConnectionInfo.
 */
package rpc;

/** Connectivity state of an endpoint. */
public enum ConnectionState {
    IDLE, CONNECTING, READY, TRANSIENT_FAILURE, SHUTDOWN
}
