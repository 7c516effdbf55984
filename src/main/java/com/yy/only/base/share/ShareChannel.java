/*
 * The two channels a share can target; shareTo stores the chosen constant's name().
 */
package com.yy.only.base.share;

public enum ShareChannel {
    PRIMARY,
    SECONDARY
}
