package app.core;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import balance.Balancer;
import decode.*;
import engine.*;
import fetch.Fetcher;
import java.io.*;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.*;
import measure.*;
import model.LoadRequest;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import pool.BitmapStore;
import rpc.*;
import source.*;
import stream.CapturingStream;

@RunWith(RobolectricTestRunner.class)
public class DispatchHolderPart2Test {
    private final StringBuilder log = new StringBuilder();

    private Endpoint endpoint(AddressGroup g) {
        return new Endpoint() {
            public AddressGroup addressGroup() { return g; }
            public void connect() { log.append("connect,"); }
        };
    }

    private void state(Endpoint e, Balancer b, ConnectionState s) {
        new DispatchHolder(1, e, b).onStateChanged(new ConnectionInfo(s));
    }

    @Test
    public void endpointState() {
        Balancer b = new Balancer(new Balancer.Helper() {
            public void refresh() { log.append("refresh,"); }
            public void updateState(ConnectionState s, List<Endpoint> r) { log.append(s + "" + r.size() + ","); }
        });
        AddressGroup g = new AddressGroup(List.of(new InetSocketAddress(80)), AttributeSet.EMPTY);
        Endpoint e = endpoint(g);
        b.endpoints.put(new AddressGroup(g.addresses, AttributeSet.EMPTY), e);
        state(endpoint(g), b, ConnectionState.IDLE);
        for (ConnectionState s : new ConnectionState[] {ConnectionState.TRANSIENT_FAILURE, ConnectionState.IDLE,
                ConnectionState.CONNECTING, ConnectionState.READY, ConnectionState.CONNECTING}) {
            state(e, b, s);
        }
        assertEquals("refresh,TRANSIENT_FAILURE0,refresh,connect,READY1,CONNECTING0,", log.toString());
    }

    @Test
    public void sourceLoads() {
        SourceLoader l = new SourceLoader();
        l.originalKey = new CacheKey();
        l.callback = new FetchCallback() {
            public void onFetchFailed(CacheKey k, Exception x, Fetcher f, DataOrigin o) {
                log.append(k == l.originalKey && f == l.activeRequest.fetcher ? "F" + x.getMessage() : "?");
            }
            public void reschedule() { log.append("L" + l.pendingData); }
            public void onFetchReady(SourceKey k, Object d, Fetcher f, DataOrigin o, CacheKey ok) {
                log.append(k == l.activeRequest.sourceKey && ok == l.originalKey ? "R" + d : "?");
            }
        };
        LoadRequest q = null;
        for (int m : new int[] {0, 1, 2}) {
            l.helper.cacheStrategy = new StandardCacheStrategy(m);
            for (DataOrigin o : DataOrigin.values()) {
                l.activeRequest = q = new LoadRequest(new SourceKey(), () -> o);
                new DispatchHolder(1, q, l).onResult(m);
            }
        }
        l.activeRequest = q = new LoadRequest(new SourceKey(), () -> DataOrigin.REMOTE);
        new DispatchHolder(1, q, l).onResult(null);
        new DispatchHolder(1, q, l).onError(new Exception("e"));
        DispatchHolder stale = new DispatchHolder(1, new LoadRequest(null, null), l);
        stale.onResult(1);
        stale.onError(null);
        l.activeRequest = null;
        new DispatchHolder(1, q, l).onResult(1);
        new DispatchHolder(1, q, l).onError(null);
        assertEquals("L0R0R0R0R1R1R1R1L2L2R2R2RnullFe", log.toString());
    }

    @Test
    public void decodeCallbacks() throws Exception {
        BufferedSource s = new BufferedSource(7);
        new DispatchHolder(1, s, null).resetLength();
        assertEquals(7, s.markLimit);
        IOException boom = new IOException();
        CapturingStream in = new CapturingStream(new InputStream() {
            public int read() throws IOException { throw boom; }
        });
        DecodeListener d = new DispatchHolder(1, null, in);
        BitmapStore store = new BitmapStore();
        Bitmap bmp = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        d.deliverBitmap(bmp, store);
        assertTrue(store.bitmaps.isEmpty());
        assertThrows(IOException.class, () -> in.read(new byte[4]));
        assertSame(boom, assertThrows(IOException.class, () -> d.deliverBitmap(bmp, store)));
        assertEquals(List.of(bmp), store.bitmaps);
    }

    @Test
    public void triggerRetries() {
        MeasurementHost host = new MeasurementHost(RuntimeEnvironment.getApplication());
        RuntimeException[] fail = {new RuntimeException("x")};
        TriggerRegistrar r = new TriggerRegistrar(host, "app", uri -> { log.append(uri); throw fail[0]; });
        ShadowLooper worker = shadowOf(host.worker.getLooper());
        assertThrows(IllegalStateException.class, r::checkWorker);
        Queue<PendingTrigger> q = r.pendingTriggers();
        q.add(new PendingTrigger(1, "a"));
        q.add(new PendingTrigger(2, "b"));
        host.worker.post(r::processQueue);
        worker.idle();
        assertTrue(q.isEmpty());
        r.config().enabled.addAll(EnumSet.allOf(MeasureFlags.class));
        fail[0] = new SecurityException("denied");
        q.add(new PendingTrigger(3, "c"));
        r.retryDelaySeconds = 8;
        host.worker.post(r::processQueue);
        worker.idle();
        assertEquals("c", r.settings().failedTriggers().get(3));
        assertTrue(q.isEmpty());
        fail[0] = new IllegalStateException("Background start");
        PendingTrigger t = new PendingTrigger(4, "d");
        q.add(t);
        r.retryDelaySeconds = 8;
        host.worker.post(r::processQueue);
        worker.idle();
        assertTrue(r.backgroundRestricted);
        assertEquals(1, r.retryDelaySeconds);
        assertNull(r.retryTask);
        fail[0] = new SecurityException("needs READ_DEVICE_CONFIG");
        host.worker.post(r::processQueue);
        worker.idle();
        for (int d = 1; d <= 32; d *= 2) {
            int n = log.length();
            worker.idleFor(Duration.ofMillis(d * 1000 - 1));
            assertEquals(n, log.length());
            worker.idleFor(Duration.ofMillis(1));
            assertEquals(n + 1, log.length());
        }
        worker.idleFor(Duration.ofHours(1));
        assertEquals("abcdddddddd", log.toString());
        assertEquals(1, r.retryDelaySeconds);
        assertEquals(List.of(t), List.copyOf(q));
    }
}
