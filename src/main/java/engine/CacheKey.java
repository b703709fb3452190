package engine;

/** Identifies the cached data of a load. */
public class CacheKey {
}
