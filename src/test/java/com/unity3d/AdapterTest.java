package com.unity3d;

import static org.junit.Assert.*;

import android.app.NotificationManager;
import com.unity3d.services.core.device.reader.b_2;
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
        assertEquals("Alerts", b_2.b(m).getName());
    }
}
