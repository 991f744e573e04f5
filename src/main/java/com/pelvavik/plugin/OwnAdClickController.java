package com.pelvavik.plugin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.pelvavik.fusionsdk.FusionAdSDK;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.HashMap;

/**
 * 广告点击控制器：处理 DeepLink、小程序、应用拉起、下载与落地页打开。
 */
public class OwnAdClickController {

    /**
     * Fixed at construction. Its width and height fields are read as click mode and route type,
     * and several other fields are reused for other purposes below.
     */
    public final OwnAdData adConfig;
    public ViewClickListener clickListener;
    @Deprecated
    public ApkDownloader legacyDownloader;
    public OwnAdEventTracker eventTracker; // Track 上报的事件执行者
    public Handler mainHandler = new Handler(Looper.getMainLooper());

    public ConfigFlagChecker clickGuard;
    public DialogHelper dialogHelper;

    public final String sessionId;
    public boolean bound = false; // 旧版下载组件是否已完成绑定
    public Context context;
    public double showRate;
    /**
     * -1 means no sample has been drawn yet. shouldShowAd draws once and reuses that value for the
     * life of this controller.
     */
    public double randomThreshold = -1D;
    public AdInfo2 downloadTask; // 统一持有下载任务实体

    /**
     * 构造函数：初始化核心组件
     */
    public OwnAdClickController(OwnAdData adData) {
        System.currentTimeMillis();
        // Millis followed by two unpadded random integers from 0 to 99, joined as text. For
        // example, 123456 with 42 and 7 gives "123456427", so the length varies.
        this.sessionId = String.valueOf(System.currentTimeMillis()) + (int) (Math.random() * 100) + (int) (Math.random() * 100);
        this.context = AppContext.getContext();
        this.adConfig = adData;
        this.clickGuard = new ConfigFlagChecker(adData);
        this.dialogHelper = new DialogHelper(adData);
        this.showRate = adData.score;
    }

    /**
     * A null activity leaves any earlier one in place. Only a weak reference is held, so the
     * controller does not keep the activity alive.
     */
    public void setActivity(Activity activity) {
        if (activity != null) {
            dialogHelper.activityRef = new WeakReference<>(activity);
        }
    }

    /**
     * 打开落地页：interactionType 为 2 时先尝试直接打开，否则拉起广告页面
     */
    public final boolean canOpenApp() {
        // An empty landing URL returns false without opening anything. A failed direct open with
        // type 2 falls through to the ad page.
        String url = adConfig.landingUrl;
        boolean openResult = false;

        if (!TextUtils.isEmpty(url)) {
            if (adConfig.interactionType == 2 && AdDataHelper.openUrl(context, null, url)) {
                openResult = true;
            } else {
                // 与持有该全局锁的其他线程同步
                synchronized (DeprecatedSingleton.getInstance()) {
                }
                openResult = AdHelper.openAdActivity(context, sessionId, url);
            }
        }

        return openResult;
    }

    /**
     * 统一执行点击消耗与状态复原逻辑
     */
    public final void resetClickState(View adView) {
        boolean validClick = false;

        // 验证点击资格
        if (clickGuard != null && clickGuard.ready && clickGuard.adData != null && clickGuard.adData.adExtra != null) {
            // Clicked stays true only while the listener and flush run. It is cleared again below.
            clickGuard.adData.adExtra.clicked = true;
            validClick = true;
        }

        if (clickListener != null) {
            clickListener.onViewClicked(adView, validClick);
        }

        if (eventTracker != null) {
            eventTracker.reportClick();
        }

        // 重置检验器状态
        if (clickGuard != null) {
            // With ready cleared, a later click counts as valid only after the guard is made ready
            // again.
            clickGuard.ready = false;
            if (clickGuard.adData != null && clickGuard.adData.adExtra != null) {
                clickGuard.adData.adExtra.clicked = false;
            }
        }
    }

    /**
     * 控制是否允许展示的采样率分流规则
     */
    public boolean shouldShowAd() {
        // The rate is compared with a draw in [0, 1000). A score of 250 passes about a quarter of
        // controllers, 1000 or more always passes, and zero or below never does.
        if (showRate > 0) {
            if (randomThreshold == -1D) {
                randomThreshold = Math.random() * 1000;
            }
            return randomThreshold < showRate;
        }
        return false;
    }

