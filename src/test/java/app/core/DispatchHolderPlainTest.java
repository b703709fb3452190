/*
 * Exercises DispatchHolder's plain-Java roles on the JVM without Robolectric: header checks and
 * replacement, the text form of a pair of insets, declaring a name in a child scope, and the
 * once-only DoubleCheckProvider. Each holder test picks a different constructor and inspects the
 * returned object or the secondary field directly.
 */
package app.core;

import static org.junit.Assert.*;

import app.di.DoubleCheckProvider;
import com.google.android.gms.internal.measurement.n_2;
import graphics.InsetValues;
import http.HeaderList;
import java.util.List;
import org.junit.Test;
import org.junit.function.ThrowingRunnable;
import provider.InstanceProvider;
import script.Scope;

/** The library calls that need no Android classes. */
public class DispatchHolderPlainTest {
    /**
     * Runs r, requires an IllegalArgumentException, and returns its message so several failures
     * can be compared in one list assertion.
     */
    static String err(ThrowingRunnable r) {
        return assertThrows(IllegalArgumentException.class, r).getMessage();
    }

    @Test
    public void headers() {
        var h = new DispatchHolder(20);
        h.addHeader("A", "1");
        h.addHeader("a", " 3 ");
        // values ends as just [a, 3], so the second add, whose name differs only in case, replaced
        // the first, and its padded value was trimmed.
        assertEquals(List.of("a", "3"), ((HeaderList) h.secondary).values);
        // An empty name, a control character in a name and é (0xe9) in a value are refused;
        // messages give the hex code and index of the bad character.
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
        assertSame(v, s.values.get("x"));
        assertEquals(true, s.declared.get("x"));
        // Declaring x fills only the new scope's own maps; the parent stays empty.
        assertTrue(parent.values.isEmpty() && parent.declared.isEmpty());
    }

    @Test
    public void doubleCheckProvider() {
        int[] n = {0};
        var p = DoubleCheckProvider.wrap(() -> n[0]++);
        assertEquals(0, p.get());
        // The second get returns the cached 0, so the supplier ran once.
        assertEquals(0, p.get());
        // Wrapping an already wrapped provider hands back the same provider rather than layering
        // another.
        assertSame(p, DoubleCheckProvider.wrap(p));
        var r = new InstanceProvider[1];
        // Trace: n[0] is 1 here, so the outer call re-enters get; the inner call finds n[0] at 2
        // and would give "x", while the outer would give "x!". The test requires this recursive
        // use to end in IllegalStateException.
        r[0] = DoubleCheckProvider.wrap(() -> n[0]++ == 1 ? r[0].get() + "!" : "x");
        assertThrows(IllegalStateException.class, r[0]::get);
    }
}
