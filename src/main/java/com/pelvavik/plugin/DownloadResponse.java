package com.pelvavik.plugin;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Map;

/**
 * One HTTP connection of the download engine.
 */
public class DownloadResponse {
    public final HttpURLConnection connection;

    public DownloadResponse(URL url) throws IOException {
        this.connection = (HttpURLConnection) url.openConnection();
        this.connection.setConnectTimeout(15000);
        this.connection.setReadTimeout(15000);
    }

    public void addHeader(String name, String value) {
        connection.addRequestProperty(name, value);
    }

    public Map<String, List<String>> getRequestProperties() {
        return connection.getRequestProperties();
    }

    /**
     * Sends the request; the response is then read from this object.
     */
    public DownloadResponse execute() throws IOException {
        connection.connect();
        return this;
    }

    public int getResponseCode() throws IOException {
        return connection.getResponseCode();
    }

    public InputStream getInputStream() throws IOException {
        return connection.getInputStream();
    }

    public Map<String, List<String>> getResponseHeaderFields() {
        return connection.getHeaderFields();
    }

    public String getResponseHeaderField(String name) {
        return connection.getHeaderField(name);
    }

    // Closes the socket, so a read in progress on another thread fails at once.
    public void release() {
        connection.disconnect();
    }
}
