/*
 * Exercises the WeChat share handler against the local server: each test writes a pack file and
 * sets the phone-case ids, and the listener records each callback as a string in order. The first
 * test shares before and after a WeChat package is installed and follows the upload into the
 * server's store; the second feeds the upload listener replies by hand, cancels an upload and
 * removes the ids.
 */
package com.yy.only.base.share;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.net.Uri;

import com.duowan.mobile.netroid.NetroidError;
import com.only.main.wxapi.WXEntryActivity;
import com.yy.only.base.config.TestSupport;
import com.yy.only.base.utils.PathUtils;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stub.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class WeChatShareHandlerTest {
    /**
     * Both ids are set here; the last part of the second test shows that without them nothing is
     * reported.
     */
    private static final String IDS = "{phone_case:{appid:'app', weapp_origin_id:'origin'}}";
    private final Activity activity = Robolectric.setupActivity(Activity.class);
    private final List<String> events = new ArrayList<>();
    private final byte[] pack = "pack bytes".getBytes();
    private WeChatShareHandler handler;

    @BeforeClass
    public static void startServer() throws Exception {
        ApiServer.start();
    }

    @Before
    public void setUp() throws Exception {
        File file = new File(PathUtils.getPackFilePath("case"));
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), pack);
        TestSupport.useConfig(IDS);
        handler = handlerWithEvents();
    }

    private WeChatShareHandler handlerWithEvents() {
        WeChatShareHandler handler = new WeChatShareHandler(activity);
        handler.setListener(new ShareProgressListener() {
            @Override
            public void onStart() {
                events.add("start");
            }

            @Override
            public void onError(String message) {
                events.add(message);
            }

            @Override
            public void onMiniProgramLaunched() {
                events.add("launched");
            }
        });
        return handler;
    }

    @Test
    public void uploadsThenLaunchesTheMiniProgramOnceWeChatIsInstalled() throws Exception {
        handler.shareFile("case");
        // Without WeChat installed, the share reports start and then the not-installed error.
        TestSupport.until(() -> events.size() == 2);
        assertEquals(List.of("start", "未安装微信，无法启动小程序"), events);

        // The package manager must list com.tencent.mm with the signature the SDK checks for, read
        // from its private field by reflection.
        Field signature = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm").getDeclaredField("WX_APP_SIGNATURE");
        signature.setAccessible(true);
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        weChat.signatures = new Signature[]{new Signature((String) signature.get(null))};
        shadowOf(activity.getPackageManager()).installPackage(weChat);
        events.clear();
        handler.shareUrl(Uri.fromFile(new File(PathUtils.getPackFilePath("case"))).toString());
        TestSupport.until(() -> events.size() == 2);
        // Now the share starts WXEntryActivity with the uploaded file's URL in the "url" extra.
        assertEquals(List.of("start", "launched"), events);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(WXEntryActivity.class.getName(), started.getComponent().getClassName());
        String url = started.getStringExtra("url");
        // The server names each upload by a random UUID that becomes the URL's last segment, so
        // that segment finds the stored bytes.
        assertArrayEquals(pack, Files.readAllBytes(new File(ApiServer.STORE, Uri.parse(url).getLastPathSegment()).toPath()));
    }

    @Test
    public void missingFileFailedUploadCancelledUploadAndMissingIds() throws Exception {
        handler.shareFile("missing");
        // A reply without a url is an upload failure; UploadListener adds no start event of its
        // own.
        new UploadListener(handler).a("{}");
        // A failed request reports its cause's message.
        new UploadListener(handler).a(new NetroidError(new IOException("down")));
        assertEquals(List.of("start", "错误: 文件不存在", "错误: 上传失败", "down"), events);

        events.clear();
        handler.shareFile("case");
        handler.cancelRequests();
        // The drain waits past the upload's turn; a cancelled request gets no answer, so only
        // start is recorded.
        TestSupport.drain();
        assertEquals(List.of("start"), events);

        events.clear();
        TestSupport.useConfig("{}");
        handler = handlerWithEvents();
        handler.shareFile("case");
        handler.shareUrl("file:///missing");
        TestSupport.drain();
        // Without the ids neither call reports anything, not even start.
        assertTrue(events.isEmpty());
    }
}
