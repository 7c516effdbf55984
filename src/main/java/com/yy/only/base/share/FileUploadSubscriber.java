/*
 * Relays file paths from the upload stream to a WeChatShareHandler: each emitted path goes to
 * uploadFile, and a stream error becomes a showError call with the error's message.
 */
package com.yy.only.base.share;

import rx.Subscriber;

final class FileUploadSubscriber extends Subscriber<String> {
    final WeChatShareHandler owner;

    FileUploadSubscriber(WeChatShareHandler owner) {
        this.owner = owner;
    }

    @Override
    public final void onNext(String filePath) {
        this.owner.uploadFile(filePath);
    }

    @Override
    public final void onCompleted() {
    }

    @Override
    public final void onError(Throwable e) {
        this.owner.showError(e.getMessage());
    }
}
