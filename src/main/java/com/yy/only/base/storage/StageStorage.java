package com.yy.only.base.storage;

import com.google.gson.Gson;
import com.yy.only.base.manager.StageManager;

public final class StageStorage {
    /**
     * Keeps the item under its path, so saving a stage again replaces it.
     */
    public static void save(StageManager.StageItem item) {
        PreferenceStorage.putString("stage:" + item.filePath, new Gson().toJson(item));
    }
}
