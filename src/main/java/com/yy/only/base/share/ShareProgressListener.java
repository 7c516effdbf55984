/*
 * Callbacks that SharePanel uses to follow a WeChat share upload.
 */
package com.yy.only.base.share;

public interface ShareProgressListener {
    void onStart();

    void onError(String message);

    void onMiniProgramLaunched();
}
