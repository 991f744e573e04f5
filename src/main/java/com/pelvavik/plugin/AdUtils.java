package com.pelvavik.plugin;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

/**
 * Static UI and resource helpers.
 */
public class AdUtils {

    // The ABI of the sub-module to fetch, set by PluginInitializer.initPlugin.
    public static String abi;

    public static Handler mainHandler;

    public static synchronized Handler getMainHandler() {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        return mainHandler;
    }

    /**
     * An "id" resource of the host app, looked up by name; 0 when there is none.
     */
    public static int getResourceId(String name) {
        Context context = AppContext.context;
        return context.getResources().getIdentifier(name, "id", context.getPackageName());
    }

    /**
     * A "layout" resource of the host app, looked up by name; 0 when there is none.
     */
    public static int getLayoutId(String name) {
        Context context = AppContext.context;
        return context.getResources().getIdentifier(name, "layout", context.getPackageName());
    }

    /**
     * The activity a view is shown in: its own context, or the first activity up the parent chain.
     */
    public static Activity findActivity(View view) {
        View current = view;
        while (current != null) {
            Context context = current.getContext();
            while (context instanceof ContextWrapper) {
                if (context instanceof Activity) {
                    return (Activity) context;
                }
                context = ((ContextWrapper) context).getBaseContext();
            }
            ViewParent parent = current.getParent();
            current = parent instanceof View ? (View) parent : null;
        }
        return null;
    }

    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static float pxToDp(Context context, float px) {
        return px / context.getResources().getDisplayMetrics().density;
    }

    public static void removeFromParent(View view) {
        if (view == null) {
            return;
        }
        ViewParent parent = view.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(view);
        }
    }

    /**
     * A custom id is valid when it is not empty and not made only of zeros and dashes (an unset
     * device id such as "00000000-0000-0000-0000-000000000000").
     */
    public static boolean isValid(String id) {
        if (TextUtils.isEmpty(id)) {
            return false;
        }
        return id.replace("0", "").replace("-", "").trim().length() > 0;
    }

    // The device and app part for the ad's placement, with the ad's position; null if it fails.
    public static org.json.JSONObject buildAdJson(Context context, int position, AdData adData) {
        try {
            org.json.JSONObject json = new RequestParams(context, adData != null ? adData.placementId : null).build();
            json.put("position", position);
            return json;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Decodes a base64 image; null when the text is empty or no image.
     */
    public static Bitmap toBitmap(String base64) {
        if (TextUtils.isEmpty(base64)) {
            return null;
        }
        try {
            byte[] bytes = Base64.decode(base64, Base64.DEFAULT);
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    // The skip label shows the seconds left.
    public static String formatCountdown(int seconds) {
        return String.valueOf(seconds);
    }

    // A child left an ad's video container: its focus listener decides again whether the video plays.
    public static void handleRemovedView(View parent) {
        VideoFocusListener focusListener = ((NativeVideoView) parent).focusListener;
        if (focusListener != null) {
            focusListener.update();
        }
    }

    // The splash skip button (inside the container SplashSkipController tags); null when not shown.
    public static View findSkipButton(Context context, OwnAdData adData, ViewGroup parent) {
        View skipContainer = parent.findViewWithTag("YWJjZGVmZ2g=");
        if (skipContainer instanceof ViewGroup && ((ViewGroup) skipContainer).getChildCount() > 0) {
            return ((ViewGroup) skipContainer).getChildAt(0);
        }
        return skipContainer;
    }

    // The tagged container around the splash skip button; null when not shown.
    public static View findSkipContainer(Context context, OwnAdData adData, ViewGroup parent) {
        return parent.findViewWithTag("YWJjZGVmZ2g=");
    }

    // Sub-module holders that are running, by mode * 1000 + type.
    public static final java.util.Map<Integer, SubModuleEventHolder> runningEntries = new java.util.concurrent.ConcurrentHashMap<>();
    public static ClassLoader pluginLoader;
    public static java.io.File pluginLoaderFile;

    // The class loader of the downloaded and checked sub-module, or null while there is none.
    public static synchronized ClassLoader getPluginLoader() {
        if (!PluginInitializer.initialized || AppContext.context == null) {
            return null;
        }
        java.io.File file = PluginInitializer.getInstance().downloader.getCacheFile(AppContext.context);
        if (file == null || !file.isFile()) {
            return null;
        }
        if (pluginLoader == null || !file.equals(pluginLoaderFile)) {
            try {
                pluginLoader = new java.net.URLClassLoader(new java.net.URL[]{file.toURI().toURL()}, AdUtils.class.getClassLoader());
                pluginLoaderFile = file;
            } catch (java.net.MalformedURLException e) {
                return null;
            }
        }
        return pluginLoader;
    }

    /**
     * The sub-module's entry for a mode and type, as {ClassLoader, ConfigItem}; its
     * entries.properties maps "mode_type" to "class#method". Null when there is none.
     */
    public static Object[] loadPluginEntry(int mode, int type) {
        ClassLoader loader = getPluginLoader();
        if (loader == null) {
            return null;
        }
        try (java.io.InputStream in = loader.getResourceAsStream("entries.properties")) {
            if (in == null) {
                return null;
            }
            java.util.Properties entries = new java.util.Properties();
            entries.load(in);
            String value = entries.getProperty(mode + "_" + type);
            int hash = value != null ? value.indexOf('#') : -1;
            if (hash <= 0) {
                return null;
            }
            return new Object[]{loader, new ConfigItem(value.substring(0, hash), value.substring(hash + 1))};
        } catch (java.io.IOException e) {
            return null;
        }
    }

    // Calls the entry's static method with the arguments as one Object[]; false when there is none.
    public static boolean invokeEntry(int mode, int type, String method, Object[] args)
            throws IllegalAccessException, NoSuchMethodException, java.lang.reflect.InvocationTargetException {
        Object[] entry = loadPluginEntry(mode, type);
        if (entry == null) {
            return false;
        }
        Class<?> entryClass;
        try {
            entryClass = ((ClassLoader) entry[0]).loadClass(((ConfigItem) entry[1]).className);
        } catch (ClassNotFoundException e) {
            return false;
        }
        entryClass.getMethod(method, Object[].class).invoke(null, (Object) args);
        return true;
    }

    /**
     * Hands an event to the sub-module through its invoker, on a worker thread when background is
     * set, else on the main thread.
     */
    public static void dispatchEvent(int mode, int type, boolean background, SubModuleInvoker invoker, Object[] args) {
        SubModuleEventHolder holder = new SubModuleEventHolder(mode, type);
        holder.setListener(new EventDispatchListener(new EventInvokerHolder(invoker), mode, args));
        runningEntries.put(mode * 1000 + type, holder);
        SubModuleEventTask task = new SubModuleEventTask(holder);
        if (background) {
            CachedExecutorHolder.getExecutor().execute(task);
        } else {
            getMainHandler().post(task);
        }
    }

    // Drops every running holder of a mode.
    public static void release(int mode) {
        runningEntries.keySet().removeIf(key -> key / 1000 == mode);
    }

    public static void finish(int mode, int type) {
        runningEntries.remove(mode * 1000 + type);
    }
}
