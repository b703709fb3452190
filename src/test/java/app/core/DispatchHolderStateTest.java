/*
 * Robolectric tests for DispatchHolder's Android-backed roles: progress rows deleted through
 * pooled statements, an installation state kept in a JSON file, an operation state published both
 * to LiveData and to a future, and an intent launched with options. Each test builds the holder
 * through a different constructor and casts primary or secondary to the concrete type it expects,
 * so a change to what a constructor stores there breaks these casts.
 */
package app.core;

import static org.junit.Assert.*;
import static install.RegistrationStatus.*;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import androidx.lifecycle.LiveData;
import future.ResultFuture;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import platform.AppInstance;
import storage.Database;
import support.EntryBuilder;
import work.*;

@RunWith(RobolectricTestRunner.class)
public class DispatchHolderStateTest {
    /**
     * Robolectric gives each test a fresh application, so the database and files written here do
     * not carry into other tests.
     */
    android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();

    @Test
    public void workProgress() {
        var db = new Database(app, "w");
        // Seeds three rows with ids a, b and c, each with a one-byte payload, through the holder's
        // adapter.
        for (var id : List.of("a", "b", "c")) ((EntityAdapter) new DispatchHolder(db).secondary).insert(id, new byte[1]);
        var one = new WorkProgressDeleteQuery(db, 0);
        var s = one.acquire();
        // A statement still held is not handed out again; a second acquire before release gets a
        // fresh one.
        assertNotSame(s, one.acquire());
        s.bindString(1, "a");
        assertEquals(1, s.executeUpdateDelete());
        one.release(s);
        // After release the same statement comes back, so reuse depends on releasing before the
        // next acquire.
        assertSame(s, one.acquire());
        // Variant 1 then removes both remaining rows, b and c, reporting 2.
        assertEquals(2, new WorkProgressDeleteQuery(db, 1).acquire().executeUpdateDelete());
    }

    @Test
    public void installationFile() {
        var inst = new AppInstance(app, "n");
        var h = new DispatchHolder(inst);
        // With no file written yet, the state read back asks for migration.
        assertEquals(ATTEMPT_MIGRATION, h.readPersistedState().status);
        var b = new EntryBuilder(0).setStatus(REGISTERED);
        b.fid = "f";
        b.authToken = "a";
        b.refreshToken = "r";
        b.tokenCreationEpochInSecs = 1;
        b.expiresInSecs = 2;
        b.fisError = "x";
        h.writePersistedState(b.build());
        // A fresh holder on the same instance reads every field back, so the state lives in the
        // file, not in the holder.
        var e = new DispatchHolder(inst).readPersistedState();
        assertEquals(List.of("f", REGISTERED, "a", "r", 1L, 2L, "x"),
                java.util.Arrays.asList(e.fid, e.status, e.authToken, e.refreshToken, e.tokenCreationEpochInSecs, e.expiresInSecs, e.fisError));
        assertEquals("PersistedInstallation.bg.json", h.getPersistFile().getName());
        inst.delete();
        // Once the instance is deleted, asking for the file throws IllegalStateException.
        assertThrows(IllegalStateException.class, new DispatchHolder(inst)::getPersistFile);
    }

    @Test
    public void operationState() {
        var h = new DispatchHolder(1);
        var live = (LiveData) h.primary;
        assertNull(live.value); // posted to the main thread, not run inline
        idleMainLooper();
        // Only after the looper runs does the initial IN_PROGRESS value appear.
        assertSame(OperationHandle.IN_PROGRESS, live.value);
        var ok = new SuccessState();
        h.postValue(OperationHandle.IN_PROGRESS);
        var f = (ResultFuture) h.secondary;
        // An in-progress state leaves the future pending; only the terminal state below completes
        // it.
        assertFalse(f.isDone());
        h.postValue(ok);
        // The future completes at once on the posting thread, while LiveData still waits for the
        // looper.
        assertSame(ok, f.resultNow());
        idleMainLooper();
        assertSame(ok, live.value);
        h = new DispatchHolder(1);
        var e = new Exception();
        // A failure state completes a new holder's future exceptionally with the very same
        // exception object.
        h.postValue(new FailureState(e));
        assertSame(e, ((ResultFuture) h.secondary).exceptionNow());
    }

    @Test
    public void launchIntent() {
        var u = Uri.parse("a:b");
        // FLAG_ACTIVITY_NEW_TASK is there because Android requires it when an activity is started
        // from a non-activity context such as the application.
        new DispatchHolder(0, new Intent().addFlags(Intent.FLAG_ACTIVITY_NEW_TASK), Bundle.EMPTY).launchIntent(app, u);
        var r = shadowOf(app).getNextStartedActivityForResult();
        assertEquals(u, r.intent.getData());
        // The exact Bundle given at construction reaches the start as its options.
        assertSame(Bundle.EMPTY, r.options);
    }
}
