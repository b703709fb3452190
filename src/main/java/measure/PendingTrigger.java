/*
 * One queued trigger: its value goes to the registration call and its slot keys the failed-trigger
 * store.
 */
package measure;

/** A trigger URI to register, with its slot. */
public final class PendingTrigger {
    public final int slot;
    public final String value;

    public PendingTrigger(int slot, String value) {
        this.slot = slot;
        this.value = value;
    }
}
