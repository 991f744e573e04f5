// Stand-in for the host ad SDK (com.pelvavik.fusionsdk), written for this plug-in's tests: not the real SDK.
package com.pelvavik.fusionsdk.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public interface AdDelegate {
    void setActivity(Activity activity);

    void onBeforeCreate(Bundle savedInstanceState, Intent intent);

    void onAfterCreate(Bundle savedInstanceState, Intent intent);

    void onResume();

    void onPause();

    void onStop();

    void onDestroy();

    boolean onBackPressed();

    void onSaveInstanceState(Bundle outState);
}
