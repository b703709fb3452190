/*
 * Flat list of alternating header names and values; the capacity counts pairs, so it is doubled.
 */
package http;

import java.util.ArrayList;

/** Header names and values, stored as name/value pairs. */
public final class HeaderList {
    public final ArrayList<String> values;

    public HeaderList(int capacity) {
        values = new ArrayList<>(capacity * 2);
    }
}
