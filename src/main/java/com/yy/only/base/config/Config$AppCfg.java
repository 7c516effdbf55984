package com.yy.only.base.config;

/**
 * adswitch, debug and examine count as on only when they equal exactly "true".
 */
public class Config$AppCfg {
    public String adswitch;
    public Config$AdCfg adcfg;
    public String debug;
    public String examine;
    public Config$News news;
    public boolean ringswitch;
    public Config$PhoneCase phone_case;
}
