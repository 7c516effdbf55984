/*
 * Stand-in for the netroid HTTP library, which no registry serves: only the members this project
 * calls, written from its callers. The answer listener of a request.
 */
package com.duowan.mobile.netroid;

public abstract class p<T> {
    /** The answer of a request that worked. */
    public abstract void a(T response);

    /** The error of a request that failed. */
    public abstract void a(NetroidError error);
}
