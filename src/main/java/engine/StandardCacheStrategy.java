/*
 * Cache strategy whose behaviour is chosen by the integer mode given at construction.
 */
package engine;

/** A cache strategy chosen by mode. */
public final class StandardCacheStrategy implements CacheStrategy {
    public final int mode;

    public StandardCacheStrategy(int mode) {
        this.mode = mode;
    }
}
