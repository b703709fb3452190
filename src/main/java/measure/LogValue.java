/*
 * Holds one string and gives it back unchanged from toString, so it prints as exactly that text.
 */
package measure;

/** A value written into a log line. */
public final class LogValue {
    private final String value;

    LogValue(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return value;
    }
}
