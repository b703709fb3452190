/*
 * Has no fields and no equals, so instances compare by identity; EMPTY is the shared instance.
 */
package rpc;

/** Attributes attached to an address group. */
public final class AttributeSet {
    public static final AttributeSet EMPTY = new AttributeSet();
}
