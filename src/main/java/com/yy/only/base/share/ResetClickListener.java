/*
 * Click handler that returns its SharePanel to the option step through the static
 * SharePanel.showOptionStep.
 */
package com.yy.only.base.share;

import android.view.View;

final class ResetClickListener implements View.OnClickListener {
    final SharePanel owner;

    ResetClickListener(SharePanel owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        SharePanel.showOptionStep(this.owner);
    }

}
