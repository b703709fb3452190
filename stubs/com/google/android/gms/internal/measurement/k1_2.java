// Stand-in for Firebase Analytics' measurement client: runs logging operations and keeps the
// events they logged, in order.
package com.google.android.gms.internal.measurement;

import java.util.ArrayList;

public final class k1_2 {
    public final ArrayList<w1_2> events = new ArrayList<>();

    public void f(w1_2 operation) {
        operation.run();
    }
}
