/*
 * Acts as an Observable source that reads url through URL.openStream and writes the bytes to
 * share_ plus the URL's last path segment in the app's files dir. It emits that file's path once
 * and then completes, or emits the IOException as an error.
 */
package com.yy.only.base.share;

import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

import rx.Observable;
import rx.Subscriber;

/**
 * Copies what a file: or https: URL points at into the app's files and emits the copy's path.
 */
final class FileReadTask implements Observable.OnSubscribe<String> {
    final WeChatShareHandler owner;
    final String url;

    FileReadTask(WeChatShareHandler owner, String url) {
        this.owner = owner;
        this.url = url;
    }

    @Override
    public final void call(Subscriber<? super String> subscriber) {
        // Two URLs with the same last segment map to one file, so a later download overwrites the
        // earlier one.
        File file = new File(this.owner.context.getFilesDir(), "share_" + Uri.parse(this.url).getLastPathSegment());
        try (InputStream in = new URL(this.url).openStream(); OutputStream out = new FileOutputStream(file)) {
            in.transferTo(out);
        } catch (IOException e) {
            subscriber.onError(e);
            // Returning here keeps onNext and onCompleted from following onError.
            return;
        }
        subscriber.onNext(file.getPath());
        subscriber.onCompleted();
    }
}
