/*
 * Parses the URL string and wraps it in a DownloadResponse. A malformed string throws
 * MalformedURLException, which is a subclass of IOException.
 */
package com.pelvavik.plugin;

import java.io.IOException;
import java.net.URL;

public class UrlConnectionFactory {

    public UrlConnectionFactory() {
    }

    public DownloadResponse open(String requestUrl) throws IOException {
        URL url = new URL(requestUrl);
        return new DownloadResponse(url);
    }
}
