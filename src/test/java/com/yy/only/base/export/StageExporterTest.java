/*
 * Runs the stage exporter for real: export starts it, checks that the progress dialog is up while
 * it works and gone once the listener reports, and the tests then inspect disk and preferences.
 * Named and unnamed stages must each give an archive holding the model plus a stored item, and a
 * plain file where the stage folder goes must make the export fail.
 */
package com.yy.only.base.export;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.google.gson.Gson;
import com.yy.only.base.config.TestSupport;
import com.yy.only.base.manager.StageManager;
import com.yy.only.base.storage.PreferenceStorage;
import com.yy.only.base.utils.StageArchive;
import com.yy.only.base.utils.StagePathUtils;
import com.yy.only.diy.model.StageModel;

import java.io.File;
import java.io.InputStreamReader;
import java.nio.file.Files;
import java.util.zip.ZipFile;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StageExporterTest {
    private final Activity activity = Robolectric.setupActivity(Activity.class);
    /**
     * Boxed so that null means no report yet; export resets it before each start.
     */
    private final Boolean[] outcome = new Boolean[1];

    private StageExporter export(String name) {
        StageExporter exporter = new StageExporter(activity);
        exporter.setListener(success -> outcome[0] = success);
        exporter.setStageName(name);
        outcome[0] = null;
        exporter.start();
        assertTrue(exporter.progressDialog.isShowing());
        TestSupport.until(() -> outcome[0] != null);
        assertFalse(exporter.progressDialog.isShowing());
        return exporter;
    }

    @Test
    public void namedAndUnnamedStagesAreArchivedAndStored() throws Exception {
        // For the null name the exporter picks one, so the checks use what getStageName returns.
        for (String name : new String[]{"mine", null}) {
            String stage = export(name).getStageName();
            assertTrue(outcome[0]);
            try (ZipFile zip = new ZipFile(new File(StagePathUtils.getStagePath(stage), StageArchive.NAME))) {
                StageModel model = new Gson().fromJson(new InputStreamReader(zip.getInputStream(zip.getEntry(StageArchive.MODEL))), StageModel.class);
                assertEquals(stage, model.name);
            }
            // The item is stored under "stage:" plus the name, with a file path equal to the name.
            StageManager.StageItem item = new Gson().fromJson(PreferenceStorage.getString("stage:" + stage, ""), StageManager.StageItem.class);
            assertEquals(stage, item.name);
            assertEquals(stage, item.filePath);
        }
    }

    @Test
    public void aStageThatCannotBeWrittenFailsAndAnExistingFolderStays() throws Exception {
        File blocked = new File(StagePathUtils.getStagePath("blocked"));
        blocked.getParentFile().mkdirs();
        // A plain file at the folder path keeps the stage folder from being made.
        Files.writeString(blocked.toPath(), "a file where the folder goes");
        export("blocked");
        assertFalse(outcome[0]);

        StageExporter exporter = new StageExporter(activity);
        exporter.filePath = "kept";
        StagePathUtils.createStagePath("kept");
        File inside = new File(StagePathUtils.getStagePath("kept"), "inside");
        Files.writeString(inside.toPath(), "kept");
        // On an existing folder, ensureStageFile must leave what is inside.
        exporter.ensureStageFile();
        assertTrue(inside.exists());
    }
}
