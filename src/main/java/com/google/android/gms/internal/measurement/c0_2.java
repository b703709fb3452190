/*
 * Declaring an n_2 value returns the Scope it was declared in.
 */
package com.google.android.gms.internal.measurement;

import script.Scope;

/** Declares a value, giving the scope it was declared in. */
public interface c0_2 {
    Scope c(n_2 value);
}
