/*
 * Slides a marker from a start point to the position it already holds, reposting a step on the
 * main thread about every 16 ms and easing the motion with an accelerate-decelerate curve through
 * the given LatLngInterpolator.
 */
package markerAnimation;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

/** Marker movement on the map. */
public class MarkerAnimation {
    /** Slides a marker placed at its new position from the start point to there over the given time. */
    public static void animateMarkerToGB(final Marker marker, final LatLng from, final LatLngInterpolator latLngInterpolator, final int durationInMs) {
        // Read before the reset on the next line, so the caller must already have placed the
        // marker at its destination.
        final LatLng to = marker.getPosition();
        final Handler handler = new Handler(Looper.getMainLooper());
        final long start = SystemClock.uptimeMillis();
        final Interpolator interpolator = new AccelerateDecelerateInterpolator();
        marker.setPosition(from);
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Elapsed fraction capped at 1: 250 ms into a 1000 ms run gives 0.25, and a step
                // past the end lands exactly on the target and stops the reposting.
                float t = Math.min(1f, (SystemClock.uptimeMillis() - start) / (float) durationInMs);
                marker.setPosition(latLngInterpolator.interpolate(interpolator.getInterpolation(t), from, to));
                if (t < 1) {
                    handler.postDelayed(this, 16);
                }
            }
        });
    }
}
