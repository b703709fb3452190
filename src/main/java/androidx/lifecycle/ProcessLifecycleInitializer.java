/*
 * Content provider used only for its onCreate, which the system runs at app startup before
 * Application.onCreate, to attach the ProcessLifecycleOwner singleton to the application; every
 * data method returns null or 0.
 */
package androidx.lifecycle;

import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

/** Installed from the manifest when the app starts: attaches the process lifecycle to the app. */
public final class ProcessLifecycleInitializer extends ContentProvider {
    @Override
    public boolean onCreate() {
        // Takes the application context, so the callbacks are registered on the Application
        // whatever context the provider was given.
        ProcessLifecycleOwner.instance.attach((Application) getContext().getApplicationContext());
        // True reports that the provider loaded; it serves no data.
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
        return null;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }
}