    /**
     * 采样命中时在后台加载插件文件
     */
    public void preloadResource() {
        if (shouldShowAd()) {
            PluginInitializer initializer = PluginInitializer.getInstance();
            Context appContext = AppContext.context;
            try {
                if (PluginInitializer.initialized && !initializer.pending) {
                    File file = initializer.downloader.getCacheFile(appContext);
                    if (file != null && file.exists()) {
                        // The loading flag is set before queueing, so a second call during a load
                        // queues nothing. Any exception is swallowed.
                        initializer.pending = true;
                        CachedExecutorHolder.getExecutor().execute(new PluginLoadTask(initializer, appContext, null));
                    }
                }
            } catch (Throwable ignored) {
            }
        }
    }

    /**
     * 全域点击拦截入口
     */
    public boolean handleClick(View triggerView) {
        // Width selects the click mode and height the route type. Modes other than 1 and 2 do
        // nothing, and the result is always false.
        int clickMode = adConfig.width;
        int uiType = adConfig.height;

        if (clickMode == 1) {
            handleActionWithType(triggerView, uiType, false);
            return false;
        } else if (clickMode == 2) {
            handleAction(triggerView, false);
        }
        return false;
    }

    /**
     * 动作分发与判定核心
     */
    public final void handleAction(View triggerView, boolean clearState) {
        if (clearState) resetClickState(triggerView);

        // A successful deep link ends the click. Otherwise the order is: showUrl check, launch of
        // an installed app, download, landing page.
        if (openDeepLink()) return;

        String showUrl = adConfig.showUrl;
        // The fallback runs when showUrl is empty or either check on it fails. When both checks
        // pass, nothing further happens here.
        if (TextUtils.isEmpty(showUrl) || !AdDataHelper.canOpenDeepLink(context, showUrl)
                || !AdDataHelper.openUrl(context, null, showUrl)) {

            String downloadUrl = adConfig.downloadUrl;
            String packageName = adConfig.packageName;
            boolean handled = true;

            boolean isLaunchable = AdHelper.isPackageLaunchable(context, packageName);

            if (isLaunchable) {
                try {
                    // getLaunchIntentForPackage can return null. The catch absorbs that, and the
                    // launch is recorded anyway.
                    Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                    context.startActivity(intent);
                } catch (Throwable ignored) {
                }
                PackageTracker.recordLaunch(packageName);
            } else if (!TextUtils.isEmpty(downloadUrl) && !TextUtils.isEmpty(packageName)) {
                setupDownloadTask(downloadUrl, packageName);
                // SDK versions below 29248 take the deprecated legacy download path.
                boolean isSdkOld = FusionAdSDK.getSdkVersion() < 29248;
                if (isSdkOld) {
                    initLegacyDownloader(downloadUrl);
                    if (legacyDownloader != null) {
                        legacyDownloader.download(downloadUrl);
                    }
                } else {
                    AppDownloadManager downloader = AppDownloadManagerHolder.instance;
                    OwnAdEventTracker tracker = eventTracker;
                    // Trackers are attached only before the shared downloader is initialized.
                    // Later controllers do not replace them.
                    if (!downloader.isInitialized()) {
                        downloader.eventTracker = tracker;
                        downloader.registry.eventTracker = tracker;
                    }
                    // Uses the task that setupDownloadTask just built.
                    AppDownloadManagerHolder.instance.startDownload(downloadTask);
                }
            } else {
                handled = false;
            }

            // The landing page opens only when there is neither an installed app nor both a
            // download URL and a package name.
            if (!handled) {
                canOpenApp();
            }
        }
    }

    /**
     * 按场景类型细分路由
     */
    public final void handleActionWithType(View triggerView, int type, boolean clearState) {
        if (clearState) resetClickState(triggerView);

        // Type 1 tries the mini program before the deep link. Other types try the deep link first.
        // Both end at the landing page.
        if (type == 1) {
            if (!openMiniProgram()) {
                if (!openDeepLink()) {
                    canOpenApp();
                }
            }
            return;
        }

        if (openDeepLink()) return;

        if (openMiniProgram()) return;

        canOpenApp();
    }

