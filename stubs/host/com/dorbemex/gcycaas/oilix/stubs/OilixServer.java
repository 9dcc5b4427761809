package com.dorbemex.gcycaas.oilix.stubs;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.imageio.ImageIO;

import okhttp3.Dns;
import okhttp3.MediaType;
import okhttp3.MultipartReader;
import okhttp3.OkHttpClient;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.tls.HandshakeCertificates;
import okhttp3.tls.HeldCertificate;

/**
 * Stand-in for the Oilix API and upload server, which can't be had here: HTTPS on loopback port
 * 4431 with a certificate for api.service.example, api.example and upload.example, its accounts,
 * sessions, photos and history records in memory. It starts with no accounts.
 */
public class OilixServer {
    public static final String[] HOSTS = {"api.service.example", "api.example", "upload.example"};

    private static class Account {
        String email;
        String password;
        final List<Map<String, Object>> records = new ArrayList<>();
    }

    private static final JsonAdapter<Object> JSON = new Moshi.Builder().build().adapter(Object.class);

    private final HeldCertificate certificate = new HeldCertificate.Builder()
            .addSubjectAlternativeName(HOSTS[0])
            .addSubjectAlternativeName(HOSTS[1])
            .addSubjectAlternativeName(HOSTS[2])
            .build();
    private final MockWebServer server = new MockWebServer();
    private final Map<String, Account> accounts = new HashMap<>();
    private final Map<String, String> sessions = new HashMap<>();
    private final Map<String, byte[]> photos = new HashMap<>();
    private int nextId = 1;

