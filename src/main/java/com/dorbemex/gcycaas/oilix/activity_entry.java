/*
 * Shows one history entry. onCreate copies the text extras into the layout, keeps the gps extra in
 * a HistoryRecord, adds a map fragment and fetches the photo asynchronously through the shared
 * session client. Two callbacks then finish the screen independently of each other. onMapReady
 * centres and marks the map from the stored gps string. The HTTP callback decodes the photo and
 * swaps the progress bar for it on the UI thread.
 */
package com.dorbemex.gcycaas.oilix;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.dorbemex.gcycaas.oilix.databinding.ActivityEntryBinding;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Shows one history record as HistoryFragment sends it in the extras: url, date, result, notes,
 * tags and gps. The photo is fetched from url; the map marks gps.
 */
public class activity_entry extends AppCompatActivity implements OnMapReadyCallback {
    private ActivityEntryBinding binding;
    /**
     * Holds only the gps string from the intent; onMapReady reads it back through getLocation.
     */
    private final HistoryRecord record = new HistoryRecord();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityEntryBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        Intent intent = getIntent();
        binding.textDate.setText(intent.getStringExtra("date"));
        binding.textResult.setText(intent.getStringExtra("result"));
        binding.textNote.setText(intent.getStringExtra("notes"));
        binding.textTag.setText(intent.getStringExtra("tags"));
        // Assigned before getMapAsync below, so the map callback finds it already set.
        record.gps = intent.getStringExtra("gps");
        binding.entryDoneButton.setOnClickListener(v -> finish());

        // The map fragment is added into map_linear_layout from code, and getMapAsync later calls
        // onMapReady on this activity.
        SupportMapFragment mapFragment = SupportMapFragment.newInstance();
        getSupportFragmentManager().beginTransaction().add(R.id.map_linear_layout, mapFragment).commit();
        mapFragment.getMapAsync(this);

        // The progress bar stays until the photo has arrived.
        Request request = new Request.Builder().url(intent.getStringExtra("url")).build();
        ((Session) getApplication()).client.newCall(request).enqueue(new Callback() {
            // A network failure is only printed, so the progress bar stays visible and no photo
            // appears.
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                e.printStackTrace();
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                // Decoding runs on OkHttp's background thread, and the whole stream is read before
                // the response is closed on the next line.
                Bitmap photo = BitmapFactory.decodeStream(response.body().byteStream());
                response.close();
                // Views may only be touched on the UI thread, hence the hand-off of both view
                // updates.
                runOnUiThread(() -> {
                    binding.entryImage.setImageBitmap(photo);
                    binding.progressBar.setVisibility(View.GONE);
                });
            }
        });
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // The camera is centred at zoom 10 on the same point that gets the marker.
        LatLng latLng = record.getLocation(false);
        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 10));
        googleMap.addMarker(new MarkerOptions().position(latLng));
    }
}
