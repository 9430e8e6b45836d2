/*
 * Asks the tracking server for a route through a list of way points and reports the outcome
 * through the listener callbacks inherited from AbstractRouting. The Builder fills one Routing
 * with travel mode, listener and points; execute() then dispatches start, joins the points into
 * one text parameter, and reports either the returned routes or a failure message.
 */
package com.zalnedor.inditrack.Voila.route;

import com.google.android.gms.maps.model.LatLng;
import com.zalnedor.inditrack.GlobalApp;
import com.zalnedor.inditrack.Voila.Pojo.HubResponse;

import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/** A route through way points, asked of the tracking server's directions call. */
public class Routing extends AbstractRouting {
    private List<LatLng> waypoints;

    @Override
    public void execute() {
        dispatchOnStart();
        // With fewer than two points no request is made, so the listener sees the start
        // immediately followed by this failure.
        if (waypoints == null || waypoints.size() < 2) {
            dispatchOnFailure("A route needs at least two points");
            return;
        }
        StringBuilder points = new StringBuilder();
        for (LatLng point : waypoints) {
            // The separator goes only between points: (12.5, 77.6) and (13.0, 80.2) become
            // "12.5,77.6|13.0,80.2".
            if (points.length() > 0) {
                points.append('|');
            }
            points.append(point.latitude).append(',').append(point.longitude);
        }
        GlobalApp.getRestService().directions(points.toString(), travelMode.value, new Callback<HubResponse<List<Route>>>() {
            @Override
            public void success(HubResponse<List<Route>> answer, Response response) {
                // Success needs code 1001 and a non-empty route list; any other answer reports its
                // own message, or "No answer" when the body is null.
                if (answer != null && answer.getCode() == 1001 && answer.getData() != null && !answer.getData().isEmpty()) {
                    dispatchOnSuccess(answer.getData());
                } else {
                    dispatchOnFailure(answer == null ? "No answer" : answer.getMessage());
                }
            }

            @Override
            public void failure(RetrofitError error) {
                dispatchOnFailure(error.getMessage());
            }
        });
    }

    public static class Builder {
        /**
         * The Builder holds a single Routing and build() returns that same instance, so setters
         * called after build() still change it.
         */
        private final Routing routing = new Routing();

        public Builder travelMode(TravelMode travelMode) {
            routing.travelMode = travelMode;
            return this;
        }

        public Builder withListener(RoutingListener listener) {
            routing.listener = listener;
            return this;
        }

        public Builder waypoints(List<LatLng> waypoints) {
            routing.waypoints = waypoints;
            return this;
        }

        public Routing build() {
            return routing;
        }
    }
}
