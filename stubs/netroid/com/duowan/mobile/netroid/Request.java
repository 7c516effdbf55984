/*
 * Stand-in for the netroid HTTP library, which no registry serves: a request by its URL. A GET
 * unless j() gives a body to POST.
 */
package com.duowan.mobile.netroid;

public abstract class Request {
    final String url;
    final p<String> listener;
    private volatile boolean cancelled;

    protected Request(String url, p<String> listener) {
        this.url = url;
        this.listener = listener;
    }

    /** Cancels the request: its answer is no longer delivered. */
    public void f() {
        cancelled = true;
    }

    /** The content type of the body. */
    public String i() {
        return null;
    }

    /** The body to POST, or null for a GET. */
    public byte[] j() {
        return null;
    }

    /** Whether the request is cancelled. */
    public boolean z() {
        return cancelled;
    }
}
