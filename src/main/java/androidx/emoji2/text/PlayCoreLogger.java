/*
 * Logs info messages under the "PlayCore" tag with the prefix given at construction; info checks
 * Log.isLoggable first, so a message is only formatted when INFO logging is enabled.
 */
package androidx.emoji2.text;

import android.util.Log;

import java.util.Locale;

/** The PlayCore logger: writes prefixed messages under the "PlayCore" tag. */
public final class PlayCoreLogger {
    public final String prefix;

    public PlayCoreLogger(String prefix) {
        this.prefix = prefix;
    }

    public void info(String format, Object... args) {
        if (Log.isLoggable("PlayCore", 4)) {
            Log.i("PlayCore", format(prefix, format, args));
        }
    }

    /**
     * With args the result is prefix, " : " and the US-locale formatted text, e.g. prefix
     * "Review", format "n=%d" and args [3] give "Review : n=3"; with no args the format is kept
     * verbatim, so a stray % is not parsed.
     */
    public static String format(String prefix, String format, Object[] args) {
        return prefix + " : " + (args.length > 0 ? String.format(Locale.US, format, args) : format);
    }
}
