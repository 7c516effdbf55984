/*
 * Click handler that closes its SharePanel by calling dismiss() on the panel it was built with.
 */
package com.yy.only.base.share;

import android.view.View;

final class CloseClickListener implements View.OnClickListener {
    final SharePanel owner;

    CloseClickListener(SharePanel owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        this.owner.dismiss();
    }
}
