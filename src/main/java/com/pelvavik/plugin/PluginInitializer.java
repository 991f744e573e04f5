/*
 * Fetches and stages a downloadable sub-module as a process-wide singleton. initPlugin removes any
 * old libs directory, works out the device ABI, and sends a plugin request whose result goes to a
 * download callback. downloadFile fetches one file and accepts it only when its MD5 matches.
 * onStage records two readiness stages in static flags and dispatches the bootstrap once both are
 * set and the app context is ready.
 */
package com.pelvavik.plugin;

import android.content.Context;

import java.io.File;
import java.util.HashMap;

public class PluginInitializer {

    public static PluginInitializer instance;
    /**
     * Static flags, so they are shared across the whole process rather than per instance.
     */
    public static boolean firstStageReady;
    public static boolean secondStageReady;
    /**
     * Ensures the bootstrap is dispatched at most once per process.
     */
    public static boolean bootstrapStarted;
    public static boolean initialized;
    public boolean pending = false;
    public boolean completed = false;

    public SubModuleFile downloader = new SubModuleFile(this);

    public static synchronized PluginInitializer getInstance() {
        if (instance == null) {
            instance = new PluginInitializer();
        }
        return instance;
    }

    public void initPlugin(Context context, String key) {
        // 删除旧的 libs 目录
        try {
            // Only files directly inside libs are deleted before the directory itself, and any
            // failure is ignored.
            File libsDir = new File(new File(AppContext.context.getFilesDir(), StringKeys.pluginDirName), "libs");
            if (libsDir.exists()) {
                File[] libs = libsDir.listFiles();
                if (libs != null) {
                    for (File lib : libs) {
                        lib.delete();
                    }
                }
                libsDir.delete();
            }
        } catch (Exception e) {}

        HashMap params = new HashMap();
        // The ABI is computed once and cached in AdUtils.abi. Any native library path containing
        // "64" selects arm64-v8a; any other path, such as one ending in "arm", selects
        // armeabi-v7a.
        if (AdUtils.abi == null) {
            String nativeLibDir = context.getApplicationInfo().nativeLibraryDir;
            if (nativeLibDir.contains("arm64") || nativeLibDir.contains("64")) {
                AdUtils.abi = "arm64-v8a";
            } else {
                AdUtils.abi = "armeabi-v7a";
            }
        }
        params.put("ft", AdUtils.abi);
        params.put("bt", "ps");
        PluginRequest request = new PluginRequest(context, key, params);
        SubModuleDownloadCallback callback = new SubModuleDownloadCallback(this, context);
        AdHelper.requestPlugin(callback, request);
    }

    public boolean downloadFile(File outputFile, SubModuleFileInfo info) {
        try {
            String md5 = info.md5;
            String url = info.url;
            // Downloads only when the file is missing or its MD5 differs. A response other than
            // 200 leaves the file as it was.
            if (!outputFile.exists() || !md5.equals(AdHelper.md5OfFile(outputFile))) {
                File parent = outputFile.getParentFile();
                if (!parent.exists()) {
                    parent.mkdirs();
                }
                HttpConnection conn = HttpConnection.get(url);
                if (conn.getResponseCode() == 200) {
                    conn.receive(outputFile);
                }
            }

            // Success requires an existing, non-empty file with a matching MD5. Any other file is
            // deleted so the next call downloads it again.
            if (outputFile.exists() && outputFile.length() > 0L && md5.equals(AdHelper.md5OfFile(outputFile))) {
                return true;
            }

            if (outputFile.exists()) {
                outputFile.delete();
            }
            return false;
        } catch (Throwable t) {
            return false;
        }
    }

    /**
     * Type 1 marks the first stage and type 2 the second. Other values only re-run the readiness
     * check.
     */
    public void onStage(int type) {
        if (type == 1) {
            firstStageReady = true;
        } else if (type == 2) {
            secondStageReady = true;
        }

        if (firstStageReady && secondStageReady && AppContext.ready && !bootstrapStarted) {
            bootstrapStarted = true;
            PluginBootstrap bootstrap = new PluginBootstrap();
            Object[] params = {AppContext.context};
            AdUtils.dispatchEvent(7, 1, true, bootstrap, params);
        }
    }

    public static boolean setInitialized(boolean value) {
        initialized = value;
        return initialized;
    }

    public static boolean setCompleted(PluginInitializer initializer, boolean value) {
        initializer.completed = value;
        return initializer.completed;
    }
}
