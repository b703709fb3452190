/*
 * Lazily creates a single instance from a delegate provider using double-checked locking. wrap
 * installs the UNINITIALIZED sentinel, and get calls the delegate until one call succeeds, caches
 * that result, then drops the delegate.
 */
package app.di;

import provider.InstanceProvider;

public final class DoubleCheckProvider implements InstanceProvider {
    /**
     * A sentinel object rather than null marks the empty state, so a delegate that returns null
     * still has its null cached.
     */
    public static final Object UNINITIALIZED = new Object();


    public volatile InstanceProvider delegate;
    public volatile Object value;


    public static InstanceProvider wrap(InstanceProvider delegate) {
        // Returning an existing wrapper unchanged avoids stacking two caches around one delegate.
        if (delegate instanceof DoubleCheckProvider) {
            return delegate;
        }

        DoubleCheckProvider provider = new DoubleCheckProvider();
        provider.value = UNINITIALIZED;
        provider.delegate = delegate;

        return provider;
    }


    @Override
    public Object get() {
        Object current = this.value;
        if (current == UNINITIALIZED) {
            synchronized (this) {
                current = this.value;
                if (current == UNINITIALIZED) {
                    current = this.delegate.get();
                    // The delegate may have re-entered get() and stored a value already
                    Object currentInner = this.value;
                    if (currentInner == UNINITIALIZED || currentInner == current) {
                        this.value = current;
                    } else {
                        throw new IllegalStateException("Scoped provider was invoked recursively returning different results: "
                                + currentInner
                                + " & "
                                + current
                                + ". This is likely due to a circular dependency.");
                    }

                    // Cleared only after a value is stored. If delegate.get throws, value stays
                    // UNINITIALIZED and the delegate is kept, so the next get retries.
                    this.delegate = null;
                }
            }
        }

        return current;
    }
}
