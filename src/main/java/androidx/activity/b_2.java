package androidx.activity;

/**
 * String helpers.
 */
public final class b_2 {

    public static String q(String a, String b, String c) {
        return a + b + c;
    }
}
