/*
 * Immutable holder of the form page, the HTML that ClientRunnable loads into the form view.
 */
package consent;

/** The form the consent server offers: its page. */
public final class FormConfig {
    public final String page;


    public FormConfig(String page) {
        this.page = page;
    }
}
