// Stand-in for the host ad SDK (com.pelvavik.fusionsdk), written for this plug-in's tests: not the real SDK.
package com.pelvavik.fusionsdk.activity;

import android.app.Activity;
import android.os.Bundle;

public class RewardVideoAdActivity extends Activity {
    public static String DELEGATE_CLASS = "com.pelvavik.plugin.AdActivityDelegate";

    private AdDelegate delegate;

    static AdDelegate createDelegate(Activity activity, String className) {
        try {
            Class<?> type = Class.forName(className, true, activity.getClassLoader());
            try {
                return (AdDelegate) type.getConstructor().newInstance();
            } catch (NoSuchMethodException e) {
                return (AdDelegate) type.getConstructor(Activity.class).newInstance(activity);
            }
        } catch (ReflectiveOperationException | ClassCastException e) {
            return null;
        }
    }

    // The plug-in class that runs this activity.
    protected String delegateClass() {
        return DELEGATE_CLASS;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        delegate = createDelegate(this, delegateClass());
        if (delegate != null) {
            delegate.setActivity(this);
            delegate.onBeforeCreate(savedInstanceState, getIntent());
        }
        super.onCreate(savedInstanceState);
        if (delegate != null) {
            delegate.onAfterCreate(savedInstanceState, getIntent());
        } else {
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (delegate != null) {
            delegate.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (delegate != null) {
            delegate.onPause();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (delegate != null) {
            delegate.onStop();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (delegate != null) {
            delegate.onDestroy();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (delegate != null) {
            delegate.onSaveInstanceState(outState);
        }
    }

    @Override
    public void onBackPressed() {
        if (delegate != null && delegate.onBackPressed()) {
            return;
        }
        super.onBackPressed();
    }
}
