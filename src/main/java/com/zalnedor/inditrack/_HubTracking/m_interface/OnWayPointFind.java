package com.zalnedor.inditrack._HubTracking.m_interface;

import com.zalnedor.inditrack.Voila.Pojo.PDWayPoint;

import java.util.List;

/** Gets the way points of a route: a list with at least one point, or null. */
public interface OnWayPointFind {
    void onRouteWayPointFind(List<PDWayPoint> wayPoints);
}
