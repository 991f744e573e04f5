/*
 * Sends ad requests and turns JSON ad responses into lists of OwnAdData. requestAds joins the SDK
 * base URL with the ad request path and hands the URL, payload and callback to an AsyncHttpTask on
 * the SDK executor. buildPostRequest builds a POST connection with gzip and JSON headers.
 * parseResponse reduces a response body to the four-element array made by packResult: callback, ad
 * list, status code and message. While parsing, shouldSkipApp drops individual ads by checking
 * whether a named app is installed.
 */
package com.pelvavik.plugin;

import android.text.TextUtils;

import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;

import javax.net.ssl.SSLSocketFactory;

import org.json.JSONArray;
import org.json.JSONObject;

public class AdRequestUtils {

    public static final String endpointUrl = SdkConstants.BASE_URL;

    /**
     * Re-encodes the URL through URI so non-ASCII host, path or query characters become
     * percent-encoded. It then opens a POST connection with 1200 ms connect and read timeouts,
     * gzip encoding both ways and JSON headers. A malformed URL or URI is rethrown as an unchecked
     * IoRuntimeException, so callers handle no checked exception.
     */
    public static HttpConnection buildPostRequest(String url) {
        SSLSocketFactory sSLSocketFactory = HttpConnection.socketFactory;
        String httpURLUrl = url.toString();
        URL parsedUrl;
        try {
            parsedUrl = new URL(httpURLUrl.toString());
        } catch (IOException e) {
            throw new IoRuntimeException(e);
        }
        String host = parsedUrl.getHost();
        int port = parsedUrl.getPort();
        String authority = port != -1 ? host + ":" + port : host;
        String asciiString;
        try {
            // The fragment argument is null, so any #fragment in the input URL is dropped from the
            // result.
            URI uri = new URI(parsedUrl.getProtocol(), authority, parsedUrl.getPath(), parsedUrl.getQuery(), null);
            asciiString = uri.toASCIIString();
            int queryStart = asciiString.indexOf('?');
            // keep literal plus signs in the query from being read as spaces
            if (queryStart > 0 && queryStart + 1 < asciiString.length()) {
                // For example, "...?q=a+b" becomes "...?q=a%2Bb", while everything up to and
                // including the '?' is left untouched.
                asciiString = asciiString.substring(0, queryStart + 1) + asciiString.substring(queryStart + 1).replace("+", "%2B");
            }
        } catch (URISyntaxException e) {
            IOException iOException = new IOException("Parsing URI failed");
            iOException.initCause(e);
            throw new IoRuntimeException(iOException);
        }
        HttpConnection httpConnection = new HttpConnection(asciiString, "POST").prepare();
        httpConnection.getConnection().setConnectTimeout(1200);
        httpConnection.getConnection().setReadTimeout(1200);
        httpConnection.getConnection().setRequestProperty("Accept-Encoding", "gzip");
        httpConnection.getConnection().setRequestProperty("Encryption", "Byte2");
        httpConnection.getConnection().setRequestProperty("Content-Encoding", "gzip");
        HttpConnection request = httpConnection.acceptCharset(HttpConstants.CHARSET);
        request.getConnection().setRequestProperty("Content-Type", "application/json");
        request.uncompress = true;
        request.getConnection().setRequestProperty("Accept", "application/json");
        // Redirects are not followed, so a 3xx response reaches the caller as is instead of being
        // followed to another location.
        request.getConnection().setInstanceFollowRedirects(false);
        return request;
    }

    /**
     * Returns as soon as the task is queued, and nothing is reported from this method itself.
     */
    public static void requestAds(AdRequestPayload payload, OwnAdLoadCallback adLoadCallback) {
        String url = endpointUrl + SdkConstants.AD_REQUEST_PATH;
        new AsyncHttpTask().executeOnExecutor(AdSdkInitializer.executor, url, payload, adLoadCallback);
    }

    /**
     * The element order is fixed as callback, list, boxed code, message, so any reader must index
     * the array by these positions.
     */
    public static Object[] packResult(OwnAdLoadCallback adLoadCallback, List list, int code, String message) {
        return new Object[]{adLoadCallback, list, Integer.valueOf(code), message};
    }

