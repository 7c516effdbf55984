/*
 * Confirm-button handler for a SharePanel: it dismisses the panel first, then, only when a share
 * listener is set, hands that listener the panel's current channel and reports the share.
 */
package com.yy.only.base.share;

import android.view.View;

import com.yy.only.base.report.ReportHelper;

final class ConfirmClickListener implements View.OnClickListener {
    final SharePanel owner;

    ConfirmClickListener(SharePanel owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        this.owner.dismiss();
        if (this.owner.shareListener != null) {
            String channel = this.owner.channel;
            this.owner.shareListener.onShare(channel);
            ReportHelper.reportShare();
        }
    }

}
