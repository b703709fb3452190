/*
 * Holds a supplier that makes a new ConsentFormLoader for the captured application and config on
 * every get.
 */
package consent;

import android.app.Application;

/** A built form: its loaderSupplier gives a ConsentFormLoader for the form's config. */
public final class FormComponent {
    public final ComponentSupplier loaderSupplier;


    public FormComponent(Application application, FormConfig config) {
        loaderSupplier = () -> new ConsentFormLoader(application, config);
    }
}
