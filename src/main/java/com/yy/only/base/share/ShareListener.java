package com.yy.only.base.share;

/**
 * The caller's share, told the channel that the user picked.
 */
public interface ShareListener {
    void onShare(String channel);
}
