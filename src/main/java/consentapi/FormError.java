/*
 * Public error type passed to consent listeners; ConsentError.toFormError copies its code and
 * message into one.
 */
package consentapi;

/**
 * A consent form's error: its code and message.
 */
public class FormError {
    public final int code;
    public final String message;


    public FormError(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
