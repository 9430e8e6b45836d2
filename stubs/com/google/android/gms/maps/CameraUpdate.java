// Stands in for Google Maps' CameraUpdate.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

/**
 * A camera change made by CameraUpdateFactory: a new target (or none to keep the current one),
 * and either a new zoom or a step to add to the current zoom.
 */
public final class CameraUpdate {
    private final LatLng target;
    private final float zoom;
    private final float zoomStep;

    CameraUpdate(LatLng target, float zoom, float zoomStep) {
        this.target = target;
        this.zoom = zoom;
        this.zoomStep = zoomStep;
    }

    /** The camera position this update gives when applied to {@code current}. */
    CameraPosition applyTo(CameraPosition current) {
        LatLng newTarget = target != null ? target : current.target;
        float newZoom = Float.isNaN(zoom) ? current.zoom + zoomStep : zoom;
        return new CameraPosition(newTarget, newZoom, current.tilt, current.bearing);
    }
}
