/*
 * Consent error with a numeric code and a message; toFormError copies both into the public
 * FormError type that listeners receive.
 */
package consent;

import consentapi.FormError;

/** A consent error: a code (2 network, 3 misuse) and a message. */
public final class ConsentError {
    public final int code;
    public final String message;


    public ConsentError(int code, String message) {
        this.code = code;
        this.message = message;
    }


    public FormError toFormError() {
        return new FormError(code, message);
    }
}
