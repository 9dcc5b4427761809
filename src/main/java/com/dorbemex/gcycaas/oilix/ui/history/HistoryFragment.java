/*
 * Shows the user's history records either as a list or as map markers, switched by a radio group.
 * When the view is created it finds its views, asks for the map asynchronously and fetches the
 * history from the server through the OkHttp client held by the Session application object. Moshi
 * parses the reply on OkHttp's background thread, and the records are copied into a list with
 * rewritten dates. That list goes to the main thread, which fills the list adapter and, once
 * onMapReady has stored the map, redraws one marker per record. Tapping a row or a marker opens
 * activity_entry with the same six record fields as extras.
 */
package com.dorbemex.gcycaas.oilix.ui.history;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.dorbemex.gcycaas.oilix.HistoryAdapter;
import com.dorbemex.gcycaas.oilix.HistoryRecord;
import com.dorbemex.gcycaas.oilix.HistoryResponse;
import com.dorbemex.gcycaas.oilix.R;
import com.dorbemex.gcycaas.oilix.Session;
import com.dorbemex.gcycaas.oilix.activity_entry;
import com.dorbemex.gcycaas.oilix.databinding.FragmentHistoryBinding;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;

public class HistoryFragment extends Fragment implements OnMapReadyCallback {

    private FragmentHistoryBinding binding;
    private ListView historyListView;
    private RadioGroup modeRadioGroup;
    private TextView testText;
    private ArrayList<HistoryRecord> his;
    private LinearLayout mapLayout;
    /**
     * 1 shows the list and 2 shows the map; the radio listener sets it and updateView reads it.
     */
    private int mode= 1;

    private Session session;
    private SupportMapFragment mapFragment;
    private GoogleMap mMap;
    /**
     * Set only in onMapReady; until then, replies skip the markers and the marker click listener.
     */
    private Boolean mapIsReady = false;

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        // ViewModelProvider(this) ties the model to this fragment, and its text starts as the
        // loading message that stays until a reply clears the view.
        HistoryViewModel historyViewModel =
                new ViewModelProvider(this).get(HistoryViewModel.class);

        binding = FragmentHistoryBinding.inflate(inflater, container, false);
        View root = binding.getRoot();



        final TextView textView = binding.textDashboard;
        // Observing with the view lifecycle owner stops updates after onDestroyView, so text is
        // never written into a torn-down view.
        historyViewModel.getText().observe(getViewLifecycleOwner(), textView::setText);
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        System.out.println("onViewCreated(HistoryFragment)");

        testText = getView().findViewById(R.id.text_dashboard);
        historyListView = getView().findViewById(R.id.historyListView);
        // The Application object is cast to Session, and its client field carries every history
        // request.
        session = (Session) getActivity().getApplication();

        modeRadioGroup = getView().findViewById(R.id.modeRadioGroup);

        mapFragment = (SupportMapFragment) this.getChildFragmentManager().findFragmentById(R.id.map);

        // onMapReady is called later on the main thread, and mMap stays null until then.
        mapFragment.getMapAsync(this);
        mapLayout = getView().findViewById(R.id.mapLayout);

