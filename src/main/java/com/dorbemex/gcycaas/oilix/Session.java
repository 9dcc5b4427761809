package com.dorbemex.gcycaas.oilix;

import android.app.Application;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

/**
 * The Application shared by every screen: the album being sampled, and the HTTP client whose cookie
 * jar keeps the session cookie set at sign-in for all of the app's servers.
 */
public class Session extends Application {
    /** The hosts of the app's servers; the sign-in cookie goes to each of them. */
    static final List<String> HOSTS = Arrays.asList("api.service.example", "api.example", "upload.example");

    public Album album = new Album();
    /** The username of the last successful sign-in. */
    public String username = "";
    public OkHttpClient client = new OkHttpClient.Builder().cookieJar(new CookieJar() {
        private final List<Cookie> cookies = new ArrayList<>();

        @Override
        public synchronized void saveFromResponse(HttpUrl url, List<Cookie> received) {
            for (Cookie cookie : received) {
                cookies.removeIf(old -> old.name().equals(cookie.name()));
                cookies.add(cookie);
            }
        }

        @Override
        public synchronized List<Cookie> loadForRequest(HttpUrl url) {
            return HOSTS.contains(url.host()) ? new ArrayList<>(cookies) : new ArrayList<>();
        }
    }).build();

    /** The Wi-Fi camera's base URL: the "camera" setting, by default the camera's own address. */
    public String cameraUrl() {
        return getSharedPreferences("MyPreferences", MODE_PRIVATE).getString("camera", "http://192.168.0.1");
    }
}
