package com.zalnedor.inditrack.Voila.Pojo;

/** The route a bus runs today: the route, its plan (the day's trip) and where it ends. */
public class PDGetRoute {
    public String routeID;
    public String routePlanID;
    public String destinationAddress;

    public String getRouteID() {
        return routeID;
    }

    public String getRoutePlanID() {
        return routePlanID;
    }
}
