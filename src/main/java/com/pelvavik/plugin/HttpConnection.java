package com.pelvavik.plugin;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.zip.GZIPInputStream;

import javax.net.ssl.SSLSocketFactory;

/**
 * One HTTP request over HttpURLConnection (after the MIT-licensed http-request library). I/O
 * failures surface as IoRuntimeException.
 */
public class HttpConnection {

    public static final int BUFFER_SIZE = 8192;

    // Socket factory for HTTPS connections; the platform default when null.
    public static SSLSocketFactory socketFactory;

    public final URL url;
    public final String requestMethod;
    public HttpURLConnection connection;
    // Set to read a gzip-encoded response uncompressed.
    public boolean uncompress;

    public HttpConnection(CharSequence url, String method) {
        try {
            this.url = new URL(url.toString());
        } catch (MalformedURLException e) {
            throw new IoRuntimeException(e);
        }
        this.requestMethod = method;
    }

    public static HttpConnection get(CharSequence url) {
        return new HttpConnection(url, "GET");
    }

    /**
     * Resolves the charset name: UTF-8 when none is given.
     */
    public static String resolveCharset(String charset) {
        return charset != null && charset.length() > 0 ? charset : HttpConstants.CHARSET;
    }

    /**
     * Opens the connection, so its settings can be changed before the request is sent.
     */
    public HttpConnection prepare() {
        getConnection();
        return this;
    }

    public HttpURLConnection getConnection() {
        if (this.connection == null) {
            try {
                HttpURLConnection created = (HttpURLConnection) this.url.openConnection();
                created.setRequestMethod(this.requestMethod);
                if (socketFactory != null && created instanceof javax.net.ssl.HttpsURLConnection) {
                    ((javax.net.ssl.HttpsURLConnection) created).setSSLSocketFactory(socketFactory);
                }
                this.connection = created;
            } catch (IOException e) {
                throw new IoRuntimeException(e);
            }
        }
        return this.connection;
    }

    public HttpConnection acceptCharset(String charset) {
        getConnection().setRequestProperty("Accept-Charset", charset);
        return this;
    }

    public int getResponseCode() {
        try {
            return getConnection().getResponseCode();
        } catch (IOException e) {
            throw new IoRuntimeException(e);
        }
    }

    /**
     * The response body stream, buffered; uncompressed when uncompress is set and the response is
     * gzip-encoded. Error responses give their error stream.
     */
    public InputStream getContent() {
        InputStream stream;
        if (getResponseCode() < HttpURLConnection.HTTP_BAD_REQUEST) {
            try {
                stream = getConnection().getInputStream();
            } catch (IOException e) {
                throw new IoRuntimeException(e);
            }
        } else {
            stream = getConnection().getErrorStream();
            if (stream == null) {
                try {
                    stream = getConnection().getInputStream();
                } catch (IOException e) {
                    throw new IoRuntimeException(e);
                }
            }
        }
        if (this.uncompress && "gzip".equals(getConnection().getContentEncoding())) {
            try {
                stream = new GZIPInputStream(stream);
            } catch (IOException e) {
                throw new IoRuntimeException(e);
            }
        }
        return new BufferedInputStream(stream, BUFFER_SIZE);
    }

    /**
     * Copies the input to the output; closing is left to the caller.
     */
    public HttpConnection write(InputStream input, OutputStream output) throws IOException {
        byte[] buffer = new byte[BUFFER_SIZE];
        int read;
        while ((read = input.read(buffer)) != -1) {
            output.write(buffer, 0, read);
        }
        return this;
    }

    /**
     * Writes the response body into the file, closing it afterwards.
     */
    public HttpConnection receive(File file) {
        OutputStream output;
        try {
            output = new BufferedOutputStream(new FileOutputStream(file), BUFFER_SIZE);
        } catch (FileNotFoundException e) {
            throw new IoRuntimeException(e);
        }
        return (HttpConnection) new StreamWriteTask(this, output, true, output).call();
    }

    /**
     * The response body as text, in the charset the Content-Type names (UTF-8 when none).
     */
    public String read() {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        new StreamWriteTask(this, output, true, output).call();
        try {
            return output.toString(resolveCharset(charsetOf(getConnection().getContentType())));
        } catch (IOException e) {
            throw new IoRuntimeException(e);
        }
    }

    static String charsetOf(String contentType) {
        if (contentType == null) {
            return null;
        }
        for (String part : contentType.split(";")) {
            String param = part.trim();
            if (param.regionMatches(true, 0, "charset=", 0, 8)) {
                String value = param.substring(8).trim();
                if (value.length() > 1 && value.startsWith("\"") && value.endsWith("\"")) {
                    value = value.substring(1, value.length() - 1);
                }
                return value;
            }
        }
        return null;
    }
}
