/*
 * Tests the camera screen reached from the sampling tab. Each test starts signed in with a GPS
 * fix, taps the menu button, accepts the dialog and opens Camera from the intent that was started.
 * Both indicators are checked by reading one pixel of the bitmap they show and comparing it with
 * fixed ON and OFF colours. Simulated time is advanced one second at a time so the screen's
 * periodic checks run. A shutter press is judged by what the session's album then holds.
 */
package com.dorbemex.gcycaas.oilix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;

import java.time.Duration;
import java.util.Locale;

/** Capture from the Oilix Wi-Fi camera, with the location and the camera watched. */
public class CameraTest extends AppTestBase {
    /**
     * Compared with raw pixel values, so these must match the indicator bitmaps' colours exactly,
     * alpha included.
     */
    private static final int ON = 0xFF2E7D32;
    private static final int OFF = 0xFFD32F2F;
    private Camera camera;

    @Before
    public void openCameraFromSampling() throws Exception {
        // The fix is set before the screen opens, so the first location check already finds it.
        locationFix(true);

        MainActivity main = signedInMain();
        tab(main, R.id.navigation_sampling);
        main.findViewById(R.id.menu_button).performClick();
        answer(AlertDialog.BUTTON_POSITIVE);
        camera = open(Camera.class, shadowOf(main).getNextStartedActivity());
    }

    /**
     * Assumes the view holds a BitmapDrawable at least 13 pixels wide and high.
     */
    private static int shown(ImageView view) {
        return ((BitmapDrawable) view.getDrawable()).getBitmap().getPixel(12, 12);
    }

    private ImageView indicator(int id) {
        return camera.findViewById(id);
    }

    /**
     * Advances the main looper's clock by one second and runs every task posted for that span.
     */
    private void secondPasses() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void indicatorsTurnOnAndTheShutterAddsAPhotoWithLocationAndTime() {
        secondPasses();
        assertEquals(ON, shown(indicator(R.id.location_indicator)));
        await(() -> shown(indicator(R.id.camera_indicator)) == ON);

        camera.findViewById(R.id.shutter).performClick();
        await(() -> session.album.count() == 1);
        // The fix is stored as "lat,lng" with six decimals each, negative for west.
        assertEquals("38.951700,-92.328600", session.album.getLocation(0));
        // Expects a three-letter month, the day, a four-digit year and a two-digits-per-field
        // clock time.
        assertTrue(session.album.getTime(0).matches("[A-Z][a-z]{2} \\d{1,2}, \\d{4}, \\d\\d:\\d\\d:\\d\\d"));
        assertNotNull(indicator(R.id.imageT).getDrawable());
        assertEquals(View.VISIBLE, camera.findViewById(R.id.counter_bg).getVisibility());
        assertEquals("1", ((TextView) camera.findViewById(R.id.text_img_count)).getText().toString());
    }

    @Test
    public void theStatusReplyChangesTheIndicatorOnTheMainThreadOnly() throws Exception {
        // When no call is running, the status reply has arrived, yet the indicator must stay OFF
        // until the main looper runs the posted update.
        secondPasses();
        while (session.client.dispatcher().runningCallsCount() > 0) Thread.sleep(10);
        assertEquals(OFF, shown(indicator(R.id.camera_indicator)));
        await(() -> shown(indicator(R.id.camera_indicator)) == ON);
    }

    @Test
    public void theLocationIsStoredWithDecimalPointsWhateverTheLocale() {
        // A German default locale would format decimals with commas; the stored location must
        // still use points.
        Locale.setDefault(Locale.GERMANY);
        secondPasses();
        await(() -> shown(indicator(R.id.camera_indicator)) == ON);
        camera.findViewById(R.id.shutter).performClick();
        await(() -> session.album.count() == 1);
        assertEquals("38.951700,-92.328600", session.album.getLocation(0));
    }

    @Test
    public void withTheCameraGoneTheIndicatorTurnsOffAndTheShutterAlerts() throws Exception {
        secondPasses();
        await(() -> shown(indicator(R.id.camera_indicator)) == ON);
        // Stopping the camera server makes the next status check fail.
        standIns.camera.shutdown();
        secondPasses();
        await(() -> shown(indicator(R.id.camera_indicator)) == OFF);

        camera.findViewById(R.id.shutter).performClick();
        // The alert takes the place of a capture, so the album stays empty.
        assertEquals("Oilix Cam not found!", shadowOf(dialog()).getTitle().toString());
        assertEquals(0, session.album.count());
    }

    @Test
    public void locationIndicatorShowsTheFixOrTheError() {
        secondPasses();
        camera.findViewById(R.id.location_indicator).performClick();
        // The dialog shows four decimals and a space after the comma, unlike the stored
        // six-decimal form.
        assertEquals("38.9517, -92.3286", dialogMessage());

        // Removing the fix mid-test shows the location indicator is re-checked on later ticks, not
        // only when the screen opens.
        locationFix(false);
        secondPasses();
        assertEquals(OFF, shown(indicator(R.id.location_indicator)));
        camera.findViewById(R.id.location_indicator).performClick();
        assertEquals("Current Location Not Available", dialogMessage());
    }
}
