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
     * Builds a POST connection: re-encodes the url to ASCII, sets 1200 ms timeouts and gzip/JSON
     * headers, and disables redirects.
     */
    public static HttpConnection buildPostRequest(String url) {
        SSLSocketFactory sSLSocketFactory = HttpConnection.socketFactory;
        String httpURLUrl = url.toString();
        URL url2;
        try {
            url2 = new URL(httpURLUrl.toString());
        } catch (IOException e2) {
            // A malformed URL is rethrown unchecked as IoRuntimeException.
            throw new IoRuntimeException(e2);
        }
        String host = url2.getHost();
        int port = url2.getPort();
        // The port is kept only when explicit; -1 means none, e.g. "host:8080" versus plain
        // "host".
        String authority = port != -1 ? host + ":" + port : host;
        String asciiString;
        try {
            // Rebuilding through URI percent-encodes illegal characters; the fragment is dropped.
            URI uri = new URI(url2.getProtocol(), authority, url2.getPath(), url2.getQuery(), null);
            asciiString = uri.toASCIIString();
            int queryStart = asciiString.indexOf('?');
            // keep literal plus signs in the query from being read as spaces
            if (queryStart > 0 && queryStart + 1 < asciiString.length()) {
                asciiString = asciiString.substring(0, queryStart + 1) + asciiString.substring(queryStart + 1).replace("+", "%2B");
            }
        } catch (URISyntaxException e) {
            IOException iOException = new IOException("Parsing URI failed");
            iOException.initCause(e);
            throw new IoRuntimeException(iOException);
        }
        HttpConnection httpConnection = new HttpConnection(asciiString, "POST").prepare();
        // Connect and read each time out after 1200 ms.
        httpConnection.getConnection().setConnectTimeout(1200);
        httpConnection.getConnection().setReadTimeout(1200);
        httpConnection.getConnection().setRequestProperty("Accept-Encoding", "gzip");
        httpConnection.getConnection().setRequestProperty("Encryption", "Byte2");
        httpConnection.getConnection().setRequestProperty("Content-Encoding", "gzip");
        HttpConnection b = httpConnection.acceptCharset(HttpConstants.CHARSET);
        b.getConnection().setRequestProperty("Content-Type", "application/json");
        b.uncompress = true;
        b.getConnection().setRequestProperty("Accept", "application/json");
        // Redirects are not followed, so a 3xx response comes back as is.
        b.getConnection().setInstanceFollowRedirects(false);
        return b;
    }

    /**
     * Runs on AdSdkInitializer.executor; the callback is passed along with the request.
     */
    public static void requestAds(ReportPayload payload, AdLoadCallback2 adLoadCallback) {
        String url = endpointUrl + SdkConstants.AD_REQUEST_PATH;
        new AsyncHttpTask().executeOnExecutor(AdSdkInitializer.executor, url, payload, adLoadCallback);
    }

    /**
     * Result layout is callback, list, code, message, in that order.
     */
    public static Object[] packResult(AdLoadCallback2 adLoadCallback, List list, int i, String str) {
        return new Object[]{adLoadCallback, list, Integer.valueOf(i), str};
    }

    /**
     * Never throws: any parse failure becomes HTTP_JSON_ERROR carrying the exception message.
     */
    public static Object[] parseResponse(AdLoadCallback2 adLoadCallback, String obj) {
        Object[] result;
        try {
            JSONObject jSONObject = new JSONObject(obj);
            // A missing code reads as -1 and is forwarded as an error.
            int optInt = jSONObject.optInt(SdkConstants.KEY_CODE, -1);
            String optString = jSONObject.optString(SdkConstants.KEY_MESSAGE);
            try {
                // The config update runs before the code check, so it applies even on error
                // responses; its failures are ignored.
                String str = StringConstants2.KEY_CONFIG;
                if (jSONObject.has(str)) {
                    String config = jSONObject.getString(str);
                    if (!TextUtils.isEmpty(config)) {
                        ConfigUpdateTask task = new ConfigUpdateTask(MetricsHolder.instance, config);
                        ExecutorService executor = ExecutorHolder.threadPool;
                        // Submission is skipped once the executor has been shut down.
                        if (!executor.isShutdown()) {
                            executor.submit(task);
                        }
                    }
                }
            } catch (Exception e) {
            }
            // dcr and ocr stay 0 when "ot" is absent.
            double b = 0;
            double c = 0;
            if (optInt == 0) {
                JSONObject optJSONObject = jSONObject.optJSONObject("ot");
                if (optJSONObject != null) {
                    b = optJSONObject.optDouble("dcr", 0.0d);
                    c = optJSONObject.optDouble("ocr", 0.0d);
                }
                JSONArray optJSONArray = jSONObject.optJSONArray(StringConstants2.KEY_ADS);
                if (optJSONArray != null) {
                    // A missing or undecodable extra falls back to AdExtra.createDefault(), so
                    // every ad gets a non-null extra.
                    AdExtra adExtra = null;
                    try {
                        String optString2 = jSONObject.optString(StringConstants2.KEY_EXTRA);
                        if (!TextUtils.isEmpty(optString2)) {
                            adExtra = AdExtra.fromJson(new JSONObject(ByteSubstitutionCodec.decode(optString2)));
                        }
                    } catch (Exception e2) {
                        adExtra = null;
                    }
                    if (adExtra == null) {
                        adExtra = AdExtra.createDefault();
                    }
                    ArrayList arrayList2 = new ArrayList();
                    int length = optJSONArray.length();
                    for (int i = 0; i < length; i++) {
                        JSONObject optJSONObject2 = optJSONArray.optJSONObject(i);
                        if (optJSONObject2 != null) {
                            AdData2 ev = AdData2.fromJson(optJSONObject2);
                            // One shared extra plus the same ocr (price) and dcr (score) values
                            // are stamped on every ad from this response.
                            ev.adExtra = adExtra;
                            ev.price = c;
                            ev.score = b;
                            if (!shouldSkipApp(ev)) {
                                arrayList2.add(ev);
                            }
                        }
                    }

                    // If every ad is filtered out the result is HTTP_SDK_API_WASTED; a missing ads
                    // array gives HTTP_SDK_EMPTY with the server message.
                    if (arrayList2.size() > 0) {
                        result = packResult(adLoadCallback, arrayList2, 0, optString);
                    } else {
                        result = packResult(adLoadCallback, arrayList2, AdErrorCode.HTTP_SDK_API_WASTED.code, AdErrorCode.HTTP_SDK_API_WASTED.message);
                    }
                } else {
                    result = packResult(adLoadCallback, null, AdErrorCode.HTTP_SDK_EMPTY.code, optString);
                }
            } else {
                // A nonzero server code and its message are forwarded unchanged.
                result = packResult(adLoadCallback, null, optInt, optString);
            }

        } catch (Exception e) {
            result = packResult(adLoadCallback, null, AdErrorCode.HTTP_JSON_ERROR.code, e.getMessage());
        }
        return result;
    }

    // type 1 wants the app absent, type 2 wants it present; mismatches are reported and skipped
    public static boolean shouldSkipApp(AdData2 ev) {
        // Here imageUrlAlt serves as the app identifier and duration as the check type.
        String str = ev.imageUrlAlt;
        int type = ev.duration;
        // Other types, or an empty identifier, never cause a skip.
        if ((type == 1 || type == 2) && !TextUtils.isEmpty(str)) {
            if (type == 1 && AdDataHelper.isAppInstalled(AppContext.context, str)) {
                new AdRequest(ev, new ViewabilityMetrics()).reportEvents(new String[]{"app_installed"});
                return true;
            }
            if (type == 2 && !AdDataHelper.isAppInstalled(AppContext.context, str)) {
                new AdRequest(ev, new ViewabilityMetrics()).reportEvents(new String[]{"app_not_installed"});
                return true;
            }
        }
        return false;
    }
}
