package gma;

/**
 * Loads the adapter's ads.
 */
public class AdLoader {
}
