package com.pelvavik.plugin;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Base64;
import android.view.ViewGroup;

import com.pelvavik.fusionsdk.ads.nativ.NativeAd;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Static helpers around the slot config entries.
 */
public final class AdDataHelper {
    static final String CIPHER = "AES/CBC/PKCS5Padding";
    static final int IV_LENGTH = 16;
    // The class the CSJ SDK ships only with its mediation (GroMore) API.
    static final String MEDIATION_CLASS = "com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot";
    // Key of the click in an entry's reportedEvents.
    static final int EVENT_CLICK = 2;

    static final Set<Integer> initializedSdks = new HashSet<>();
    // Events already reported per loaded ad (bit per event code); weak so dropped ads leave no entry.
    static final Map<Object, Integer> adEvents = new WeakHashMap<>();
    static Boolean mediationSdk;

    private AdDataHelper() {
    }

    /**
     * The weight as an int; 0 when the text is no number.
     */
    public static int parseWeight(String text) {
        try {
            return Integer.parseInt(text.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * A new list with the elements from index from (inclusive) to to (exclusive).
     */
    public static List subList(List list, int from, int to) {
        return new ArrayList(list.subList(from, to));
    }

    /**
     * AES with a key from the SHA-256 of the given key text; the random IV leads the Base64 text.
     */
    public static String encrypt(String key, String plain) throws Exception {
        byte[] iv = new byte[IV_LENGTH];
        new SecureRandom().nextBytes(iv);
        Cipher cipher = Cipher.getInstance(CIPHER);
        cipher.init(Cipher.ENCRYPT_MODE, secretKey(key), new IvParameterSpec(iv));
        byte[] body = cipher.doFinal(plain.getBytes(StandardCharsets.UTF_8));
        byte[] out = new byte[iv.length + body.length];
        System.arraycopy(iv, 0, out, 0, iv.length);
        System.arraycopy(body, 0, out, iv.length, body.length);
        return Base64.encodeToString(out, Base64.NO_WRAP);
    }

    /**
     * Reverses encrypt; null for empty input.
     */
    public static String decrypt(String key, String text) throws Exception {
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        byte[] in = Base64.decode(text, Base64.NO_WRAP);
        Cipher cipher = Cipher.getInstance(CIPHER);
        cipher.init(Cipher.DECRYPT_MODE, secretKey(key), new IvParameterSpec(in, 0, IV_LENGTH));
        byte[] plain = cipher.doFinal(in, IV_LENGTH, in.length - IV_LENGTH);
        return new String(plain, StandardCharsets.UTF_8);
    }

    static SecretKeySpec secretKey(String key) throws Exception {
        byte[] digest = MessageDigest.getInstance("SHA-256").digest(key.getBytes(StandardCharsets.UTF_8));
        return new SecretKeySpec(digest, "AES");
    }

    /**
     * Whether some installed app handles the link.
     */
    public static boolean canOpenDeepLink(Context context, String url) {
        if (context == null || TextUtils.isEmpty(url)) {
            return false;
        }
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            return intent.resolveActivity(context.getPackageManager()) != null;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Opens the URL with the app that takes it (only within packageName when one is given);
     * false when none does.
     */
    public static boolean openUrl(Context context, String packageName, String url) {
        if (context == null || TextUtils.isEmpty(url)) {
            return false;
        }
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            if (!TextUtils.isEmpty(packageName)) {
                intent.setPackage(packageName);
            }
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            return true;
        } catch (Throwable e) {
            return false;
        }
    }

    /**
     * Hands a downloaded APK to the system installer.
     */
    public static void installApk(Context context, Uri uri) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            context.startActivity(intent);
        } catch (Throwable ignored) {
        }
    }

    /**
     * The installable Uri of a finished DownloadManager download (a FileProvider Uri from API 24);
     * null when its file is gone.
     */
    public static Uri queryDownloadUri(Context context, long downloadId) {
        Uri uri = AdHelper.getDownloadedUri(context, downloadId);
        if (uri == null || uri.getPath() == null) {
            return null;
        }
        java.io.File file = new java.io.File(uri.getPath());
        if (!file.exists()) {
            return null;
        }
        if (android.os.Build.VERSION.SDK_INT >= 24) {
            return com.pelvavik.fusionsdk.content.FusionFileProvider.getUriForFile(context,
                    context.getPackageName() + ".AdxFileProvider", file);
        }
        return uri;
    }

    public static boolean isAppInstalled(Context context, String packageName) {
        if (context == null || TextUtils.isEmpty(packageName)) {
            return false;
        }
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Whether GroMore is reached through the CSJ SDK's mediation API (else through its own SDK).
     */
    public static boolean hasMediationSdk() {
        if (mediationSdk == null) {
            boolean found;
            try {
                Class.forName(MEDIATION_CLASS);
                found = true;
            } catch (Throwable e) {
                found = false;
            }
            mediationSdk = found;
        }
        return mediationSdk;
    }

    /**
     * True for an entry's first click only, which is recorded; later clicks still get reported
     * by the caller but are not passed on.
     */
    public static boolean shouldReportClick(AdData adData) {
        if (adData == null) {
            return false;
        }
        synchronized (adData) {
            if (adData.reportedEvents.get(EVENT_CLICK) != null) {
                return false;
            }
            adData.reportedEvents.put(EVENT_CLICK, Boolean.TRUE);
            return true;
        }
    }

    /**
     * The own ad exchange (network 1) is ADX; every other network is unknown to the host.
     */
    public static NativeAd.UnionType toUnionType(AdData adData) {
        return adData != null && adData.platform == 1 ? NativeAd.UnionType.ADX : NativeAd.UnionType.UNKNOWN;
    }

    /**
     * The number of ads to ask a network for: the entry's count, at least one.
     */
    public static int getAdCount(AdData adData) {
        return adData != null && adData.adCount > 0 ? adData.adCount : 1;
    }

    public static void onSdkInitialized(int platform) {
        synchronized (initializedSdks) {
            initializedSdks.add(platform);
        }
    }

    /**
     * Version text of a network's SDK (8 Baidu); null for a network it cannot tell.
     */
    public static String getSdkVersion(int platform) {
        switch (platform) {
            case 8:
                return com.baidu.mobads.sdk.api.AdSettings.getSDKVersion();
            default:
                return null;
        }
    }

    // What an express-video report carries of the ad: the tag the host set on it.
    public static String getAdInfo(com.pelvavik.fusionsdk.ads.video.NativeExpressVideoAd ad) {
        return ad.getVideoTag();
    }

    public static AdData toAdData(Object ad) {
        // A native or express load hands its list of ads, all from the winning entry.
        if (ad instanceof List && !((List) ad).isEmpty()) {
            return toAdData(((List) ad).get(0));
        }
        if (ad instanceof AdProvider) {
            return toAdData(((AdProvider) ad).getAd());
        }
        if (ad instanceof AdBase) {
            return ((AdBase) ad).adData;
        }
        if (ad instanceof AdRequestProvider) {
            return ((AdRequestProvider) ad).getAdRequest();
        }
        return ad instanceof AdData ? (AdData) ad : null;
    }

    /**
     * Second price for a bid win: the higher of the layer's runner-up price and the price the
     * winner beat across tiers, never above the winner's own price; -1 when neither is known.
     */
    public static double calcPriceBound(double ownPrice, double minPrice, double price) {
        double second = Math.max(minPrice, price);
        if (second < 0) {
            return -1;
        }
        return second > ownPrice ? ownPrice : second;
    }

    /**
     * Host creative type of a network's own type, keyed as (network << 24) | network type: 2 a
     * single image, 3 a group of images, 4 a video; 0 for a type it does not know.
     */
    public static int toCreativeType(int key) {
        switch (key) {
            // Own exchange: 1 and 2 (images) arrive as 0x1000002, 3 is video.
            case 0x1000002:
                return 2;
            case 0x1000003:
                return 4;
            // GDT ad pattern: 1 and 4 one image, 2 video, 3 three images.
            case 0x2000001:
            case 0x2000004:
                return 2;
            case 0x2000002:
                return 4;
            case 0x2000003:
                return 3;
            // CSJ and GroMore image mode: 2, 3, 16 one image, 4 group, 5 and 15 video.
            case 0x3000002:
            case 0x3000003:
            case 0x3000010:
            case 0x12000002:
            case 0x12000003:
            case 0x12000010:
                return 2;
            case 0x3000004:
            case 0x12000004:
                return 3;
            case 0x3000005:
            case 0x300000F:
            case 0x12000005:
            case 0x1200000F:
                return 4;
            // Kuaishou material type: 1 video, 2 one image, 3 group.
            case 0xA000001:
                return 4;
            case 0xA000002:
                return 2;
            case 0xA000003:
                return 3;
            // Klevin media mode 1001 image (1002 video is mapped by the ad itself).
            case 0x11000000 | 1001:
                return 2;
            default:
                return 0;
        }
    }

    /**
     * What a show or click report carries about the ad itself: its eCPM; -1 for an ad that is not
     * one of the plug-in's.
     */
    public static double getReportInfo(Object ad) {
        return ad instanceof Bid ? ((Bid) ad).getEcpm() : -1;
    }

    /**
     * True when the event (1 show) was already reported for this ad, so a repeated SDK callback
     * is not reported or passed on again; the first call records it. owner is the ad's loader or
     * picker.
     */
    public static boolean shouldSkipReport(Object owner, Object ad, int event) {
        if (ad == null) {
            return false;
        }
        synchronized (adEvents) {
            Integer done = adEvents.get(ad);
            int bits = done != null ? done : 0;
            if ((bits & event) != 0) {
                return true;
            }
            adEvents.put(ad, bits | event);
            return false;
        }
    }

    /**
     * Before a loaded list is handled: outside bidding each ad takes its loader's configured
     * price, so the list sorts and reports by it; a bidding ad keeps its network's price.
     */
    public static void prepareLoadedAds(BatchAdContainer loader, List ads, boolean bidding) {
        if (bidding || loader == null || loader.adData == null || ads == null) {
            return;
        }
        for (Object ad : ads) {
            if (ad instanceof Bid) {
                ((Bid) ad).price = (int) loader.adData.price;
            }
        }
    }

    // A click on the own reward page counted by the click guard is reported against the page's entry.
    public static void handleInteraction(AdData adData) {
        AdHelper.reportClick(AppContext.getContext(), adData);
    }

    /**
     * Keeps the last touch of the ad's view on the entry for the click report.
     */
    public static void recordClick(TouchTrackingListener touch, AdData adData) {
        if (touch != null && adData != null) {
            adData.clickPoint = new float[]{touch.originX, touch.originY, touch.width, touch.height};
        }
    }

    /**
     * The view group a network binds its media view in: the registered container itself.
     */
    public static ViewGroup findMediaContainer(TouchTrackingListener touch, ViewGroup parent) {
        return parent;
    }
}
