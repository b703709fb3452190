/*
 * Mutable load state: the callback, the original key, the active request and data kept for a
 * rescheduled pass; Helper carries the cache strategy.
 */
package engine;

import model.LoadRequest;

/** State of a load, with data kept for a rescheduled pass. */
public final class SourceLoader {
    public static final class Helper {
        public CacheStrategy cacheStrategy;
    }

    public final Helper helper = new Helper();
    public FetchCallback callback;
    public CacheKey originalKey;
    public LoadRequest activeRequest;
    public Object pendingData;
}
