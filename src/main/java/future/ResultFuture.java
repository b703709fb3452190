/*
 * CompletableFuture with set and setError aliases; only the first completion counts, and later
 * calls return false.
 */
package future;

import java.util.concurrent.CompletableFuture;

/** A future completed with a result or an error. */
public final class ResultFuture extends CompletableFuture<Object> {
    public boolean set(Object value) {
        return complete(value);
    }

    public boolean setError(Throwable error) {
        return completeExceptionally(error);
    }
}
