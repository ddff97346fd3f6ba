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
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.text.SimpleDateFormat;
import java.util.Date;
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
        // the app's query starts with "&" (the path ends in "?"): the empty pair is skipped
        Map<String, String> p = EtasServer.parseQuery(ex.getRequestURI().getRawQuery());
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

        EtasServer.reply(ex, "application/json", body.toString());
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }
}
