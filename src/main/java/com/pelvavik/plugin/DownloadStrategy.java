/*
 * Checks the device's network before a download connects, using the active network from
 * ConnectivityManager. Both checks throw IOException to stop the download. Both pass whenever the
 * context is missing or ACCESS_NETWORK_STATE is not granted, because activeNetwork then gives null
 * or the check returns early.
 */
package com.pelvavik.plugin;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.IOException;
import java.net.UnknownHostException;

/**
 * Network checks before a block connects. Without ACCESS_NETWORK_STATE they pass.
 */
public class DownloadStrategy {

    // A task that asks for wifi fails on any other network.
    public void inspectNetworkOnWifi(DownloadTask task) throws IOException {
        if (!task.wifiRequired) {
            return;
        }
        NetworkInfo network = activeNetwork();
        // A null network passes here. The wifi rule only fails when a network is known and is not
        // wifi, for example a connected mobile network.
        if (network != null && network.getType() != ConnectivityManager.TYPE_WIFI) {
            throw new IOException("Only allows downloading this task on the wifi network type!");
        }
    }

    // Fails when there is no network at all.
    public void inspectNetworkAvailable() throws IOException {
        Context context = AppContext.context;
        if (context == null || context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_NETWORK_STATE)
                != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        NetworkInfo network = activeNetwork();
        if (network == null || !network.isConnected()) {
            // UnknownHostException is an IOException, so callers that catch IOException also take
            // this case.
            throw new UnknownHostException("network is not available!");
        }
    }

    public NetworkInfo activeNetwork() {
        Context context = AppContext.context;
        if (context == null || context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_NETWORK_STATE)
                != PackageManager.PERMISSION_GRANTED) {
            return null;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return manager == null ? null : manager.getActiveNetworkInfo();
    }
}