    /**
     * 触发微信小程序唤起
     */
    public final boolean openMiniProgram() {
        // appName is sent as the mini program user name and logoUrl as its path. An empty path is
        // not set.
        String miniProgramId = adConfig.appName;
        String miniProgramData = adConfig.logoUrl;
        boolean success = false;
        Context ctx = context;

        try {
            if (!TextUtils.isEmpty(miniProgramId)) {
                boolean clsExist = false;
                try {
                    // Looks up the WeChat SDK class first, so hosts without it skip the launch.
                    // The outer catch covers errors at call time.
                    Class.forName(SdkClassNames.WX_SDK_CLASS);
                    clsExist = true;
                } catch (Exception ignored) {
                }

                if (clsExist) {
                    String wxAppId = AppContext.wxAppId;
                    if (!TextUtils.isEmpty(wxAppId)) {
                        IWXAPI api = WXAPIFactory.createWXAPI(ctx, wxAppId, false);
                        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                        req.userName = miniProgramId;
                        if (!TextUtils.isEmpty(miniProgramData)) {
                            req.path = miniProgramData;
                        }
                        success = api.sendReq(req);
                    }
                }
            }
        } catch (Throwable ignored) {
        }

        // 上报小程序跳转的成功或失败事件
        if (eventTracker != null) {
            // A missing SDK class or app id is also reported as a failure.
            if (success) eventTracker.reportEvents(new String[]{"mini_program_success"});
            else eventTracker.reportEvents(new String[]{"mini_program_fail"});
        }

        return success;
    }

    public void setClickListener(ViewClickListener listener) {
        this.clickListener = listener;
    }

    public void setEventTracker(OwnAdEventTracker tracker) {
        this.eventTracker = tracker;
    }

    public void onAdClick(View triggerView, AdData adData) {
        if (clickGuard != null) clickGuard.updateReady(adData);

        int mode = adConfig.width;
        int type = adConfig.height;

        if (mode == 2) {
            AdExtra extra = adConfig.adExtra;
            int downloadFlag = extra.downloadFlag;
            int deeplinkFlag = extra.deeplinkFlag;

            boolean hasClickUrl = !TextUtils.isEmpty(adConfig.clickUrl);
            boolean canOpenDeep = AdDataHelper.canOpenDeepLink(context, adConfig.clickUrl);
            boolean isInstalled = AdDataHelper.isAppInstalled(context, adConfig.packageName);

            boolean shouldDeepLink = (deeplinkFlag == 1) && hasClickUrl && canOpenDeep;
            boolean shouldDownload = (downloadFlag == 1) && !TextUtils.isEmpty(adConfig.downloadUrl);

            // 路由判定
            if (!shouldDeepLink && !isInstalled) {
                // Without a usable deep link or an installed app, a download first needs a dialog.
                // With no download either, the click falls through to handleAction.
                if (shouldDownload) {
                    // 尚未建立下载任务时先弹出下载对话框
                    if (downloadTask == null) {
                        DialogActionCallback dialog = createDownloadCallback(triggerView);
                        dialogHelper.showDownloadDialog(triggerView, dialog);
                        return;
                    }

                    // 下载进行中时只提示并复原点击状态
                    if (DownloadUtils.getDownloadStatus(AppDownloadManagerHolder.instance.toDownloadTask(downloadTask)) == TaskState.RUNNING) {
                        Toast.makeText(context, "下载中", Toast.LENGTH_LONG).show();
                        if (clickGuard != null) clickGuard.updateReady(null);
                        resetClickState(null);
                        return;
                    }
                }
            } else {
                // The jump dialog shows only while the package is not in the pending set. Once it
                // is, the click goes straight to handleAction.
                if (deeplinkFlag == 1) {
                    String pkgName = adConfig.packageName;
                    boolean isJumped = PackageTracker.pendingPackages != null && !TextUtils.isEmpty(pkgName)
                            ? PackageTracker.pendingPackages.contains(pkgName)
                            : false;

                    if (!isJumped) {
                        DialogActionCallback dialog = createDownloadCallback(triggerView);
                        dialogHelper.showJumpDialog(triggerView, dialog);
                        return;
                    }
                }
            }

            // 放行至点击执行链
            handleAction(triggerView, true);
        } else if (mode == 1) {
            int jumpFlag = adConfig.adExtra.deeplinkFlag;
            boolean hasClickUrl = !TextUtils.isEmpty(adConfig.clickUrl);
            boolean canJump = AdDataHelper.canOpenDeepLink(context, adConfig.clickUrl);

            // A dialog is needed only for an openable deep link that has not been jumped to yet.
            // Otherwise the type route runs with the click state reset.
            boolean requiresDialog = (jumpFlag == 1) && hasClickUrl && canJump;
            boolean alreadyJumped = PackageTracker.pendingPackages != null && !TextUtils.isEmpty(adConfig.packageName)
                    ? PackageTracker.pendingPackages.contains(adConfig.packageName)
                    : false;

            if (requiresDialog && !alreadyJumped) {
                // jumpMode 1 is passed to the dialog callback as the video flag.
                boolean hasVideo = adConfig.adExtra.jumpMode == 1 ? true : false;
                DialogActionCallback dialog = new ClickActionCallback(this, triggerView, type, hasVideo);
                dialogHelper.showJumpDialog(triggerView, dialog);
            } else {
                handleActionWithType(triggerView, type, true);
            }
        }
    }

