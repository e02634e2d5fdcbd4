/*
 * Robolectric tests of the CustomBroadcast module. A registered receiver answers each broadcast
 * through the JS callback, an empty registration answers 404, and either a new registration or an
 * activity destroy ends the previous receiver. Each test gives the module a fresh activity through
 * mUniSDKInstance, and after each send it idles the main looper so delivery happens before the
 * asserts.
 */
package com.cynotro.hudongya_broadcast;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import io.dcloud.feature.uniapp.UniSDKInstance;
import io.dcloud.feature.uniapp.bridge.RecordingCallback;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class CustomBroadcastTest {

    private CustomBroadcast module;
    private final RecordingCallback callback = new RecordingCallback();

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        module = new CustomBroadcast();
        module.mUniSDKInstance = new UniSDKInstance(activity);
    }

    @Test
    public void aSentBroadcastComesBackWithTypedExtras() {
        // The map's values, pos.SCAN and pos.CARD, are the actions the receiver listens for.
        module.registerBroadcast(JSON.parseObject("{scan:'pos.SCAN',card:'pos.CARD'}"), callback);

        module.sendCustomBroadcast("pos.CARD",
                JSON.parseObject("{barcode:'690123',paid:true,count:2,slots:[1,2,3],names:['a','b']}"));
        // Runs the delivery queued on the main thread, so the answer is there to read.
        ShadowLooper.idleMainLooper();

        JSONObject answer = callback.last();
        assertEquals("200", answer.get("code"));
        assertEquals("pos.CARD", answer.get("action"));
        assertEquals("690123", answer.get("barcode"));
        assertEquals(true, answer.get("paid"));
        assertEquals(2, answer.get("count"));
        // Each extra keeps its Java type: the int and String arrays come back as int[] and
        // String[], not as lists.
        assertArrayEquals(new int[] {1, 2, 3}, (int[]) answer.get("slots"));
        assertArrayEquals(new String[] {"a", "b"}, (String[]) answer.get("names"));
        // The answer came through invokeAndKeepAlive, so the same callback can be answered again
        // for later broadcasts.
        assertTrue(callback.keptAlive);
    }

    @Test
    public void noActionsAnswer404() {
        // With no actions the 404 answer comes at once, with no looper idle needed.
        module.registerBroadcast(new JSONObject(), callback);

        assertEquals("404", callback.last().getString("code"));
        assertEquals("没有需要监听的广播", callback.last().getString("action"));
    }

    @Test
    public void aNewRegistrationReplacesTheReceiverAndDestroyEndsIt() {
        module.registerBroadcast(JSON.parseObject("{scan:'pos.SCAN'}"), callback);
        // This registration replaces the first receiver, so the pos.SCAN broadcast below goes
        // unanswered.
        module.registerBroadcast(JSON.parseObject("{card:'pos.CARD'}"), callback);

        module.sendCustomBroadcast("pos.SCAN", null);
        ShadowLooper.idleMainLooper();
        assertEquals(0, callback.answers.size());

        module.sendCustomBroadcast("pos.CARD", null);
        ShadowLooper.idleMainLooper();
        assertEquals(1, callback.answers.size());

        // After destroy the receiver no longer answers, so the count stays at one.
        module.onActivityDestroy();
        module.sendCustomBroadcast("pos.CARD", null);
        ShadowLooper.idleMainLooper();
        assertEquals(1, callback.answers.size());
    }
}
