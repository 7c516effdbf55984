package com.yy.only.base.share;

import rx.Subscriber;

final class FileUploadSubscriber extends Subscriber {
    final WeChatShareHandler owner;

    FileUploadSubscriber(WeChatShareHandler owner) {
        this.owner = owner;
    }

    @Override
    public final void onNext(Object fPathObj) {
        // The emitted value must be a String path. Any other type throws ClassCastException here.
        String filePath = (String) fPathObj;
        this.owner.uploadFile(filePath);
    }

    @Override
    public final void onCompleted() {
    }

    @Override
    public final void onError(Throwable e) {
        // The message may be null if the exception carries none.
        this.owner.showError(e.getMessage());
    }
}
