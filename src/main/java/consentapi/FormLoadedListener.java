/*
 * Callback that ConsentFormLoader calls on the main thread with the built form.
 */
package consentapi;

import consent.MessageForm;

/** Gets a loaded consent form. */
public interface FormLoadedListener {
    void onFormLoaded(MessageForm form);
}
