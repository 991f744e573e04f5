/*
 * Checks a URL by requesting it with "/monitor" appended, then reports to the StatusReporter:
 * reportStart for status 200, onTaskEvent with the code for any other response, and onTaskEvent
 * with -1 when the request fails. The connection is disconnected on each path that created one,
 * and errors from disconnecting are ignored.
 */
package com.pelvavik.plugin;

public final class UrlMonitorTask implements Runnable {

    public final String url;
    public final StatusReporter callback;

    public UrlMonitorTask(String url, StatusReporter callback) {
        this.url = url;
        this.callback = callback;
    }

    @Override
    public void run() {
        int statusCode = -1;
        HttpConnection connection = null;
        try {
            // An Exception here leaves statusCode at -1, so the failure is reported as -1.
            connection = AdHelper.createConnection(url + "/monitor", 0);
            statusCode = connection.getResponseCode();
        } catch (Exception exception) {
            if (connection != null) {
                try {
                    connection.getConnection().disconnect();
                } catch (Exception exception2) {
                }
            }
            if (this.callback != null) {
                this.callback.onTaskEvent(this.url, statusCode);
            }
            return;
        } catch (Throwable throwable) {
            // Throwables that are not Exceptions are reported as -1 and then rethrown to whatever
            // thread runs the task.
            if (connection != null) {
                try {
                    connection.getConnection().disconnect();
                } catch (Exception exception) {
                }
            }
            if (this.callback != null) {
                this.callback.onTaskEvent(this.url, -1);
            }
            throw throwable;
        }

        try {
            connection.getConnection().disconnect();
        } catch (Exception exception) {
        }
        if (this.callback == null) {
            return;
        }

        // Example: a 404 response results in onTaskEvent(url, 404).
        if (statusCode == 200) {
            this.callback.reportStart(this.url);
        } else {
            this.callback.onTaskEvent(this.url, statusCode);
        }
    }
}
