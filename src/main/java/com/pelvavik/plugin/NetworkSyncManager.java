/*
 * Uploads stored report rows in batches. syncIfOnline checks connectivity, reads up to 100 rows
 * and posts their JSON as one events array. On HTTP 200 it passes the last row's id to
 * store.delete. Any failure before that leaves the rows stored for a later call.
 */
package com.pelvavik.plugin;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Sends the queued reports of the "tk" table to the server when the device is online; rows the
 * server took are deleted. Its worker thread handles message 3 (sync) and 4 (clear).
 */
public class NetworkSyncManager {
    public final Context context;
    public final DatabaseStore store;
    public final MessageQueueWorker worker;

    public NetworkSyncManager(Context context) {
        this.context = context;
        this.store = new DatabaseStore(context);
        this.worker = new MessageQueueWorker(this);
    }

    public static void syncIfOnline(NetworkSyncManager manager) {
        ConnectivityManager connectivity = (ConnectivityManager) manager.context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = connectivity != null ? connectivity.getActiveNetworkInfo() : null;
        // If there is no ConnectivityManager or no connected active network, it returns without
        // touching the store.
        if (info == null || !info.isConnected()) {
            return;
        }
        try {
            // Each row is read as id then JSON text. A row whose second value is not a JSON object
            // string throws, and the whole batch is skipped.
            List<Object[]> rows = manager.store.query(100);
            if (rows.isEmpty()) {
                return;
            }
            JSONArray events = new JSONArray();
            for (Object[] row : rows) {
                events.put(new JSONObject((String) row[1]));
            }
            HttpURLConnection connection = (HttpURLConnection) new URL(SdkConstants.BASE_URL + SdkConstants.REPORT_PATH).openConnection();
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(5000);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = connection.getOutputStream()) {
                // The body is {"events":[...]} in UTF-8. The stream is closed before the response
                // code is read.
                out.write(new JSONObject().put("events", events).toString().getBytes(StandardCharsets.UTF_8));
            }
            // Any status other than 200 keeps the batch for another try. For rows with ids 5 to 9
            // the call is delete(9).
            if (connection.getResponseCode() == 200) {
                manager.store.delete((Long) rows.get(rows.size() - 1)[0]);
            }
            connection.disconnect();
        } catch (Exception ignored) {
        }
    }
}
