/*
 * Click handler that calls hide() on its SharePanel rather than dismiss().
 */
package com.yy.only.base.share;

import android.view.View;

final class HideClickListener implements View.OnClickListener {
    final SharePanel owner;

    HideClickListener(SharePanel owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        this.owner.hide();
    }
}
