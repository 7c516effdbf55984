/*
 * Helpers for the tests: until polls a condition while running the main looper, drain waits out
 * earlier requests, and useConfig drains before swapping in a parsed config.
 */
package com.yy.only.base.config;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.duowan.mobile.netroid.NetroidError;
import com.duowan.mobile.netroid.b.c;
import com.duowan.mobile.netroid.p;
import com.yy.only.base.upload.ApiUtils;
import com.yy.only.base.utils.RequestManager;

import java.util.function.BooleanSupplier;

import org.json.JSONObject;

/** Test helpers: wait on the main looper, let pending answers arrive, set the config. */
public final class TestSupport {
    public static void until(BooleanSupplier done) {
        // The test fails once 20 seconds pass without the condition holding.
        long deadline = System.currentTimeMillis() + 20000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            // Idling runs answers posted to the main looper; the sleep gives the request thread
            // time.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The queue answers in order: once a request added now is answered, every earlier one is. */
    public static void drain() {
        // A one-element array lets the anonymous listener set a flag that the lambda reads.
        boolean[] answered = new boolean[1];
        RequestManager.getInstance().add(new c("https://api.config-service.example/conf/getAppConfig.do", new p<String>() {
            @Override
            public void a(String response) {
                answered[0] = true;
            }

            @Override
            public void a(NetroidError error) {
                // An error counts too, since only that this request's turn has come matters.
                answered[0] = true;
            }
        }, (byte) 0));
        until(() -> answered[0]);
    }

    public static void useConfig(String json) throws Exception {
        // Draining first stops a pending fetch from replacing the config set next.
        drain();
        ConfigManager.getInstance().appCfg = ApiUtils.parseAppCfg(new JSONObject(json));
    }
}
