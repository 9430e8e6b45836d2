package com.zalnedor.inditrack._HubTracking.m_interface;

import com.zalnedor.inditrack.Voila.Pojo.DMyJobInfo;

import java.util.List;

/** Gets the jobs of a route plan, or null when they could not be loaded. */
public interface RouteJobs {
    void onRouteJobsAvailable(List<DMyJobInfo> jobs);
}
