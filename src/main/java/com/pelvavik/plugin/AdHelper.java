package com.pelvavik.plugin;

import android.app.DownloadManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.content.SharedPreferences;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.pelvavik.fusionsdk.FusionAdSDK;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.LinkedHashMap;

import org.json.JSONObject;

/**
 * Static helpers: preferences, hashes, privacy answers, device data and host checks.
 */
public class AdHelper {

    public static final String PREFS_NAME = "ad_plugin_prefs";

    public static SharedPreferences prefs;

    // Hand-off maps from a reward ad to the host's activity, keyed by the show's cache key:
    // listener, OwnAdData and AdData. OwnRewardVideoAd creates them access-ordered.
    public static LinkedHashMap rewardListeners;
    public static LinkedHashMap rewardAds;
    public static LinkedHashMap rewardAdConfigs;

    // The reward listener handed off under a show's cache key, or null.
    public static RewardVideoCallback getRewardListener(String key) {
        return rewardListeners != null ? (RewardVideoCallback) rewardListeners.get(key) : null;
    }

    public static synchronized void initPrefs(Context context) {
        if (prefs == null && context != null) {
            prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        }
    }

    /**
     * The APK file name of a package or download URL: its md5 plus ".apk". Also the key of the
     * download listeners of that app.
     */
    public static String toApkFileName(String packageOrUrl) {
        return md5(packageOrUrl) + ".apk";
    }

    /**
     * Lower-case hex MD5 of the UTF-8 text; null for null.
     */
    public static String md5(String text) {
        if (text == null) {
            return null;
        }
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            return toHex(digest.digest(text.getBytes("UTF-8")));
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Lower-case hex MD5 of the file's bytes; null when it cannot be read.
     */
    public static String md5OfFile(File file) {
        InputStream in = null;
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            in = new FileInputStream(file);
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                digest.update(buffer, 0, read);
            }
            return toHex(digest.digest());
        } catch (IOException | NoSuchAlgorithmException e) {
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    static String toHex(byte[] bytes) {
        StringBuilder builder = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            builder.append(Character.forDigit((b >> 4) & 0xf, 16));
            builder.append(Character.forDigit(b & 0xf, 16));
        }
        return builder.toString();
    }

    /**
     * Stores the value encrypted with the same key as ResponseCache's persisted entries.
     */
    public static void writeEncryptedPref(Context context, String key, String value) {
        initPrefs(context);
        if (prefs == null) {
            return;
        }
        try {
            prefs.edit().putString(key, AdDataHelper.encrypt("REPLACE_WITH_KEY", value)).apply();
        } catch (Exception ignored) {
        }
    }

    public static void writeJsonPref(Context context, String key, String json) {
        initPrefs(context);
        if (prefs != null) {
            prefs.edit().putString(key, json).apply();
        }
    }

    public static void removePref(Context context, String key) {
        initPrefs(context);
        if (prefs != null) {
            prefs.edit().remove(key).apply();
        }
    }

    public static boolean canUseLocation() {
        return AppContext.locationEnabled;
    }

    public static boolean canUsePhoneState() {
        return AppContext.phoneStateEnabled;
    }

    public static boolean canUseWifiState() {
        return AppContext.wifiStateEnabled;
    }

    // The Android ID is a device identifier, so it follows the phone-state answer.
    public static boolean canUseAndroidId() {
        return AppContext.phoneStateEnabled;
    }

    // The host gives no answer for reading the installed-app list, so SDKs may not read it.
    public static boolean canReadAppList() {
        return false;
    }

    /**
     * {latitude, longitude} of the last known location when location use is allowed, else an
     * empty array.
     */
    public static double[] getLocation() {
        Context context = AppContext.context;
        if (!canUseLocation() || context == null) {
            return new double[0];
        }
        try {
            LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            Location best = null;
            for (String provider : manager.getProviders(true)) {
                Location location = manager.getLastKnownLocation(provider);
                if (location != null && (best == null || location.getTime() > best.getTime())) {
                    best = location;
                }
            }
            if (best == null) {
                return new double[0];
            }
            return new double[]{best.getLatitude(), best.getLongitude()};
        } catch (SecurityException e) {
            return new double[0];
        }
    }

