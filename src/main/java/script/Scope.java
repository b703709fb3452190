/*
 * Holds a scope's n_2 values and a declared map, both keyed by name. child returns a new Scope
 * given this one; declare stores the value, replacing any earlier one.
 */
package script;

import com.google.android.gms.internal.measurement.n_2;

import java.util.HashMap;

/** A script scope: its values and which names were declared in it. */
public final class Scope {
    public final HashMap<String, n_2> values = new HashMap<>();
    public final HashMap<String, Boolean> declared = new HashMap<>();

    public Scope(Scope parent) {
    }

    public Scope child() {
        return new Scope(this);
    }

    public void declare(String name, n_2 value) {
        values.put(name, value);
    }
}
