/*
 * Switches held in MeasureSettings.enabled, which starts with none of them on.
 */
package measure;

/** Switches of trigger registration. */
public enum MeasureFlags {
    RETRY_ENABLED, CLASSIFY_ERRORS
}
