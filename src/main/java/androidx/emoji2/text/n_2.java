package androidx.emoji2.text;

import android.app.Activity;
import android.content.SharedPreferences;

import rating.RatingPrompt;

/** A posted job picked by its index; 16 shows the rating prompt on the activity. */
public final class n_2 implements Runnable {
    public final Object a;
    public final Object b;
    public final Object c;
    public final int d;

    public n_2(Object a, Object b, Object c, int d) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
    }

    @Override
    public void run() {
        if (d == 16) {
            ((RatingPrompt) a).show((Activity) b, (SharedPreferences) c);
        }
    }
}
