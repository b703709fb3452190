/*
 * Mutable builder: set config, then build makes a FormComponent for the application and that
 * config; calling build before setting config passes null.
 */
package consent;

import android.app.Application;

/** Builds a form component for the config it is given. */
public final class FormBuilder {
    public final Application application;
    public FormConfig config;


    public FormBuilder(Application application) {
        this.application = application;
    }


    public FormComponent build() {
        return new FormComponent(application, config);
    }
}
