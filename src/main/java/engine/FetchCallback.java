/*
 * Reports a source load's outcome: a failure with its key and cause, readiness with the data and
 * both keys, or a request to run the load again later.
 */
package engine;

import fetch.Fetcher;

import source.DataOrigin;
import source.SourceKey;

/** The caller's side of a source load. */
public interface FetchCallback {
    void onFetchFailed(CacheKey key, Exception e, Fetcher fetcher, DataOrigin origin);

    void reschedule();

    void onFetchReady(SourceKey key, Object data, Fetcher fetcher, DataOrigin origin, CacheKey originalKey);
}
