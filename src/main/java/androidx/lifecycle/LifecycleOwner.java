package androidx.lifecycle;

/** A lifecycle owner: what observers are told about. */
public interface LifecycleOwner {
}
