/*
 * Lets the user view and change the latitude and longitude stored for one album entry in the
 * application's Session. onCreate reads the entry index from the "page" extra and fills two text
 * fields from that entry's "latitude,longitude" string. It also starts the map loading, and
 * onMapReady then places a marker at the stored point. Done checks both numbers, writes a
 * reformatted string back and closes; Cancel closes without writing. The current-location button
 * only fills the fields from the device's last known fix, and the map keeps showing the stored
 * value, not what is typed.
 */
package com.dorbemex.gcycaas.oilix;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.tasks.OnSuccessListener;

import java.util.Locale;

public class locationEditor extends AppCompatActivity implements OnMapReadyCallback{
    private EditText longitudeEdit;
    private EditText latitudeEdit;
    private TextView cancelButton;
    private TextView saveButton;
    private Session session;
    /**
     * Index of the album entry being edited, taken from the launching intent with 0 as the
     * default. Load, save and onMapReady all use it.
     */
    private int page;
    private SupportMapFragment miniMapFragment;//google map
    /**
     * View of the map fragment, resized once by the layout listener below.
     */
    private View miniMap;
    private Button currentLocation;
    private FusedLocationProviderClient fusedLocationClient;
    private String locationProvider;
    private LocationManager locationManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_location_editor);

        cancelButton = findViewById(R.id.loc_editor_cancel_button);
        saveButton = findViewById(R.id.loc_editor_done_button);
        longitudeEdit = findViewById(R.id.edit_longitude);
        latitudeEdit = findViewById(R.id.edit_latitude);
        miniMap = findViewById(R.id.preview_mini_map);
        currentLocation = findViewById(R.id.useCurrentLocationButton);
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(this);

        // Assumes the layout holds a SupportMapFragment with this ID. onMapReady reads session and
        // page, which this method sets further down.
        miniMapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.preview_mini_map);
        miniMapFragment.getMapAsync( this );

        // map fragment 大小自适应
        LinearLayout container = findViewById(R.id.locationEditorContainer);
        container.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removing the listener first makes the sizing run only on the first layout pass,
                // not again on the layouts that the resize itself triggers.
                container.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // container's height and width
                int containerWidth = container.getWidth();
                int containerHeight = container.getHeight();
                // Width is 80% of the container, and height is half the container capped at that
                // width, so the map is never taller than it is wide. For example, a 1000×1600
                // container gives 800×800, and a 1000×1200 one gives 800×600.
                int miniMapWidth = (int) (containerWidth * .8);
                int miniMapHeight = (int) (containerHeight * .5);
                miniMap.getLayoutParams().width = miniMapWidth;
                miniMap.getLayoutParams().height =  miniMapHeight > miniMapWidth? miniMapWidth: miniMapHeight;
                miniMap.requestLayout(); // refresh
            }
        });


        // content from entry activity
        session = (Session) getApplication();
        // get entry page number from launching intent
        Intent intent = getIntent();
        page = intent.getIntExtra("page", 0);
        // set text to longitude, latitude
        String loc = session.album.getLocation(page);
        // Stored values are "latitude,longitude", and the limit of 2 keeps any further commas in
        // the second token. With no comma both fields stay empty, and Done then rejects the input
        // until both are filled.
        String[] token = loc.split(",",2);
        if(token.length == 2){
            latitudeEdit.setText(token[0]);
            longitudeEdit.setText(token[1]);
        }


        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes without touching the album, so anything typed is dropped.
                finish();
            }
        });

        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Double lon = 0.0;
                Double lat = 0.0;
                try{
                    // Double.valueOf throws NumberFormatException for empty or non-numeric text,
                    // and the range check throws the same type. Both kinds of bad input therefore
                    // reach the one toast below, and nothing is saved.
                    lon = Double.valueOf( longitudeEdit.getText().toString() );
                    lat = Double.valueOf( latitudeEdit.getText().toString() );
                    // Bounds are inclusive: longitude must be in [-180, 180] and latitude in [-90,
                    // 90]. For example, latitude 90 passes and 90.5 is rejected.
                    if( lon > 180 || lon < -180 || lat > 90 || lat < -90){
                        throw new NumberFormatException("range invalid");
                    }
                }
                catch(NumberFormatException e){
                    Toast.makeText(locationEditor.this, "Invalid input.", Toast.LENGTH_SHORT).show();
                    return;
                }
                // fixed locale so the decimal separator never clashes with the "," delimiter
                String coord = String.format(Locale.US, "%f,%f", lat, lon);
                // "%f" writes six decimals in latitude-first order, the same order the loader
                // splits. For example, latitude 22.3 and longitude 114.17 are stored as
                // "22.300000,114.170000".
                session.album.setLocation(page, coord);
                finish();
            }
        });

        // if users press this button, try to use the current phone location
        currentLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Goes ahead if either the fine or the coarse permission is granted. Only when
                // both are missing does it ask for them, and that tap reads no location.
                if (ActivityCompat
                        .checkSelfPermission(locationEditor.this,
                                Manifest.permission.ACCESS_FINE_LOCATION)
                        != PackageManager.PERMISSION_GRANTED
                        && ActivityCompat
                        .checkSelfPermission(locationEditor.this,
                                Manifest.permission.ACCESS_COARSE_LOCATION)
                        != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(
                            locationEditor.this,
                            new String[]{
                                    Manifest.permission.ACCESS_FINE_LOCATION,
                                    Manifest.permission.ACCESS_COARSE_LOCATION
                            },
                            123456

                    );
                    System.out.println("permission check failed");
                } else {
                    // Passing the activity ties the listener to its lifecycle, so the result is
                    // dropped once the activity stops. getLastLocation returns a cached fix and
                    // does not request a new one.
                    fusedLocationClient.getLastLocation().addOnSuccessListener(
                            locationEditor.this,new OnSuccessListener<Location>(){
                                @Override
                                public void onSuccess(Location location) {
                                    System.out.println("last known location got");
                                    // Got last known location. In some rare situations this can be null.
                                    if (location != null) {
                                        // These values only fill the text fields. They reach the
                                        // album only when Done is pressed, and the map marker does
                                        // not move.
                                        latitudeEdit.setText(Double.toString(location.getLatitude()));
                                        longitudeEdit.setText(Double.toString(location.getLongitude()));
                                    }else{
                                        System.out.println("location is null");
                                    }
                                }
                            }
                    );
                }
            }
        });


    }
    // show mini map on google map fragment
    @Override
    public void onMapReady( GoogleMap googleMap) {
        System.out.println("map ready.");
        // Reads the stored value again rather than the text fields, so the marker always shows
        // what was last saved.
        String loc = session.album.getLocation(page);
        System.out.println("GPS: " + loc);
        // default location
        Double lat = 0.0;
        Double lon = 0.0 ;
        String[] token = loc.split(",",2);
        // A failure keeps whatever parsed before it. "22.3" with no comma sets lat to 22.3, then
        // token[1] is out of bounds, so the marker lands at (22.3, 0). An unparseable latitude
        // leaves both values at 0.
        try{
            lat = Double.valueOf(token[0]);
            lon = Double.valueOf(token[1]);
        }
        catch (Exception e){
            System.out.println("location parse error");
        }
        LatLng latLng = new LatLng(lat,lon);

        // Centers the camera on the parsed point at zoom level 10; the single marker added below
        // sits at that same point.
        googleMap.moveCamera(
                CameraUpdateFactory.newLatLngZoom(latLng,10));

        MarkerOptions marker = new MarkerOptions()
                .position(latLng);
        googleMap.addMarker(marker);
    }
}
