/*
 * Uploads one file as a multipart body with a single part named "file". The constructor builds the
 * body and holds all of it in memory, so i and j just return the stored content type and bytes. z
 * also returns true once building the body has failed.
 */
package com.yy.only.base.upload;

import com.duowan.mobile.netroid.NetroidError;
import com.duowan.mobile.netroid.p;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;

import org.apache.http.HttpEntity;
import org.apache.http.entity.mime.MultipartEntityBuilder;
import org.apache.http.entity.mime.content.FileBody;

public final class MultipartUploadRequest extends com.duowan.mobile.netroid.b.e {
    byte[] body;
    String contentType;
    private boolean cancelled = false;

    public MultipartUploadRequest(String httpUrl, String path, p<String> listener) {
        super(httpUrl, listener);
        MultipartEntityBuilder builder = MultipartEntityBuilder.create();
        builder.addPart("file", new FileBody(new File(path)));
        HttpEntity entity = builder.build();
        // The content type value includes the boundary the builder chose, which must match the
        // bytes written below.
        contentType = entity.getContentType().getValue();
        // Stays null if writing fails, so j then returns null.
        body = null;
        try {
            ByteArrayOutputStream bos = new ByteArrayOutputStream((int) entity.getContentLength());
            entity.writeTo(bos);
            body = bos.toByteArray();
        } catch (IOException e) {
            // Without its body the request is cancelled, and the listener gets the error.
            cancelled = true;
            listener.a(new NetroidError(e));
        }
    }

    @Override
    public final String i() {
        return contentType;
    }

    @Override
    public final byte[] j() {
        return body;
    }

    @Override
    public final boolean z() {
        return cancelled || super.z();
    }
}
