package com.dorbemex.gcycaas.oilix;

import android.media.ExifInterface;

import java.util.Locale;

/**
 * The GPS position that an image's EXIF tags carry, written as the album stores locations: "lat,lng"
 * in decimal degrees, south and west negative, or "0,0" when the image has no GPS tags.
 */
public class geoDegree {
    private final float[] latLng = new float[2];
    private final boolean valid;

    public geoDegree(ExifInterface exif) {
        valid = exif.getLatLong(latLng);
    }

    @Override
    public String toString() {
        return valid ? String.format(Locale.US, "%f,%f", latLng[0], latLng[1]) : "0,0";
    }
}
