/*
 * A Robolectric test that starts MainActivity with ApiServer running. It waits for the share panel
 * and checks that it is showing and that a stage folder now holds stage.zip. It then waits for the
 * app config to reach preferences and checks the WeChat id.
 */
package com.only.main;

import static org.junit.Assert.assertTrue;

import com.yy.only.base.config.ConfigManager;
import com.yy.only.base.config.TestSupport;
import com.yy.only.base.share.SharePanel;
import com.yy.only.base.storage.PreferenceStorage;
import com.yy.only.base.utils.StageArchive;
import com.yy.only.base.utils.StagePathUtils;

import java.io.File;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stub.ApiServer;

/** Starts the app through its launcher, with the server stand-in running. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    @BeforeClass
    public static void startServer() throws Exception {
        // Runs once for the class, before any test.
        ApiServer.start();
    }

    @Test
    public void launcherExportsAStageAndOpensItsSharePanel() {
        Robolectric.setupActivity(MainActivity.class);
        TestSupport.until(() -> ShadowDialog.getLatestDialog() instanceof SharePanel);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // getStagePath("") is the parent of every stage folder; the first folder listed must
        // contain stage.zip.
        File[] stages = new File(StagePathUtils.getStagePath("")).listFiles();
        assertTrue(new File(stages[0], StageArchive.NAME).exists());

        // The WeChat id is checked only after the config has been saved under this key.
        TestSupport.until(() -> !PreferenceStorage.getString("PREFERENCE_KEY_APP_CONFIG", "").isEmpty());
        assertTrue(ConfigManager.getInstance().isWechatIdValid());
    }
}
