/*
 * Reads the optional "bc" object of a config reply into values and flags that each parsed ad
 * carries. parse returns null when "bc" is absent or parsing throws. Otherwise it keeps the raw
 * object, copies cdTime and cd from "oc", and sets flags from which nested objects exist.
 */
package com.pelvavik.plugin;

import org.json.JSONObject;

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
            JSONObject bc = json.optJSONObject("bc");
            if (bc != null) {
                ConfigCondition condition = new ConfigCondition(bc);

                // oType only decides oTypeEnabled, and any non-zero value, negative included,
                // turns it on. A missing "oc" leaves cdTime and cd at 0.
                int oType = 0;
                JSONObject oc = bc.optJSONObject("oc");
                if (oc != null) {
                    oType = oc.optInt("oType");
                    condition.cdTime = oc.optLong("cdTime");
                    condition.cd = oc.optInt("cd");
                }
                JSONObject opGj = bc.optJSONObject("opGj");
                if (opGj != null) {
                    condition.hasGj = true;
                }
                JSONObject opmr = bc.optJSONObject("opmr");
                if (opmr != null) {
                    condition.hasUrl = true;
                    // hasUrl is true whenever "opmr" exists, even if its url is empty, because
                    // optString returns an empty string for a missing key.
                    condition.url = opmr.optString("url");
                }
                if (oType != 0) {
                    condition.oTypeEnabled = true;
                }
                return condition;
            }
        } catch (Exception ignore) {
        }
        return null;
    }
}
