package com.yy.only.base.config;

/**
 * The three switches take effect only when appid and weapp_origin_id are both non-empty.
 */
public class Config$PhoneCase {
    public String appid;
    public String weapp_origin_id;
    public boolean share_dialog_switch;
    public boolean apply_menu_switch;
    public boolean after_apply_switch;
}
