/*
 * Stand-in for the device authorisation (licence) server behind the app's serial check,
 * GET apps/auth.do, written from the app's callers. It runs on 127.0.0.1 with the JDK HTTP server
 * and always refuses: a request without the device's model or serial gets retCode "607" (parameter
 * error), any other gets "614" (device not registered) with cur_date. It never authorises a device.
 */
package com.ralterix.dtg.stubs;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class DeviceAuthServer {

    private final HttpServer server;

    /** Port 0 takes a free port. */
    public DeviceAuthServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/apps/auth.do", this::auth);
    }

    public DeviceAuthServer start() {
        server.start();
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    /** Scheme, host and port, e.g. http://127.0.0.1:40123. */
    public String getBaseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    private void auth(HttpExchange ex) throws IOException {
        Map<String, String> p = parseQuery(ex.getRequestURI().getRawQuery());
        JsonObject body = new JsonObject();
        body.addProperty("device_idx", 0);
        body.addProperty("auth_type", "0");
        body.addProperty("cur_date", new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date()));
        if (isEmpty(p.get("model_name")) || isEmpty(p.get("serial_number"))) {
            body.addProperty("retCode", "607");
            body.addProperty("retMsg", "parameter error");
        } else {
            body.addProperty("retCode", "614");
            body.addProperty("retMsg", "not registered device");
        }

        byte[] bytes = body.toString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }

    // The app's query starts with "&" (the path ends in "?"); empty pairs are skipped.
    private static Map<String, String> parseQuery(String query) {
        Map<String, String> map = new HashMap<>();
        if (query == null) {
            return map;
        }
        for (String pair : query.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            map.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return map;
    }
}
