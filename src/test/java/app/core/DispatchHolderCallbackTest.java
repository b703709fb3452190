/*
 * Drives DispatchHolder callbacks and checks them by what the test itself records. The test class
 * serves as endpoint, balancer helper and fetch callback, and each callback appends a short token
 * to log, so an expected string pins down the order and arguments of the calls. Other cases pass
 * decode callbacks through a BufferedSource, a CapturingStream and a BitmapStore. The trigger case
 * has a throwing registration run through a TriggerRegistrar whose worker looper Robolectric
 * advances.
 */
package app.core;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static rpc.ConnectionState.*;

import android.graphics.Bitmap;
import balance.*;
import decode.*;
import engine.*;
import fetch.*;
import java.io.*;
import java.time.Duration;
import java.util.*;
import measure.*;
import model.*;
import org.junit.*;
import org.junit.runner.*;
import org.robolectric.*;
import pool.*;
import rpc.*;
import source.*;
import stream.*;

/**
 * Robolectric supplies the Android classes these tests touch: loopers, bitmaps, logcat capture and
 * shared preferences.
 */
@RunWith(RobolectricTestRunner.class)
public class DispatchHolderCallbackTest implements Endpoint, Balancer.Helper, FetchCallback {
    private final StringBuilder log = new StringBuilder();
    private final AddressGroup g = new AddressGroup(List.of(), AttributeSet.EMPTY);
    private final SourceLoader l = new SourceLoader();
    /**
     * The exception the registration lambda throws next; pass sets it before each run.
     */
    private RuntimeException fail;

    public AddressGroup addressGroup() { return g; }
    public void connect() { log.append("c"); }
    public void refresh() { log.append("r"); }
    /**
     * Writes the state's first letter and the ready-list size; for example, READY with one
     * endpoint gives R1.
     */
    public void updateState(ConnectionState s, List<Endpoint> r) { log.append(s.name().charAt(0)).append(r.size()); }
    /**
     * Writes true when the failure carries the loader's original cache key.
     */
    public void onFetchFailed(CacheKey k, Exception x, Fetcher f, DataOrigin o) { log.append(k == l.originalKey); }
    /**
     * Writes L and the loader's pendingData when a load is rescheduled instead of delivered.
     */
    public void reschedule() { log.append("L" + l.pendingData); }
    /**
     * Writes R and the data only when the original key and the active request's source key are
     * both passed by identity; anything else writes ?.
     */
    public void onFetchReady(SourceKey k, Object d, Fetcher f, DataOrigin o, CacheKey ok) {
        log.append(ok == l.originalKey && k == l.activeRequest.sourceKey ? "R" + d : "?");
    }

    /**
     * Every holder here has kind 1 and the given pair of objects.
     */
    private DispatchHolder h(Object p, Object s) {
        return new DispatchHolder(1, p, s);
    }

    @Test
    public void endpointState() {
        Balancer b = new Balancer(this);
        b.endpoints.put(g, this);
        Endpoint o = new DispatchHolderCallbackTest(); // a second endpoint that stays failed
        b.endpoints.put(new AddressGroup(List.of(1), AttributeSet.EMPTY), o);
        // The second endpoint starts with a stored TRANSIENT_FAILURE state before any callback.
        Balancer.holderFor(o).value = new ConnectionInfo(TRANSIENT_FAILURE);
        h(o, b).onStateChanged(new ConnectionInfo(IDLE));
        for (ConnectionState s : List.of(IDLE, TRANSIENT_FAILURE, IDLE, CONNECTING, READY, CONNECTING)) {
            h(this, b).onStateChanged(new ConnectionInfo(s));
        }
        // Reads as r c C0 r T0 r c R1 C0: refreshes, connects on this endpoint and aggregate
        // updates. Only the READY report puts an endpoint in the ready list (R1); every other
        // update sends an empty one.
        assertEquals("rcC0rT0rcR1C0", "" + log);
    }

