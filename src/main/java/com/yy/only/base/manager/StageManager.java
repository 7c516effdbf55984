/*
 * A lazily created singleton, plus a helper that turns a StageModel into a StageItem.
 */
package com.yy.only.base.manager;

import com.yy.only.diy.model.StageModel;

public final class StageManager {
    private static StageManager instance;

    /**
     * synchronized, so concurrent first calls still end up with one instance.
     */
    public static synchronized StageManager getInstance() {
        if (instance == null) {
            instance = new StageManager();
        }
        return instance;
    }

    /**
     * Copies only the model's name; filePath is stored exactly as passed in.
     */
    public static StageItem toStageItem(StageModel model, String filePath) {
        StageItem item = new StageItem();
        item.name = model.name;
        item.filePath = filePath;
        return item;
    }

    /**
     * A stored stage: its name and the path of its folder.
     */
    public static class StageItem {
        public String name;
        public String filePath;
    }
}
