/*
 * Checks the results of short-named helpers in the Unity ads classes against fixed values under
 * Robolectric: two errors built from one placement, a notification channel round trip, a job's
 * content trigger URI and the head of a comparator-ordered queue.
 */
package com.unity3d;

import static org.junit.Assert.*;

import android.app.NotificationManager;
import android.app.job.JobInfo;
import android.content.ComponentName;
import android.net.Uri;
import com.unity3d.services.core.device.reader.a_2;
import com.unity3d.services.core.device.reader.b_2;
import java.util.Comparator;
import gma.AdPlacement;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class AdapterTest {

    @Test
    public void gmaErrors() {
        AdPlacement p = new AdPlacement();
        p.placementId = "pl";
        p.queryId = "q";
        // e and f come from the same placement; their codes differ, while both carry placement id,
        // query id and a message naming the placement.
        var e = com.unity3d.scar.adapter.common.a_2.b(p);
        var f = com.unity3d.scar.adapter.common.a_2.a(p);
        assertEquals("GMA QUERY_NOT_FOUND_ERROR AD_NOT_LOADED_ERROR", e.getDomain() + " " + e.code + " " + f.code);
        assertArrayEquals(new Object[]{"pl", "q", "Missing queryInfoMetadata for ad pl"}, e.arguments);
        assertArrayEquals(new Object[]{"pl", "q", "Cannot show ad that is not loaded for placement pl"}, f.arguments);
    }

    @Test
    public void channelFoundById() {
        var m = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        m.createNotificationChannel(b_2.c("Alerts"));
        // The channel made from c("Alerts") and registered with the manager is found again with
        // its name.
        assertEquals("Alerts", b_2.b(m).getName());
    }

    @Test
    public void contentTriggerAndQueueOrder() {
        var uri = Uri.parse("content://media");
        var b = new JobInfo.Builder(1, new ComponentName("p", "c"));
        a_2.s(b, a_2.e(uri, 1));
        // The trigger passed to the builder carries the same URI into the built job.
        assertEquals(uri, b.build().getTriggerContentUris()[0].getUri());
        var q = a_2.p(Comparator.reverseOrder());
        q.add(1);
        q.add(2);
        // Under reverse order the larger element 2 heads the queue, so the comparator is honoured.
        assertEquals(2, q.peek());
    }
}
