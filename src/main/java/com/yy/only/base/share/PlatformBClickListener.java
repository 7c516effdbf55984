/*
 * Click handler that asks its SharePanel to share to the SECONDARY channel.
 */
package com.yy.only.base.share;

import android.view.View;

final class PlatformBClickListener implements View.OnClickListener {
    final SharePanel owner;

    PlatformBClickListener(SharePanel owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        this.owner.shareTo(ShareChannel.SECONDARY);
    }
}
