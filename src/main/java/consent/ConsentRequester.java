/*
 * One worker thread, so consent updates run one at a time, in the order they are submitted.
 */
package consent;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Runs consent updates on one background thread. */
public final class ConsentRequester {
    public final ExecutorService executor = Executors.newSingleThreadExecutor();
}
