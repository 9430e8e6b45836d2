// Stands in for Google Maps' GoogleMap.
package com.google.android.gms.maps;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A map kept in memory: its markers, polylines, camera position, map type, traffic flag and
 * listeners. Nothing is drawn; the fragments show a plain view, and a tap on it is a tap on the
 * map at the camera target (the middle of the view).
 */
public final class GoogleMap {
    public static final int MAP_TYPE_NORMAL = 1;
    public static final int MAP_TYPE_SATELLITE = 2;
    public static final int MAP_TYPE_TERRAIN = 3;
    public static final int MAP_TYPE_HYBRID = 4;

    private static final float MIN_ZOOM = 2f;
    private static final float MAX_ZOOM = 21f;

    /** Called when the map is tapped, with the point tapped. */
    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);
    }

    /** Called after the camera has stopped moving. */
    public interface OnCameraIdleListener {
        void onCameraIdle();
    }

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<Marker> markers = new ArrayList<>();
    private final List<Polyline> polylines = new ArrayList<>();
    private final UiSettings uiSettings = new UiSettings();
    private CameraPosition cameraPosition = new CameraPosition(new LatLng(0, 0), MIN_ZOOM, 0, 0);
    private LatLngBounds targetBounds;
    private int mapType = MAP_TYPE_NORMAL;
    private boolean trafficEnabled;
    private OnMapClickListener mapClickListener;
    private OnCameraIdleListener cameraIdleListener;

    GoogleMap() {
    }

    /** The plain view a map fragment shows: a neutral background that reports taps to the map. */
    View createView(Context context) {
        FrameLayout view = new FrameLayout(context);
        view.setBackgroundColor(0xFFE5E3DF);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mapClickListener != null) {
                    mapClickListener.onMapClick(cameraPosition.target);
                }
            }
        });
        return view;
    }

    public float getMaxZoomLevel() {
        return MAX_ZOOM;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setMapType(int type) {
        mapType = type;
    }

    public int getMapType() {
        return mapType;
    }

    public void setTrafficEnabled(boolean enabled) {
        trafficEnabled = enabled;
    }

    public boolean isTrafficEnabled() {
        return trafficEnabled;
    }

    public CameraPosition getCameraPosition() {
        return cameraPosition;
    }

    public void moveCamera(CameraUpdate update) {
        setCamera(update.applyTo(cameraPosition));
    }

    /** Nothing is drawn, so the camera gets to the end of the animation at once. */
    public void animateCamera(CameraUpdate update) {
        setCamera(update.applyTo(cameraPosition));
    }

    /**
     * Keeps the camera target inside the bounds from now on (null lifts the limit). The camera
     * is not moved to the bounds, but a target outside them is pulled to the nearest edge.
     */
    public void setLatLngBoundsForCameraTarget(LatLngBounds bounds) {
        targetBounds = bounds;
        setCamera(cameraPosition);
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options, markers);
        markers.add(marker);
        return marker;
    }

    public Polyline addPolyline(PolylineOptions options) {
        Polyline polyline = new Polyline(options, polylines);
        polylines.add(polyline);
        return polyline;
    }

    /** Removes every marker and polyline; the camera, map type and listeners stay. */
    public void clear() {
        markers.clear();
        polylines.clear();
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        mapClickListener = listener;
    }

    public void setOnCameraIdleListener(OnCameraIdleListener listener) {
        cameraIdleListener = listener;
    }

    /** Inspection hook of this stand-in (not in Google Maps): the markers now on the map. */
    public List<Marker> getMarkers() {
        return Collections.unmodifiableList(new ArrayList<>(markers));
    }

    /** Inspection hook of this stand-in (not in Google Maps): the polylines now on the map. */
    public List<Polyline> getPolylines() {
        return Collections.unmodifiableList(new ArrayList<>(polylines));
    }

    private void setCamera(CameraPosition position) {
        LatLng target = position.target;
        if (targetBounds != null) {
            double lat = Math.max(targetBounds.southwest.latitude,
                    Math.min(targetBounds.northeast.latitude, target.latitude));
            double lng = Math.max(targetBounds.southwest.longitude,
                    Math.min(targetBounds.northeast.longitude, target.longitude));
            target = new LatLng(lat, lng);
        }
        float zoom = Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, position.zoom));
        cameraPosition = new CameraPosition(target, zoom, position.tilt, position.bearing);
        // As on a real map, the idle call comes after the move, not inside it.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (cameraIdleListener != null) {
                    cameraIdleListener.onCameraIdle();
                }
            }
        });
    }
}
