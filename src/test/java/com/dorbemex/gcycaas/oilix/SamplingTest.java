/*
 * Tests the Sampling tab: importing photos from the library, browsing them, editing a photo's note
 * and location, deleting, and starting over. openSampling signs in and selects the tab before each
 * test. image writes JPEG files, optionally with EXIF time and GPS. pick grants storage
 * permission, chooses the library item from the menu dialog, and feeds the given intent back as
 * the picker's RESULT_OK answer. addPhotos puts bitmaps straight into session.album and then
 * switches tabs. Assertions read the album and the tab's text views.
 */
package com.dorbemex.gcycaas.oilix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.ExifInterface;
import android.net.Uri;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.gms.maps.model.LatLng;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

/** Import from the library, browse, edit note and location, delete, start over. */
public class SamplingTest extends AppTestBase {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private MainActivity main;

    @Before
    public void openSampling() throws Exception {
        main = signedInMain();
        tab(main, R.id.navigation_sampling);
    }

    /** A JPEG file, with EXIF date and GPS when lat and lng (as "deg/1,min/1,sec/100") are given. */
    private Uri image(String lat, String latRef, String lng, String lngRef) throws Exception {
        // TemporaryFolder deletes these files after each test.
        File file = folder.newFile();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // The pixels don't matter; ExifInterface needs an existing JPEG to write tags into, so
            // the file is written first.
            Bitmap.createBitmap(8, 6, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        if (lat != null) {
            ExifInterface exif = new ExifInterface(file.getPath());
            exif.setAttribute(ExifInterface.TAG_DATETIME, "2024:05:06 07:08:09");
            exif.setAttribute(ExifInterface.TAG_GPS_LATITUDE, lat);
            exif.setAttribute(ExifInterface.TAG_GPS_LATITUDE_REF, latRef);
            exif.setAttribute(ExifInterface.TAG_GPS_LONGITUDE, lng);
            exif.setAttribute(ExifInterface.TAG_GPS_LONGITUDE_REF, lngRef);
            // saveAttributes rewrites the file on disk, so the picked Uri below carries the tags.
            exif.saveAttributes();
        }
        return Uri.fromFile(file);
    }

    /** Sampling's menu, "Choose From Library", and the picker's answer. */
    private void pick(Intent picked) {
        shadowOf(session).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        main.findViewById(R.id.menu_button).performClick();
        // The negative button is the "Choose From Library" answer of the Sampling menu.
        answer(AlertDialog.BUTTON_NEGATIVE);
        // Answers the very intent the tab started for a result, so the tab's result handler sees
        // the picked images.
        shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivityForResult().intent, Activity.RESULT_OK, picked);
    }

    private static void assertLocation(double lat, double lng, String location) {
        // Locations are stored as "lat,lng". The 1e-5 tolerance allows for rounding of the EXIF
        // seconds.
        String[] parts = location.split(",");
        assertEquals(lat, Double.parseDouble(parts[0]), 1e-5);
        assertEquals(lng, Double.parseDouble(parts[1]), 1e-5);
    }

    private void addPhotos(int count) {
        for (int i = 1; i <= count; i++) {
            // Each photo i gets location "i,i" and time "time i", so the shown fields tell the
            // photos apart.
            session.album.add(Bitmap.createBitmap(4, 3, Bitmap.Config.ARGB_8888), i + "," + i, "time " + i);
        }
        // Leaving the tab and coming back makes Sampling show the album as it now is.
        tab(main, R.id.navigation_history);
        tab(main, R.id.navigation_sampling);
    }

