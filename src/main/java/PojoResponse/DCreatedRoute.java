/*
 * Holds one route as read from a server reply; its fields are only set from outside by
 * deserialization and are read through getters.
 */
package PojoResponse;

import com.zalnedor.inditrack.Voila.Pojo.PDWayPoint;

import java.io.Serializable;
import java.util.List;

/** One route plan: its name, end addresses, length in km and way points in order. */
public class DCreatedRoute implements Serializable {
    private String routeID;
    private String routeName;
    private String sourceAddress;
    private String destinationAddress;
    /**
     * A plain double, so it stays 0.0 if nothing sets it.
     */
    private double distance;
    /**
     * Serializable lets a route be written out only if every PDWayPoint in this list is
     * serializable too.
     */
    private List<PDWayPoint> wayPoints;

    public String getRouteID() {
        return routeID;
    }

    public String getRouteName() {
        return routeName;
    }

    public String getSourceAddress() {
        return sourceAddress;
    }

    public String getDestinationAddress() {
        return destinationAddress;
    }

    public double getDistance() {
        return distance;
    }

    public List<PDWayPoint> getWayPoints() {
        return wayPoints;
    }
}
