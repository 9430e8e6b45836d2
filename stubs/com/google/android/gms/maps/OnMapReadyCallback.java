// Stands in for Google Maps' OnMapReadyCallback.
package com.google.android.gms.maps;

/**
 * Told once the map of a SupportMapFragment or MapFragment can be used.
 */
public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
