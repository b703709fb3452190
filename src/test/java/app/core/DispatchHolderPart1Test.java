package app.core;

import static org.junit.Assert.*;
import static install.RegistrationStatus.*;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import androidx.lifecycle.c0_2;
import app.di.DoubleCheckProvider;
import com.google.android.gms.internal.measurement.n_2;
import future.ResultFuture;
import graphics.InsetValues;
import http.HeaderList;
import java.util.List;
import org.junit.Test;
import org.junit.function.ThrowingRunnable;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import platform.AppInstance;
import provider.InstanceProvider;
import script.Scope;
import storage.Database;
import support.EntryBuilder;
import work.*;

@RunWith(RobolectricTestRunner.class)
public class DispatchHolderPart1Test {
    android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();

    @Test
    public void workProgress() {
        var db = new Database(app, "w");
        for (var id : List.of("a", "b", "c")) ((EntityAdapter) new DispatchHolder(db).secondary).insert(id, new byte[1]);
        var one = new WorkProgressDeleteQuery(db, 0);
        var s = one.acquire();
        assertNotSame(s, one.acquire());
        s.bindString(1, "a");
        assertEquals(1, s.executeUpdateDelete());
        one.release(s);
        assertSame(s, one.acquire());
        assertEquals(2, new WorkProgressDeleteQuery(db, 1).acquire().executeUpdateDelete());
    }

    @Test
    public void installationFile() {
        var inst = new AppInstance(app, "n");
        var h = new DispatchHolder(inst);
        assertEquals(ATTEMPT_MIGRATION, h.readPersistedState().status);
        var b = new EntryBuilder(0).setStatus(REGISTERED);
        b.fid = "f";
        h.writePersistedState(b.build());
        var e = new DispatchHolder(inst).readPersistedState();
        assertEquals("f", e.fid);
        assertEquals(REGISTERED, e.status);
        assertEquals("PersistedInstallation.bg.json", h.getPersistFile().getName());
        inst.delete();
        assertThrows(IllegalStateException.class, new DispatchHolder(inst)::getPersistFile);
    }

    @Test
    public void operationState() {
        var h = new DispatchHolder(1);
        var live = (c0_2) h.primary;
        idleMainLooper();
        assertSame(OperationHandle.IN_PROGRESS, live.value);
        var ok = new SuccessState();
        h.postValue(OperationHandle.IN_PROGRESS);
        var f = (ResultFuture) h.secondary;
        assertFalse(f.isDone());
        h.postValue(ok);
        assertSame(ok, f.resultNow());
        idleMainLooper();
        assertSame(ok, live.value);
        h = new DispatchHolder(1);
        var e = new Exception();
        h.postValue(new FailureState(e));
        assertSame(e, ((ResultFuture) h.secondary).exceptionNow());
    }

    @Test
    public void launchIntent() {
        var u = Uri.parse("a:b");
        new DispatchHolder(0, new Intent().addFlags(Intent.FLAG_ACTIVITY_NEW_TASK), Bundle.EMPTY).launchIntent(app, u);
        var r = shadowOf(app).getNextStartedActivityForResult();
        assertEquals(u, r.intent.getData());
        assertSame(Bundle.EMPTY, r.options);
    }

    static String err(ThrowingRunnable r) {
        return assertThrows(IllegalArgumentException.class, r).getMessage();
    }

    @Test
    public void headers() {
        var h = new DispatchHolder(20);
        h.addHeader("A", "1");
        h.addHeader("a", " 3 ");
        assertEquals(List.of("a", "3"), ((HeaderList) h.secondary).values);
        assertEquals(List.of("name is empty", "Unexpected char 0x0a at 0 in header name: \n", "Unexpected char 0xe9 at 0 in header value: é"),
                List.of(err(() -> h.addHeader("", "")), err(() -> h.addHeader("\n", "")), err(() -> h.addHeader("n", "é"))));
    }

    @Test
    public void bounds() {
        assertEquals("Bounds{lower=Insets{left=1, top=2, right=3, bottom=4} upper=Insets{left=0, top=0, right=0, bottom=9}}",
                new DispatchHolder(2, new InsetValues(1, 2, 3, 4), new InsetValues(0, 0, 0, 9)).toString());
    }

    @Test
    public void scope() {
        var parent = new Scope(null);
        n_2 v = new n_2() {};
        var s = new DispatchHolder(0, parent, "x").c(v);
        assertSame(parent, s.parent);
        assertSame(v, s.values.get("x"));
        assertEquals(true, s.declared.get("x"));
        assertTrue(parent.values.isEmpty() && parent.declared.isEmpty());
    }

    @Test
    public void doubleCheckProvider() {
        int[] n = {0};
        var p = DoubleCheckProvider.wrap(() -> n[0]++);
        assertEquals(0, p.get());
        assertEquals(0, p.get());
        assertSame(p, DoubleCheckProvider.wrap(p));
        var r = new InstanceProvider[1];
        r[0] = DoubleCheckProvider.wrap(() -> n[0]++ == 1 ? r[0].get() + "!" : "x");
        assertThrows(IllegalStateException.class, r[0]::get);
    }
}
