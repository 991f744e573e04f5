package com.pelvavik.plugin;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import org.json.JSONObject;

public class AppInfo2 {
    public String appId;
    public String appName;
    public int status;

    /**
     * The keys "st" and "ai" are required; if either is missing, an exception is caught and null
     * is returned. The key "an" is optional.
     */
    public static AppInfo2 parse(Context context, JSONObject json) {
        try {
            int status = json.getInt("st");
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
            // An object is returned only when the status is positive and both the name and id are
            // non-empty.
            if (status > 0 && !TextUtils.isEmpty(appName) && !TextUtils.isEmpty(appId)) {
                AppInfo2 adAppCardInfo  = new AppInfo2();
                adAppCardInfo.status = status;
                adAppCardInfo.appId = appId.trim();
                adAppCardInfo.appName = appName;
                return adAppCardInfo;
            }
        } catch (Exception e) {
        }
        return null;
    }
}
