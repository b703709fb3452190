package consent;

import com.google.android.gms.internal.ads.ds0;

/** A consent error: a code (2 network, 3 misuse) and a message. */
public final class ConsentError {
    public final int code;
    public final String message;


    public ConsentError(int code, String message) {
        this.code = code;
        this.message = message;
    }


    public ds0 toFormError() {
        return new ds0(code, message);
    }
}