    @Test
    public void sourceLoads() {
        l.originalKey = new CacheKey();
        l.callback = this;
        LoadRequest q = null;
        for (int m = 0; m < 3; m++) {
            // Each strategy mode, 0, 1 and 2, is tried, and m is also the data delivered.
            l.helper.cacheStrategy = new StandardCacheStrategy(m);
            for (DataOrigin o : DataOrigin.values()) {
                // A fresh SourceKey per request, with a fetcher that reports origin o.
                l.activeRequest = q = new LoadRequest(new SourceKey(), () -> o);
                h(q, l).onResult(m);
            }
        }
        l.activeRequest = q = new LoadRequest(null, () -> DataOrigin.REMOTE);
        // A null result on the active request is still delivered (Rnull), and the error reports
        // the original key (true).
        h(q, l).onResult(null);
        h(q, l).onError(null);
        // Holders for a request that is not the active one, or made when no request is active,
        // write nothing for results or errors.
        for (DispatchHolder h : List.of(h(new LoadRequest(null, null), l), h(q, l))) {
            h.onResult(1);
            h.onError(null);
            l.activeRequest = null;
        }
        // Over REMOTE, LOCAL, DATA_DISK_CACHE and MEMORY_CACHE, mode 0 reschedules only REMOTE
        // (L0) and mode 1 delivers all four. Mode 2 reschedules REMOTE and LOCAL (L2L2) and
        // delivers the two cache origins.
        assertEquals("L0R0R0R0R1R1R1R1L2L2R2R2Rnulltrue", "" + log);
    }

    @Test
    public void decodeCallbacks() throws Exception {
        BufferedSource s = new BufferedSource(7);
        // After resetLength the mark limit is still the 7 the source was made with.
        h(s, null).resetLength();
        assertEquals(7, s.markLimit);
        // An unconnected PipedInputStream throws IOException on read, which gives the stream a
        // failure to capture.
        CapturingStream in = new CapturingStream(new PipedInputStream());
        DecodeListener d = h(null, in);
        BitmapStore p = new BitmapStore();
        Bitmap b = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        // With no exception captured yet, the bitmap is delivered without throwing.
        d.deliverBitmap(b, p);
        assertThrows(IOException.class, () -> in.read(new byte[4]));
        // Once the stream holds an exception, deliverBitmap rethrows that same object.
        assertSame(in.exception, assertThrows(IOException.class, () -> d.deliverBitmap(b, p)));
        // Across both calls the store receives b exactly once.
        assertEquals(List.of(b), p.bitmaps);
    }

    /**
     * Sets the next failure, queues t, sets the retry delay to 8 seconds and runs processQueue on
     * the worker. idle runs only messages already due, so delayed retries wait for idleFor.
     */
    private void pass(TriggerRegistrar r, RuntimeException e, PendingTrigger t) {
        fail = e;
        r.pendingTriggers().add(t);
        r.retryDelaySeconds = 8;
        r.host.worker.post(r::processQueue);
        shadowOf(r.host.worker.getLooper()).idle();
    }

    @Test
    public void triggerRetries() {
        TriggerRegistrar r = new TriggerRegistrar(new MeasurementHost(RuntimeEnvironment.getApplication()), "app",
                uri -> { log.append(uri); throw fail; });
        Queue<PendingTrigger> q = r.pendingTriggers();
        q.add(new PendingTrigger(1, "a"));
        pass(r, new RuntimeException(), new PendingTrigger(2, "b"));
        // With no flags on, a plain RuntimeException is written under the Measurement log tag.
        assertTrue(org.robolectric.shadows.ShadowLog.getLogsForTag("Measurement").get(0).msg.startsWith("registerTriggerAsync failed with throwable"));
        r.config().enabled.addAll(EnumSet.allOf(MeasureFlags.class));
        pass(r, new SecurityException("denied"), new PendingTrigger(3, "c"));
        // With the flags on, a SecurityException stores c under slot 3 as a failed trigger, resets
        // the delay to 1 and leaves the queue empty.
        assertEquals("c1[]", r.settings().failedTriggers().get(3) + r.retryDelaySeconds + q);
        PendingTrigger t = new PendingTrigger(4, "d");
        pass(r, new IllegalStateException("Background"), t);
        // An IllegalStateException with the message Background marks the registrar
        // background-restricted, resets the delay and schedules no retry task.
        assertEquals("true1null", "" + r.backgroundRestricted + r.retryDelaySeconds + r.retryTask);
        // q.poll() takes back d, the only trigger left queued, since adding null to the deque
        // would throw; it then runs again with a READ_DEVICE_CONFIG SecurityException.
        pass(r, new SecurityException("READ_DEVICE_CONFIG"), q.poll());
        var w = shadowOf(r.host.worker.getLooper());
        // The timings fit retries after 8, 16 and 32 seconds: by 55.999 s the retries at 8 s and
        // 24 s have each logged d, and the one due at 56 s has not run.
        w.idleFor(Duration.ofMillis(55999));
        assertEquals("abcdddd", "" + log);
        // The last retry runs within the hour, after which d is back in the queue and the delay is
        // 1 again.
        w.idleFor(Duration.ofHours(1));
        assertSame(t, q.poll());
        assertEquals("abcddddd1[]", log + "" + r.retryDelaySeconds + q);
    }
}
