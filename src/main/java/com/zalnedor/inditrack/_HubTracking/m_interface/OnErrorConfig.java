package com.zalnedor.inditrack._HubTracking.m_interface;

import com.zalnedor.inditrack.Voila.Pojo.PDGetRoute;

/** How loading a bus and its route ends: the route that was found, or the message why none was. */
public interface OnErrorConfig {
    void onRouteSelected(PDGetRoute routeInformation);

    void errorOnGettingVehicleandRoute(String msg);
}