    public void start() throws IOException {
        server.useHttps(new HandshakeCertificates.Builder().heldCertificate(certificate).build().sslSocketFactory(), false);
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                synchronized (OilixServer.this) {
                    return handle(request);
                }
            }
        });
        server.start(InetAddress.getLoopbackAddress(), 4431);
    }

    public void shutdown() throws IOException {
        server.shutdown();
    }

    public int requestCount() {
        return server.getRequestCount();
    }

    /** The client with the server's names resolved to loopback and its certificate trusted. */
    public OkHttpClient reach(OkHttpClient client) {
        HandshakeCertificates trust = new HandshakeCertificates.Builder()
                .addTrustedCertificate(certificate.certificate()).build();
        return client.newBuilder()
                .dns(host -> List.of(HOSTS).contains(host) ? List.of(InetAddress.getLoopbackAddress()) : Dns.SYSTEM.lookup(host))
                .sslSocketFactory(trust.sslSocketFactory(), trust.trustManager())
                .build();
    }

    private MockResponse handle(RecordedRequest request) {
        String path = request.getRequestUrl().encodedPath();
        String user = sessions.get(cookie(request));
        Account account = user == null ? null : accounts.get(user);
        try {
            switch (path) {
                case "/signup": return signup(form(request));
                case "/login": return login(form(request));
                case "/forgot": return forgot(form(request));
                case "/logout":
                    sessions.remove(cookie(request));
                    return reply(0, "Signed out.", null);
                case "/deleteuser":
                    if (account == null) return reply(1, "Please sign in first.", null);
                    accounts.remove(user);
                    sessions.values().removeIf(user::equals);
                    return reply(0, "Account deleted.", null);
                case "/history":
                    if (account == null) return new MockResponse().setResponseCode(401);
                    Map<String, Object> records = new LinkedHashMap<>();
                    for (int i = 0; i < account.records.size(); i++) records.put(String.valueOf(i + 1), account.records.get(i));
                    return reply(0, records, Map.of("attempted_username", user, "current_page", 1, "total_page", 1));
                case "/photoupload":
                    if (account == null) return reply(1, "Please sign in first.", null);
                    return upload(account, request);
                default:
                    byte[] photo = photos.get(path);
                    if (photo == null) return new MockResponse().setResponseCode(404);
                    return new MockResponse().setHeader("Content-Type", "image/jpeg").setBody(new okio.Buffer().write(photo));
            }
        } catch (IOException e) {
            return new MockResponse().setResponseCode(400);
        }
    }

    private MockResponse signup(Map<String, String> form) {
        String username = form.getOrDefault("username", "");
        if (username.isEmpty() || form.getOrDefault("email", "").isEmpty() || form.getOrDefault("password", "").isEmpty()) {
            return reply(1, "Please fill in every field.", null);
        }
        if (accounts.containsKey(username)) return reply(1, "Username already taken.", null);
        Account account = new Account();
        account.email = form.get("email");
        account.password = form.get("password");
        accounts.put(username, account);
        return reply(0, "Account created.", null);
    }

    private MockResponse login(Map<String, String> form) {
        Account account = accounts.get(form.get("username"));
        if (account == null || !account.password.equals(form.get("password"))) {
            return reply(1, "Wrong username or password.", null);
        }
        String session = UUID.randomUUID().toString();
        sessions.put(session, form.get("username"));
        return reply(0, "Welcome, " + form.get("username") + "!", null).addHeader("Set-Cookie", "session=" + session + "; Path=/");
    }

    private MockResponse forgot(Map<String, String> form) {
        Account account = accounts.get(form.get("username"));
        if (account == null || !account.email.equals(form.get("email")) || form.getOrDefault("password", "").isEmpty()) {
            return reply(1, "No account with that username and email.", null);
        }
        account.password = form.get("password");
        return reply(0, "Password reset.", null);
    }

    private MockResponse upload(Account account, RecordedRequest request) throws IOException {
        Map<String, Object> record = new LinkedHashMap<>();
        byte[] photo = null;
        String boundary = MediaType.get(request.getHeader("Content-Type")).parameter("boundary");
        try (MultipartReader reader = new MultipartReader(request.getBody(), boundary)) {
            MultipartReader.Part part;
            while ((part = reader.nextPart()) != null) {
                String name = part.headers().get("Content-Disposition").replaceAll("^[^;]*; name=\"([^\"]*)\".*", "$1");
                if (name.equals("photo")) photo = part.body().readByteArray();
                else record.put(name, part.body().readUtf8());
            }
        }
        BufferedImage image = photo == null ? null : ImageIO.read(new ByteArrayInputStream(photo));
        if (image == null) return reply(1, "No photo in the upload.", null);
        int id = nextId++;
        String photoPath = "/photos/" + id + ".jpeg";
        photos.put(photoPath, photo);
        record.put("id", id);
        record.put("tags", "");
        record.put("date", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date()));
        record.put("path", "https://upload.example:4431" + photoPath);
        record.put("result", grade(image));
        account.records.add(record);
        return reply(0, "Uploaded.", Map.of("result", record.get("result")));
    }

    /** The sample's grade from the photo's mean brightness. */
    private static String grade(BufferedImage image) {
        long sum = 0;
        for (int y = 0; y < image.getHeight(); y++) {
            for (int x = 0; x < image.getWidth(); x++) {
                int rgb = image.getRGB(x, y);
                sum += ((rgb >> 16 & 255) + (rgb >> 8 & 255) + (rgb & 255)) / 3;
            }
        }
        long mean = sum / ((long) image.getWidth() * image.getHeight());
        return mean < 85 ? "Dark oil" : mean < 170 ? "Amber oil" : "Clear oil";
    }

    private static String cookie(RecordedRequest request) {
        String header = request.getHeader("Cookie");
        if (header != null) {
            for (String part : header.split(";")) {
                if (part.trim().startsWith("session=")) return part.trim().substring(8);
            }
        }
        return "";
    }

    private static Map<String, String> form(RecordedRequest request) {
        Map<String, String> form = new HashMap<>();
        for (String pair : request.getBody().readUtf8().split("&")) {
            String[] nameValue = pair.split("=", 2);
            if (nameValue.length == 2) {
                form.put(URLDecoder.decode(nameValue[0], StandardCharsets.UTF_8), URLDecoder.decode(nameValue[1], StandardCharsets.UTF_8));
            }
        }
        return form;
    }

    private static MockResponse reply(int status, Object msg, Object meta) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("status", status);
        body.put("msg", msg);
        if (meta != null) body.put("meta", meta);
        return new MockResponse().setHeader("Content-Type", "application/json")
                .setBody(JSON.toJson(body));
    }
}
