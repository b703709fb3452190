/*
 * Hooks a decoder calls: one resets a length count, the other hands over the decoded bitmap with
 * its BitmapStore and may throw IOException.
 */
package decode;

import android.graphics.Bitmap;

import java.io.IOException;

import pool.BitmapStore;

/** Callbacks around a bitmap decode. */
public interface DecodeListener {
    void resetLength();

    void deliverBitmap(Bitmap bitmap, BitmapStore store) throws IOException;
}
