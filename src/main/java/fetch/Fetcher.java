/*
 * Caller-supplied data fetcher that reports which DataOrigin its data comes from.
 */
package fetch;

import source.DataOrigin;

/** Fetches a load's data, supplied by the caller. */
public interface Fetcher {
    DataOrigin dataOrigin();
}
