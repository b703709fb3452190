package androidx.lifecycle;

import java.util.ArrayList;
import java.util.List;

/** The observers of a lifecycle owner. */
public final class ObserverRegistry {
    public final List<e_2> observers = new ArrayList<>();

    public void a(e_2 observer) {
        observers.add(observer);
    }
}
