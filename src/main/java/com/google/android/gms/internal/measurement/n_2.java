package com.google.android.gms.internal.measurement;

/** A value a script scope holds. */
public interface n_2 {
}
