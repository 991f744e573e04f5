/*
 * Runs one ad request on a background thread and passes a four-slot result array to onPostExecute,
 * which picks the success or error path by the code slot. A non-200 status and any exception
 * thrown while sending or reading both become packed error results instead of escaping the task.
 * The exception's type chooses between the timeout, unknown-host and general network error codes.
 */
package com.pelvavik.plugin;

import android.os.AsyncTask;

import java.io.OutputStream;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.List;
import java.util.zip.GZIPOutputStream;

/**
 * One own-ad request: params are (url, AdRequestPayload, OwnAdLoadCallback). The payload goes out as
 * gzip JSON, the answer is read by AdRequestUtils.parseResponse, and the callback is called on the
 * main thread.
 */
public class AsyncHttpTask extends AsyncTask<Object, Void, Object[]> {

    @Override
    protected Object[] doInBackground(Object... params) {
        String url = (String) params[0];
        AdRequestPayload payload = (AdRequestPayload) params[1];
        OwnAdLoadCallback callback = (OwnAdLoadCallback) params[2];
        try {
            HttpConnection request = AdRequestUtils.buildPostRequest(url);
            // Output has to be enabled on the connection before its output stream is opened below.
            request.getConnection().setDoOutput(true);
            byte[] body = payload.toJson().toString().getBytes(HttpConstants.CHARSET);
            OutputStream output = new GZIPOutputStream(request.getConnection().getOutputStream());
            try {
                output.write(body);
            } finally {
                // Closing the gzip stream finishes the compressed body; this has to happen before
                // the response code is read, or the server gets an incomplete request.
                output.close();
            }
            int status = request.getResponseCode();
            if (status != 200) {
                return AdRequestUtils.packResult(callback, null, AdErrorCode.HTTP_SERVER_CODE_ERROR.code,
                        AdErrorCode.HTTP_SERVER_CODE_ERROR.message + " " + status);
            }
            return AdRequestUtils.parseResponse(callback, request.read());
        } catch (Exception e) {
            // An IoRuntimeException wrapper is unwrapped to its cause, so the checks below can see
            // a SocketTimeoutException or UnknownHostException inside it. A wrapper with no cause
            // is checked as it is.
            Throwable cause = e instanceof IoRuntimeException && e.getCause() != null ? e.getCause() : e;
            // Used for every cause that is neither a timeout nor an unknown host.
            AdErrorCode error = AdErrorCode.HTTP_NET_ERROR;
            if (cause instanceof SocketTimeoutException) {
                error = AdErrorCode.HTTP_SOCKET_TIMEOUT_ERROR;
            } else if (cause instanceof UnknownHostException) {
                error = AdErrorCode.HTTP_UNKNOWN_HOST_ERROR;
            }
            return AdRequestUtils.packResult(callback, null, error.code, error.message);
        }
    }

    // result = {callback, list, code, message} (AdRequestUtils.packResult)
    @Override
    protected void onPostExecute(Object[] result) {
        OwnAdLoadCallback callback = (OwnAdLoadCallback) result[0];
        if (callback == null) {
            return;
        }
        // Code 0 is success; for example a 503 answer arrives here with HTTP_SERVER_CODE_ERROR's
        // code and its message followed by " 503".
        int code = (Integer) result[2];
        if (code == 0) {
            callback.onLoaded((List) result[1]);
        } else {
            callback.onLoadError(code, (String) result[3]);
        }
    }
}
