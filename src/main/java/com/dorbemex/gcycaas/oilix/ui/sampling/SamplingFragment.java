/*
 * Shows the album of sampled images kept in the application-wide Session one entry at a time. The
 * user can page through it, delete an entry, clear it, edit an entry's note or location in other
 * activities, add images from the camera activity or the device gallery, and upload all entries.
 * The field page is the shared cursor: the arrow, delete, note and location handlers read or move
 * it, and refreshPreview clamps it into the album's range and redraws the preview from it. Upload
 * first probes the camera's /stat address, and only a failed probe leads to one multipart POST per
 * image. The replies are gathered on the main thread through mainHandler into finishedCount and
 * finalMsg before a final report is shown. Gallery imports arrive in onActivityResult, which reads
 * each image's EXIF date and location before adding it to the album.
 */
package com.dorbemex.gcycaas.oilix.ui.sampling;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.dorbemex.gcycaas.oilix.Camera;
import com.dorbemex.gcycaas.oilix.R;
import com.dorbemex.gcycaas.oilix.Session;
import com.dorbemex.gcycaas.oilix.databinding.FragmentSamplingBinding;
import com.dorbemex.gcycaas.oilix.geoDegree;
import com.dorbemex.gcycaas.oilix.locationEditor;
import com.dorbemex.gcycaas.oilix.noteEditor;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.UUID;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class SamplingFragment extends Fragment {
    /**
     * The single permission asked for before the gallery picker is opened in checkPermission.
     */
    String[] permissions = new String[] {Manifest.permission.READ_EXTERNAL_STORAGE};
    /**
     * The same code is used both for the permission request and for the picker launched with
     * startActivityForResult.
     */
    int REQUEST_CODE = 12345;
    boolean isPermissionGranted = false;
    private FragmentSamplingBinding binding;
    private TextView textHome, timeInfo, locationInfo, noteInfo, resultInfo;
    private ImageButton leftButton, rightButton, startOverButton, menuButton;
    ImageView imageView;
    private ImageView iconCalendar, iconLocation, iconResult, iconNote;
    private Button uploadButton, deleteButton, noteButton, locationButton;
    private LinearLayout previewLayout, startTextLayout;
    private AlertDialog uploadDialog;

    private Session session;
    /** Network replies reach the fragment through this, whether or not it still has an activity. */
    Handler mainHandler = new Handler(Looper.getMainLooper());

    private boolean showAS = false;
    /**
     * Zero-based index of the album entry on screen; refreshPreview pulls it back into 0..count-1
     * whenever the album shrinks.
     */
    private int page = 0;
    /**
     * State of one upload run, reset at the start of Upload and changed only inside runnables
     * posted to the main thread, so the per-image callbacks never race on it: finalMsg collects
     * error lines and finishedCount counts completed requests.
     */
    String finalMsg = "";
    int finishedCount = 0;

    /**
     * Inflates the view binding and binds the view model's text to the title view. The starting
     * text is later replaced by the page label that refreshPreview writes, and refreshPreview also
     * runs from onResume.
     */
    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        System.out.println("onCreateView(SamplingFragment)");
        SamplingViewModel samplingViewModel =
                new ViewModelProvider(this).get(SamplingViewModel.class);

        binding = FragmentSamplingBinding.inflate(inflater, container, false);
        View root = binding.getRoot();

        final TextView textView = binding.textHome;
        samplingViewModel.getText().observe(getViewLifecycleOwner(), textView::setText);
        return root;
    }

    /**
     * Takes the album holder from the Application, which must be a Session, looks up the views and
     * wires the buttons. The sizes of those views are set only after the first layout pass,
     * because the container has no height or width before then.
     */
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        System.out.println("onViewCreated(SamplingFragment)");
        session = (Session) getActivity().getApplication();

        imageView = getView().findViewById(R.id.imageV);
        iconCalendar = getView().findViewById(R.id.icon_calendar);
        iconLocation = getView().findViewById(R.id.icon_location);
        iconResult = getView().findViewById(R.id.icon_result);
        iconNote = getView().findViewById(R.id.icon_note);
        timeInfo = getView().findViewById(R.id.text_info_time);
        locationInfo = getView().findViewById(R.id.text_info_location);
        resultInfo = getView().findViewById(R.id.text_info_result);
        noteInfo = getView().findViewById(R.id.text_info_note);
        startTextLayout = getView().findViewById(R.id.start_text_area);
        textHome = getView().findViewById(R.id.text_home);
        previewLayout = getView().findViewById(R.id.preview_area);

        // Each listener forwards to a public handler below, passing the fragment's root view
        // rather than the button itself.
        leftButton = getView().findViewById(R.id.left_button);
        leftButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                onLeftClick(getView());
            }
        });

        rightButton = getView().findViewById(R.id.right_button);
        rightButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                onRightClick(getView());
            }
        });

        startOverButton = getView().findViewById(R.id.startover_button);
        startOverButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                onStartOverClick(getView());
            }
        });

        menuButton = getView().findViewById(R.id.menu_button);
        menuButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                onMenuClick(getView());
            }
        });

        uploadButton = getView().findViewById(R.id.upload_button);
        uploadButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                onUploadClick(getView());
            }
        });

        deleteButton = getView().findViewById(R.id.delete_button);
        deleteButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                onDeleteClick(getView());
            }
        });

        noteButton = getView().findViewById(R.id.edit_note_button);
        noteButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                onNoteClick(getView());
            }
        });

        locationButton = getView().findViewById(R.id.edit_location_button);
        locationButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                onLocationClick(getView());
            }
        });

        // Fills the preview right away, so the first frame already shows the current entry or the
        // empty-state text.
        refreshPreview();

        // Size the views relative to the container once it has been laid out
        RelativeLayout samplingFragmentContainer = getView().findViewById(R.id.sampling_fragment_container);
        samplingFragmentContainer.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Run only once, after the first layout pass
                samplingFragmentContainer.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                // Every size below is a share of the container. For a 1000 x 800 px container, the
                // start-over button, the title and the menu button are each 100 px tall.
                startOverButton.getLayoutParams().height = (int) (samplingFragmentContainer.getHeight() * 0.1);
                startOverButton.requestLayout();

                textHome.getLayoutParams().height = (int) (samplingFragmentContainer.getHeight() * 0.1);
                textHome.requestLayout();

                menuButton.getLayoutParams().height = (int) (samplingFragmentContainer.getHeight() * 0.1);
                menuButton.requestLayout();

                // The image takes a quarter of the height, so 250 px in the example above.
                int imageH = (int) (samplingFragmentContainer.getHeight() * 0.25);
                imageView.getLayoutParams().height = imageH;
                // The width is a 4:3 ratio in integer math, with the division done first: 250 / 3
                // * 4 gives 83 * 4 = 332, not 333.
                imageView.getLayoutParams().width = imageH / 3 * 4;
                imageView.requestLayout();

                // The arrow buttons split the width left beside the image: (800 - 332) / 2 = 234
                // px each, as tall as the image.
                leftButton.getLayoutParams().width = (samplingFragmentContainer.getWidth() - imageView.getLayoutParams().width) / 2;
                leftButton.getLayoutParams().height = imageH;
                leftButton.requestLayout();

                rightButton.getLayoutParams().width = (samplingFragmentContainer.getWidth() - imageView.getLayoutParams().width) / 2;
                rightButton.getLayoutParams().height = imageH;
                rightButton.requestLayout();

                // These buttons fill the rest of a 40% band below the image: 1000 * 0.4 - 250 =
                // 150 px.
                deleteButton.getLayoutParams().height = (int)(samplingFragmentContainer.getHeight() * 0.4 - imageH);
                deleteButton.requestLayout();

                noteButton.getLayoutParams().height = (int)(samplingFragmentContainer.getHeight() * 0.4 - imageH);
                noteButton.requestLayout();

                locationButton.getLayoutParams().height = (int)(samplingFragmentContainer.getHeight() * 0.4 - imageH);
                locationButton.requestLayout();

                // Each info row (icon plus text) is 7% of the height, 70 px in the example.
                int infoiconH =  (int) (samplingFragmentContainer.getHeight() * 0.07);
                iconCalendar.getLayoutParams().height = infoiconH;
                iconCalendar.requestLayout();
                // The padding is a tenth of the row height, 7 px, applied on all four sides of the
                // icon.
                iconCalendar.setPadding(infoiconH / 10,infoiconH / 10,infoiconH / 10,infoiconH / 10);

                timeInfo.getLayoutParams().height = infoiconH;
                timeInfo.requestLayout();
                // The text size is given in raw pixels, half the row height (35 px), so it scales
                // with the container and not with the user's font setting.
                timeInfo.setTextSize(TypedValue.COMPLEX_UNIT_PX, infoiconH / 2);

                iconLocation.getLayoutParams().height = infoiconH;
                iconLocation.requestLayout();
                iconLocation.setPadding(infoiconH / 10,infoiconH / 10,infoiconH / 10,infoiconH / 10);

                locationInfo.getLayoutParams().height = infoiconH;
                locationInfo.requestLayout();
                locationInfo.setTextSize(TypedValue.COMPLEX_UNIT_PX, infoiconH / 2);

                iconResult.getLayoutParams().height = infoiconH;
                iconResult.requestLayout();
                iconResult.setPadding(infoiconH / 10,infoiconH / 10,infoiconH / 10,infoiconH / 10);

                resultInfo.getLayoutParams().height = infoiconH;
                resultInfo.requestLayout();
                resultInfo.setTextSize(TypedValue.COMPLEX_UNIT_PX, infoiconH / 2);

                iconNote.getLayoutParams().height = infoiconH;
                iconNote.requestLayout();
                iconNote.setPadding(infoiconH / 10,infoiconH / 10,infoiconH / 10,infoiconH / 10);

                noteInfo.getLayoutParams().height = infoiconH;
                noteInfo.requestLayout();
                noteInfo.setTextSize(TypedValue.COMPLEX_UNIT_PX, infoiconH / 2);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the binding when the view is destroyed. The fragment instance itself can
        // outlive its view.
        binding = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        System.out.println("onResume");
        // Redraws on every return to the fragment, which is how edits made in the note, location
        // and camera activities reach the preview.
        refreshPreview();
    }

    /**
     * Opens the source chooser: camera, gallery or cancel.
     */
    public void onMenuClick(View view) {
        showAS = true;
        showConfirmationDialog();
    }

    public void onStartOverClick(View view) {
        // The "confirm" preference defaults to true, so without a stored value the user is always
        // asked before starting over.
        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("MyPreferences", Context.MODE_PRIVATE);
        // make sure if the user enables confirmation option
        boolean allowAlert = sharedPreferences.getBoolean("confirm", true);

        if (allowAlert) {
            showStartOverAlert();
        } else {
            startOver();
        }
    }

    public void onLeftClick(View view) {
        if (session.album.count() > 0) {
            // Moves back one entry but never below 0. The handler does nothing on an empty album.
            page = page > 0 ? page - 1 : page;
            refreshPreview();
        }
        System.out.println(page);
    }

    public void onRightClick(View view) {
        int count = session.album.count();
        if (count > 0) {
            // Moves forward but stops at the last entry. With 3 entries, page 2 stays at 2.
            page = page < count - 1 ? page + 1 : page;
            refreshPreview();
        }
        System.out.println(page);
    }

    public void onDeleteClick(View view) {
        // Same preference as start-over: the delete confirmation is shown unless "confirm" has
        // been stored as false.
        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("MyPreferences", Context.MODE_PRIVATE);
        // make sure if the user enables confirmation option
        boolean allowAlert = sharedPreferences.getBoolean("confirm", true);

        if (allowAlert) {
            showDeleteAlert();
        } else {
            deletePhoto();
        }
    }

    public void onNoteClick(View view) {
        // The editor receives the current index under "page" and edits that album entry in the
        // shared Session.
        Intent goToNoteEditor = new Intent(getActivity(), noteEditor.class);
        goToNoteEditor.putExtra("page", page);
        startActivity(goToNoteEditor);
    }

    public void onLocationClick(View view) {
        Intent goToLocationEditor = new Intent(getActivity(), locationEditor.class);
        goToLocationEditor.putExtra("page", page);
        startActivity(goToLocationEditor);
    }

    /**
     * Brings page into range and redraws from the album. It is the single place that syncs the
     * views with the album, and every handler that changes page or the album calls it afterwards.
     */
    public void refreshPreview() {
        if (session.album.count() > 0) {
            page = page < 0 ? 0 : page;
            // Example: deleting the last of 3 entries while on page 2 leaves a count of 2, so page
            // drops to 1.
            page = page < session.album.count() ? page : session.album.count() - 1;

            // An arrow is greyed out at the matching end of the album and blue otherwise. With a
            // single entry, both arrows are grey.
            if (page == 0) {
                leftButton.setColorFilter(Color.parseColor("#20636161"));
            } else {
                leftButton.setColorFilter(Color.parseColor("#007aff"));
            }

            if (page == session.album.count() - 1) {
                rightButton.setColorFilter(Color.parseColor("#20636161"));
            } else {
                rightButton.setColorFilter(Color.parseColor("#007aff"));
            }

            // Image, location, note, time and result are all read for the same index, so each view
            // shows one album entry.
            imageView.setImageBitmap(session.album.getImage(page));
            locationInfo.setText(session.album.getLocation(page));
            noteInfo.setText(session.album.getNote(page));
            timeInfo.setText(session.album.getTime(page));
            resultInfo.setText(session.album.getResult(page));
            previewLayout.setVisibility(View.VISIBLE);
            startTextLayout.setVisibility(View.GONE);
            // The label is one-based: page 0 of 3 reads "1 of 3".
            textHome.setText((page + 1) + " of " + session.album.count());
        } else {
            // With an empty album every field is cleared and the start prompt replaces the
            // preview.
            imageView.setImageBitmap(null);
            locationInfo.setText("");
            noteInfo.setText("");
            timeInfo.setText("");
            resultInfo.setText("");
            previewLayout.setVisibility(View.GONE);
            startTextLayout.setVisibility(View.VISIBLE);
            textHome.setText("");
        }
        System.out.println("Refreshed.");
    }

    public void onUploadClick(View view) {
        // Probes the camera's status address through the shared client before uploading.
        HttpUrl url = HttpUrl.get(session.cameraUrl() + "/stat");

        Request request = new Request.Builder()
                .get()
                .url(url)
                .build();

        // The camera must be unreachable before uploading; a failed request means it is disconnected
        session.client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // The callback runs on a background thread, so Upload, which touches views and
                // dialogs, is posted to the main thread.
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        Upload(view);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Any reply at all, even an error status, counts as the camera still being
                // connected. The response is closed right away because its body is never read.
                response.close();
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Once the user has left, there is no activity to show the alert in.
                        if (getActivity() == null) return;
                        // Offers the Wi-Fi settings screen so the user can leave the camera's
                        // network and then tap upload again.
                        new AlertDialog.Builder(getActivity()).setTitle("Error").setMessage("Disconnect Oilix Cam before upload.").setPositiveButton("Go to Settings",
                                (dialogInterface, i) -> startActivityForResult(new Intent("android.settings.WIFI_SETTINGS"), 114))
                                .setCancelable(true).setNeutralButton("Cancel", null).create().show();
                    }
                });
            }
        });
    }

    /**
     * Sends every album entry as its own POST to the upload server, all at once. It starts the
     * progress dialog at "1 of count".
     */
    public void Upload(View view) {
        System.out.println("onUploadClick");
        showUploadDialog("Uploading 1 of " + session.album.count());

        Moshi moshi = new Moshi.Builder().build();
        JsonAdapter<UploadResponse> uploadResponseJsonAdapter = moshi.adapter(UploadResponse.class);

        HttpUrl url = new HttpUrl.Builder()
                .scheme("https")
                .host("upload.example")
                .port(4431)
                .addPathSegment("photoupload")
                .build();

        // Clears the run state before any request is queued, so counts and messages from an
        // earlier run do not leak into this one.
        finishedCount = 0;
        finalMsg = "";
        session.album.counterReset();

        for (int i = 0; i < session.album.count(); i++) {
            // Each photo gets a random UUID file name, so repeated uploads of the same album never
            // share a name.
            String fileName = UUID.randomUUID().toString() + ".jpeg";
            MediaType mediaType = MediaType.parse("image/jpeg");
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            // Re-encodes the in-memory bitmap as JPEG at quality 100 into a byte array, so the
            // whole image is held in memory per request.
            session.album.getImage(i).compress(Bitmap.CompressFormat.JPEG, 100, stream);
            byte[] byteArray = stream.toByteArray();

            // The form carries the entry's location text as "gps", the JPEG as "photo" and the
            // note as "notes".
            RequestBody requestBody = new MultipartBody.Builder()
                    .setType(MultipartBody.FORM)
                    .addFormDataPart("gps", session.album.getLocation(i))
                    .addFormDataPart("photo", fileName, RequestBody.create(mediaType, byteArray))
                    .addFormDataPart("notes", session.album.getNote(i))
                    .build();

            Request request = new Request.Builder()
                    .url(url)
                    .post(requestBody)
                    .build();

            // Requests run concurrently and may finish in any order, so the progress text counts
            // completions, not which image finished.
            session.client.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    // A failure is counted on the UI thread like a reply, and the last completion
                    // shows the report.
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            finalMsg += "Image uploading failed.\n";
                            ++finishedCount;
                            // Example with 3 images: the first two completions show "Uploading 2
                            // of 3" and "Uploading 3 of 3", and the third shows the collected
                            // report.
                            if (finishedCount == session.album.count()) {
                                showUploadDialog(finalMsg);
                            } else {
                                showUploadDialog("Uploading " + (finishedCount + 1) + " of " + session.album.count());
                            }
                        }
                    });
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    // The body is read here, off the main thread; the report, the counter and the
                    // dialog change only on the UI thread.
                    String res = response.body().string();
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // Parsing is done here, on the main thread, from the body string
                            // already read in the background.
                            UploadResponse parsedResponse = null;
                            try {
                                parsedResponse = uploadResponseJsonAdapter.fromJson(res);
                            } catch (IOException e) {
                                // A body that is not the expected JSON, such as an error page, is
                                // reported below.
                                e.printStackTrace();
                            }

                            // A non-2xx reply or an unreadable body adds the error text once.
                            if (!response.isSuccessful() || parsedResponse == null) {
                                finalMsg += "Image uploading error.\n";
                            }
                            // Status 0 means success, and the reply's meta.result is stored in the
                            // album through setResult, which takes no index. Any other status adds
                            // the server's msg line to the report.
                            if (parsedResponse != null && parsedResponse.status == 0) {
                                session.album.setResult(parsedResponse.meta.result);
                            } else if (parsedResponse != null) {
                                finalMsg += parsedResponse.msg + "\n";
                            }
                            ++finishedCount;

                            // When every request has finished, an empty report means all
                            // succeeded. For example, one error reply out of 3 leaves "Image
                            // uploading error." plus any server msg as the final dialog text.
                            if (finishedCount == session.album.count()) {
                                if (finalMsg.equals("")) {
                                    showUploadDialog("Finished.");
                                    // Redraws so the result row of the current entry shows the
                                    // value just stored.
                                    refreshPreview();
                                } else {
                                    showUploadDialog(finalMsg);
                                }
                            } else {
                                showUploadDialog("Uploading " + (finishedCount + 1) + " of " + session.album.count());
                            }
                        }
                    });
                }
            });
        }
    }

    public void onImportClick(View view) {
        // Importing goes through the same permission check as the chooser's library option.
        checkPermission();
    }

    /**
     * With the permission held, this opens a chooser for images that allows picking several.
     * Without it, the permission request is made from the activity, and the picker is not opened
     * in that call.
     */
    public void checkPermission() {
        if (ContextCompat.checkSelfPermission(getActivity().getApplicationContext(), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            isPermissionGranted = true;
            Intent intent = new Intent();
            intent.setType("image/*");
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE,true);
            intent.setAction(Intent.ACTION_GET_CONTENT);
            startActivityForResult(Intent.createChooser(intent,"Complete Action Using"), REQUEST_CODE);
        } else {
            ActivityCompat.requestPermissions(getActivity(),permissions,REQUEST_CODE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // A grant only sets the flag and shows a toast; the user has to pick the library option
        // again to open the picker.
        if(grantResults.length>0 && grantResults[0]==PackageManager.PERMISSION_GRANTED) {
            isPermissionGranted = true;
            Toast.makeText(getActivity(), "Permission Granted", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(getActivity(),"Permission Denied", Toast.LENGTH_SHORT).show();
        }

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data){
        super.onActivityResult(requestCode,resultCode,data);
        // Format for the time shown in the preview. Both the EXIF time and the fallback import
        // time are written in this form.
        SimpleDateFormat sdf = new SimpleDateFormat("MMM d, y, HH:mm:ss");

        // Data is null when nothing came back. With a multiple selection the images arrive as clip
        // data, and a single pick arrives as getData.
        if(data != null) {
            if(data.getClipData() != null) {
                ExifInterface exifInfo = null;
                for(int i = 0; i < data.getClipData().getItemCount(); i++){
                    Uri imageUri = data.getClipData().getItemAt(i).getUri();

                    try {
                        // The URI is opened twice, because reading EXIF from the first stream
                        // consumes it and decoding the bitmap needs a fresh stream from the start.
                        InputStream in = getActivity().getContentResolver().openInputStream(imageUri);
                        exifInfo = new ExifInterface(in);
                        in.close();
                        in = getActivity().getContentResolver().openInputStream(imageUri);
                        Bitmap bitmap = BitmapFactory.decodeStream(in);
                        in.close();

                        // Falls back to the import time when the image has no EXIF DateTime, or
                        // one in another form.
                        String TIME = sdf.format(new Date());
                        if (exifInfo.getAttribute(ExifInterface.TAG_DATETIME) != null) {
                            try {
                                // EXIF DateTime uses the pattern yyyy:MM:dd HH:mm:ss; it is parsed
                                // with that pattern and re-formatted with the display pattern.
                                TIME = sdf.format(new SimpleDateFormat("yyyy:MM:dd HH:mm:ss").parse(exifInfo.getAttribute(ExifInterface.TAG_DATETIME)));
                            } catch (ParseException e) {
                                System.out.println("parse date error");
                            }
                        }

                        // The location string is produced by geoDegree from the same EXIF data,
                        // and the entry is appended at the end of the album.
                        session.album.add(bitmap, (new geoDegree(exifInfo)).toString(), TIME);
                    } catch (FileNotFoundException e) {
                        // Any unreadable image stops the import; images already added from the
                        // same selection stay in the album.
                        throw new RuntimeException(e);
                    } catch (IOException e) {
                        throw new RuntimeException(e);
                    }

                }
            }else {
                // Same steps as the loop above for a single picked image, with the same fallback
                // to the import time.
                ExifInterface exifInfo = null;
                Uri imageUri = data.getData();
                try {
                    InputStream in = getActivity().getContentResolver().openInputStream(imageUri);
                    exifInfo = new ExifInterface(in);
                    in.close();

                    in = getActivity().getContentResolver().openInputStream(imageUri);
                    Bitmap bitmap = BitmapFactory.decodeStream(in);
                    in.close();
                    String TIME = sdf.format(new Date());
                    if (exifInfo.getAttribute(ExifInterface.TAG_DATETIME) != null) {
                        try {
                            TIME = sdf.format(new SimpleDateFormat("yyyy:MM:dd HH:mm:ss").parse(exifInfo.getAttribute(ExifInterface.TAG_DATETIME)));
                        } catch (ParseException e) {
                            System.out.println("parse date error");
                        }
                    }
                    session.album.add(bitmap, (new geoDegree(exifInfo)).toString(), TIME);

                } catch (FileNotFoundException e) {
                    throw new RuntimeException(e);
                } catch (IOException e) {
                    throw new RuntimeException(e);
                }
            }
        }else {
            // Reached when the picker returns no data, such as after backing out of it.
            Toast.makeText(getActivity().getApplicationContext(), "Nothing Selected",Toast.LENGTH_LONG).show();
        }
    }

    private void showConfirmationDialog() {
        // The positive button starts the camera activity and the negative button goes through the
        // library permission check.
        new AlertDialog.Builder(getActivity()).setTitle("").setCancelable(true).setPositiveButton("Take From Oilix Cam", (dialogInterface, i) -> showCamera()).setNegativeButton("Choose From Library", (dialogInterface, i) -> checkPermission()).setNeutralButton("Cancel", null).create().show();
    }

    private void showUploadDialog(String message) {
        // Once the user has left, there is no activity to show it in.
        if (getActivity() == null) return;
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage(message);
        builder.setTitle("Uploading");
        builder.setCancelable(false);
        builder.setNegativeButton("Dismiss", (dialogInterface, i) -> dialogInterface.cancel());
        // Closes the previous dialog before showing the new one, so each progress update replaces
        // the old dialog instead of stacking a new one.
        if (uploadDialog != null) {
            uploadDialog.dismiss();
        }
        uploadDialog = builder.create();
        uploadDialog.show();
    }

    private void showCamera() {
        // New camera shots reach the preview through the onResume refresh when this activity
        // returns.
        Intent intent = new Intent(getActivity(), Camera.class);
        startActivity(intent);
    }

    private void showDeleteAlert() {
        // Deletion runs only on Confirm; Cancel just closes the dialog.
        new AlertDialog.Builder(getActivity()).setTitle("Caution").setMessage("Delete this image?").setPositiveButton("Confirm", (dialogInterface, i) -> deletePhoto()).setNegativeButton("Cancel", null).show();
    }

    private void showStartOverAlert() {
        new AlertDialog.Builder(getActivity()).setTitle("Caution").setMessage("Start over?").setPositiveButton("Confirm", (dialogInterface, i) -> startOver()).setNegativeButton("Cancel", null).show();
    }

    private void deletePhoto() {
        // Removes the current entry. The refresh then clamps page if it was the last entry, or
        // shows the empty state if none are left.
        session.album.delete(page);
        refreshPreview();
    }

    private void startOver() {
        // Resets the cursor to the first entry and empties the shared album, then redraws, which
        // shows the start prompt.
        page = 0;
        session.album.clear();
        refreshPreview();
    }

}
