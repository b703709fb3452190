/*
 * Gives one set of consent components per Application: get maps any context to its application
 * context and returns the cached instance for as long as that application is the same.
 */
package consent;

import android.app.Application;
import android.content.Context;

import app.di.DoubleCheckProvider;

import provider.InstanceProvider;

/** The consent components of one application: one ConsentInfoManager and one FormFactory. */
public final class ConsentComponents {
    /**
     * Guarded by the class lock taken by the synchronized get.
     */
    private static ConsentComponents instance;

    private final Application application;
    public final InstanceProvider consentInfoSupplier;
    public final InstanceProvider formFactorySupplier;


    private ConsentComponents(Application application) {
        this.application = application;
        // The suppliers capture the application, not the caller's context, so the components never
        // hold an activity.
        consentInfoSupplier = DoubleCheckProvider.wrap(() -> new ConsentInfoManager(application));
        formFactorySupplier = DoubleCheckProvider.wrap(() -> new FormFactory(application));
    }


    public static synchronized ConsentComponents get(Context context) {
        Application application = (Application) context.getApplicationContext();
        // A different Application, compared by identity, replaces the cached set along with its
        // components.
        if (instance == null || instance.application != application) {
            instance = new ConsentComponents(application);
        }
        return instance;
    }
}