    /**
     * The device id from TelephonyManager when phone-state use is allowed and Android grants it,
     * else "".
     */
    public static String getImei(Context context) {
        if (!canUsePhoneState() || context == null) {
            return "";
        }
        try {
            TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String id = manager.getDeviceId();
            return id != null ? id : "";
        } catch (SecurityException e) {
            return "";
        }
    }

    // Android has no public API for the OAID: it is the one SdkInitTask read from the MSA service, or "".
    public static String getDeviceOaid(Context context) {
        String oaid = CallbackResults.lastResult;
        return oaid != null ? oaid : "";
    }

    /**
     * The Wi-Fi MAC address WifiManager reports when Wi-Fi state use is allowed, else "".
     */
    public static String getMacAddress(Context context) {
        if (!canUseWifiState() || context == null) {
            return "";
        }
        try {
            WifiManager manager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            WifiInfo info = manager.getConnectionInfo();
            String mac = info != null ? info.getMacAddress() : null;
            return mac != null ? mac : "";
        } catch (SecurityException e) {
            return "";
        }
    }

    /**
     * Whether the active network's type (a ConnectivityManager TYPE_* value) is one of
     * AppContext.allowedIds.
     */
    public static boolean matchesAllowedNetwork(Context context) {
        int[] ids = AppContext.allowedIds;
        if (ids == null || ids.length == 0) {
            return false;
        }
        try {
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = manager.getActiveNetworkInfo();
            if (info == null || !info.isConnected()) {
                return false;
            }
            int type = info.getType();
            for (int id : ids) {
                if (id == type) {
                    return true;
                }
            }
            return false;
        } catch (SecurityException e) {
            return false;
        }
    }

    /**
     * A GET connection with the given connect and read timeout in ms (0 waits without limit).
     */
    public static HttpConnection createConnection(String url, int timeoutMs) {
        HttpConnection connection = HttpConnection.get(url);
        connection.getConnection().setConnectTimeout(timeoutMs);
        connection.getConnection().setReadTimeout(timeoutMs);
        return connection;
    }

    /**
     * Opens the own-ad disk cache of one media type (1 video, 2 image) in files/adcache/.
     */
    public static AdCacheStore createAdCache(Context context, int cacheType) throws java.io.IOException {
        File dir = getCacheFile(context, "adcache", cacheType == 1 ? "video" : "image");
        return AdCacheStore.open(dir, 1, 1, cacheType == 1 ? 200L * 1024 * 1024 : 50L * 1024 * 1024);
    }

    /**
     * The folder files/<dir>/<sub>, created when missing.
     */
    public static File getCacheFile(Context context, String dir, String sub) {
        File folder = new File(new File(context.getFilesDir(), dir), sub);
        if (!folder.exists()) {
            folder.mkdirs();
        }
        return folder;
    }

    /**
     * Opens the landing page in the host's web activity, run by WebAdActivityDelegate.
     */
    public static boolean openAdActivity(Context context, String sessionId, String url) {
        try {
            android.content.Intent intent = new android.content.Intent();
            intent.setClassName(context, "com.pelvavik.fusionsdk.activity.WebAdActivity");
            intent.putExtra(ConfigKeys.urlKey, url);
            intent.addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            return true;
        } catch (Throwable e) {
            return false;
        }
    }

    // The app's permission page is a web page, shown like a landing page.
    public static boolean showPermissionPage(Context context, String url) {
        return openAdActivity(context, null, url);
    }

    /**
     * Whether the package is installed with a launcher activity.
     */
    public static boolean isPackageLaunchable(Context context, String packageName) {
        if (context == null || TextUtils.isEmpty(packageName)) {
            return false;
        }
        return context.getPackageManager().getLaunchIntentForPackage(packageName) != null;
    }

    /**
     * Hands the download to Android's DownloadManager, saved as saveDir/saveName in the app's
     * external files when a name is given; returns the download id.
     */
    public static long enqueueDownload(Context context, String url, String saveDir, String saveName) {
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        if (!TextUtils.isEmpty(saveName)) {
            request.setDestinationInExternalFilesDir(context, saveDir, saveName);
        }
        DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        return manager.enqueue(request);
    }

