/*
 * Declares three static overloads whose implementations come from a native library through JNI.
 */
package com.pelvavik.plugin;

import android.app.Activity;
import android.content.Context;

public abstract class NativeBridge {
    public static native boolean a(Activity activity);

    public static native boolean a(Context context, String text);

    public static native boolean a(Context context, String text, String text2);
}