    private String shown(int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    private <T extends Activity> T editor(int button, Class<T> editor) {
        main.findViewById(button).performClick();
        // The editor is opened from the intent the button started, as the system would.
        return open(editor, shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void importsOneImageWithItsExifTimeAndGps() throws Exception {
        // Degrees, minutes and hundredths of seconds: 38 + 57/60 + 6.12/3600 = 38.9517 N, and 92 +
        // 19/60 + 42.96/3600 = 92.3286. W makes the longitude negative.
        pick(new Intent().setData(image("38/1,57/1,612/100", "N", "92/1,19/1,4296/100", "W")));
        assertEquals(1, session.album.count());
        // The EXIF time is stored reformatted with a month name and comma-separated fields.
        assertEquals("May 6, 2024, 07:08:09", session.album.getTime(0));
        assertLocation(38.9517, -92.3286, session.album.getLocation(0));
    }

    @Test
    public void importsSeveralImagesAndOneWithoutExif() throws Exception {
        Intent picked = new Intent();
        // 33 + 52/60 + 7.68/3600 = 33.8688, made negative by S. 151 + 12/60 + 33.48/3600 =
        // 151.2093 E.
        ClipData clip = ClipData.newRawUri("", image("33/1,52/1,768/100", "S", "151/1,12/1,3348/100", "E"));
        clip.addItem(new ClipData.Item(image(null, null, null, null)));
        picked.setClipData(clip);
        pick(picked);
        assertEquals(2, session.album.count());
        assertLocation(-33.8688, 151.2093, session.album.getLocation(0));
        // An image without EXIF gets location "0,0" and the import time, in the same month-name
        // form.
        assertEquals("0,0", session.album.getLocation(1));
        assertTrue(session.album.getTime(1).matches("[A-Z][a-z]{2} \\d{1,2}, \\d{4}, \\d\\d:\\d\\d:\\d\\d"));
    }

    @Test
    public void anExifDateInAnotherFormKeepsTheImportTime() throws Exception {
        Uri blankDate = image("38/1,57/1,612/100", "N", "92/1,19/1,4296/100", "W");
        ExifInterface exif = new ExifInterface(blankDate.getPath());
        // A date made only of spaces and colons isn't taken as a time, but the same file's GPS
        // tags are still read.
        exif.setAttribute(ExifInterface.TAG_DATETIME, "    :  :     :  :  ");
        exif.saveAttributes();
        Intent picked = new Intent();
        picked.setClipData(ClipData.newRawUri("", blankDate));
        picked.getClipData().addItem(new ClipData.Item(image(null, null, null, null)));
        pick(picked);
        assertEquals(2, session.album.count());
        assertTrue(session.album.getTime(0).matches("[A-Z][a-z]{2} \\d{1,2}, \\d{4}, \\d\\d:\\d\\d:\\d\\d"));
        assertLocation(38.9517, -92.3286, session.album.getLocation(0));
    }

    @Test
    public void withoutStoragePermissionThePickerDoesNotOpen() {
        main.findViewById(R.id.menu_button).performClick();
        answer(AlertDialog.BUTTON_NEGATIVE);
        // With the permission not granted, choosing the library asks for READ_EXTERNAL_STORAGE
        // instead.
        assertEquals(Manifest.permission.READ_EXTERNAL_STORAGE, shadowOf(main).getLastRequestedPermission().requestedPermissions[0]);
        // The last thing started is the permission request, not the picker.
        assertNotEquals(Intent.ACTION_CHOOSER, shadowOf(main).getNextStartedActivityForResult().intent.getAction());
    }

    @Test
    public void leftAndRightStopAtTheEnds() {
        addPhotos(3);
        // The counter reads "position of total". Left at the first photo and three rights from it
        // both stop at an end.
        assertEquals("1 of 3", shown(R.id.text_home));
        main.findViewById(R.id.left_button).performClick();
        assertEquals("1 of 3", shown(R.id.text_home));
        for (int i = 0; i < 3; i++) main.findViewById(R.id.right_button).performClick();
        assertEquals("3 of 3", shown(R.id.text_home));
        assertEquals("time 3", shown(R.id.text_info_time));
        assertEquals("3,3", shown(R.id.text_info_location));
        // A photo not yet uploaded shows this text as its result.
        assertEquals("local result not available", shown(R.id.text_info_result));
        main.findViewById(R.id.left_button).performClick();
        assertEquals("2 of 3", shown(R.id.text_home));
    }

    @Test
    public void noteEditorSavesOrCancels() {
        addPhotos(1);
        noteEditor editor = editor(R.id.edit_note_button, noteEditor.class);
        type(editor, R.id.noteEditor, "dark and thick");
        editor.findViewById(R.id.editor_done_button).performClick();
        assertTrue(editor.isFinishing());
        // Done saves the typed note into the album and finishes the editor. Cancel below leaves
        // the saved note unchanged.
        assertEquals("dark and thick", session.album.getNote(0));

        editor = editor(R.id.edit_note_button, noteEditor.class);
        assertEquals("dark and thick", ((EditText) editor.findViewById(R.id.noteEditor)).getText().toString());
        type(editor, R.id.noteEditor, "changed");
        editor.findViewById(R.id.editor_cancel_button).performClick();
        assertEquals("dark and thick", session.album.getNote(0));
    }

    @Test
    public void locationEditorChecksRangeAndSaves() {
        addPhotos(1);
        locationEditor editor = editor(R.id.edit_location_button, locationEditor.class);
        // The preview marker sits at the photo's stored "1,1" location, and the latitude field
        // shows it as "1".
        LatLng marked = map(editor.getSupportFragmentManager().findFragmentById(R.id.preview_mini_map)).getMarkers().get(0).getPosition();
        assertEquals(1.0, marked.latitude, 0);
        assertEquals("1", ((EditText) editor.findViewById(R.id.edit_latitude)).getText().toString());

        // Each pair is refused: 95 is out of latitude range, and an empty longitude isn't a
        // number. Both give the same toast, keep the stored location and leave the editor open.
        for (String[] bad : new String[][] {{"95", "10"}, {"10", ""}}) {
            type(editor, R.id.edit_latitude, bad[0]);
            type(editor, R.id.edit_longitude, bad[1]);
            editor.findViewById(R.id.loc_editor_done_button).performClick();
            assertEquals("Invalid input.", ShadowToast.getTextOfLatestToast());
            assertEquals("1,1", session.album.getLocation(0));
        }
        assertFalse(editor.isFinishing());

        type(editor, R.id.edit_latitude, "45.5");
        type(editor, R.id.edit_longitude, "-122.6");
        editor.findViewById(R.id.loc_editor_done_button).performClick();
        assertTrue(editor.isFinishing());
        // A valid pair is saved with six decimals and closes the editor.
        assertEquals("45.500000,-122.600000", session.album.getLocation(0));
    }

    @Test
    public void useCurrentLocationFillsTheFields() {
        addPhotos(1);
        locationFix(true);

        locationEditor editor = editor(R.id.edit_location_button, locationEditor.class);
        editor.findViewById(R.id.useCurrentLocationButton).performClick();
        EditText latitude = editor.findViewById(R.id.edit_latitude);
        // The fields fill only after the location answer comes back, so the test waits for them.
        await(() -> latitude.getText().toString().equals("38.9517"));
        assertEquals("-92.3286", ((EditText) editor.findViewById(R.id.edit_longitude)).getText().toString());
    }

    @Test
    public void deleteAndStartOverAskFirstWhenConfirmIsOn() {
        addPhotos(3);
        // Delete and start over show a dialog first, as confirm is on by default.
        main.findViewById(R.id.delete_button).performClick();
        assertEquals("Delete this image?", dialogMessage());
        answer(AlertDialog.BUTTON_POSITIVE);
        assertEquals(2, session.album.count());
        assertEquals("1 of 2", shown(R.id.text_home));

        main.findViewById(R.id.startover_button).performClick();
        answer(AlertDialog.BUTTON_NEGATIVE);
        assertEquals(2, session.album.count());
        main.findViewById(R.id.startover_button).performClick();
        answer(AlertDialog.BUTTON_POSITIVE);
        assertEquals(0, session.album.count());
        assertEquals("", shown(R.id.text_home));

        addPhotos(1);
        // Written to the same "MyPreferences" store the tab reads. With confirm off, start over
        // empties the album with no dialog.
        main.getSharedPreferences("MyPreferences", Context.MODE_PRIVATE).edit().putBoolean("confirm", false).commit();
        main.findViewById(R.id.startover_button).performClick();
        assertEquals(0, session.album.count());
    }
}
