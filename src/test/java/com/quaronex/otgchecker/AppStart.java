/*
 * Serves as a smoke run rather than a check: nothing is asserted, so it fails only when start-up,
 * drawing or the file write throws.
 */
package com.quaronex.otgchecker;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.Button;

import androidx.lifecycle.ProcessLifecycleInitializer;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/**
 * Starts the app in Robolectric, its host, as Android does: the manifest's Application, its
 * process-lifecycle provider, then MainActivity. Prints the main screen's button texts and writes
 * the screen to target/screen.png. Run with the start command in README.md.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    @Test
    public void start() throws Exception {
        // Robolectric does not start manifest providers on its own, so the process-lifecycle
        // initializer is set up by hand before the activity, in Android's order.
        Robolectric.setupContentProvider(ProcessLifecycleInitializer.class);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs what the activity posted during setup, so the buttons and screen show its results.
        ShadowLooper.idleMainLooper();
        for (int id : new int[] {R.id.check, R.id.deepcheck, R.id.info}) {
            System.out.println(((Button) activity.findViewById(id)).getText());
        }
        View screen = activity.getWindow().getDecorView();
        // createBitmap throws on a zero width or height, so this relies on setup having laid out
        // the window.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The target directory must already exist, or FileOutputStream throws
        // FileNotFoundException.
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            // PNG is lossless, so the quality argument of 100 is ignored.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
