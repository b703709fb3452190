/*
 * Lifecycle callbacks keyed to an owner; ProcessLifecycleOwner calls onStart on each registered
 * observer when its started-activity count goes from 0 to 1.
 */
package androidx.lifecycle;

/** A lifecycle observer; onStart is called when the app comes to the foreground. */
public interface DefaultLifecycleObserver {
    void onCreate(LifecycleOwner owner);

    void onResume(LifecycleOwner owner);

    void onPause(LifecycleOwner owner);

    void onStop(LifecycleOwner owner);

    void onDestroy(LifecycleOwner owner);

    void onStart(LifecycleOwner owner);
}
