/*
 * Holds the app's remote configuration as one parsed object and answers feature questions from it.
 * init first restores the last saved response from preferences, so answers are available before
 * the network replies. It then requests a fresh copy, whose parsed result replaces the shared
 * object and is saved for the next start. Every getter checks for a missing object or field and
 * falls back to false, null, an empty string or a fixed default, so callers may ask before init or
 * before any reply. Text flags count as on only when they equal "true" exactly.
 */
package com.yy.only.base.config;

import android.content.pm.PackageManager;

import com.duowan.mobile.netroid.NetroidError;
import com.duowan.mobile.netroid.b.c;
import com.duowan.mobile.netroid.p;
import com.yy.only.base.BaseApplication;
import com.yy.only.base.storage.PreferenceStorage;
import com.yy.only.base.upload.ApiUtils;
import com.yy.only.base.utils.ChannelUtil;
import com.yy.only.base.utils.LogUtil;
import com.yy.only.base.utils.RequestManager;

import java.util.Locale;

import org.apache.http.util.TextUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class ConfigManager {
    public static final boolean debug = false;

    /**
     * Created on the first getInstance call and reused after that.
     */
    private static ConfigManager instance;

    /**
     * Null until a cached or downloaded config parses; a response that fails to parse leaves the
     * previous value in place.
     */
    Config.AppCfg appCfg;

    public static ConfigManager getInstance() {
        if (instance == null) {
            instance = new ConfigManager();
        }
        return instance;
    }

    public void init() throws PackageManager.NameNotFoundException {
        String channel = ChannelUtil.getChannel();
        String packName = BaseApplication.getInstance().getPackageName();
        // A missing package makes getPackageInfo throw, which ends init before the cache is read
        // and before any request is sent.
        String versionCode = String.valueOf(BaseApplication.getInstance().getPackageManager().getPackageInfo(packName, 0).versionCode);
        String config_str = PreferenceStorage.getString("PREFERENCE_KEY_APP_CONFIG", "");
        // An empty string means nothing was saved yet, so parsing is skipped and appCfg stays null
        // until a response arrives.
        if (!config_str.isEmpty()) {
            try {
                appCfg = ApiUtils.parseAppCfg(new JSONObject(config_str));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        p<String> listener = new p<String>() {
            @Override
            public final void a(String response) {
                try {
                    // Parsing comes before saving, so a response that is not valid JSON throws
                    // before it can overwrite the cached copy.
                    appCfg = ApiUtils.parseAppCfg(new JSONObject(response));
                    PreferenceStorage.putString("PREFERENCE_KEY_APP_CONFIG", response);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public final void a(NetroidError error) {
                // On failure appCfg keeps whatever the cache gave, and the error is logged only in
                // debuggable builds.
                if (BaseApplication.getInstance().isDebuggable()) {
                    LogUtil.log("posterror:" + error.getMessage());
                }
            }
        };
        // The query carries the installed version code, the channel, the package name and the
        // language from ApiUtils.
        String url = String.format(Locale.US, "%s?ver=%s&channel=%s&pkgName=%s&lang=%s", "https://api.config-service.example/conf/getAppConfig.do", versionCode, channel, packName, ApiUtils.getLanguage());

        LogUtil.log("request:" + url);
        c request = new c(url, listener, (byte) 0);
        request.a(false);
        RequestManager.getInstance().add(request);
    }

    public Config.AdCfg getAdCfg() {
        // Returns the ad settings whenever adswitch is "true"; unlike isAdEnable it does not
        // consult the examine switch.
        if (appCfg != null && appCfg.adswitch != null && appCfg.adswitch.equals("true")) {
            return appCfg.adcfg;
        }
        return null;
    }

    public Config.News getNewsCfg() {
        if (appCfg != null) {
            return appCfg.news;
        }
        return null;
    }

    public boolean getExamineSwitch() {
        return appCfg != null && appCfg.examine != null && appCfg.examine.equals("true");
    }

    public boolean isAdEnable() {
        // The examine switch overrides the ad switch: adswitch "true" with examine "true" gives
        // false, while adswitch "true" with examine null or "false" gives true.
        boolean ret = appCfg != null && !getExamineSwitch()
                && appCfg.adswitch != null
                && appCfg.adswitch.equals("true");
        if (ret) {
            return true;
        }
        return false;
    }

    public boolean isDebugMode() {
        return appCfg != null && appCfg.debug != null && appCfg.debug.equals("true");
    }

    public boolean isAdSplashEnable() {
        // A true isAdEnable already proves appCfg is non-null; each placement check then also
        // needs its own adcfg entry present and non-empty.
        return isAdEnable() && appCfg.adcfg != null && appCfg.adcfg.ad_splash_native != null && !appCfg.adcfg.ad_splash_native.isEmpty();
    }

    public boolean isAdAppListEnable() {
        return isAdEnable() && appCfg.adcfg != null && appCfg.adcfg.ad_list != null && !appCfg.adcfg.ad_list.isEmpty();
    }

    public boolean isAdExitEnable() {
        return isAdEnable() && appCfg.adcfg != null && appCfg.adcfg.ad_exit_native != null && !appCfg.adcfg.ad_exit_native.isEmpty();
    }

    public boolean isAdApplyAfterEnable() {
        return isAdEnable() && appCfg.adcfg != null && appCfg.adcfg.ad_applyafter_native != null && !appCfg.adcfg.ad_applyafter_native.isEmpty();
    }

    public boolean isAdSecondScreenEnable() {
        return isAdEnable() && appCfg.adcfg != null && appCfg.adcfg.ad_secondscreen != null && !appCfg.adcfg.ad_secondscreen.isEmpty();
    }

    public boolean isAdShortcutEnable() {
        return isAdEnable() && appCfg.adcfg != null && appCfg.adcfg.ad_shortcut_native != null && !appCfg.adcfg.ad_shortcut_native.isEmpty();
    }

    public boolean isAdBannerEnable() {
        return isAdEnable() && appCfg.adcfg != null && appCfg.adcfg.ad_banner_native != null && !appCfg.adcfg.ad_banner_native.isEmpty();
    }

    public String getNewsBlockUrl() {
        // Returns "" rather than null when absent, as do the two URL getters below.
        if (appCfg != null && appCfg.news != null && appCfg.news.block != null) {
            return appCfg.news.block;
        }
        return "";
    }

    public String getNewsColumnUrl() {
        if (appCfg != null && appCfg.news != null && appCfg.news.column != null) {
            return appCfg.news.column;
        }
        return "";
    }

    public String getChouJiangUrl() {
        if (appCfg != null && appCfg.news != null && appCfg.news.choujiang != null) {
            return appCfg.news.choujiang;
        }
        return "";
    }

    public int getLockScreenInterval() {
        if (appCfg != null && appCfg.news != null && appCfg.news.push_interval != null) {
            // Falls back to 6 when no interval is given; "12" gives 12, while text that is not an
            // integer makes Integer.valueOf throw NumberFormatException.
            return Integer.valueOf(appCfg.news.push_interval);
        }
        return 6;
    }

    public boolean isRingSwitch() {
        return appCfg != null && appCfg.ringswitch;
    }

    /**
     * 微信壳子dialog模块
     */
    public boolean isPhoneCaseShareDialogSwitch() {
        // All three phone case switches need both WeChat ids first, so a switch set to true with
        // an empty appid still reads false.
        return isWechatIdValid() && appCfg != null && appCfg.phone_case != null
                && appCfg.phone_case.share_dialog_switch;
    }

    /**
     * 微信壳子应用结束后模块
     */
    public boolean isPhoneCaseAfterApplySwitch() {
        return isWechatIdValid() && appCfg != null && appCfg.phone_case != null
                && appCfg.phone_case.after_apply_switch;
    }

    /**
     * 微信壳子应用菜单模块
     */
    public boolean isPhoneCaseApplyMenuSwitch() {
        return isWechatIdValid() && appCfg != null && appCfg.phone_case != null
                && appCfg.phone_case.apply_menu_switch;
    }

    public boolean isWechatIdValid() {
        // Both ids must be non-null and non-empty; either getter returns null when the config or
        // its phone_case section is missing.
        return !TextUtils.isEmpty(getWechatAppId()) && !TextUtils.isEmpty(getWeAppOriginId());
    }

    public String getWechatAppId() {
        return appCfg != null && appCfg.phone_case != null ? appCfg.phone_case.appid : null;
    }

    public String getWeAppOriginId() {
        return appCfg != null && appCfg.phone_case != null ? appCfg.phone_case.weapp_origin_id : null;
    }
}
