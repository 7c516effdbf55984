/*
 * Checks the config singleton against a local HTTPS server: a fetched reply drives the getters and
 * fills the preference cache, the getters apply their own rules, and a cached value is used at
 * once while a reply that does not parse changes neither config nor cache. The tests drain the
 * request queue before setting config or cache, so no reply still in flight overwrites them.
 */
package com.yy.only.base.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.yy.only.base.storage.PreferenceStorage;

import java.io.File;
import java.nio.file.Files;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stub.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class ConfigManagerTest {
    private static final String CACHE = "PREFERENCE_KEY_APP_CONFIG";
    private final ConfigManager config = ConfigManager.getInstance();

    @BeforeClass
    public static void startServer() throws Exception {
        ApiServer.start();
    }

    @Test
    public void fetchedConfigDrivesTheGettersAndIsCached() throws Exception {
        String served = Files.readString(ApiServer.config.toPath());
        TestSupport.useConfig("{}");
        // An empty cache makes the wait below end only once init has stored the served text.
        PreferenceStorage.putString(CACHE, "");
        config.init();
        TestSupport.until(() -> served.equals(PreferenceStorage.getString(CACHE, "")));

        assertTrue(config.isAdEnable());
        assertTrue(config.isAdSplashEnable());
        assertTrue(config.isAdBannerEnable());
        assertEquals("list-1", config.getAdCfg().ad_list);
        assertEquals("https://news.example/column", config.getNewsColumnUrl());
        assertEquals(3, config.getLockScreenInterval());
        assertTrue(config.isRingSwitch());
        assertTrue(config.isPhoneCaseShareDialogSwitch());
        assertFalse(config.isPhoneCaseAfterApplySwitch());
        assertEquals("gh_stub_case", config.getWeAppOriginId());
    }

    @Test
    public void gettersFollowTheirRules() throws Exception {
        // With examine set, the ad getters report off even though adswitch is true, while the ad
        // config still parses.
        TestSupport.useConfig("{adswitch:'true', examine:'true', adcfg:{ad_list:'list'}}");
        assertFalse(config.isAdEnable());
        assertFalse(config.isAdAppListEnable());
        assertNotNull(config.getAdCfg());

        // Without examine the app list is on; an empty ad_exit_native turns exit ads off, a
        // missing interval gives 6, and an empty appid keeps both phone-case switches off despite
        // their true flags.
        TestSupport.useConfig("{adswitch:'true', adcfg:{ad_list:'list', ad_exit_native:''}, news:{},"
                + " phone_case:{appid:'', weapp_origin_id:'origin', share_dialog_switch:true, apply_menu_switch:true}}");
        assertTrue(config.isAdAppListEnable());
        assertFalse(config.isAdExitEnable());
        assertEquals(6, config.getLockScreenInterval());
        assertEquals("", config.getNewsBlockUrl());
        assertFalse(config.isPhoneCaseShareDialogSwitch());
        assertFalse(config.isPhoneCaseApplyMenuSwitch());
    }

    @Test
    public void cacheIsReadBeforeAnyReplyAndABadReplyChangesNothing() throws Exception {
        File served = ApiServer.config;
        File bad = File.createTempFile("config", ".json");
        Files.writeString(bad.toPath(), "not json");
        String cached = "{debug:'true'}";
        // Drain before writing the cache so no earlier fetch can land on it afterwards.
        TestSupport.drain();
        PreferenceStorage.putString(CACHE, cached);
        ApiServer.config = bad;
        try {
            config.init();
            // No looper has run yet, so the debug flag can only come from the cache read in init.
            assertTrue(config.isDebugMode());
            Config.AppCfg before = config.appCfg;
            // This drain is queued after init's fetch, so when it returns the bad reply has been
            // handled.
            TestSupport.drain();
            assertSame(before, config.appCfg);
            assertEquals(cached, PreferenceStorage.getString(CACHE, ""));
        } finally {
            // The field is static and read by the server, so later tests need it put back.
            ApiServer.config = served;
        }
    }
}
