package com.dorbemex.gcycaas.oilix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;

import org.junit.Test;

import java.util.Arrays;
import java.util.HashSet;

/** Job 15: upload the album from the Sampling tab. */
public class UploadTest extends AppTestBase {
    private MainActivity main;

    private void sampling(MainActivity activity, int... colours) {
        main = activity;
        for (int colour : colours) {
            session.album.add(photo(colour), "38.951700,-92.328600", "now");
        }
        tab(main, R.id.navigation_sampling);
        main.findViewById(R.id.upload_button).performClick();
    }

    private void awaitDialog(String message) {
        await(() -> dialog() != null && message.equals(dialogMessage()));
    }

    @Test
    public void uploadStoresEachResultAndTheHistoryHasBoth() throws Exception {
        standIns.camera.shutdown();
        sampling(signedInMain(), Color.WHITE, Color.BLACK);
        awaitDialog("Finished.");
        assertEquals(new HashSet<>(Arrays.asList("Clear oil", "Dark oil")),
                new HashSet<>(Arrays.asList(session.album.getResult(0), session.album.getResult(1))));
        String history = post("https://api.example:4431/history");
        assertTrue(history.contains("\"1\":{") && history.contains("\"2\":{"));
    }

    @Test
    public void uploadRefusesWhileTheCameraAnswers() throws Exception {
        sampling(signedInMain(), Color.WHITE);
        awaitDialog("Disconnect Oilix Cam before upload.");
        assertEquals("local result not available", session.album.getResult(0));
    }

    @Test
    public void withoutSessionTheFinalDialogShowsTheServersMessage() throws Exception {
        standIns.camera.shutdown();
        sampling(open(MainActivity.class, null), Color.WHITE);
        awaitDialog("Please sign in first.\n");
    }
}
