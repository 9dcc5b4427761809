package com.dorbemex.gcycaas.oilix;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import com.dorbemex.gcycaas.oilix.stubs.StandIns;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.io.UncheckedIOException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;

/** Runs the app from its start with the stand-ins of stubs/host running and the app pointed at them. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class AppTestBase {
    protected Session session;
    protected StandIns standIns;
    private final List<Throwable> crashes = new CopyOnWriteArrayList<>();
    private Thread.UncaughtExceptionHandler handler;

    @Before
    public void startStandIns() throws IOException {
        session = (Session) RuntimeEnvironment.getApplication();
        standIns = new StandIns(session);
        handler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, crash) -> crashes.add(crash));
    }

    /** Stops the stand-ins, and fails the test if one of the app's threads crashed during it. */
    @After
    public void stopStandIns() throws IOException {
        standIns.stop();
        Thread.setDefaultUncaughtExceptionHandler(handler);
        if (!crashes.isEmpty()) throw new AssertionError("a thread of the app crashed", crashes.get(0));
    }

    /** Holds the app's requests to the path, as a slow server would, until the latch is released. */
    protected CountDownLatch hold(String path) {
        CountDownLatch release = new CountDownLatch(1);
        session.client = session.client.newBuilder().addInterceptor(chain -> {
            try {
                if (chain.request().url().encodedPath().equals(path)) release.await(10, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                throw new InterruptedIOException();
            }
            return chain.proceed(chain.request());
        }).build();
        return release;
    }

    /** Runs the main looper until the condition holds, while the app's network threads answer. */
    protected static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Posts a form to the server as the app's client, and returns the reply's body or HTTP code. */
    protected String post(String url, String... namesAndValues) {
        FormBody.Builder form = new FormBody.Builder();
        for (int i = 0; i < namesAndValues.length; i += 2) form.add(namesAndValues[i], namesAndValues[i + 1]);
        try (Response response = session.client.newCall(new Request.Builder().url(url).post(form.build()).build()).execute()) {
            return response.isSuccessful() ? response.body().string() : "HTTP " + response.code();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    protected void createAccount(String username, String password) {
        post("https://api.service.example:4431/signup", "username", username, "email", username + "@mail.example", "password", password);
    }

    protected static <T extends Activity> T open(Class<T> activity, Intent intent) {
        return Robolectric.buildActivity(activity, intent).setup().get();
    }

    protected static LoginActivity login(String username, String password) {
        LoginActivity login = open(LoginActivity.class, null);
        type(login, R.id.username, username);
        type(login, R.id.password, password);
        login.findViewById(R.id.loginButton).performClick();
        return login;
    }

    protected static Intent awaitStarted(Activity activity) {
        Intent[] started = new Intent[1];
        await(() -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return started[0];
    }

    /** Signs up and in as alice through LoginActivity, and returns the intent of the MainActivity it starts. */
    protected Intent signIn() {
        createAccount("alice", "secret");
        return awaitStarted(login("alice", "secret"));
    }

    protected MainActivity signedInMain() {
        return open(MainActivity.class, signIn());
    }

    /** Taps a bottom-navigation tab and returns the fragment it shows. */
    protected static Fragment tab(MainActivity main, int item) {
        ((BottomNavigationView) main.findViewById(R.id.nav_view)).setSelectedItemId(item);
        shadowOf(Looper.getMainLooper()).idle();
        NavHostFragment host = (NavHostFragment) main.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment_activity_main);
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /** The GoogleMap that a map fragment of the app hands to its callbacks. */
    protected static GoogleMap map(Fragment mapFragment) {
        GoogleMap[] map = new GoogleMap[1];
        ((SupportMapFragment) mapFragment).getMapAsync(ready -> map[0] = ready);
        await(() -> map[0] != null);
        return map[0];
    }

    protected static AlertDialog dialog() {
        return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
    }

    protected static String dialogMessage() {
        return shadowOf(dialog()).getMessage().toString();
    }

    /** Taps a button of the dialog shown last. */
    protected static void answer(int button) {
        dialog().getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A photo of one colour. */
    protected static Bitmap photo(int colour) {
        Bitmap photo = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        photo.eraseColor(colour);
        return photo;
    }

    /** Grants the location permission and gives GPS a last known fix at 38.9517,-92.3286, or none. */
    protected void locationFix(boolean present) {
        shadowOf(session).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager locationManager = (LocationManager) session.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(38.9517);
        fix.setLongitude(-92.3286);
        shadowOf(locationManager).setLastKnownLocation(LocationManager.GPS_PROVIDER, present ? fix : null);
    }

    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }
}
