/*
 * Factory for one consent component; each supplier shown in this package builds a new object on
 * every get.
 */
package consent;

/** Supplies one consent component. */
public interface ComponentSupplier {
    Object get();
}
