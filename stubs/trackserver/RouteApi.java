// Stand-in for the tracking server's route plan calls (part of the server stand-in, see TrackServer):
// the account's routes with their lengths, assigning a route to a vehicle over a date and time window,
// creating a route and updating its way points.
package trackserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class RouteApi {
    /** Answer code when the vehicle already has a route in an overlapping window and no override was asked. */
    public static final int OVERLAP = 1003;

    static void register(TrackServer s) {
        s.load("seed-routes.json");

        // The account's routes, each with its length in km along its way points.
        s.on("getRoutePlans", form -> {
            JsonArray data = new JsonArray();
            for (JsonElement e : s.where("routes", "accountID", form.getOrDefault("accountID", ""))) {
                data.add(withDistance(e.getAsJsonObject()));
            }
            return TrackServer.okOrNone(data, "No routes found");
        });

        // A vehicle runs one route at a time: a window that meets another of the same vehicle on some
        // day and some time of day is refused, unless override is "1", which replaces the others.
        s.on("associateRouteAsset", form -> {
            JsonObject route = s.find("routes", "routeID", form.getOrDefault("routeID", ""));
            JsonObject vehicle = s.find("vehicles", "assetID", form.getOrDefault("assetID", ""));
            if (route == null || vehicle == null) {
                return TrackServer.reply(TrackServer.NO_DATA, route == null ? "No such route" : "No such vehicle", null);
            }
            if (!vehicle.get("accountID").equals(route.get("accountID"))) {
                return TrackServer.reply(TrackServer.NO_DATA, "The vehicle is not of this route's account", null);
            }
            String fromDate = form.getOrDefault("fromDate", ""), toDate = form.getOrDefault("toDate", "");
            String fromTime = form.getOrDefault("fromTime", ""), toTime = form.getOrDefault("toTime", "");
            if (!fromDate.matches("\\d{4}-\\d{2}-\\d{2}") || !toDate.matches("\\d{4}-\\d{2}-\\d{2}")
                    || !fromTime.matches("\\d{2}:\\d{2}:\\d{2}") || !toTime.matches("\\d{2}:\\d{2}:\\d{2}")
                    || fromDate.compareTo(toDate) > 0 || fromTime.compareTo(toTime) >= 0) {
                return TrackServer.reply(TrackServer.NO_DATA, "Invalid Date/Time range", null);
            }
            List<JsonObject> clashes = new ArrayList<>();
            for (JsonElement e : s.where("routeAssociations", "assetID", vehicle.get("assetID").getAsString())) {
                JsonObject a = e.getAsJsonObject();
                // Dates and times in these forms order as text.
                if (a.get("fromDate").getAsString().compareTo(toDate) <= 0 && fromDate.compareTo(a.get("toDate").getAsString()) <= 0
                        && a.get("fromTime").getAsString().compareTo(toTime) < 0 && fromTime.compareTo(a.get("toTime").getAsString()) < 0) {
                    clashes.add(a);
                }
            }
            String assetName = vehicle.get("assetName").getAsString();
            if (!clashes.isEmpty() && !"1".equals(form.get("override"))) {
                JsonObject a = clashes.get(0);
                JsonObject other = s.find("routes", "routeID", a.get("routeID").getAsString());
                return TrackServer.reply(OVERLAP, assetName + " already runs "
                        + (other == null ? "a route" : other.get("routeName").getAsString())
                        + " from " + a.get("fromDate").getAsString() + " to " + a.get("toDate").getAsString()
                        + ", " + a.get("fromTime").getAsString() + " - " + a.get("toTime").getAsString(), null);
            }
            for (JsonObject a : clashes) {
                s.list("routeAssociations").remove(a);
            }
            JsonObject association = new JsonObject();
            association.add("routeID", route.get("routeID"));
            association.add("assetID", vehicle.get("assetID"));
            association.addProperty("fromDate", fromDate);
            association.addProperty("toDate", toDate);
            association.addProperty("fromTime", fromTime);
            association.addProperty("toTime", toTime);
            association.addProperty("userID", form.getOrDefault("userID", ""));
            s.add("routeAssociations", "associationID", association);
            return TrackServer.reply(TrackServer.OK, route.get("routeName").getAsString() + " assigned to " + assetName
                    + (clashes.isEmpty() ? "" : ", replacing " + clashes.size() + " earlier assignment(s)"), null);
        });

        s.on("createRoute", form -> {
            if (s.find("accounts", "accountID", form.getOrDefault("accountID", "")) == null) {
                return TrackServer.reply(TrackServer.NO_DATA, "No such account", null);
            }
            String name = form.getOrDefault("routeName", "").trim();
            String error = name.isEmpty() ? "Enter a route name" : check(wayPoints(form));
            if (error != null) {
                return TrackServer.reply(TrackServer.NO_DATA, error, null);
            }
            JsonObject route = new JsonObject();
            route.addProperty("accountID", form.get("accountID"));
            route.addProperty("routeName", name);
            route.addProperty("sourceAddress", form.getOrDefault("sourceAddress", ""));
            route.addProperty("destinationAddress", form.getOrDefault("destinationAddress", ""));
            route.add("wayPoints", wayPoints(form));
            route.addProperty("userID", form.getOrDefault("userID", ""));
            s.add("routes", "routeID", route);
            JsonArray data = new JsonArray();
            data.add(withDistance(route));
            return TrackServer.reply(TrackServer.OK, "Route " + name + " created", data);
        });

        // New way points (order, removals) and end addresses of a stored route.
        s.on("updateRoute", form -> {
            JsonObject route = s.find("routes", "routeID", form.getOrDefault("routeID", ""));
            String error = route == null ? "No such route" : check(wayPoints(form));
            if (error != null) {
                return TrackServer.reply(TrackServer.NO_DATA, error, null);
            }
            route.add("wayPoints", wayPoints(form));
            for (String field : new String[]{"sourceAddress", "destinationAddress"}) {
                if (!form.getOrDefault(field, "").isEmpty()) {
                    route.addProperty(field, form.get(field));
                }
            }
            JsonArray data = new JsonArray();
            data.add(withDistance(route));
            return TrackServer.reply(TrackServer.OK, "Route " + route.get("routeName").getAsString() + " updated", data);
        });
    }

    /** The "wayPoints" field as a JSON array, or null when it is not one. */
    private static JsonArray wayPoints(Map<String, String> form) {
        try {
            JsonElement e = JsonParser.parseString(form.getOrDefault("wayPoints", ""));
            return e.isJsonArray() ? e.getAsJsonArray() : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** Null when the points make a route: two or more, each with a latitude and longitude. */
    private static String check(JsonArray points) {
        if (points == null || points.size() < 2) {
            return "A route needs a source and a destination";
        }
        for (JsonElement e : points) {
            try {
                JsonObject p = e.getAsJsonObject();
                if (Math.abs(p.get("latitude").getAsDouble()) > 90 || Math.abs(p.get("longitude").getAsDouble()) > 180) {
                    return "Invalid way point";
                }
            } catch (RuntimeException ex) {
                return "Invalid way point";
            }
        }
        return null;
    }

    /** A copy of the route with its "distance": the km along its way points (great circle legs). */
    private static JsonObject withDistance(JsonObject route) {
        JsonObject copy = route.deepCopy();
        double km = 0;
        JsonArray points = route.getAsJsonArray("wayPoints");
        for (int i = 1; i < points.size(); i++) {
            JsonObject a = points.get(i - 1).getAsJsonObject(), b = points.get(i).getAsJsonObject();
            double lat1 = Math.toRadians(a.get("latitude").getAsDouble()), lat2 = Math.toRadians(b.get("latitude").getAsDouble());
            double dLat = lat2 - lat1, dLng = Math.toRadians(b.get("longitude").getAsDouble() - a.get("longitude").getAsDouble());
            double h = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
            km += 2 * 6371.0 * Math.asin(Math.min(1, Math.sqrt(h)));
        }
        copy.addProperty("distance", km);
        return copy;
    }
}
