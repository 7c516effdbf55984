/*
 * Uploads a file for sharing and can also open a WeChat mini program. shareUrl and shareFile do
 * nothing unless the origin id and app id read in the constructor are non-empty. When both are
 * set, each signals onStart and ends in uploadFile. shareFile passes a pack path straight in,
 * while shareUrl waits for FileReadTask to emit a path on an io thread, which FileUploadSubscriber
 * then relays on the main thread. Each upload request is queued in RequestManager and kept for
 * cancelRequests, and errors reach the optional listener as onError messages.
 */
package com.yy.only.base.share;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.duowan.mobile.netroid.Request;
import com.only.main.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.yy.only.base.config.ConfigManager;
import com.yy.only.base.upload.MultipartUploadRequest;
import com.yy.only.base.utils.PathUtils;
import com.yy.only.base.utils.RequestManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.util.TextUtils;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public final class WeChatShareHandler implements IWXAPIEventHandler {
    ShareProgressListener listener;
    Context context;
    /**
     * Holds the requests added by uploadFile; the list grows by one per upload until
     * cancelRequests walks and clears it.
     */
    private List<Request> pendingRequests = new ArrayList<Request>();
    private String originId;
    String appId;

    // Opens the mini program through WXEntryActivity when WeChat is installed.
    static void launchMiniProgram(WeChatShareHandler handler, String url) {
        // An API object is created on each call only to check that WeChat is installed; when it
        // isn't, the listener gets an error and no activity starts.
        if (!WXAPIFactory.createWXAPI(handler.context, handler.appId).isWXAppInstalled()) {
            handler.showError("未安装微信，无法启动小程序");
        } else {
            // The listener is told before the activity starts, and the url reaches WXEntryActivity
            // as the "url" extra.
            if (handler.listener != null) {
                handler.listener.onMiniProgramLaunched();
            }
            Intent intent = new Intent(handler.context, WXEntryActivity.class);
            intent.putExtra("url", url);
            handler.context.startActivity(intent);
        }
    }

    @Override
    public final void onReq(BaseReq baseReq) {
        Log.d("PhoneCaseApi", "onReq: ");
    }

    @Override
    public final void onResp(BaseResp baseResp) {
        Log.d("PhoneCaseApi", "onResp: ");
    }

    /**
     * Both ids are read once here, so later config changes are not seen by this instance.
     */
    public WeChatShareHandler(Context context) {
        this.context = context;
        this.originId = ConfigManager.getInstance().getWeAppOriginId();
        this.appId = ConfigManager.getInstance().getWechatAppId();
    }

    public final void setListener(ShareProgressListener listener) {
        this.listener = listener;
    }

    private boolean isConfigured() {
        return !TextUtils.isEmpty(this.originId) && !TextUtils.isEmpty(this.appId);
    }

    /**
     * Does nothing at all when not configured; otherwise onStart fires before the read task is
     * scheduled.
     */
    public final void shareUrl(String filteredUrl) {
        if (this.isConfigured()) {
            notifyBusy();
            Observable.create(new FileReadTask(this, filteredUrl)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new FileUploadSubscriber(this));
        }
    }

    public final void shareFile(String packName) {
        if (this.isConfigured()) {
            notifyBusy();
            String filePath = PathUtils.getPackFilePath(packName);
            this.uploadFile(filePath);
        }
    }

    /**
     * An empty path and a path with no file on disk both produce the same error, and no request is
     * made in either case.
     */
    final void uploadFile(String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            this.showError("错误: 文件不存在");
        } else {
            File file = new File(filePath);
            if (!file.exists()) {
                this.showError("错误: 文件不存在");
            } else {
                UploadListener listener = new UploadListener(this);
                MultipartUploadRequest uploadRequest = new MultipartUploadRequest("https://api.example/lock/saveFile.api", filePath, listener);
                Request request = RequestManager.getInstance().add(uploadRequest);
                this.pendingRequests.add(request);
            }
        }
    }

    private void notifyBusy() {
        if (this.listener != null) {
            this.listener.onStart();
        }
    }

    final void showError(String message) {
        if (this.listener != null) {
            this.listener.onError(message);
        }
    }

    /**
     * Calls f() on every request still in the list and then empties it, so a second call does
     * nothing.
     */
    public final void cancelRequests() {
        for (Request request : this.pendingRequests) {
            request.f();
        }
        this.pendingRequests.clear();
    }
}
