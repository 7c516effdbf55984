/*
 * A dialog with four step layouts, of which showStep keeps exactly one visible and sets the
 * matching title. shareTo records a channel and moves to the option step. The phone-case entry
 * calls uploadPack, which hands the pack to a WeChatShareHandler and maps its callbacks onto the
 * upload step, the result step or dismissal. The snapshot path draws the owner window into a PNG
 * and offers it through a share chooser, so the context must be an Activity.
 */
package com.yy.only.base.share;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.yy.only.base.R;
import com.yy.only.base.config.ConfigManager;
import com.yy.only.base.utils.LogUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Walks the user through sharing a pack: the theme step picks a platform, the option step how to
 * share, and the upload and result steps follow the phone-case upload.
 */
public class SharePanel extends Dialog {
    /**
     * Package-private, so the click listeners built with this panel, all in the same package, can
     * read and change them.
     */
    Context context;
    /**
     * The chosen channel's enum name, set by shareTo; it stays null until a channel is picked.
     */
    String channel;
    ShareListener shareListener;
    boolean directShare;
    View themeLayout;
    View optionLayout;
    View uploadLayout;
    View resultLayout;
    TextView titleView;
    /**
     * The stage name that shareFile receives when the user picks the phone-case upload.
     */
    private final String pack;
    private final View phoneCaseView;
    private final TextView resultText;

    public SharePanel(Context context, String pack, boolean directShare, ShareListener shareListener) {
        super(context);
        this.context = context;
        this.pack = pack;
        this.directShare = directShare;
        this.shareListener = shareListener;
        // The content view must be set before the findViewById calls below, which would otherwise
        // return null.
        setContentView(R.layout.share_panel);
        titleView = findViewById(R.id.share_title);
        themeLayout = findViewById(R.id.share_theme_layout);
        optionLayout = findViewById(R.id.share_option_layout);
        uploadLayout = findViewById(R.id.share_upload_layout);
        resultLayout = findViewById(R.id.share_result_layout);
        phoneCaseView = findViewById(R.id.share_phone_case);
        resultText = findViewById(R.id.share_result_text);
        Resources res = context.getResources();
        View platformA = findViewById(R.id.share_platform_a);
        View platformB = findViewById(R.id.share_platform_b);
        // Each view gets its own drawable, because a Drawable shared by two views would share
        // their bounds and state.
        platformA.setBackground(new FocusIndicatorDrawable(res.getColor(R.color.share_focused), res.getColor(R.color.share_normal)));
        platformB.setBackground(new FocusIndicatorDrawable(res.getColor(R.color.share_focused), res.getColor(R.color.share_normal)));
        platformA.setOnClickListener(new PlatformAClickListener(this));
        platformB.setOnClickListener(new PlatformBClickListener(this));
        findViewById(R.id.share_confirm).setOnClickListener(new ConfirmClickListener(this));
        findViewById(R.id.share_snapshot).setOnClickListener(new SnapshotClickListener(this));
        // Wired once here; whether the entry is visible is decided each time the option step
        // opens.
        phoneCaseView.setOnClickListener(v -> uploadPack());
        findViewById(R.id.share_hide).setOnClickListener(new HideClickListener(this));
        findViewById(R.id.share_reset).setOnClickListener(new ResetClickListener(this));
        findViewById(R.id.share_close).setOnClickListener(new CloseClickListener(this));
        setOnShowListener(new ShowListener(this));
    }

    /**
     * Shows the option step; the phone-case entry only while its switch is on.
     */
    static void showOptionStep(SharePanel panel) {
        panel.showStep(panel.optionLayout, R.string.share_option_title);
        // The switch is read on every call, so a config that arrives after the panel was built
        // applies the next time this step opens.
        panel.phoneCaseView.setVisibility(ConfigManager.getInstance().isPhoneCaseShareDialogSwitch() ? View.VISIBLE : View.GONE);
    }

    /**
     * Stores the name, for example "PRIMARY", rather than the enum itself, then moves to the
     * option step.
     */
    void shareTo(ShareChannel channel) {
        this.channel = channel.name();
        showOptionStep(this);
    }

    private void showStep(View step, int title) {
        // Hiding every layout but step keeps exactly one step visible; a view that is none of the
        // four would hide them all.
        for (View layout : new View[]{themeLayout, optionLayout, uploadLayout, resultLayout}) {
            layout.setVisibility(layout == step ? View.VISIBLE : View.GONE);
        }
        titleView.setText(title);
    }

    private void uploadPack() {
        // A new handler for each upload, so each tap carries its own progress listener.
        WeChatShareHandler handler = new WeChatShareHandler(context);
        // Dialog has an onStart of its own, so the panel follows the upload through this listener.
        handler.setListener(new ShareProgressListener() {
            @Override
            public void onStart() {
                showStep(uploadLayout, R.string.share_upload_title);
            }

            @Override
            public void onError(String message) {
                // Any failure lands on the result step, with the handler's message as its text.
                showStep(resultLayout, R.string.share_result_title);
                resultText.setText(message);
            }

            @Override
            public void onMiniProgramLaunched() {
                dismiss();
            }
        });
        handler.shareFile(pack);
    }

    /**
     * Shares a PNG of the owner activity's window through SnapshotProvider.
     */
    void shareSnapshot() {
        // The cast requires the panel's context to be an Activity, or it throws
        // ClassCastException.
        View window = ((Activity) context).getWindow().getDecorView();
        // The bitmap takes the window's current size; a window that is not yet laid out has zero
        // width, and createBitmap throws.
        Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(bitmap));
        // The fixed name means each snapshot overwrites the previous one.
        File file = new File(context.getFilesDir(), "snapshot.png");
        try (OutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            LogUtil.log("snapshot:" + e.getMessage());
            return;
        }
        // The URI ends in the file's name, which SnapshotProvider maps back to the same file under
        // the files dir.
        Uri uri = Uri.withAppendedPath(SnapshotProvider.CONTENT_URI, file.getName());
        Intent send = new Intent(Intent.ACTION_SEND).setType("image/png").putExtra(Intent.EXTRA_STREAM, uri)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(Intent.createChooser(send, context.getString(R.string.share_screen_snapshot)));
    }
}
