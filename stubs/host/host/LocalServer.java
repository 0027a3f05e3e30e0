/*
 * Stands in for the app maker's ad-settings and frames server: an HTTP server on 127.0.0.1 (ephemeral
 * port) that the tests and the start run use instead of the app's hidden URLs. It serves from the data
 * files in stubs/server/: ad_settings.json (the ad settings and app list reply), frames.json (the new
 * frames reply), frames/*.webp and icons/*.png. JSON replies are sent gzip-compressed, then base64-encoded,
 * as common.ResponseDecoder decodes them.
 *
 * Routing (any path under the root; the app's paths are built from opaque resource tokens):
 * - POST with the form field "app_package" (AppListRequest): the ad settings reply, its app_list cut to the
 *   request's "no_apps" entries;
 * - POST with the form field "package_name" (AccountParamsRequest): the frames reply;
 * - GET: the file named by the path's last segment, looked up in frames/ and then in icons/; 404 if none.
 * "{server}" in a JSON reply is replaced by url(), so the data files can name the server's own files.
 */
package host;

import android.content.Context;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.GZIPOutputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;

import app.calroren.photoframe.albumflowerframe.Global;
import app.calroren.photoframe.albumflowerframe.R;

public class LocalServer {
    public static final File DATA_DIR = new File(System.getProperty("user.dir"), "stubs/server");

    private final HttpServer server;
    private final List<String> requests = new ArrayList<>();
    private volatile String adSettings;
    private volatile String frames;

    /** Starts serving the data files' replies. */
    public LocalServer() throws IOException {
        adSettings = readData("ad_settings.json");
        frames = readData("frames.json");
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    /** "http://127.0.0.1:PORT/" */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /**
     * Points the app at this server after Global.onCreate: baseUrl, and apiUrl built from it and the
     * lsr_frm resource the way Global.onCreate builds it.
     */
    public void pointApp() {
        Context ctx = RuntimeEnvironment.getApplication();
        Global.baseUrl = url();
        try {
            Global.apiUrl = Global.baseUrl + new String(Global.cipher.decrypt(ctx.getResources().getString(R.string.lsr_frm))).trim();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Kinds of the requests received so far, in order: "settings", "frames" or "file NAME". */
    public synchronized List<String> requests() {
        return new ArrayList<>(requests);
    }

    public synchronized int requestCount() {
        return requests.size();
    }

    public String adSettings() {
        return adSettings;
    }

    /** The whole ad settings reply: {"success":1,"result":{...,"placement_list":[...]},"app_list":[...]}. */
    public void setAdSettings(String json) {
        adSettings = json;
    }

    public String frames() {
        return frames;
    }

    /** The whole frames reply: {"success":1,"frames":[...]} or {"success":0,"msg":"..."}. */
    public void setFrames(String json) {
        frames = json;
    }

    /** A data file's text, e.g. readData("ad_settings.json"). */
    public static String readData(String name) throws IOException {
        return new String(Files.readAllBytes(new File(DATA_DIR, name).toPath()), StandardCharsets.UTF_8);
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            if ("POST".equals(ex.getRequestMethod())) {
                Map<String, String> params = formParams(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
                if (params.containsKey("app_package")) {
                    logRequest("settings");
                    sendJson(ex, cutAppList(adSettings, params.get("no_apps")));
                } else if (params.containsKey("package_name")) {
                    logRequest("frames");
                    sendJson(ex, frames);
                } else {
                    logRequest("unknown " + ex.getRequestURI().getPath());
                    ex.sendResponseHeaders(404, -1);
                }
                return;
            }
            String path = ex.getRequestURI().getPath();
            String name = path.substring(path.lastIndexOf('/') + 1);
            logRequest("file " + name);
            File file = new File(new File(DATA_DIR, "frames"), name);
            if (!file.isFile()) {
                file = new File(new File(DATA_DIR, "icons"), name);
            }
            if (name.isEmpty() || !file.isFile()) {
                ex.sendResponseHeaders(404, -1);
                return;
            }
            send(ex, name.endsWith(".png") ? "image/png" : "image/webp", Files.readAllBytes(file.toPath()));
        } finally {
            ex.close();
        }
    }

    /** The reply with its app_list cut to the request's no_apps entries. */
    private static String cutAppList(String json, String noApps) {
        try {
            JSONObject reply = new JSONObject(json);
            JSONArray apps = reply.optJSONArray("app_list");
            if (apps == null || noApps == null) {
                return json;
            }
            JSONArray cut = new JSONArray();
            for (int i = 0; i < apps.length() && i < Integer.parseInt(noApps); i++) {
                cut.put(apps.get(i));
            }
            return reply.put("app_list", cut).toString();
        } catch (JSONException e) {
            return json;
        }
    }

    private synchronized void logRequest(String kind) {
        requests.add(kind);
    }

    private void sendJson(HttpExchange ex, String json) throws IOException {
        ByteArrayOutputStream zipped = new ByteArrayOutputStream();
        try (GZIPOutputStream gzip = new GZIPOutputStream(zipped)) {
            gzip.write(json.replace("{server}", url()).getBytes(StandardCharsets.UTF_8));
        }
        send(ex, "text/plain; charset=utf-8", Base64.getEncoder().encode(zipped.toByteArray()));
    }

    private static void send(HttpExchange ex, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().add("Content-Type", type);
        ex.sendResponseHeaders(200, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private static Map<String, String> formParams(String body) {
        Map<String, String> params = new HashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                params.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return params;
    }
}
