/*
 * Stand-in for the eTAS servers the app talks to (TS login, UM login, collect-API check, file-key
 * issue and file collection), written from the app's callers. It runs on 127.0.0.1 with the JDK
 * HTTP server; both the web and the collect host settings point at it, since the paths differ.
 */
package com.ralterix.dtg.stubs;

import com.google.gson.Gson;
import com.ralterix.dtg.ts2020.filetrans.FileZipCrypto;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import net.lingala.zip4j.core.ZipFile;
import net.lingala.zip4j.io.ZipInputStream;
import net.lingala.zip4j.model.FileHeader;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class EtasServer {

    /** One row of the user table. */
    private static class User {
        final String id, password, enterpCode, enterpName, uploadType;

        User(String id, String password, String enterpCode, String enterpName, String uploadType) {
            this.id = id;
            this.password = password;
            this.enterpCode = enterpCode;
            this.enterpName = enterpName;
            this.uploadType = uploadType;
        }
    }

    /** A file key issued by addfileinfo.do, waiting for its file. */
    private static class FileKey {
        final String grpKey, loginId, fileName;

        FileKey(String grpKey, String loginId, String fileName) {
            this.grpKey = grpKey;
            this.loginId = loginId;
            this.fileName = fileName;
        }
    }

    private static final String AGENT_TOKEN = "eTAS_Agent_V5";
    private static final Charset TRIP_CHARSET = Charset.forName("EUC-KR");

    private final Map<String, User> users = new ConcurrentHashMap<>();
    private final Map<String, String> tokens = new ConcurrentHashMap<>();      // one-time token -> user id
    private final Map<String, String> sessions = new ConcurrentHashMap<>();    // secure_Key -> user id
    private final Map<String, String> groups = new ConcurrentHashMap<>();      // grp_Key -> user id
    private final Map<String, FileKey> fileKeys = new ConcurrentHashMap<>();   // file_Key -> issue
    private final Map<String, String> trips = new ConcurrentHashMap<>();       // file name -> trip text
    private final SecureRandom random = new SecureRandom();
    private final Gson gson = new Gson();
    private final HttpServer server;
    private final ExecutorService executor = Executors.newCachedThreadPool();

    /** Port 0 takes a free port. */
    public EtasServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/cs/infoapi/etasChk.do", this::tsLogin);
        server.createContext("/cs/infoapi/login.do", this::umLogin);
        server.createContext("/oapi/use_api.jsp", this::useApi);
        server.createContext("/cs/fileapi/addfileinfo.do", this::addFileInfo);
        server.createContext("/upload/FileCollect.do", this::fileCollect);
        server.setExecutor(executor);
    }

    public EtasServer start() {
        server.start();
        return this;
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    /** Scheme, host and port, e.g. http://127.0.0.1:40123. */
    public String getBaseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void addUser(String id, String password, String enterpCode, String enterpName, String uploadType) {
        users.put(id, new User(id, password, enterpCode, enterpName, uploadType));
    }

    /** Plain trip text stored by FileCollect.do, by file name; null if never received. */
    public String getStoredTrip(String fileName) {
        return trips.get(fileName);
    }

    public Map<String, String> getStoredTrips() {
        return new HashMap<>(trips);
    }

    // E1: id and password against the user table; a one-time token, or an HTML page on failure.
    private void tsLogin(HttpExchange ex) throws IOException {
        Map<String, String> p = parseQuery(new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8));
        User u = users.get(String.valueOf(p.get("userId")));
        if (!"Login".equals(p.get("cmd")) || u == null || !u.password.equals(p.get("userPwd"))) {
            reply(ex, "text/html", "<html><head><title>eTAS</title></head><body>"
                    + "<script>alert('아이디 또는 비밀번호가 일치하지 않습니다.');</script></body></html>");
            return;
        }
        String token = newHex(16);
        tokens.put(token, u.id);
        reply(ex, "text/plain", token + "\r\n");
    }

    // E2: trades the token for the login fields, once.
    private void umLogin(HttpExchange ex) throws IOException {
        Map<String, String> p = parseQuery(ex.getRequestURI().getRawQuery());
        String token = p.get("U_ID");
        String userId = (token == null) ? null : tokens.remove(token);
        Map<String, Object> res = new LinkedHashMap<>();
        if (userId == null || !"CS".equals(p.get("U_TYPE"))) {
            res.put("res_Code", 401);
            res.put("res_Msg", "인증되지 않은 요청입니다.");
        } else {
            User u = users.get(userId);
            String secureKey = newKey(24);
            sessions.values().remove(userId);
            sessions.put(secureKey, userId);
            res.put("res_Code", 200);
            res.put("res_Msg", "OK");
            res.put("enterp_Code", u.enterpCode);
            res.put("enterp_BsnCode", "");
            res.put("enterp_Name", u.enterpName);
            res.put("enterp_BizNo", "");
            res.put("enterp_EmailYN", "N");
            res.put("enterp_EmailAddr", "");
            res.put("sys_Date", new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()));
            res.put("secure_Key", secureKey);
            res.put("upload_Type", u.uploadType);
        }
        reply(ex, "application/json", gson.toJson(res));
    }

    // E3: the collect API switch.
    private void useApi(HttpExchange ex) throws IOException {
        reply(ex, "application/json", result(200, "OK"));
    }

    // E4: a group key for the first file of a run and a file key for each file, under the login.
    private void addFileInfo(HttpExchange ex) throws IOException {
        Map<String, String> p = parseQuery(ex.getRequestURI().getRawQuery());
        String userId = sessions.get(String.valueOf(p.get("secure_Key")));
        User u = (userId == null) ? null : users.get(userId);
        if (u == null || !u.id.equals(p.get("login_Id")) || !u.enterpCode.equals(p.get("enterp_Code"))
                || !"INS".equals(p.get("req_Cmd"))) {
            reply(ex, "application/json", result(401, "로그인 정보가 올바르지 않습니다."));
            return;
        }
        String fileName = p.get("file_Name");
        if (fileName == null || fileName.isEmpty()) {
            reply(ex, "application/json", result(400, "파일 정보가 없습니다."));
            return;
        }
        if (trips.containsKey(fileName)) {
            reply(ex, "application/json", result(500, "이미 처리된 파일입니다."));
            return;
        }
        String grpKey = p.get("grp_Key");
        if (grpKey == null || grpKey.isEmpty()) {
            grpKey = "G" + newHex(8);
            groups.put(grpKey, u.id);
        } else if (!u.id.equals(groups.get(grpKey))) {
            reply(ex, "application/json", result(402, "그룹 키가 올바르지 않습니다."));
            return;
        }
        String fileKey = "F" + newHex(8);
        fileKeys.put(fileKey, new FileKey(grpKey, u.id, fileName));
        Map<String, Object> res = new LinkedHashMap<>();
        res.put("res_Code", 200);
        res.put("res_Msg", "OK");
        res.put("grp_Key", grpKey);
        res.put("file_Key", fileKey);
        reply(ex, "application/json", gson.toJson(res));
    }

    // E5: the multipart upload of one password-protected zip per group.
    private void fileCollect(HttpExchange ex) throws IOException {
        String contentType = ex.getRequestHeaders().getFirst("Content-Type");
        Map<String, Part> parts = parseMultipart(contentType, readAll(ex.getRequestBody()));
        String msg = checkAndStore(parts);
        reply(ex, "application/json", (msg == null) ? result(200, "OK") : result(400, msg));
    }

    private String checkAndStore(Map<String, Part> parts) throws IOException {
        if (parts == null) return "multipart 형식이 아닙니다.";
        if (!AGENT_TOKEN.equals(text(parts.get("agent_Token")))) return "agent_Token 오류";
        String loginId = text(parts.get("login_Id"));
        User u = users.get(String.valueOf(loginId));
        if (u == null || !sessions.containsValue(u.id)) return "로그인 정보가 올바르지 않습니다.";
        if (!u.enterpCode.equals(text(parts.get("enterp_Code")))) return "운수회사 코드 오류";
        Part zip = parts.get("zip_Filename");
        if (zip == null || zip.fileName == null) return "zip 파일이 없습니다.";
        String[] key = zip.fileName.split("\\$");
        if (key.length != 3 || !key[0].equals(u.enterpCode) || !key[2].matches("CST\\d{14}\\.zip")) {
            return "zip 파일명 오류";
        }
        if (!key[1].equals(md5Hex(zip.data))) return "MD5 불일치";

        File tmp = File.createTempFile("collect", ".zip");
        try {
            Files.write(tmp.toPath(), zip.data);
            Map<String, String> received = new HashMap<>();
            ZipFile zf = new ZipFile(tmp);
            if (!zf.isEncrypted()) return "암호화되지 않은 파일";
            zf.setPassword(FileZipCrypto.DEF_ZIP_PASS);
            for (Object o : (List<?>) zf.getFileHeaders()) {
                FileHeader fh = (FileHeader) o;
                // <grp_Key>&<file_Key>&<file_Standard>$<URL-encoded file name>
                String entry = fh.getFileName();
                int d = entry.indexOf('$');
                String[] ks = (d < 0) ? new String[0] : entry.substring(0, d).split("&");
                FileKey fk = (ks.length == 3) ? fileKeys.get(ks[1]) : null;
                String name = (d < 0) ? "" : URLDecoder.decode(entry.substring(d + 1), "UTF-8");
                if (fk == null || !fk.grpKey.equals(ks[0]) || !fk.loginId.equals(u.id)
                        || !fk.fileName.equals(name) || !ks[2].matches("[1256]")) {
                    return "파일 키 오류: " + entry;
                }
                ZipInputStream zis = zf.getInputStream(fh);
                byte[] data = readAll(zis);
                zis.close(true);
                received.put(name, new String(data, TRIP_CHARSET));
                fileKeys.remove(ks[1]);
            }
            if (received.isEmpty()) return "빈 zip 파일";
            trips.putAll(received);
            return null;
        } catch (Exception e) {
            return "zip 파일 오류: " + e.getMessage();
        } finally {
            tmp.delete();
        }
    }

    private static class Part {
        String fileName;
        byte[] data;
    }

    private static String text(Part p) {
        return (p == null) ? null : new String(p.data, StandardCharsets.UTF_8);
    }

    /** Splits a multipart/form-data body into its named parts; null if it is not one. */
    private static Map<String, Part> parseMultipart(String contentType, byte[] body) {
        if (contentType == null || !contentType.toLowerCase().startsWith("multipart/form-data")) return null;
        int b = contentType.indexOf("boundary=");
        if (b < 0) return null;
        String boundary = contentType.substring(b + 9).split(";")[0].trim().replace("\"", "");
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        Map<String, Part> parts = new HashMap<>();
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            start += 2; // CRLF after the boundary
            int next = indexOf(body, delim, start);
            if (next < 0) return null;
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headEnd < 0 || headEnd > next) return null;
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            Part part = new Part();
            String name = headerParam(head, "name");
            part.fileName = headerParam(head, "filename");
            int dataStart = headEnd + 4;
            int dataEnd = next - 2; // CRLF before the next boundary
            part.data = new byte[Math.max(0, dataEnd - dataStart)];
            System.arraycopy(body, dataStart, part.data, 0, part.data.length);
            if (name != null) parts.put(name, part);
            pos = next;
        }
        return parts;
    }

    private static String headerParam(String head, String param) {
        for (String line : head.split("\r\n")) {
            if (!line.toLowerCase().startsWith("content-disposition:")) continue;
            for (String item : line.split(";")) {
                String t = item.trim();
                if (t.startsWith(param + "=")) {
                    return t.substring(param.length() + 1).replace("\"", "");
                }
            }
        }
        return null;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) continue outer;
            }
            return i;
        }
        return -1;
    }

    /** The pairs of a query or form body, decoded; empty pairs are skipped. */
    static Map<String, String> parseQuery(String query) throws IOException {
        Map<String, String> map = new HashMap<>();
        if (query == null) return map;
        for (String pair : query.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            String v = (eq < 0) ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            map.put(k, v);
        }
        return map;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static String md5Hex(byte[] data) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte x : MessageDigest.getInstance("MD5").digest(data)) sb.append(String.format("%02x", x));
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private String result(int code, String msg) {
        Map<String, Object> res = new LinkedHashMap<>();
        res.put("res_Code", code);
        res.put("res_Msg", msg);
        return gson.toJson(res);
    }

    /** Random key; Base64 so that it needs URL encoding like a real secure key. */
    private String newKey(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        return Base64.getEncoder().encodeToString(b);
    }

    private String newHex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02X", x));
        return sb.toString();
    }

    static void reply(HttpExchange ex, String type, String body) throws IOException {
        byte[] data = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type + "; charset=UTF-8");
        ex.sendResponseHeaders(200, data.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(data);
        }
    }
}