    /**
     * Any exception while parsing becomes HTTP_JSON_ERROR with the exception's message. Code 0
     * with an ads array yields the kept ads and status 0, or HTTP_SDK_API_WASTED if filtering left
     * none. Code 0 without an ads array yields HTTP_SDK_EMPTY with a null list. Any other code is
     * passed through unchanged with a null list.
     */
    public static Object[] parseResponse(OwnAdLoadCallback adLoadCallback, String response) {
        Object[] result;
        try {
            JSONObject json = new JSONObject(response);
            // A missing code reads as -1, which takes the non-zero branch and is returned as the
            // error code.
            int code = json.optInt(SdkConstants.KEY_CODE, -1);
            String message = json.optString(SdkConstants.KEY_MESSAGE);
            // The config update runs on a separate pool and any failure here is swallowed, so a
            // bad config never stops ad parsing. Submission is skipped once the pool is shut down,
            // because submit would otherwise reject the task.
            try {
                if (json.has(StringConstants2.KEY_CONFIG)) {
                    String config = json.getString(StringConstants2.KEY_CONFIG);
                    if (!TextUtils.isEmpty(config)) {
                        ConfigUpdateTask task = new ConfigUpdateTask(OwnAdServerConfigHolder.instance, config);
                        ExecutorService executor = ExecutorHolder.threadPool;
                        if (!executor.isShutdown()) {
                            executor.submit(task);
                        }
                    }
                }
            } catch (Exception e) {
            }
            // Both values come from the optional "ot" object and stay 0 when it or its fields are
            // missing. They are then copied onto every ad in this response.
            double score = 0;
            double price = 0;
            if (code == 0) {
                JSONObject otJson = json.optJSONObject("ot");
                if (otJson != null) {
                    score = otJson.optDouble("dcr", 0.0d);
                    price = otJson.optDouble("ocr", 0.0d);
                }
                JSONArray adsJson = json.optJSONArray(StringConstants2.KEY_ADS);
                if (adsJson != null) {
                    AdExtra adExtra = null;
                    try {
                        // The extra text is decoded by ByteSubstitutionCodec before JSON parsing.
                        // Any failure, or a null result from fromJson, falls back to
                        // AdExtra.createDefault.
                        String extraText = json.optString(StringConstants2.KEY_EXTRA);
                        if (!TextUtils.isEmpty(extraText)) {
                            adExtra = AdExtra.fromJson(new JSONObject(ByteSubstitutionCodec.decode(extraText)));
                        }
                    } catch (Exception e) {
                        adExtra = null;
                    }
                    if (adExtra == null) {
                        adExtra = AdExtra.createDefault();
                    }
                    // Array elements that are not JSON objects are skipped. All kept ads share the
                    // same adExtra instance, price and score.
                    ArrayList ads = new ArrayList();
                    int length = adsJson.length();
                    for (int i = 0; i < length; i++) {
                        JSONObject adJson = adsJson.optJSONObject(i);
                        if (adJson != null) {
                            OwnAdData ad = OwnAdData.fromJson(adJson);
                            ad.adExtra = adExtra;
                            ad.price = price;
                            ad.score = score;
                            if (!shouldSkipApp(ad)) {
                                ads.add(ad);
                            }
                        }
                    }

                    // For example, three ads that are all rejected by shouldSkipApp give an empty
                    // list with HTTP_SDK_API_WASTED rather than status 0.
                    if (ads.size() > 0) {
                        result = packResult(adLoadCallback, ads, 0, message);
                    } else {
                        result = packResult(adLoadCallback, ads, AdErrorCode.HTTP_SDK_API_WASTED.code, AdErrorCode.HTTP_SDK_API_WASTED.message);
                    }
                } else {
                    result = packResult(adLoadCallback, null, AdErrorCode.HTTP_SDK_EMPTY.code, message);
                }
            } else {
                result = packResult(adLoadCallback, null, code, message);
            }

        } catch (Exception e) {
            result = packResult(adLoadCallback, null, AdErrorCode.HTTP_JSON_ERROR.code, e.getMessage());
        }
        return result;
    }

    // type 1 wants the app absent, type 2 wants it present; mismatches are reported and skipped
    public static boolean shouldSkipApp(OwnAdData ad) {
        // The package name and the rule type are read from imageUrlAlt and duration. Any type
        // other than 1 or 2, or an empty package name, keeps the ad. A skipped ad is reported with
        // a fresh ViewabilityMetrics that still holds its default values.
        String packageName = ad.imageUrlAlt;
        int type = ad.duration;
        if ((type == 1 || type == 2) && !TextUtils.isEmpty(packageName)) {
            if (type == 1 && AdDataHelper.isAppInstalled(AppContext.context, packageName)) {
                new OwnAdEventTracker(ad, new ViewabilityMetrics()).reportEvents(new String[]{"app_installed"});
                return true;
            }
            if (type == 2 && !AdDataHelper.isAppInstalled(AppContext.context, packageName)) {
                new OwnAdEventTracker(ad, new ViewabilityMetrics()).reportEvents(new String[]{"app_not_installed"});
                return true;
            }
        }
        return false;
    }
}
