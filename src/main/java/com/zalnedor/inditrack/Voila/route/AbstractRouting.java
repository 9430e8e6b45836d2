/*
 * Base class for routing requests: subclasses implement execute and report through the dispatch
 * methods, which call the listener only when one is set.
 */
package com.zalnedor.inditrack.Voila.route;

import java.util.List;

/** A routing request: how to travel, who is told the outcome, and the dispatch of that outcome. */
public abstract class AbstractRouting {
    public enum TravelMode {
        DRIVING("driving");

        final String value;

        TravelMode(String value) {
            this.value = value;
        }
    }

    /**
     * Driving is the default and only mode.
     */
    protected TravelMode travelMode = TravelMode.DRIVING;
    protected RoutingListener listener;

    public abstract void execute();

    protected void dispatchOnStart() {
        if (listener != null) {
            listener.onRoutingStart();
        }
    }

    protected void dispatchOnFailure(String message) {
        if (listener != null) {
            listener.onRoutingFailure(message);
        }
    }

    protected void dispatchOnSuccess(List<Route> routes) {
        // Finds the index of the smallest distanceValue and keeps the first on ties: distances
        // 1200, 800, 800 give 1, and an empty list gives 0.
        int shortest = 0;
        for (int i = 1; i < routes.size(); i++) {
            if (routes.get(i).distanceValue < routes.get(shortest).distanceValue) {
                shortest = i;
            }
        }
        if (listener != null) {
            listener.onRoutingSuccess(routes, shortest);
        }
    }
}
