package com.yy.only.base.config;

/**
 * The ad slot of each placement; an empty or missing slot turns its placement off.
 */
public class Config$AdCfg {
    public String ad_splash_native;
    public String ad_list;
    public String ad_exit_native;
    public String ad_applyafter_native;
    public String ad_secondscreen;
    public String ad_shortcut_native;
    public String ad_banner_native;
}
