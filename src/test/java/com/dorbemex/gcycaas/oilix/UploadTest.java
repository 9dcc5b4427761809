package com.dorbemex.gcycaas.oilix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;

import org.junit.Test;

import java.util.Arrays;
import java.util.HashSet;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.stream.IntStream;

import okhttp3.MediaType;
import okhttp3.Response;
import okhttp3.ResponseBody;

/** Upload the album from the Sampling tab. */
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
        // White gives "Clear oil" and black "Dark oil"; as sets, either photo may hold either
        // slot.
        assertEquals(new HashSet<>(Arrays.asList("Clear oil", "Dark oil")),
                new HashSet<>(Arrays.asList(session.album.getResult(0), session.album.getResult(1))));
        String history = post("https://api.example:4431/history");
        // After upload, the history holds one entry for each uploaded photo, under keys "1" and
        // "2".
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

    @Test
    public void anErrorReplyAndAnUnreadableBodyAreEachReportedOnce() throws Exception {
        standIns.camera.shutdown();
        AtomicInteger uploads = new AtomicInteger();
        // The first upload reply is replaced by a 500 and the second by a 200 with an HTML body;
        // later ones pass through. Each original is closed first. So two photos report an error,
        // and only the third stores a result.
        session.client = session.client.newBuilder().addInterceptor(chain -> {
            Response response = chain.proceed(chain.request());
            if (!chain.request().url().encodedPath().equals("/photoupload")) return response;
            int upload = uploads.getAndIncrement();
            if (upload > 1) return response;
            response.close();
            return response.newBuilder().code(upload == 0 ? 500 : 200)
                    .body(ResponseBody.create("<html>Server error</html>", MediaType.get("text/html"))).build();
        }).build();
        sampling(signedInMain(), Color.WHITE, Color.BLACK, Color.GRAY);
        awaitDialog("Image uploading error.\nImage uploading error.\n");
        assertEquals(1, IntStream.range(0, 3).filter(i -> !session.album.getResult(i).equals("local result not available")).count());
    }

    @Test
    public void withTheServerDownTheFinalDialogReportsEachFailure() throws Exception {
        standIns.camera.shutdown();
        MainActivity signedIn = signedInMain();
        // The server stops after sign-in, so only the uploads fail.
        standIns.server.shutdown();
        sampling(signedIn, Color.WHITE, Color.BLACK);
        awaitDialog("Image uploading failed.\nImage uploading failed.\n");
    }

    @Test
    public void resultsAreStoredWhenTheUserLeavesTheTabDuringTheUpload() throws Exception {
        standIns.camera.shutdown();
        // The upload reply is held while the user switches to History, then released. The result
        // must still reach the album.
        CountDownLatch release = hold("/photoupload");
        sampling(signedInMain(), Color.WHITE);
        awaitDialog("Uploading 1 of 1");
        tab(main, R.id.navigation_history);
        release.countDown();
        await(() -> session.album.getResult(0).equals("Clear oil"));
    }
}
