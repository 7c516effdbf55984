/*
 * Stand-in for the netroid HTTP library, which no registry serves: a POST whose body and content
 * type come from j() and i().
 */
package com.duowan.mobile.netroid.b;

import com.duowan.mobile.netroid.Request;
import com.duowan.mobile.netroid.p;

public abstract class e extends Request {
    protected e(String url, p<String> listener) {
        super(url, listener);
    }

    @Override
    public abstract String i();

    @Override
    public abstract byte[] j();
}
