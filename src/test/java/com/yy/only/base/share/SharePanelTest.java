/*
 * Drives the share panel on a real activity. Without direct share it opens on the theme step and
 * moves to the options once a platform is picked; with direct share it opens on the options.
 * Outcomes are read from the listener's channel, log lines tagged "only", the chooser the activity
 * starts, and whether the panel is still showing.
 */
package com.yy.only.base.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import com.yy.only.base.R;
import com.yy.only.base.config.TestSupport;

import java.io.InputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class SharePanelTest {
    private final Activity activity = Robolectric.setupActivity(Activity.class);

    private SharePanel open(boolean directShare, ShareListener listener) {
        SharePanel panel = new SharePanel(activity, "pack", directShare, listener);
        panel.show();
        // Idling runs the work that show posts, so the layouts are in their first state.
        shadowOf(Looper.getMainLooper()).idle();
        return panel;
    }

    private static boolean logged(String message) {
        // Messages must match whole, so "event:share:" does not match a longer line.
        return ShadowLog.getLogsForTag("only").stream().anyMatch(item -> item.msg.equals(message));
    }

    private static void click(SharePanel panel, int id) {
        panel.findViewById(id).performClick();
    }

    @Test
    public void themeStepThenPlatformAndConfirmShare() throws Exception {
        TestSupport.useConfig("{}");
        String[] shared = new String[1];
        SharePanel panel = open(false, channel -> shared[0] = channel);
        assertEquals(View.VISIBLE, panel.themeLayout.getVisibility());
        assertEquals(View.GONE, panel.optionLayout.getVisibility());
        assertEquals(activity.getString(R.string.diy_share_theme_title), panel.titleView.getText().toString());
        // The first platform starts with the focus drawable as its background.
        assertTrue(panel.findViewById(R.id.share_platform_a).getBackground() instanceof FocusIndicatorDrawable);

        click(panel, R.id.share_platform_b);
        assertEquals(View.VISIBLE, panel.optionLayout.getVisibility());
        click(panel, R.id.share_confirm);
        // Picking platform b and then confirming reports channel SECONDARY.
        assertEquals("SECONDARY", shared[0]);
        assertTrue(logged("event:share:"));
        assertFalse(panel.isShowing());
    }

    @Test
    public void directShareOffersOptionsSnapshotAndConfirmWithoutListener() throws Exception {
        TestSupport.useConfig("{}");
        SharePanel panel = open(true, null);
        assertEquals(View.VISIBLE, panel.optionLayout.getVisibility());
        assertEquals(View.GONE, panel.themeLayout.getVisibility());
        // An empty config has no phone-case ids, so that option is hidden.
        assertEquals(View.GONE, panel.findViewById(R.id.share_phone_case).getVisibility());

        click(panel, R.id.share_snapshot);
        // The event has null where the channel goes, then the snapshot label.
        assertTrue(logged("event:null:" + activity.getString(R.string.share_screen_snapshot)));
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Uri snapshot = chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getParcelableExtra(Intent.EXTRA_STREAM);
        try (InputStream in = activity.getContentResolver().openInputStream(snapshot)) {
            // Reading one byte shows that the streamed URI opens through the resolver.
            assertEquals(0x89, in.read());
        }
        assertFalse(panel.isShowing());

        panel = open(true, null);
        // With no listener, confirm still dismisses the panel but logs no share event.
        click(panel, R.id.share_confirm);
        assertFalse(panel.isShowing());
        assertFalse(logged("event:share:"));
    }

    @Test
    public void phoneCaseErrorShowsTheResultAndResetReturnsToOptions() throws Exception {
        // Setting both phone-case ids shows the option; no pack file exists for "pack", so the
        // share ends in the file-missing error.
        TestSupport.useConfig("{phone_case:{appid:'app', weapp_origin_id:'origin', share_dialog_switch:true}}");
        SharePanel panel = open(true, null);
        click(panel, R.id.share_phone_case);
        assertEquals(View.VISIBLE, panel.resultLayout.getVisibility());
        assertEquals("错误: 文件不存在", ((android.widget.TextView) panel.findViewById(R.id.share_result_text)).getText().toString());

        // Reset leaves the result and returns to the options, with the phone-case option still
        // shown.
        click(panel, R.id.share_reset);
        assertEquals(View.VISIBLE, panel.optionLayout.getVisibility());
        assertEquals(View.VISIBLE, panel.findViewById(R.id.share_phone_case).getVisibility());
    }
}
