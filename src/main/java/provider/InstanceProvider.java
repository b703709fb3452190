package provider;

import consent.ComponentSupplier;

/** A supplier that can be cached by DoubleCheckProvider. */
public interface InstanceProvider extends ComponentSupplier {
}
