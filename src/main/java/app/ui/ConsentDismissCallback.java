/*
 * Holds the controller and is installed as the consent form's dismiss listener.
 */
package app.ui;

public final class ConsentDismissCallback {
    public final ConsentFormController controller;


    public ConsentDismissCallback(ConsentFormController controller) {
        this.controller = controller;
    }
}
