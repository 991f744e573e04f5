package com.pelvavik.plugin;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import org.json.JSONObject;

public class NetworkAppInfo {
    public String appId;
    public String appName;
    public int networkType;

    /**
     * The keys "st" and "ai" are required; if either is missing, an exception is caught and null
     * is returned. The key "an" is optional.
     */
    public static NetworkAppInfo parse(Context context, JSONObject json) {
        try {
            int networkType = json.getInt("st");
            String appName = json.optString("an");
            String appId = json.getString("ai");
            //避免空数据
            if (TextUtils.isEmpty(appName)) {
                appName = "Null";
                try {
                    PackageManager pm = context.getPackageManager();
                    String name = context.getPackageName();
                    PackageInfo info = pm.getPackageInfo(name, 0);
                    ApplicationInfo ai = info.applicationInfo;
                    appName = context.getString(ai.labelRes);
                } catch (Exception ee) {
                }
            }
            // An object is returned only when the network type is positive and both the name and id
            // are non-empty.
            if (networkType > 0 && !TextUtils.isEmpty(appName) && !TextUtils.isEmpty(appId)) {
                NetworkAppInfo appInfo = new NetworkAppInfo();
                appInfo.networkType = networkType;
                appInfo.appId = appId.trim();
                appInfo.appName = appName;
                return appInfo;
            }
        } catch (Exception e) {
        }
        return null;
    }
}
