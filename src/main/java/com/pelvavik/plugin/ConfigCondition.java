package com.pelvavik.plugin;

import org.json.JSONObject;

/**
 * Built from the "bc" object of a config response. parse returns null when that object is absent
 * or unreadable.
 */
public class ConfigCondition {

    public JSONObject json;
    public String url;
    public long cdTime;
    public int cd;
    public boolean oTypeEnabled;
    public boolean hasGj;
    public boolean hasUrl;

    {
        oTypeEnabled = false;
        hasGj = false;
        hasUrl = false;
    }

    public ConfigCondition(JSONObject json) {
        this.json = json;
    }

    public String getUrl() {
        return url;
    }

    public long getCdTime() {
        return cdTime;
    }

    public int getCd() {
        return cd;
    }

    public static ConfigCondition parse(JSONObject json) {
        try {
            JSONObject oCo = json.optJSONObject("bc");
            if (oCo != null) {
                ConfigCondition co = new ConfigCondition(oCo);

                int oType = 0;
                JSONObject oc = oCo.optJSONObject("oc");
                if (oc != null) {
                    // Without "oc", oType stays 0, so oTypeEnabled is false and cdTime and cd stay
                    // 0.
                    oType = oc.optInt("oType");
                    co.cdTime = oc.optLong("cdTime");
                    co.cd = oc.optInt("cd");
                }
                JSONObject opGj = oCo.optJSONObject("opGj");
                if (opGj != null) {
                    // hasGj and hasUrl record only that the object is present, so hasUrl can be
                    // true with an empty url.
                    co.hasGj = true;
                }
                JSONObject opmr = oCo.optJSONObject("opmr");
                if (opmr != null) {
                    co.hasUrl = true;
                    co.url = opmr.optString("url");
                }
                if (oType != 0) {
                    co.oTypeEnabled = true;
                }
                return co;
            }
        } catch (Exception ignore) {
        }
        return null;
    }
}
