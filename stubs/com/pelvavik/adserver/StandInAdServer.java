// Stand-in for the plug-in maker's ad servers (config, own ads, sub-module, reports), written for this project's runs and tests: not the real server.
package com.pelvavik.adserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.List;
import java.util.zip.GZIPInputStream;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A small HTTP server on this machine. It answers from JSON files given to it:
 * /init the init config; /slot the config of the slot named by the request ("id" in the query or the body);
 * /ads the own-ad creatives of the placement named by the request; /plugin the sub-module's md5 and URL,
 * /plugin/file the sub-module itself; /files/NAME a file of the files folder (/files/NAME?slow: a byte every 50 ms); /collapse, any path ending in /monitor, and every other request
 * (reports) are acknowledged and printed.
 */
public class StandInAdServer {
    public final List<String> received = new java.util.concurrent.CopyOnWriteArrayList<>();
    private final HttpServer server;
    private final File initFile;
    private final File slotsFile;
    private final File adsFile;
    private final File filesDir;
    private final File pluginFile;

    public StandInAdServer(int port, File initFile, File slotsFile, File adsFile, File filesDir, File pluginFile)
            throws IOException {
        this.initFile = initFile;
        this.slotsFile = slotsFile;
        this.adsFile = adsFile;
        this.filesDir = filesDir;
        this.pluginFile = pluginFile;
        server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/", this::handle);
    }

    public String baseUrl() {
        return "http://localhost:" + server.getAddress().getPort();
    }

    public StandInAdServer start() {
        server.start();
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        String body = readBody(ex);
        String line = ex.getRequestMethod() + " " + ex.getRequestURI() + (body.isEmpty() ? "" : " " + body);
        received.add(line);
        System.out.println("[ad server] " + line);
        try {
            if (path.endsWith("/monitor")) {
                send(ex, 200, "ok".getBytes(StandardCharsets.UTF_8));
            } else if (path.equals("/init")) {
                send(ex, 200, Files.readAllBytes(initFile.toPath()));
            } else if (path.equals("/slot")) {
                answerEntry(ex, slotsFile, requestId(ex, body), null);
            } else if (path.equals("/ads")) {
                answerEntry(ex, adsFile, requestId(ex, body), "ads");
            } else if (path.equals("/plugin/file") && pluginFile.isFile()) {
                send(ex, 200, Files.readAllBytes(pluginFile.toPath()));
            } else if (path.equals("/plugin")) {
                File file = pluginFile;
                if (!file.isFile()) {
                    send(ex, 404, json(1, "no sub-module").toString().getBytes(StandardCharsets.UTF_8));
                    return;
                }
                JSONObject out = json(0, "success")
                        .put("md5", md5(Files.readAllBytes(file.toPath())))
                        .put("url", baseUrl() + "/plugin/file");
                send(ex, 200, out.toString().getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("/files/")) {
                File file = new File(filesDir, path.substring("/files/".length()));
                if (file.isFile() && file.getCanonicalPath().startsWith(filesDir.getCanonicalPath())
                        && "slow".equals(ex.getRequestURI().getQuery())) {
                    sendSlowly(ex, Files.readAllBytes(file.toPath()));
                } else if (file.isFile() && file.getCanonicalPath().startsWith(filesDir.getCanonicalPath())) {
                    send(ex, 200, Files.readAllBytes(file.toPath()));
                } else {
                    send(ex, 404, new byte[0]);
                }
            } else {
                send(ex, 200, json(0, "success").toString().getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            send(ex, 500, json(1, String.valueOf(e)).toString().getBytes(StandardCharsets.UTF_8));
        }
    }

    // Answers the entry named id of a JSON file that maps ids to entries, with ${server} read as this
    // server's base URL; an unknown id is a 404.
    private void answerEntry(HttpExchange ex, File file, String id, String listKey) throws Exception {
        JSONObject all = new JSONObject(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8)
                .replace("${server}", baseUrl()));
        Object entry = id == null ? null : all.opt(id);
        if (entry == null) {
            send(ex, 404, json(1, "unknown id " + id).toString().getBytes(StandardCharsets.UTF_8));
            return;
        }
        JSONObject out = entry instanceof JSONArray ? json(0, "success").put(listKey, entry) : (JSONObject) entry;
        send(ex, 200, out.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static String requestId(HttpExchange ex, String body) {
        String query = ex.getRequestURI().getRawQuery();
        if (query != null) {
            for (String pair : query.split("&")) {
                if (pair.startsWith("id=")) {
                    return URLDecoder.decode(pair.substring(3), StandardCharsets.UTF_8);
                }
            }
        }
        try {
            JSONObject json = new JSONObject(body);
            for (String key : new String[]{"id", "slotId", "placementId"}) {
                if (json.has(key)) {
                    return json.optString(key);
                }
            }
        } catch (Exception ignored) {
        }
        return null;
    }

    private static String readBody(HttpExchange ex) throws IOException {
        InputStream in = ex.getRequestBody();
        if ("gzip".equalsIgnoreCase(ex.getRequestHeaders().getFirst("Content-Encoding"))) {
            in = new GZIPInputStream(in);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toString(StandardCharsets.UTF_8);
    }

    private static void send(HttpExchange ex, int status, byte[] bytes) throws IOException {
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    // A file asked for with the query "slow" comes a byte every 50 ms, so its download is still running a while.
    private static void sendSlowly(HttpExchange ex, byte[] bytes) throws Exception {
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            for (byte b : bytes) {
                out.write(b);
                out.flush();
                Thread.sleep(50);
            }
        }
    }

    private static JSONObject json(int code, String msg) {
        return new JSONObject(java.util.Map.of("code", code, "msg", msg));
    }

    static String md5(byte[] bytes) throws Exception {
        StringBuilder sb = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(bytes)) {
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }
}
