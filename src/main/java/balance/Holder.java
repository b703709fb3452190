/*
 * Mutable box; Balancer stores each endpoint's ConnectionInfo in value.
 */
package balance;

/** A mutable reference to a value. */
public final class Holder {
    public Object value;

    public Holder(Object value) {
        this.value = value;
    }
}
