/*
 * Stand-in for the netroid HTTP library, which no registry serves: a GET answering a String.
 */
package com.duowan.mobile.netroid.b;

import com.duowan.mobile.netroid.Request;
import com.duowan.mobile.netroid.p;

public class c extends Request {
    public c(String url, p<String> listener, byte method) {
        super(url, listener);
    }

    /** Whether the answer may be cached; this stand-in keeps no cache. */
    public void a(boolean shouldCache) {
    }
}
