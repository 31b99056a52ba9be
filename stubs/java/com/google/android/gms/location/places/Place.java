package com.google.android.gms.location.places;

import com.google.android.gms.maps.model.LatLng;

/**
 * Stand-in for play-services-places' Place (the places library is not served here): a place picked
 * by the user, with its coordinates and its address.
 */
public interface Place {
    LatLng getLatLng();

    CharSequence getAddress();
}
