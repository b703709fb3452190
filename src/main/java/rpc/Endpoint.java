/*
 * An endpoint exposes its address group and can be told to connect.
 */
package rpc;

/** An endpoint, supplied by the caller. */
public interface Endpoint {
    AddressGroup addressGroup();

    void connect();
}
