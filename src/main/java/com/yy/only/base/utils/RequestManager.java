/*
 * A lazily created singleton that owns one RequestQueue and forwards add calls to it.
 */
package com.yy.only.base.utils;

import com.duowan.mobile.netroid.Request;
import com.duowan.mobile.netroid.RequestQueue;

/**
 * The app's one request queue.
 */
public final class RequestManager {
    private static RequestManager instance;

    private final RequestQueue queue = new RequestQueue();

    /**
     * synchronized, so racing first calls still share one queue.
     */
    public static synchronized RequestManager getInstance() {
        if (instance == null) {
            instance = new RequestManager();
        }
        return instance;
    }

    public Request add(Request request) {
        return queue.add(request);
    }
}
