// Stands in for Google Maps' BitmapDescriptor.
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

/**
 * A marker image: a drawable resource id or a bitmap, as BitmapDescriptorFactory was given it.
 */
public final class BitmapDescriptor {
    private final int resourceId;
    private final Bitmap bitmap;

    BitmapDescriptor(int resourceId, Bitmap bitmap) {
        this.resourceId = resourceId;
        this.bitmap = bitmap;
    }

    /** Inspection hook of this stand-in (not in Google Maps): the resource id, or 0 for a bitmap. */
    public int getResourceId() {
        return resourceId;
    }

    /** Inspection hook of this stand-in (not in Google Maps): the bitmap, or null for a resource. */
    public Bitmap getBitmap() {
        return bitmap;
    }
}
