/*
 * Turns the upload's answer into an action. A String response with a non-empty url launches the
 * mini program through WeChatShareHandler. Bad JSON, a missing url or a NetroidError each go to
 * showError.
 */
package com.yy.only.base.share;

import com.duowan.mobile.netroid.NetroidError;
import com.duowan.mobile.netroid.p;

import org.apache.http.util.TextUtils;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Takes saveFile.api's answer, {"url": the stored file's URL}, and opens the mini program with it.
 */
final class UploadListener extends p<String> {
    final WeChatShareHandler owner;

    UploadListener(WeChatShareHandler owner) {
        this.owner = owner;
    }

    @Override
    public final void a(String response) {
        String url = null;
        try {
            // optString gives "" for a missing key; together with a parse failure, which leaves
            // url null, both cases end up at the isEmpty check.
            url = new JSONObject(response).optString("url");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (TextUtils.isEmpty(url)) {
            this.owner.showError("错误: 上传失败");
        } else {
            WeChatShareHandler.launchMiniProgram(this.owner, url);
        }
    }

    @Override
    public final void a(NetroidError error) {
        this.owner.showError(error.getMessage());
    }
}
