/*
 * Static tables from review error code to message and to name; the static block fills -1 and -100,
 * and ServiceTask reads the -100 message.
 */
package reviewcodes;

import java.util.HashMap;

/** The review error codes the review path produces, with their messages and names. */
public final class ErrorCodes {
    public static final HashMap<Integer, String> messages = new HashMap<>();
    public static final HashMap<Integer, String> names = new HashMap<>();

    static {
        messages.put(-1, "The Play Store app is either not installed or not the official version.");
        names.put(-1, "PLAY_STORE_NOT_FOUND");
        messages.put(-100, "The review service could not be reached or gave no answer.");
        names.put(-100, "INTERNAL_ERROR");
    }
}
