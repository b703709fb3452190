/*
 * Keeps lifecycle observers in insertion order; ProcessLifecycleOwner iterates this list to notify
 * them, and adding the same observer twice means it is notified twice.
 */
package androidx.lifecycle;

import java.util.ArrayList;
import java.util.List;

/** The observers of a lifecycle owner. */
public final class ObserverRegistry {
    public final List<DefaultLifecycleObserver> observers = new ArrayList<>();

    public void addObserver(DefaultLifecycleObserver observer) {
        observers.add(observer);
    }
}
