/*
 * Runs the capture screen for a camera that is reached over HTTP through the shared Session
 * application object. A one-second timer checks whether a location fix exists and polls the
 * camera's /stat endpoint, and it sets the two indicator icons and the camConnected flag from the
 * results. The shutter reads that flag: when it is set, a FetchImage thread downloads /capture and
 * decodes it off the UI thread. The thread then posts back to the main thread, which tags the
 * image with location and time and adds it to session.album. All UI and flag writes go through
 * mainHandler, and onDestroy stops the timer loop.
 */
package com.dorbemex.gcycaas.oilix;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.dorbemex.gcycaas.oilix.databinding.ActivityMainBinding;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;

public class Camera extends AppCompatActivity {
    ActivityMainBinding binding;
    ImageView preview;
    ImageView thumbnail;
    /**
     * The no-argument Handler binds to the looper of the thread that creates it, and the activity
     * is built on the main thread, so runnables posted here run on the UI thread.
     */
    Handler mainHandler = new Handler();
    private ImageButton shutter;
    private ImageButton locationIndicator;
    private ImageButton cameraIndicator;
    private ImageButton closeCamera;
    private ImageView counterBg;
    private TextView counter;
    private Session session;
    private LocationManager locationManager;
    private String locationProvider;
    private Handler timerHandler = new Handler();
    private Runnable timerRunnable;
    private Boolean testind = false;
    /**
     * Starts false, so the shutter shows the camera alert until the first /stat poll completes,
     * about one second after creation.
     */
    private Boolean camConnected = testind;
    /**
     * Alias for the activity, used by the dialog builders inside anonymous listeners, where this
     * would name the listener.
     */
    final Context context = this;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camera);
        preview = findViewById(R.id.imageC);
        thumbnail = findViewById(R.id.imageT);
        counterBg = findViewById(R.id.counter_bg);
        counter = findViewById(R.id.text_img_count);
        shutter = findViewById(R.id.shutter);
        locationIndicator = findViewById(R.id.location_indicator);
        cameraIndicator = findViewById(R.id.camera_indicator);
        closeCamera = findViewById(R.id.close_camera);

        // Album, HTTP client and camera URL live on the application object, so captured images
        // outlast this activity and are seen by other screens.
        session = ((Session) this.getApplication());
        // Restores the badge for images taken in earlier visits: image 0 becomes the thumbnail and
        // the counter shows the total; with an empty album the badge is hidden.
        if (session.album.count() > 0) {
            thumbnail.setImageBitmap(session.album.getImage(0));
            counter.setText(String.valueOf(session.album.count()));
            counterBg.setVisibility(View.VISIBLE);
        } else {
            counterBg.setVisibility(View.GONE);
        }

        // Refresh the location and camera status indicators every second.
        timerRunnable = new Runnable() {
            @Override
            public void run() {
                // Each tick goes through getLocation, so while permission is missing every tick
                // also re-requests it.
                if (getLocation(Camera.this) != null) {
                    locationIndicator.setImageResource(R.drawable.baseline_location_on_24);
                } else {
                    locationIndicator.setImageResource(R.drawable.baseline_location_off_24);
                }
                HttpUrl baseUrl = HttpUrl.get(session.cameraUrl() + "/stat");
                Request request = new Request.Builder().get().url(baseUrl).build();
                // Any HTTP response, whatever its status code, counts as connected. Only a
                // transport failure such as a timeout or an unreachable host marks the camera as
                // off.
                // The callbacks run off the UI thread, so the indicator and camConnected are set on
                // the main thread.
                session.client.newCall(request).enqueue(new Callback() {
                    @Override
                    public void onFailure(@NonNull Call call, @NonNull IOException e) {
                        e.printStackTrace();
                        mainHandler.post(() -> {
                            cameraIndicator.setImageResource(R.drawable.baseline_videocam_off_40);
                            camConnected = false;
                        });
                    }

                    @Override
                    public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                        // Reading the body to the end consumes and closes it, which releases the
                        // connection; the content itself is not used.
                        response.body().string();
                        mainHandler.post(() -> {
                            cameraIndicator.setImageResource(R.drawable.baseline_videocam_40);
                            camConnected = true;
                        });
                    }
                });
                // Reschedules itself, so the poll repeats until onDestroy removes it; a new
                // request starts every second whether or not the last one has finished.
                timerHandler.postDelayed(this, 1000);
            }
        };
        // The first poll runs one second after creation, not at once.
        timerHandler.postDelayed(timerRunnable, 1000);

        shutter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                System.out.println("shutter");
                // Reflects only the most recent poll to finish, so it can be up to about a second
                // stale.
                if (camConnected) {
                    // Each tap starts its own thread, so quick repeated taps can download and add
                    // several images at once.
                    new FetchImage(session.cameraUrl() + "/capture").start();
                } else {
                    camAlert();
                }
            }
        });

        closeCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        locationIndicator.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                // Reads the cached fix at tap time; no new fix is requested.
                Location l = getLocation(context);
                if(l!=null) {
                    AlertDialog alert = builder
                            .setTitle("Current location:")
                            .setMessage(l.getLatitude()+", "+l.getLongitude())
                            .setCancelable(true)
                            .setNeutralButton("dismiss", null)
                            .create();
                    alert.show();
                }else{
                    AlertDialog alert = builder
                            .setTitle("Error")
                            .setMessage("Current Location Not Available")
                            .setPositiveButton("Go to Settings", (dialog, which) -> {
                                Intent locationSettingsIntent = new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                startActivityForResult(locationSettingsIntent, 1145);
                            })
                            .setCancelable(true)
                            .setNeutralButton("dismiss", null)
                            .create();
                    alert.show();
                }
            }
        });

        cameraIndicator.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!camConnected) {
                   camAlert();
                }
            }
        });

        // When the system says a rationale should be shown, only a log line is printed and no
        // request is made here; otherwise fine location is requested with request code 1.
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, android.Manifest.permission.ACCESS_FINE_LOCATION)) {
            System.out.println("Displaying permission rationale to provide additional context.");
        } else {
            System.out.println("Requesting permission");
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing the pending runnable ends the self-rescheduling loop; without it the handler
        // would keep polling and touching views of a destroyed activity.
        timerHandler.removeCallbacks(timerRunnable);
    }

    /**
     * Shared by the shutter and the camera indicator when camConnected is false; its positive
     * button opens the system Wi-Fi settings.
     */
    private void camAlert() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        AlertDialog alert = builder
                .setTitle("Oilix Cam not found!")
                .setMessage("Please switch Wi-Fi to Oilix Cam")
                .setPositiveButton("Go to Settings", (dialog, which) -> {
                    Intent wifiSettingsIntent = new Intent(android.provider.Settings.ACTION_WIFI_SETTINGS);
                    startActivityForResult(wifiSettingsIntent, 114);
                })
                .setCancelable(true)
                .setNeutralButton("Cancel", null)
                .create();
        alert.show();
    }

    /**
     * Returns the last cached fix, or null in three cases: neither fine nor coarse permission is
     * granted, neither GPS nor network is enabled, or the chosen provider has no cached fix. GPS
     * wins when both are enabled. For example, GPS off and network on gives the network fix. It
     * never starts location updates, so the fix can be old.
     */
    private Location getLocation(Context context) {
        this.locationManager = (LocationManager)context.getSystemService(LOCATION_SERVICE);
        // Either permission alone is enough to continue; null is returned only when both are
        // missing.
        if (ActivityCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED 
                && ActivityCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_COARSE_LOCATION) 
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION,
                        android.Manifest.permission.ACCESS_COARSE_LOCATION}, 123456);
            System.out.println("permission check failed");
            return null;
        }
        // With true, only providers that are currently enabled are listed.
        List<String> l = locationManager.getProviders(true);
        if (l.contains(LocationManager.GPS_PROVIDER)) {
            this.locationProvider = LocationManager.GPS_PROVIDER;
        } else if (l.contains(LocationManager.NETWORK_PROVIDER)) {
            this.locationProvider = LocationManager.NETWORK_PROVIDER;
        } else {
            System.out.println("Location not available");
            return null;
        }

        return locationManager.getLastKnownLocation(this.locationProvider);

    }

    LocationListener mListener = new LocationListener() {
        @Override
        public void onLocationChanged(@NonNull Location location) {

        }
        @Override
        public void onProviderEnabled(@NonNull String provider) {
        }
        @Override
        public void onProviderDisabled(@NonNull String provider) {
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {

        }

    };



    /**
     * Runs one capture download on a worker thread, because blocking java.net I/O is not allowed
     * on the main thread. The bitmap field is written before the success runnable is posted, so
     * that runnable sees the decoded image.
     */
    class FetchImage extends Thread {
        String URL;
        Bitmap bitmap;
        FetchImage(String URL) {
            this.URL = URL;
        }
        public void run() {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    System.out.println("run1");
                }
            });
            try {
                InputStream inputStream = new URL(this.URL).openStream();
                // decodeStream returns null instead of throwing when the bytes are not an image,
                // so the next check turns that case into the same IOException path as a network
                // failure.
                bitmap = BitmapFactory.decodeStream(inputStream);
                inputStream.close();
                if (bitmap == null) throw new IOException("The camera sent no image.");
            } catch (IOException e) {
                e.printStackTrace();
                System.out.println("throw");
                // On failure, a body that is not an image included, nothing is stored. The user
                // only sees a toast.
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(Camera.this, "Capture failed.", Toast.LENGTH_SHORT).show();
                    }
                });
                return;
            }
            System.out.println("get");
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    System.out.println("run2");
                    preview.setImageBitmap(bitmap);
                    // The location is read when the image reaches the main thread, not when the
                    // shutter was pressed.
                    Location l = getLocation(Camera.this);
                    String locationStr;
                    if (l != null) {
                        // Stored as "lat,lng" with six decimals, for example
                        // "38.951700,-92.328600". "0,0" means no fix was available.
                        // HistoryRecord.getLocation splits this string on the first comma, so the
                        // decimal point is fixed whatever the device's locale.
                        locationStr = String.format(Locale.US, "%f,%f", l.getLatitude(), l.getLongitude());
                    } else {
                        locationStr = "0,0";
                    }

                    // No locale is given, so the month abbreviation follows the device language;
                    // HH is a 24-hour clock, so 2 pm is written as 14.
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MMM d, y, HH:mm:ss");
                    String timeStr = simpleDateFormat.format(new Date());
                    session.album.add(bitmap, locationStr, timeStr);

                    // The thumbnail is set only for the first image, so it keeps showing image 0,
                    // matching what onCreate restores; later captures change only the count.
                    if (session.album.count() == 1) {
                        thumbnail.setImageBitmap(bitmap);
                        counterBg.setVisibility(View.VISIBLE);
                    }
                    if (session.album.count() > 0) {
                        counter.setText(String.valueOf(session.album.count()));
                    }

                }
            });
        }
    }
}
