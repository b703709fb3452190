package androidx.emoji2.text;

import android.util.Log;

import java.util.Locale;

/** The PlayCore logger: writes prefixed messages under the "PlayCore" tag. */
public final class t_2 {
    public final String b;

    public t_2(String prefix) {
        b = prefix;
    }

    public void b(String format, Object... args) {
        if (Log.isLoggable("PlayCore", 4)) {
            Log.i("PlayCore", c(b, format, args));
        }
    }

    public static String c(String prefix, String format, Object[] args) {
        return prefix + " : " + (args.length > 0 ? String.format(Locale.US, format, args) : format);
    }
}
