package support;

/**
 * Hears from an ad adapter.
 */
public interface AdapterListener {
}
