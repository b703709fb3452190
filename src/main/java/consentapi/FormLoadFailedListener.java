/*
 * Callback for a failed consent update or form load, receiving a FormError.
 */
package consentapi;

/** Gets a consent update's or form load's error. */
public interface FormLoadFailedListener {
    void onFormLoadFailed(FormError error);
}
