/*
 * Publishes a pending value: postValueRunnable copies pendingData into value under dataLock, then
 * resets pendingData to NOT_SET to mark that no post is waiting.
 */
package androidx.lifecycle;

/**
 * A value published on the main thread: posts made before postValueRunnable runs collapse into
 * the last one.
 */
public class LiveData {
    /**
     * A private identity object, so a pending null can still be told apart from nothing pending.
     */
    public static final Object NOT_SET = new Object();
    public final Object dataLock = new Object();
    public volatile Object pendingData = NOT_SET;
    public volatile Object value;
    public final Runnable postValueRunnable = () -> {
        synchronized (dataLock) {
            value = pendingData;
            pendingData = NOT_SET;
        }
    };
}
