package com.zalnedor.inditrack.Voila.route;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.List;

/** A route the directions service found: the points of its line and its length in metres. */
public class Route {
    List<LatLng> points;
    int distanceValue;

    public PolylineOptions getPolyOptions() {
        return new PolylineOptions().addAll(points);
    }

    public LatLngBounds getLatLgnBounds() {
        LatLngBounds.Builder builder = LatLngBounds.builder();
        for (LatLng point : points) {
            builder.include(point);
        }
        return builder.build();
    }
}
