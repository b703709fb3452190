/*
 * Sends measurement messages to logcat under the tag "Measurement" through two channels, error and
 * warning, each bound to its Log priority. Every message is followed by ": " and its arguments
 * printed as an array, for example log("x", 1, 2) writes "x: [1, 2]".
 */
package measure;

import android.util.Log;

import java.util.Arrays;

/** Writes measurement messages to logcat. */
public final class Logger {
    public final Channel error = new Channel(Log.ERROR), warning = new Channel(Log.WARN);

    public static LogValue wrap(String value) {
        return new LogValue(value);
    }

    public static final class Channel {
        private final int priority;

        Channel(int priority) {
            this.priority = priority;
        }

        public void report(Throwable t, String message) {
            // The whole stack trace becomes the single argument, so the line reads "message:
            // [trace]".
            log(message, Log.getStackTraceString(t));
        }

        public void logDetail(String message, Object a, Object b, Object c) {
            log(message, a, b, c);
        }

        public void log(String message, Object... args) {
            Log.println(priority, "Measurement", message + ": " + Arrays.toString(args));
        }
    }
}
