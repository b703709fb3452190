// Stand-in for Firebase Analytics' log-event operation: records the event (name and params) in
// its client's list and writes it to logcat.
package com.google.android.gms.internal.measurement;

import android.os.Bundle;
import android.util.Log;

public final class w1_2 implements Runnable {
    public final k1_2 client;
    public final String origin;
    public final String name;
    public final Bundle params;

    public w1_2(k1_2 client, String origin, String name, Bundle params, boolean unused) {
        this.client = client;
        this.origin = origin;
        this.name = name;
        this.params = params;
    }

    @Override
    public void run() {
        client.events.add(this);
        Log.i("FA", "Logging event: origin=" + origin + " name=" + name + " params=" + params);
    }
}
