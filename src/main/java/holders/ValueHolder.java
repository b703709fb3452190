/*
 * Computes its value lazily, once, under the instance lock, so concurrent first calls still run
 * the supplier a single time.
 */
package holders;

import java.util.function.Supplier;

/**
 * A value made once, on the first getValue(), by the supplier it was built with.
 */
public final class ValueHolder {
    public Supplier supplier;
    public Object value;

    public ValueHolder(Supplier supplier) {
        this.supplier = supplier;
    }

    public synchronized Object getValue() {
        // A null supplier marks the value as already made, so a null result is cached too.
        if (supplier != null) {
            value = supplier.get();
            // Dropping the supplier lets whatever it captured be garbage collected.
            supplier = null;
        }
        return value;
    }
}