    public final DialogActionCallback createDownloadCallback(View triggerView) {
        boolean enableVideo = adConfig.adExtra.jumpMode == 1;
        return new DownloadDialogCallback(this, triggerView, enableVideo);
    }

    public final boolean openDeepLink() {
        boolean result = false;
        // Drops every pending main-thread callback first, so a delayed action from an earlier
        // attempt cannot run after this one.
        mainHandler.removeCallbacksAndMessages(null);

        String clickUrl = adConfig.clickUrl;
        String pkgName = adConfig.packageName;

        if (!TextUtils.isEmpty(clickUrl)) {
            if (eventTracker != null) {
                // Reported for every non-empty URL, before the openability check.
                eventTracker.reportEvents(new String[]{"deeplink_invoke"});
            }

            if (AdDataHelper.canOpenDeepLink(context, clickUrl)) {
                PackageTracker.recordLaunch(adConfig.packageName);
                // The launch is recorded before the attempt, so it is recorded even if the open
                // fails. The external checker is used only when sampling passes and the plugin is
                // loaded.
                result = DeepLinkOpenerHolder.instance.tryOpenDeepLink(context, clickUrl, pkgName,
                        shouldShowAd() && PluginInitializer.getInstance().completed
                                ? (UrlChecker) new ExternalAdChecker(this) : new AppInstallChecker(),
                        new OpenedDeepLink(this));
            } else if (eventTracker != null) {
                HashMap map = new HashMap<>();
                // The same macro map fills both the result URLs and the fail URLs.
                map.put("__DP_RESULT__", 1);
                map.put("__DP_REASON__", 2);
                AdHelper.reportUrls(eventTracker.getTrackingUrls("deeplink_result"), eventTracker.fillMacros(map));
                AdHelper.reportUrls(eventTracker.getTrackingUrls("deeplink_fail"), eventTracker.fillMacros(map));
                eventTracker.reportEvents(new String[]{"deeplink_fail"});
            }
        }
        // With an empty URL the result is false and no event is reported.
        return result;
    }

    /**
     * 懒加载废弃组件
     */
    @Deprecated
    public final void initLegacyDownloader(String targetUrl) {
        // Once set, later calls do nothing, so the first target URL wins.
        if (legacyDownloader != null) return;

        legacyDownloader = ApkDownloaderCache.getInstance().getOrCreate(context, targetUrl);
        if (legacyDownloader != null && adConfig != null) {
            // 如果已持有 holder 且未被回收，绕过初始化
            if (legacyDownloader.ref != null && legacyDownloader.ref.get() != null) return;

            legacyDownloader.ref = new WeakReference<OwnAdClickController>(this);
            legacyDownloader.callback = new LegacyAdListener(this);

            OwnAdData config = adConfig;
            String title = config.title;
            String summary = config.description;
            String appPkg = config.packageName;
            legacyDownloader.packageName = appPkg;
            legacyDownloader.saveDir = title;
            legacyDownloader.saveName = summary;

            // Set only when this controller takes over the instance.
            bound = true;
        }
    }

    /**
     * 辅助方法：装载下载任务模型
     */
    public final void setupDownloadTask(String downloadUrl, String packageName) {
        // Each call replaces the previous task. Fields are reused: imageUrl gets the download URL,
        // summary the package name, title the icon URL and url the cover URL.
        downloadTask = new AdInfo2();
        downloadTask.imageUrl = downloadUrl;
        downloadTask.summary = packageName;

        downloadTask.title = adConfig.iconUrl;
        downloadTask.url = adConfig.coverUrl;
    }
}
