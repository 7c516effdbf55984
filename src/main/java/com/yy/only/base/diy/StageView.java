/*
 * A view that carries a DIY stage's size, name and path and turns them into a StageModel.
 * prepare() loads any model already in the stage's zip, buildModel() stamps that model or a fresh
 * one with the name and size and writes it as JSON into an archive, and release() drops the cached
 * model. setFilePath must come before prepare(), since the pack path is derived from it.
 */
package com.yy.only.base.diy;

import android.content.Context;
import android.view.View;

import com.google.gson.Gson;
import com.yy.only.base.utils.PathUtils;
import com.yy.only.base.utils.StageArchive;
import com.yy.only.diy.model.StageModel;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.Set;
import java.util.zip.ZipFile;

/**
 * Holds a DIY stage of the given size and builds its model.
 */
public class StageView extends View {
    private final int stageWidth;
    private final int stageHeight;
    private String filePath;
    private String stageName;
    private int mode;
    private StageModel model;

    public StageView(Context context, int width, int height) {
        super(context);
        stageWidth = width;
        stageHeight = height;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setStageName(String stageName) {
        this.stageName = stageName;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    /**
     * Loads the model already saved in the stage's archive, if there is one.
     */
    public void prepare() {
        // The pack path is the folder for filePath plus stage.zip; with no archive there, model
        // stays null and buildModel starts from a new StageModel.
        File pack = new File(PathUtils.getPackFilePath(filePath));
        if (!pack.exists()) {
            return;
        }
        try (ZipFile zip = new ZipFile(pack);
             Reader reader = new InputStreamReader(zip.getInputStream(zip.getEntry(StageArchive.MODEL)), StandardCharsets.UTF_8)) {
            // A read failure is only printed and leaves model as it was.
            model = new Gson().fromJson(reader, StageModel.class);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes the model into the archive and adds the names of what it wrote to resources.
     */
    public StageModel buildModel(StageArchive archive, Set<String> resources) {
        // A loaded model keeps its other fields; only name, width and height are overwritten, so
        // an unset stageName sets name to null.
        StageModel built = model != null ? model : new StageModel();
        built.name = stageName;
        built.width = stageWidth;
        built.height = stageHeight;
        archive.put(StageArchive.MODEL, new Gson().toJson(built).getBytes(StandardCharsets.UTF_8));
        resources.add(StageArchive.MODEL);
        return built;
    }

    public void release() {
        model = null;
    }
}
