/*
 * Holds a lock for callers to synchronize on, the canRequestAds flag, and the preferences store
 * that keeps the saved status.
 */
package consent;

/** Consent state shared with the screen: whether ads may be requested, and the stored status. */
public class ConsentState {
    public final Object lock = new Object();
    public boolean canRequestAds;
    public final ConsentStore store;


    public ConsentState(ConsentStore store) {
        this.store = store;
    }
}
