/*
 * Chooses the SharePanel's first step each time the dialog is shown. Without directShare it shows
 * only the theme layout, hides the option, upload and result layouts, and sets the theme title.
 * With directShare it goes straight to the option step.
 */
package com.yy.only.base.share;

import android.content.DialogInterface;
import android.view.View;

import com.yy.only.base.R;

final class ShowListener implements DialogInterface.OnShowListener {
    final SharePanel owner;

    ShowListener(SharePanel owner) {
        this.owner = owner;
    }

    @Override
    public final void onShow(DialogInterface dialog) {
        if (!this.owner.directShare) {
            this.owner.themeLayout.setVisibility(View.VISIBLE);
            this.owner.optionLayout.setVisibility(View.GONE);
            this.owner.uploadLayout.setVisibility(View.GONE);
            this.owner.resultLayout.setVisibility(View.GONE);
            this.owner.titleView.setText(R.string.diy_share_theme_title);
            return;
        }
        SharePanel.showOptionStep(this.owner);
    }
}
