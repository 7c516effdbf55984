package com.yy.only.diy.model;

import com.google.gson.Gson;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;

/**
 * A stage as its view builds it, kept as JSON.
 */
public class StageModel {
    public String name;
    public int width;
    public int height;

    /**
     * Writes the model to the file, making its folder when missing.
     */
    public void toFile(String path) {
        File file = new File(path);
        file.getParentFile().mkdirs();
        try (Writer writer = new FileWriter(file)) {
            new Gson().toJson(this, writer);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns null when the file is missing or unreadable.
     */
    public static StageModel fromFile(String path) {
        try (Reader reader = new FileReader(path)) {
            return new Gson().fromJson(reader, StageModel.class);
        } catch (IOException e) {
            return null;
        }
    }
}
