/*
 * Click handler that asks its SharePanel to share to the PRIMARY channel.
 */
package com.yy.only.base.share;

import android.view.View;

final class PlatformAClickListener implements View.OnClickListener {
    final SharePanel owner;

    PlatformAClickListener(SharePanel owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        this.owner.shareTo(ShareChannel.PRIMARY);
    }
}
