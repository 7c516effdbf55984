package com.yy.only.base.config;

/**
 * The remote config, as ApiUtils parses it.
 */
public final class Config {
    /**
     * The ad slot of each placement; an empty or missing slot turns its placement off.
     */
    public static class AdCfg {
        public String ad_splash_native;
        public String ad_list;
        public String ad_exit_native;
        public String ad_applyafter_native;
        public String ad_secondscreen;
        public String ad_shortcut_native;
        public String ad_banner_native;
    }

    /**
     * adswitch, debug and examine count as on only when they equal exactly "true".
     */
    public static class AppCfg {
        public String adswitch;
        public AdCfg adcfg;
        public String debug;
        public String examine;
        public News news;
        public boolean ringswitch;
        public PhoneCase phone_case;
    }

    public static class News {
        public String block;
        public String column;
        public String choujiang;
        public String push_interval;
    }

    /**
     * The three switches take effect only when appid and weapp_origin_id are both non-empty.
     */
    public static class PhoneCase {
        public String appid;
        public String weapp_origin_id;
        public boolean share_dialog_switch;
        public boolean apply_menu_switch;
        public boolean after_apply_switch;
    }
}
