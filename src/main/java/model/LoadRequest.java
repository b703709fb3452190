/*
 * Pairs the key of a source with the fetcher that loads it; the test tells the active request
 * apart by comparing these keys by identity.
 */
package model;

import fetch.Fetcher;

import source.SourceKey;

/** A source key with the fetcher that loads it. */
public final class LoadRequest {
    public final SourceKey sourceKey;
    public final Fetcher fetcher;

    public LoadRequest(SourceKey sourceKey, Fetcher fetcher) {
        this.sourceKey = sourceKey;
        this.fetcher = fetcher;
    }
}
