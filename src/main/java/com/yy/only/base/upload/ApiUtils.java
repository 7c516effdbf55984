package com.yy.only.base.upload;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.yy.only.base.config.Config;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public final class ApiUtils {
    /**
     * The AppCfg field names are the JSON keys. A value of the wrong type fails like bad JSON.
     */
    public static Config.AppCfg parseAppCfg(JSONObject json) throws JSONException {
        try {
            return new Gson().fromJson(json.toString(), Config.AppCfg.class);
        } catch (JsonParseException e) {
            throw new JSONException(e.getMessage());
        }
    }

    public static String getLanguage() {
        return Locale.getDefault().getLanguage();
    }
}