        // Each change of the checked button sets mode and calls updateView, which also starts a
        // new fetch.
        modeRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.radioButtonList :
                        mode = 1;
                        break;
                    case R.id.radioButtonMap :
                        mode = 2;
                        break;
                }
                updateView();
            }
        });
        updateView();
        getHistory();
    }
    /**
     * Shows exactly one of the list and the map layout, chosen by mode; any other mode value
     * leaves visibility as it was, but a fetch still follows.
     */
    private void updateView (){

        if(mode == 1) {
            historyListView.setVisibility(View.VISIBLE);
            mapLayout.setVisibility(View.GONE);
        } else if (mode == 2) {
            historyListView.setVisibility(View.GONE);
            mapLayout.setVisibility(View.VISIBLE);
        }
        getHistory();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the binding lets the view hierarchy be collected while the fragment instance
        // lives on.
        binding = null;
    }


    /**
     * Posts an empty form to the history endpoint and handles the reply asynchronously; several
     * calls can be in flight at once, each with its own callback.
     */
    public void getHistory() {
        // Response parser
        final Moshi moshi = new Moshi.Builder().build();
        final JsonAdapter<HistoryResponse> historyResponseJsonAdapter = moshi.adapter(HistoryResponse.class);

        // Create request
        FormBody body = new FormBody.Builder().build();
        // HTTPS on port 4431, with a single "history" path segment.
        HttpUrl url = new HttpUrl.Builder().scheme("https").host("api.example").port(4431).addPathSegment("history").build();
        System.out.println("history");
        Request request = new Request.Builder().url(url).post(body).build();

        // Asynchronous
        session.client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Failures are only printed; the list and the map keep whatever they showed
                // before.
                e.printStackTrace();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                System.out.println("response:");

                if (response.isSuccessful())
                {
                    // string() reads the whole body into memory, and the body can be consumed only
                    // once.
                    final String responseData = response.body().string();
                    System.out.println(responseData);
                    // Moshi's fromJson returns null for a JSON null literal, which is the case
                    // checked next.
                    final HistoryResponse historyResponse = historyResponseJsonAdapter.fromJson(responseData);
                    if (historyResponse == null) {
                        System.out.println("historyResponse is null");
                    } else {
                        System.out.println("History loaded.");

                        // Records are keyed from 1; dates are rewritten from yyyy-MM-dd to MM-dd-yyyy
                        int i = historyResponse.msg.size();
                        // Each reply builds its own list, so overlapping fetches don't mix records.
                        ArrayList<HistoryRecord> his = new ArrayList<>();
                        // With keys 1 to n, j visits the records in key order, so his index j-1
                        // holds record j.
                        for (int j = 1; j<=i; j++){
                            // The list holds the same record objects as historyResponse.msg, so
                            // marker titles and tags below also see the rewritten date.
                            his.add(historyResponse.msg.get(j));
                            // Characters 5 to 9 (month and day) move in front of characters 0 to 3
                            // (year), joined by a dash; a date shorter than 10 characters makes
                            // substring throw.
                            his.get(j-1).date = his.get(j-1).date.substring(5,10) + "-" + his.get(j-1).date.substring(0,4);
                        }

                        // Once the user has left, the fragment has no activity and the reply is dropped.
                        final Activity activity = getActivity();
                        if (activity == null) return;
                        final HistoryAdapter adapter = new HistoryAdapter(activity,his);

                        // The views, the adapter and the map may only be touched on the main thread.
                        activity.runOnUiThread(
                                new Runnable() {

                                    @Override
                                    public void run() {
                                        testText.setText("");
                                        historyListView.setAdapter(adapter);

                                        // The "disperse" flag defaults to true when it was never
                                        // saved, and it is passed to getLocation for each marker's
                                        // position.
                                        SharedPreferences prefs = activity.getSharedPreferences("MyPreferences", Context.MODE_PRIVATE);
                                        Boolean disperse = prefs.getBoolean("disperse", true);
                                        if (mapIsReady) {
                                            // Every fetch redraws the markers, one per record.
                                            mMap.clear();
                                            if (historyResponse.msg.size() > 0) {
                                                for (HistoryRecord hr : historyResponse.msg.values()) {
                                                    mMap.addMarker(
                                                            new MarkerOptions()
                                                                    .position(hr.getLocation(disperse))
                                                                    .title(hr.result))
                                                            .setTag(hr);
                                                }
                                                // Centers on the record with the highest key, the
                                                // last one, using getLocation(false) whatever the
                                                // disperse setting is.
                                                mMap.moveCamera(CameraUpdateFactory.newLatLng(historyResponse.msg.get(historyResponse.msg.size()).getLocation(false)));
                                            }

                                            // The listener is replaced on every redraw, and each
                                            // marker's tag carries its HistoryRecord.
                                            mMap.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener() {
                                                @Override
                                                public boolean onMarkerClick(Marker marker) {
                                                    HistoryRecord hr = (HistoryRecord) marker.getTag();
                                                    Intent intent = new Intent(getActivity(), activity_entry.class);


                                                    intent.putExtra("url", hr.path);
                                                    intent.putExtra("date", hr.date);
                                                    intent.putExtra("result",hr.result);
                                                    intent.putExtra("notes",hr.notes);
                                                    intent.putExtra("tags",hr.tags);
                                                    intent.putExtra("gps",hr.gps);

                                                    startActivity(intent);

                                                    // Returning false lets the map still run its default
                                                    // marker behaviour, centering and the info window,
                                                    // after the activity starts.
                                                    return false;
                                                }
                                            });
                                        }

                                        // position indexes his, the list the adapter was built
                                        // from, so the tapped row and the record match.
                                        historyListView.setOnItemClickListener((parent, view, position, id) -> {

                                            Intent intent = new Intent(getActivity(), activity_entry.class);
                                            intent.putExtra("url", his.get(position).path);
                                            intent.putExtra("date", his.get(position).date);
                                            intent.putExtra("result",his.get(position).result);
                                            intent.putExtra("notes",his.get(position).notes);
                                            intent.putExtra("tags",his.get(position).tags);
                                            intent.putExtra("gps",his.get(position).gps);


                                            startActivity(intent);


                                        });
                                    }
                                });

                    }
                }
                // Closes the response once it is handled; the body was already read as a string.
                response.close();
            }

        });
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // Stored here and read only on the main thread, inside the reply's Runnable.
        mMap = googleMap;
        mapIsReady = true;
    }
}
