/*
 * Holds one history entry as public fields, with gps as a "lat,lng" string that getLocation turns
 * into a map coordinate.
 */
package com.dorbemex.gcycaas.oilix;

import com.google.android.gms.maps.model.LatLng;

public class HistoryRecord {
    public int id;
    public String notes;
    public String tags;
    public String date;
    public String gps;
    public String path;
    public String result;

    /**
     * Unparsable parts stay at zero: "abc" gives (0,0), and "12.5" gives (12.5,0) because
     * coords[1] is missing. When randomize is set, each coordinate is shifted uniformly within
     * ±0.0007 degrees.
     */
    public LatLng getLocation(Boolean randomize) {
        Double lat = 0.0, lng = 0.0;
        String[] coords = gps.split(",", 2);
        try {
            lat = Double.valueOf(coords[0]);
            lng = Double.valueOf(coords[1]);
            if (randomize) {
                lat += Math.random() * 0.0014 - 0.0007;
                lng += Math.random() * 0.0014 - 0.0007;
            }
        } catch (Exception e) {
            System.out.println("location parse error");
        }
        return new LatLng(lat, lng);
    }
}
