/*
 * Fetch outcome callback: onResult gets the data, onError gets the cause.
 */
package fetch;

/** Receives the outcome of a fetch. */
public interface LoadCallback {
    void onResult(Object result);

    void onError(Exception e);
}
