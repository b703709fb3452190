package engine;

/** Decides which fetched data is cached before use. */
public interface CacheStrategy {
}
