/*
 * Collects bitmaps in a public list, in the order they are put, with no limit or duplicate check.
 */
package pool;

import android.graphics.Bitmap;

import java.util.ArrayList;

/** Keeps bitmaps for reuse. */
public final class BitmapStore {
    public final ArrayList<Bitmap> bitmaps = new ArrayList<>();

    public void put(Bitmap bitmap) {
        bitmaps.add(bitmap);
    }
}