    /**
     * The local file Uri of a download (its path is the file's path); null when it has none.
     */
    public static Uri getDownloadedUri(Context context, long downloadId) {
        DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        Cursor cursor = manager.query(new DownloadManager.Query().setFilterById(downloadId));
        if (cursor == null) {
            return null;
        }
        try {
            if (!cursor.moveToFirst()) {
                return null;
            }
            String local = cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI));
            return local != null ? Uri.parse(local) : null;
        } finally {
            cursor.close();
        }
    }

    /**
     * The package name inside an apk file; null when it is no readable apk.
     */
    public static String getApkPackageName(Context context, String apkPath) {
        PackageInfo info = context.getPackageManager().getPackageArchiveInfo(apkPath, 0);
        return info != null ? info.packageName : null;
    }

    public static boolean hasSdkVersionOver261() {
        return FusionAdSDK.getSdkVersion() > 261;
    }

    public static boolean isSdkVersionAtLeast2913() {
        return FusionAdSDK.getSdkVersion() >= 2913;
    }

    public static boolean isEmptyText(CharSequence text) {
        return TextUtils.isEmpty(text);
    }

    public static String checkNotNull(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        return value;
    }

    public static android.view.View getSplashView(Context context, com.kwad.sdk.api.KsSplashScreenAd ad, com.kwad.sdk.api.KsSplashScreenAd.SplashScreenAdInteractionListener listener) {
        return ad != null ? ad.getView(context, listener) : null;
    }

    // Kuaishou splash fallback: the view built on the activity goes into the activity's view with containerId.
    public static boolean showSplashFragment(android.app.Activity activity, int containerId, com.kwad.sdk.api.KsSplashScreenAd ad, com.kwad.sdk.api.KsSplashScreenAd.SplashScreenAdInteractionListener listener) {
        android.view.ViewGroup container = activity.findViewById(containerId);
        android.view.View view = ad.getView(activity, listener);
        if (container == null || view == null) {
            return false;
        }
        container.addView(view);
        return true;
    }

    // The own-server ad's video view (video creatives only), added to the host container before show; null otherwise.
    public static android.view.View getVideoView(android.app.Activity activity, NativeAdData nativeAd) {
        return nativeAd != null ? nativeAd.getVideoView() : null;
    }

    /**
     * Bid-loss notice to the candidate's network: reason 1 (lost the auction) with the winning price.
     */
    public static void notifyBidLoss(AdCandidate candidate, int winPrice) {
        if (candidate != null) {
            candidate.notifyBidLoss(1, winPrice);
        }
    }

    /**
     * Bid-win notice to the candidate's network: its own price and the second price.
     */
    public static void notifyBidWin(AdCandidate candidate, int ownPrice, int secondPrice) {
        if (candidate != null) {
            candidate.notifyBidWin(ownPrice, secondPrice);
        }
    }

    // An own-server ad's price becomes the entry's bid price, in bidding mode only (as OwnRewardVideoAd does).
    public static void applyEcpm(NativeAdData nativeAd, AdData adData) {
        if (adData.isBidding()) {
            adData.bidPrice = nativeAd.getBidPrice();
        }
    }

    /**
     * Queues one event in the report table and asks the sync manager to send the queue.
     */
    public static void reportAdEvent(Context context, int code, AdData adData, java.util.Map params) {
        queueEvent(String.valueOf(code), adData, params);
    }

    // A load that failed: reported against the first entry of the slot's list.
    public static void reportFirstAd(Context context, java.util.List adList, java.util.Map params) {
        if (adList != null && !adList.isEmpty() && adList.get(0) instanceof AdData) {
            queueEvent("load_fail", (AdData) adList.get(0), params);
        }
    }

    public static void reportImpression(Context context, AdData adData, Object... source) {
        queueEvent("show", adData, null);
    }

    public static void reportClick(Context context, AdData adData, Object... source) {
        queueEvent("click", adData, null);
    }

    // Asks the server for the sub-module; the callback gets its SubModuleFileInfo on the main thread.
    public static void requestPlugin(ResultCallback callback, PluginRequest request) {
        BackgroundRequest.start(request, callback);
    }

    /**
     * GDT download ads ask first: the app's info is fetched from infoUrl, then a dialog asks the
     * user, and the answer goes to the callback (a failed fetch cancels).
     */
    public static void confirmDownload(android.app.Activity activity, String infoUrl, com.qq.e.comm.compliance.DownloadConfirmCallBack callBack) {
        ExecutorHolder.threadPool.execute(new AdFetchTask(infoUrl, new DownloadConfirmRequest(activity, callBack)));
    }

    // The app info answer: {"data": {appName, versionName, authorName, iconUrl, permissionsUrl, privacyAgreement}}.
    public static DownloadAppInfo parseAppInfo(String url, String response) {
        try {
            JSONObject data = new JSONObject(response).getJSONObject("data");
            DownloadAppInfo info = new DownloadAppInfo();
            info.appName = data.getString("appName");
            info.versionName = data.optString("versionName");
            info.authorName = data.optString("authorName");
            info.iconUrl = data.optString("iconUrl");
            info.permissionsUrl = data.optString("permissionsUrl");
            info.privacyUrl = data.optString("privacyAgreement");
            info.extraJson = data.toString();
            info.extraJsonRaw = response;
            return info;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * GDT splash downloads ask the user through confirmDownload before they start.
     */
    public static void setSplashDownloadConfirmListener(com.qq.e.ads.splash.SplashAD splashAd) {
        if (splashAd != null) {
            splashAd.setDownloadConfirmListener(new DownloadConfirmHandler());
        }
    }

    // Each loaded GDT ad asks for the download confirm the same way.
    public static void setBannerDownloadConfirmListener(com.qq.e.ads.banner2.UnifiedBannerView bannerView) {
        bannerView.setDownloadConfirmListener(new DownloadConfirmHandler());
    }

    public static void setExpressDownloadConfirmListener(com.qq.e.ads.nativ.NativeExpressADView expressView) {
        expressView.setDownloadConfirmListener(new DownloadConfirmHandler());
    }

    public static void setRewardDownloadConfirmListener(com.qq.e.ads.rewardvideo.RewardVideoAD rewardAd) {
        rewardAd.setDownloadConfirmListener(new DownloadConfirmHandler());
    }

    public static void setNativeDownloadConfirmListener(com.qq.e.ads.nativ.NativeUnifiedADData adData, AbstractNativeAd source) {
        adData.setDownloadConfirmListener(new DownloadConfirmBridge(source));
    }

    public static void queueEvent(String event, AdData adData, java.util.Map params) {
        try {
            JSONObject row = new JSONObject();
            row.put("event", event);
            row.put("ts", System.currentTimeMillis());
            if (adData != null) {
                row.put("platform", adData.platform);
                row.put("adType", adData.adType);
                row.put("placementId", adData.placementId);
            }
            if (params != null) {
                for (Object key : params.keySet()) {
                    row.put(String.valueOf(key), params.get(key));
                }
            }
            AdExecutor executor = AdExecutor.getInstance();
            executor.syncManager.store.insert(row.toString());
            executor.execute(new HandlerMessageRunnable(executor));
        } catch (Exception ignored) {
        }
    }

    /**
     * Requests each own-ad tracking URL, with its macros (e.g. __DP_RESULT__) replaced, off the
     * main thread.
     */
    public static void reportUrls(String[] urls, java.util.Map macros) {
        if (urls == null) {
            return;
        }
        for (String url : urls) {
            if (TextUtils.isEmpty(url)) {
                continue;
            }
            String filled = url;
            if (macros != null) {
                for (Object key : macros.keySet()) {
                    filled = filled.replace(String.valueOf(key), Uri.encode(String.valueOf(macros.get(key))));
                }
            }
            final String target = filled;
            ExecutorHolder.threadPool.execute(() -> {
                try {
                    HttpConnection.get(target).getResponseCode();
                } catch (Exception ignored) {
                }
            });
        }
    }

    public static void reportUrls(String[] urls, String[] moreUrls) {
        reportUrls(urls, (java.util.Map) null);
        reportUrls(moreUrls, (java.util.Map) null);
    }

    public static void dispatchResult(AdCandidate candidate, int code) {
    }
}
