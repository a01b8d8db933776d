/*
 * Local stand-in for the servers the app talks to, on http://127.0.0.1:8089 (JDK only). It replaces:
 * - the app's content server, doing the real work: GET /wastatus.php answers the promo list and
 *   POST /pisp decrypts the form field "datas", honours its "limit" and answers that many videos,
 *   both encrypted as the app's UrlCipher reads them;
 * - the ip-info service: GET /json answers the caller's own address;
 * - the ad/config service, as a plain stand-in: GET /sas/config, /sas/campaigns and /sas/games
 *   serve their data files as given;
 * - the image hosts: GET /img/<name> serves the file img/<name> of the data directory, typed by
 *   its extension, or 404 when there is none. The images there are plain solid-colour placeholders.
 * The data files are plain JSON in stubs/server/data (or the directory named by the system
 * property "stubserver.data"), read on each request. In videos.json the items are flat objects.
 * Run it alone: java -cp target/classes stubserver.LocalServer
 */
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class LocalServer {
    public static final int PORT = 8089;
    private static final byte[] KEY = "0989087654/.,mnb".getBytes(StandardCharsets.UTF_8);
    private static final byte[] IV = "sdfghjkl34567890".getBytes(StandardCharsets.UTF_8);
    private static final Pattern LIMIT = Pattern.compile("\"limit\"\\s*:\\s*(\\d+)");
    private static final Pattern PK = Pattern.compile("\"pk\"\\s*:\\s*(\"(?:[^\"\\\\]|\\\\.)*\")");
    private static final Pattern FLAT_OBJECT = Pattern.compile("\\{[^{}]*\\}");
    private static LocalServer running;
    /** The last decrypted POST /pisp request, to see what the app sent. */
    public static volatile String lastVideoRequest;

    private final HttpServer server;

    private LocalServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public static synchronized LocalServer start() {
        if (running == null) {
            try {
                running = new LocalServer();
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return running;
    }

    public void stop() {
        synchronized (LocalServer.class) {
            server.stop(0);
            if (running == this) {
                running = null;
            }
        }
    }

    public static void main(String[] args) {
        start();
        System.out.println("Local server on http://127.0.0.1:" + PORT);
    }

    private void handle(HttpExchange exchange) throws IOException {
        int code = 200;
        String path = exchange.getRequestURI().getPath();
        boolean image = exchange.getRequestMethod().equals("GET") && path.startsWith("/img/");
        byte[] bytes;
        try {
            bytes = image ? image(path.substring("/img/".length())) : utf8(answer(exchange));
            if (bytes == null) {
                code = 404;
            }
        } catch (IllegalArgumentException | GeneralSecurityException e) {
            code = 400;
            bytes = null;
        } catch (Exception e) {
            code = 500;
            bytes = null;
        }
        bytes = bytes == null ? new byte[0] : bytes;
        String type = image ? URLConnection.guessContentTypeFromName(path) : null;
        exchange.getResponseHeaders().set("Content-Type", type != null ? type : "application/json; charset=utf-8");
        exchange.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private String answer(HttpExchange exchange) throws Exception {
        switch (exchange.getRequestMethod() + " " + exchange.getRequestURI().getPath()) {
            case "GET /wastatus.php":
                return encrypted(read("promos.json"));
            case "POST /pisp":
                return encrypted(videos(limit(lastVideoRequest = decrypt(formField(exchange, "datas")))));
            case "GET /json":
                return "{\"ip\":\"" + exchange.getRemoteAddress().getAddress().getHostAddress() + "\"}";
            case "GET /sas/config":
                return read("ads_config.json");
            case "GET /sas/campaigns":
                return read("campaigns.json");
            case "GET /sas/games":
                return read("games.json");
            default:
                return null;
        }
    }

    private static Path data(String... names) {
        return Paths.get(System.getProperty("stubserver.data", "stubs/server/data"), names);
    }

    private static String read(String name) throws IOException {
        return Files.readString(data(name));
    }

    private static byte[] utf8(String text) {
        return text == null ? null : text.getBytes(StandardCharsets.UTF_8);
    }

    /** The bytes of the data directory's img/name, or null when there is no such file. */
    private static byte[] image(String name) throws IOException {
        Path file = data("img", name);
        return Files.isRegularFile(file) ? Files.readAllBytes(file) : null;
    }

    private static String formField(HttpExchange exchange, String name) throws IOException {
        String form = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : form.split("&")) {
            String[] kv = pair.split("=", 2);
            if (kv.length == 2 && URLDecoder.decode(kv[0], StandardCharsets.UTF_8).equals(name)) {
                return URLDecoder.decode(kv[1], StandardCharsets.UTF_8);
            }
        }
        throw new IllegalArgumentException("no form field " + name);
    }

    private static int limit(String request) {
        Matcher m = LIMIT.matcher(request);
        if (!m.find()) {
            throw new IllegalArgumentException("no limit");
        }
        return Integer.parseInt(m.group(1));
    }

    /** {"data_apps":{"pk":…,"items":[the first limit items of videos.json]}} */
    private static String videos(int limit) throws IOException {
        String videos = read("videos.json");
        Matcher pk = PK.matcher(videos);
        String pkValue = pk.find() ? pk.group(1) : "\"\"";
        Matcher item = FLAT_OBJECT.matcher(videos);
        item.region(videos.indexOf("\"items\""), videos.length());
        List<String> items = new ArrayList<>();
        while (items.size() < limit && item.find()) {
            items.add(item.group());
        }
        return "{\"data_apps\":{\"pk\":" + pkValue + ",\"items\":[" + String.join(",", items) + "]}}";
    }

    /** {"data": text encrypted as UrlCipher.encrypt does} */
    private static String encrypted(String text) throws GeneralSecurityException {
        byte[] plain = text.getBytes(StandardCharsets.UTF_8);
        byte[] padded = Arrays.copyOf(plain, plain.length + 16 - plain.length % 16);
        Arrays.fill(padded, plain.length, padded.length, (byte) ' ');
        byte[] sealed = cipher(Cipher.ENCRYPT_MODE).doFinal(padded);
        String base64 = Base64.getMimeEncoder(76, new byte[]{'\n'}).encodeToString(sealed);
        return "{\"data\":\"" + base64.replace('+', '-').replace('/', '_').replace("\n", "\\n") + "\"}";
    }

    /** As UrlCipher.decrypt: undo the URL-safe swap, Base64 (line breaks allowed), AES, trim. */
    private static String decrypt(String text) throws GeneralSecurityException {
        String base64 = text.replace('-', '+').replace('_', '/').replaceAll("\\s", "");
        byte[] plain = cipher(Cipher.DECRYPT_MODE).doFinal(Base64.getDecoder().decode(base64));
        return new String(plain, StandardCharsets.UTF_8).trim();
    }

    private static Cipher cipher(int mode) throws GeneralSecurityException {
        Cipher cipher = Cipher.getInstance("AES/CBC/NoPadding");
        cipher.init(mode, new SecretKeySpec(KEY, "AES"), new IvParameterSpec(IV));
        return cipher;
    }
}
