/*
 * Holds the current form config atomically, so it can be set and read from different threads, and
 * a supplier that makes a fresh FormBuilder on every get.
 */
package consent;

import android.app.Application;

import java.util.concurrent.atomic.AtomicReference;

/** Keeps the offered form config (null when none) and gives a new FormBuilder each time. */
public final class FormFactory {
    public final AtomicReference<FormConfig> configRef = new AtomicReference<>();
    public final ComponentSupplier builderSupplier;


    public FormFactory(Application application) {
        builderSupplier = () -> new FormBuilder(application);
    }
}
