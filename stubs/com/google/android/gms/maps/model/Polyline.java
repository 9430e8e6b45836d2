// Stands in for Google Maps' Polyline.
package com.google.android.gms.maps.model;

import java.util.ArrayList;
import java.util.List;

/**
 * A line through points on the map, holding its points, colour and width.
 */
public final class Polyline {
    private final List<Polyline> onMap;
    private List<LatLng> points;
    private int color;
    private float width;

    /** Made by GoogleMap.addPolyline, which passes the map's polyline list the line is in. */
    public Polyline(PolylineOptions options, List<Polyline> onMap) {
        this.onMap = onMap;
        points = new ArrayList<>(options.getPoints());
        color = options.getColor();
        width = options.getWidth();
    }

    /** Takes the line off its map; removing it again does nothing. */
    public void remove() {
        onMap.remove(this);
    }

    /** A copy, as in Google Maps: changing it does not change the line. */
    public List<LatLng> getPoints() {
        return new ArrayList<>(points);
    }

    public void setPoints(List<LatLng> points) {
        this.points = new ArrayList<>(points);
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public float getWidth() {
        return width;
    }

    public void setWidth(float width) {
        this.width = width;
    }
}
