/*
 * Stand-in for the netroid HTTP library, which no registry serves: a request's failure.
 */
package com.duowan.mobile.netroid;

public class NetroidError extends Exception {
    public NetroidError(Throwable cause) {
        super(cause.getMessage(), cause);
    }
}
