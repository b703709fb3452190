// Stand-in for the consent server: answers a consent-information request from the state it is
// given (the stored consent status and whether the device has a connected network).
package consentserver;

import java.io.IOException;

/** The server's answer: the consent status and, while consent is required, the form page. */
public final class ConsentServer {
    public final int status;
    public final String formPage;


    public ConsentServer(int status, String formPage) {
        this.status = status;
        this.formPage = formPage;
    }


    /** Consent is required (2) with a two-choice form until it is obtained (3). */
    public static ConsentServer request(int storedStatus, boolean connected) throws IOException {
        if (!connected) {
            throw new IOException("No network connection.");
        }
        if (storedStatus == 3) {
            return new ConsentServer(storedStatus, null);
        }
        return new ConsentServer(2, "<html><body><p>This app and its partners use data to show ads.</p>"
                + "<a href=\"consent:accept\">Consent</a> <a href=\"consent:reject\">Do not consent</a></body></html>");
    }
}
