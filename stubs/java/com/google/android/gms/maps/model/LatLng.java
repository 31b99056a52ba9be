package com.google.android.gms.maps.model;

/**
 * Stand-in for play-services-maps' LatLng (the maps library is not served here): a latitude and
 * longitude pair in degrees.
 */
public final class LatLng {

    public final double latitude;
    public final double longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    @Override
    public String toString() {
        return "lat/lng: (" + latitude + "," + longitude + ")";
    }
}
