/*
 * Value type for an endpoint's address list and attributes, used as a map key by the balancer.
 * Equality compares the list by its equals, and AttributeSet by identity, since that class defines
 * no equals.
 */
package rpc;

import java.util.List;
import java.util.Objects;

/** An endpoint's addresses with their attributes. */
public final class AddressGroup {
    public final List<?> addresses;
    public final AttributeSet attributes;

    public AddressGroup(List<?> addresses, AttributeSet attributes) {
        this.addresses = addresses;
        this.attributes = attributes;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof AddressGroup g && addresses.equals(g.addresses) && attributes.equals(g.attributes);
    }

    @Override
    public int hashCode() {
        return Objects.hash(addresses, attributes);
    }
}
