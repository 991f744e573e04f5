/*
 * Posts a JSON body to the ad server with HttpURLConnection and wraps the outcome in an AdResult,
 * stamping start and end times around the call. Subclasses supply the path, an optional base URL
 * and the body. onPostProcess then sees the request and its result for both successes and handled
 * failures. execute() blocks on the network, so on Android it has to run off the main thread.
 */
package com.pelvavik.plugin;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLEncoder;
import java.net.UnknownHostException;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import org.json.JSONObject;

/**
 * A request to the ad server: the subclass names the path and fills the body; execute() posts it
 * to the server and returns an AdResult (the payload, or an error category 1 for network and HTTP
 * failures, 2 for an empty answer, with its AdErrorCode).
 */
public abstract class BaseServerRequest {
    public Context context;
    public String url;
    public String adId;
    public Map params;
    public String adSlot;
    public long startTime;
    public long endTime;

    public BaseServerRequest(Context context) {
        this.context = context;
    }

    public BaseServerRequest(Context context, String id) {
        this(context, id, null);
    }

    public BaseServerRequest(Context context, Map props) {
        this(context, null, props);
    }

    /**
     * The id also becomes url, which execute() sends as the query parameter id; a null id sends no
     * query.
     */
    public BaseServerRequest(Context context, String id, Map props) {
        this.context = context;
        this.url = id;
        this.adId = id;
        this.params = props;
    }

    // The server path of this request.
    public abstract String getEndpoint();

    // A base URL other than the server's; null keeps SdkConstants.BASE_URL.
    public abstract String getBaseUrl();

    // Writes the request body into info.body.
    public abstract void prepareRequest(RequestInfo info);

    public Object parseResponse(Object result) {
        return result == null ? null : ((AdResult) result).getPayload();
    }

    public int getType() {
        return 0;
    }

    public int getVersion() {
        return 0;
    }

    public Object encodeParams(JSONObject json) {
        return json;
    }

    public void onPostProcess(RequestInfo info, AdResult result) {
    }

    public Object execute() {
        startTime = System.currentTimeMillis();
        RequestInfo info = new RequestInfo();
        AdResult result;
        try {
            prepareRequest(info);
            String base = getBaseUrl() != null ? getBaseUrl() : SdkConstants.BASE_URL;
            // The id is URL-encoded as UTF-8, so an id of "a b" ends the address in ?id=a+b.
            String address = base + getEndpoint() + (url == null ? "" : "?id=" + URLEncoder.encode(url, "UTF-8"));
            HttpURLConnection connection = (HttpURLConnection) new URL(address).openConnection();
            // Connecting and reading each time out after 5000 ms, which surfaces as
            // SocketTimeoutException.
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(5000);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = connection.getOutputStream()) {
                // A null body is sent as an empty body.
                out.write((info.body == null ? "" : info.body).getBytes(StandardCharsets.UTF_8));
            }
            // Any status other than 200, including other 2xx codes, is category 1 and its body is
            // not read.
            if (connection.getResponseCode() != 200) {
                result = new AdResult(1, AdErrorCode.HTTP_SERVER_CODE_ERROR.code, AdErrorCode.HTTP_SERVER_CODE_ERROR.message);
            } else {
                String text = read(connection.getInputStream());
                result = text.isEmpty()
                        ? new AdResult(2, AdErrorCode.HTTP_SERVER_SUCCESS_BUT_DAT_NULL.code, AdErrorCode.HTTP_SERVER_SUCCESS_BUT_DAT_NULL.message)
                        : new AdResult(text);
            }
            connection.disconnect();
        } catch (UnknownHostException e) {
            // Both of these exceptions are IOExceptions, so they are caught before the general
            // branch to keep their own codes.
            result = new AdResult(1, AdErrorCode.HTTP_UNKNOWN_HOST_ERROR.code, e.getMessage());
        } catch (SocketTimeoutException e) {
            result = new AdResult(1, AdErrorCode.HTTP_SOCKET_TIMEOUT_ERROR.code, e.getMessage());
        } catch (IOException e) {
            result = new AdResult(1, AdErrorCode.HTTP_NET_ERROR.code, e.getMessage());
        }
        // Each outcome caught above still reaches this point, so subclasses see failures too.
        endTime = System.currentTimeMillis();
        onPostProcess(info, result);
        return result;
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        // Reads in 4096-byte chunks until end of stream and then decodes all the bytes at once, so
        // multi-byte UTF-8 characters are never split between chunks.
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        in.close();
        return out.toString("UTF-8");
    }
}
