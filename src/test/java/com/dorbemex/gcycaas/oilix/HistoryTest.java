/*
 * Exercises the History tab and the entry screen against records posted to the upload endpoint.
 * historyAfterTwoUploads stores the disperse preference, signs in, posts two photos through the
 * session's HTTP client, then opens MainActivity and waits for two list rows. It also sets the
 * main and list fields that the other helpers read, so each test calls it first (except the two
 * no-session tests). mapMode then switches to the map view, and awaitEntry waits for an entry
 * screen to finish loading. Tests read rows, markers and started intents from these.
 */
package com.dorbemex.gcycaas.oilix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.ByteArrayOutputStream;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

/** The history list, the map and the entry screen. */
public class HistoryTest extends AppTestBase {
    private MainActivity main;
    private ListView list;

    /** Signs in, uploads two photos as the Sampling tab does, and opens the History tab. */
    private void historyAfterTwoUploads(boolean disperse) throws Exception {
        // commit() writes synchronously, so the preference is stored before MainActivity is opened
        // below.
        session.getSharedPreferences("MyPreferences", Context.MODE_PRIVATE).edit().putBoolean("disperse", disperse).commit();
        Intent mainIntent = signIn();
        // Upload order fixes row order: "first" (white, a Clear oil result) is row 0 and "second"
        // (black, Dark oil) is row 1.
        upload("38.951700,-92.328600", "first", Color.WHITE);
        upload("-33.868800,151.209300", "second", Color.BLACK);
        main = open(MainActivity.class, mainIntent);
        list = main.findViewById(R.id.historyListView);
        await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
    }

    private void upload(String gps, String notes, int colour) throws Exception {
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        photo(colour).compress(Bitmap.CompressFormat.JPEG, 100, jpeg);
        RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("gps", gps)
                .addFormDataPart("photo", "p.jpeg", RequestBody.create(jpeg.toByteArray(), MediaType.get("image/jpeg")))
                .addFormDataPart("notes", notes).build();
        // Posts the same gps, photo and notes form fields as the Sampling tab, synchronously;
        // close() releases the response since its body isn't read.
        session.client.newCall(new Request.Builder().url("https://upload.example:4431/photoupload").post(body).build()).execute().close();
    }

    private GoogleMap historyMap() {
        // Walks two levels of primary navigation fragment to reach the fragment shown as the
        // History tab, then finds its map fragment by id.
        Fragment history = main.getSupportFragmentManager().getPrimaryNavigationFragment().getChildFragmentManager().getPrimaryNavigationFragment();
        return map(history.getChildFragmentManager().findFragmentById(R.id.map));
    }

    private List<Marker> mapMode() {
        GoogleMap map = historyMap();
        main.findViewById(R.id.radioButtonMap).performClick();
        // Markers are added only after the map radio button is clicked, so the helper waits until
        // at least one appears.
        await(() -> !map.getMarkers().isEmpty());
        assertEquals(View.GONE, list.getVisibility());
        assertEquals(2, map.getMarkers().size());
        // The camera centres on the second record's exact latitude, even when the markers
        // themselves are dispersed.
        assertEquals(-33.8688, map.getCameraTarget().latitude, 1e-9);
        return map.getMarkers();
    }

    private activity_entry awaitEntry(Intent intent) {
        activity_entry entry = open(activity_entry.class, intent);
        await(() -> entry.findViewById(R.id.progressBar).getVisibility() == View.GONE);
        assertNotNull(((android.widget.ImageView) entry.findViewById(R.id.entry_image)).getDrawable());
        return entry;
    }

    @Test
    public void listShowsNotesDatesAndResults() throws Exception {
        historyAfterTwoUploads(true);
        // Row 1 is the second upload, whose black photo gives "Dark oil".
        View row = list.getAdapter().getView(1, null, list);
        assertEquals("second", ((TextView) row.findViewById(R.id.textView1)).getText().toString());
        // The date column must have the form of two digits, a dash, two digits, a dash and a
        // four-digit year.
        assertTrue(((TextView) row.findViewById(R.id.textView2)).getText().toString().matches("\\d\\d-\\d\\d-\\d{4}"));
        assertEquals("Dark oil", ((TextView) row.findViewById(R.id.textView3)).getText().toString());
    }

    @Test
    public void mapMarksEachRecordExactlyWhenNotDispersed() throws Exception {
        historyAfterTwoUploads(false);
        for (Marker marker : mapMode()) {
            // getLocation(false) gives the undispersed point; with disperse off, each marker must
            // match it with zero tolerance.
            LatLng exact = ((HistoryRecord) marker.getTag()).getLocation(false);
            assertEquals(exact.latitude, marker.getPosition().latitude, 0);
            assertEquals(exact.longitude, marker.getPosition().longitude, 0);
        }
    }

    @Test
    public void mapDispersesMarkersByDefaultAndAMarkerOpensItsEntry() throws Exception {
        historyAfterTwoUploads(true);
        Marker marker = mapMode().get(0);
        HistoryRecord record = (HistoryRecord) marker.getTag();
        LatLng exact = record.getLocation(false);
        // Dispersion must move the marker, yet keep it within 0.0007 degrees of the exact point in
        // both latitude and longitude.
        assertNotEquals(exact.latitude, marker.getPosition().latitude, 0);
        assertEquals(exact.latitude, marker.getPosition().latitude, 0.0007);
        assertEquals(exact.longitude, marker.getPosition().longitude, 0.0007);

        historyMap().click(marker);
        // A marker click must start the entry screen with the record's path as its "url" extra.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(record.path, intent.getStringExtra("url"));
        awaitEntry(intent);
    }

    @Test
    public void tappingARowOpensItsEntry() throws Exception {
        historyAfterTwoUploads(true);
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        activity_entry entry = awaitEntry(shadowOf(main).getNextStartedActivity());
        assertEquals("first", ((TextView) entry.findViewById(R.id.text_note)).getText().toString());
        assertEquals("Clear oil", ((TextView) entry.findViewById(R.id.text_result)).getText().toString());
        assertTrue(((TextView) entry.findViewById(R.id.text_date)).getText().toString().matches("\\d\\d-\\d\\d-\\d{4}"));
        // The entry screen's first fragment holds its map, whose one marker sits exactly at the
        // first upload's position even though disperse is on.
        Marker marker = map(entry.getSupportFragmentManager().getFragments().get(0)).getMarkers().get(0);
        assertEquals(38.9517, marker.getPosition().latitude, 1e-9);
        assertEquals(-92.3286, marker.getPosition().longitude, 1e-9);
    }

    @Test
    public void withoutSessionTheListStaysEmpty() throws Exception {
        main = open(MainActivity.class, null);
        await(() -> standIns.server.requestCount() == 2);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertNull(((ListView) main.findViewById(R.id.historyListView)).getAdapter());
        assertEquals("Loading...", ((TextView) main.findViewById(R.id.text_dashboard)).getText().toString());
    }

    @Test
    public void leavingBeforeTheHistoryArrivesDoesNotCrash() {
        // The /history reply is held until the latch is released, so it arrives only after the
        // activity below has been destroyed.
        CountDownLatch release = hold("/history");
        ActivityController<MainActivity> leaving = Robolectric.buildActivity(MainActivity.class, signIn()).setup();
        leaving.pause().stop().destroy();
        release.countDown();
        // The base class fails the test if the reply crashes the thread that handles it.
        await(() -> session.client.dispatcher().runningCallsCount() == 0);
    }
}
