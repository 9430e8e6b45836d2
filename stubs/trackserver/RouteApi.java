// Stand-in for the tracking server's route plan calls (part of the server stand-in, see TrackServer):
// the account's routes, assigning a route to a vehicle, creating and updating a route.
package trackserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class RouteApi {
    static void register(TrackServer s) {
        s.load("seed-routes.json");

        s.on("getRoutePlans", form -> {
            JsonArray data = new JsonArray();
            for (JsonElement e : s.where("routes", "accountID", form.getOrDefault("accountID", ""))) {
                data.add(withDistance(e.getAsJsonObject()));
            }
            return TrackServer.okOrNone(data, "No routes found");
        });

        // A window that meets another of the vehicle's on some day and time of day is refused unless
        // override is "1", which replaces the others. Dates and times in these forms order as text.
        s.on("associateRouteAsset", form -> {
            JsonObject route = s.find("routes", "routeID", form.getOrDefault("routeID", ""));
            JsonObject vehicle = s.find("vehicles", "assetID", form.getOrDefault("assetID", ""));
            if (route == null || vehicle == null) {
                return TrackServer.reply(TrackServer.NO_DATA, "No such route or vehicle", null);
            }
            JsonObject association = new JsonObject();
            for (String field : new String[]{"routeID", "assetID", "fromDate", "toDate", "fromTime", "toTime"}) {
                association.addProperty(field, form.getOrDefault(field, ""));
            }
            List<JsonObject> clashes = new ArrayList<>();
            for (JsonElement e : s.where("routeAssociations", "assetID", vehicle.get("assetID").getAsString())) {
                JsonObject a = e.getAsJsonObject();
                if (text(a, "fromDate").compareTo(text(association, "toDate")) <= 0 && text(association, "fromDate").compareTo(text(a, "toDate")) <= 0
                        && text(a, "fromTime").compareTo(text(association, "toTime")) < 0 && text(association, "fromTime").compareTo(text(a, "toTime")) < 0) {
                    clashes.add(a);
                }
            }
            String assetName = vehicle.get("assetName").getAsString();
            if (!clashes.isEmpty() && !"1".equals(form.get("override"))) {
                JsonObject a = clashes.get(0);
                return TrackServer.reply(1003, assetName + " already runs " + text(s.find("routes", "routeID", text(a, "routeID")), "routeName")
                        + " from " + text(a, "fromDate") + " to " + text(a, "toDate") + ", " + text(a, "fromTime") + " - " + text(a, "toTime"), null);
            }
            for (JsonObject a : clashes) {
                s.list("routeAssociations").remove(a);
            }
            s.add("routeAssociations", "associationID", association);
            return TrackServer.reply(TrackServer.OK, text(route, "routeName") + " assigned to " + assetName
                    + (clashes.isEmpty() ? "" : ", replacing " + clashes.size() + " earlier assignment(s)"), null);
        });

        s.on("createRoute", form -> {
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

    private static JsonArray wayPoints(Map<String, String> form) {
        try {
            JsonElement e = JsonParser.parseString(form.getOrDefault("wayPoints", ""));
            return e.isJsonArray() ? e.getAsJsonArray() : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static String check(JsonArray points) {
        return points == null || points.size() < 2 ? "A route needs a source and a destination" : null;
    }

    private static String text(JsonObject o, String field) {
        return o.get(field).getAsString();
    }

    /** A copy of the route with its "distance" in km along its way points. */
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
