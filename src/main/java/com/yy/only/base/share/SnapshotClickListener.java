/*
 * Snapshot-button handler that logs an event with the panel's channel and the snapshot label,
 * starts the snapshot share, and only then dismisses the panel.
 */
package com.yy.only.base.share;

import android.view.View;

import com.yy.only.base.R;
import com.yy.only.base.report.ReportManager;

final class SnapshotClickListener implements View.OnClickListener {
    final SharePanel owner;

    SnapshotClickListener(SharePanel owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        ReportManager.getInstance().onEvent(this.owner.context, this.owner.channel, this.owner.context.getString(R.string.share_screen_snapshot));
        this.owner.shareSnapshot();
        this.owner.dismiss();
    }
}
