/*
 * Passes the incoming intent to WeChat's SDK through a WeChatShareHandler. It then asks WeChat to
 * launch the mini program named by the config's original id, with the intent's url extra as the
 * path's query, and closes right away.
 */
package com.only.main.wxapi;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.yy.only.base.config.ConfigManager;
import com.yy.only.base.share.WeChatShareHandler;

/**
 * Opens the phone-case mini program with the uploaded file's url, then finishes.
 */
public class WXEntryActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ConfigManager config = ConfigManager.getInstance();
        IWXAPI api = WXAPIFactory.createWXAPI(this, config.getWechatAppId());
        api.handleIntent(getIntent(), new WeChatShareHandler(this));
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = config.getWeAppOriginId();
        // The url is percent-encoded, so characters like ? or & inside it stay part of the single
        // url value.
        req.path = "?url=" + Uri.encode(getIntent().getStringExtra("url"));
        api.sendReq(req);
        // Finishing right after sendReq means this activity never shows a screen of its own.
        finish();
    }
}
