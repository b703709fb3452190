package androidx.lifecycle;

/** A value published on the main thread: posts made before j runs collapse into the last one. */
public class c0_2 {
    public static final Object k = new Object();
    public final Object a = new Object();
    public volatile Object f = k;
    public volatile Object value;
    public final Runnable j = () -> {
        synchronized (a) {
            value = f;
            f = k;
        }
    };
}
