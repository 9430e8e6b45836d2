package com.zalnedor.inditrack.Voila.route;

import java.util.List;

/** Told how a routing request goes: started, failed (with the reason), or found routes. */
public interface RoutingListener {
    void onRoutingFailure(String message);

    void onRoutingStart();

    void onRoutingSuccess(List<Route> routes, int shortestRouteIndex);
}
