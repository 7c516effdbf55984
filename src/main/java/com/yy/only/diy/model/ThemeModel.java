/*
 * A plain data holder for a theme's stored row. Its stage model sits in a private field behind a
 * getter and setter, and extra carries the author and title.
 */
package com.yy.only.diy.model;

/**
 * A theme as ThemeDao stores it, with its stage kept in a file of its own.
 */
public class ThemeModel {
    public int localID;
    public String themeID;
    public String name;
    public String tag;
    public int size;
    public long updateTime;
    public int downloadCount;
    public String description;
    public int status;
    public String downloadURL;
    public String coverURL;
    public String thumbURL;
    public int downloadSize;
    public int catagory;
    public String version;
    public int packDirType;
    public int showUnlockTips;
    public String password;
    public long serverId;
    /**
     * Nothing here creates extra, so it stays null until it is assigned.
     */
    public Extra extra;
    /**
     * Unlike the other fields, this one is reachable only through the accessors below.
     */
    private StageModel stageModel;

    public static class Extra {
        public String author;
        public String title;
    }

    public StageModel getStageModel() {
        return stageModel;
    }

    public void setStageModel(StageModel stageModel) {
        this.stageModel = stageModel;
    }
}
