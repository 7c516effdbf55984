/*
 * Starts a stage export as soon as the activity is created. When the listener reports success, it
 * opens a share panel for the exported stage's name. A failed export shows nothing.
 */
package com.only.main;

import android.app.Activity;
import android.os.Bundle;

import com.yy.only.base.export.ExportListener;
import com.yy.only.base.export.StageExporter;
import com.yy.only.base.share.SharePanel;

/**
 * The launcher: makes a new stage, then opens the share panel for it.
 */
public class MainActivity extends Activity implements ExportListener {
    private StageExporter exporter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        exporter = new StageExporter(this);
        // The listener is set before start(), so this activity is registered by the time the
        // export's result arrives.
        exporter.setListener(this);
        exporter.start();
    }

    @Override
    public void onExportFinished(boolean success) {
        if (success) {
            new SharePanel(this, exporter.getStageName(), false, null).show();
        }
    }
}
