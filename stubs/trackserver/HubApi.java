// Stand-in for the tracking server's hub calls (vouchers, buses, routes, jobs, attendance, trip finish,
// mobile tracker, straight-line directions), answered from the store (seed-hub.json plus earlier calls).
package trackserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

final class HubApi {
    private static final SecureRandom RANDOM = new SecureRandom();

    static void register(final TrackServer s) {
        s.load("seed-hub.json");

        s.on("checkVoucher", form -> {
            JsonObject voucher = s.find("vouchers", "voucherCode", form.get("voucherCode"));
            if (voucher == null) {
                return TrackServer.reply(TrackServer.NO_DATA, "Invalid voucher code", null);
            }
            return TrackServer.ok(voucher);
        });

        s.on("getHubBuses", form -> {
            JsonObject voucher = s.find("vouchers", "voucherCode", form.get("voucherCode"));
            JsonArray buses = new JsonArray();
            if (voucher != null) {
                for (JsonElement e : s.where("buses", "hubID", voucher.get("hubID").getAsString())) {
                    JsonObject bus = new JsonObject();
                    bus.addProperty("id", e.getAsJsonObject().get("busID").getAsString());
                    bus.addProperty("name", e.getAsJsonObject().get("name").getAsString());
                    buses.add(bus);
                }
            }
            return TrackServer.okOrNone(buses, "No bus in this hub");
        });

        // The bus's route with today's plan of this driver.
        s.on("getBusRoute", form -> {
            JsonObject route = s.find("hubRoutes", "busID", form.get("busID"));
            if (route == null) {
                return TrackServer.reply(TrackServer.NO_DATA, "No route for this bus", null);
            }
            String routeID = route.get("routeID").getAsString();
            JsonObject plan = s.find("routePlans", "routeID", routeID, "planDate", LocalDate.now().toString(),
                    "driverRegId", form.get("driverRegId"));
            if (plan == null) {
                return TrackServer.reply(TrackServer.NO_DATA, "No trip planned today", null);
            }
            JsonObject data = new JsonObject();
            data.addProperty("routeID", routeID);
            data.addProperty("routePlanID", plan.get("routePlanID").getAsString());
            data.addProperty("destinationAddress", route.get("destinationAddress").getAsString());
            return TrackServer.ok(data);
        });

        s.on("getRouteJobs", form -> TrackServer.okOrNone(s.where("routeJobs", "routePlanID", form.get("routePlanID")), "No jobs"));

        s.on("getRouteWayPoints", form -> {
            List<JsonObject> points = new ArrayList<>();
            for (JsonElement e : s.where("wayPoints", "routeID", form.get("routeID"))) {
                points.add(e.getAsJsonObject());
            }
            points.sort(Comparator.comparingInt(p -> p.get("seq").getAsInt()));
            JsonArray data = new JsonArray();
            points.forEach(data::add);
            return TrackServer.okOrNone(data, "No way points");
        });

        s.on("uploadAttendance", form -> {
            JsonObject job = s.find("routeJobs", "jobID", form.get("jobID"), "routePlanID", form.get("routePlanID"));
            if (job == null) {
                return TrackServer.reply(TrackServer.NO_DATA, "No such job", null);
            }
            job.addProperty("status", form.get("status"));
            JsonObject record = new JsonObject();
            for (String field : new String[]{"jobID", "routePlanID", "tagKey", "status", "latitude", "longitude", "time"}) {
                record.addProperty(field, form.get(field));
            }
            s.add("attendanceLog", "attendanceLogID", record);
            return TrackServer.ok(null);
        });

        // A plan that needs an OTP gets a new one (sent to the driver's phone, the login's "phone") and is finished by driverOTPVerify.
        s.on("finishTrip", form -> {
            JsonObject plan = s.find("routePlans", "routePlanID", form.get("routePlanID"));
            JsonObject error = planError(plan, form.get("driverRegId"));
            if (error != null) {
                return error;
            }
            JsonObject answer;
            if (plan.get("otpRequired").getAsString().equals("1")) {
                s.list("tripOtps").remove(s.find("tripOtps", "routePlanID", form.get("routePlanID")));
                JsonObject otp = new JsonObject();
                otp.addProperty("routePlanID", form.get("routePlanID"));
                otp.addProperty("otp", String.format("%04d", RANDOM.nextInt(10000)));
                s.list("tripOtps").add(otp);
                answer = TrackServer.reply(TrackServer.OK, "OTP sent", null);
                answer.addProperty("isOTP", "1");
            } else {
                finish(plan, form.get("finishType"), null, null);
                answer = TrackServer.reply(TrackServer.OK, "Trip finished", null);
                answer.addProperty("isOTP", "0");
            }
            return answer;
        });

        s.on("driverOTPVerify", form -> {
            JsonObject plan = s.find("routePlans", "routePlanID", form.get("routePlanID"));
            JsonObject error = planError(plan, form.get("driverRegId"));
            if (error != null) {
                return error;
            }
            JsonObject otp = s.find("tripOtps", "routePlanID", form.get("routePlanID"));
            if (otp == null || !otp.get("otp").getAsString().equals(form.get("otp"))) {
                return TrackServer.reply(TrackServer.NO_DATA, "Invalid OTP", null);
            }
            s.list("tripOtps").remove(otp);
            finish(plan, "OTP", form.get("latitude"), form.get("longitude"));
            return TrackServer.reply(TrackServer.OK, "Trip finished", null);
        });

        // The mobile tracker has its own codes: 100 registered, 99 asleep.
        s.on("registerTracker", form -> {
            JsonObject voucher = s.find("vouchers", "voucherCode", form.get("key"));
            if (!"1001".equals(form.get("code")) || voucher == null || !voucher.get("isTracker").getAsString().equals("1")) {
                return TrackServer.reply(TrackServer.NO_DATA, "No mobile tracker for this key", null);
            }
            JsonObject device = s.find("trackerDevices", "voucherCode", form.get("key"), "userID", form.get("userID"));
            if (device == null) {
                device = new JsonObject();
                device.addProperty("voucherCode", form.get("key"));
                device.addProperty("userID", form.get("userID"));
                device = s.add("trackerDevices", "deviceKey", device);
            }
            device.addProperty("state", "ACTIVE");
            JsonObject answer = TrackServer.reply(100, "Registered", null);
            answer.addProperty("deviceKey", device.get("deviceKey").getAsString());
            return answer;
        });

        s.on("doSleepUpdate", form -> {
            if (s.find("users", "userID", form.get("userID"), "password", form.get("password")) == null) {
                return TrackServer.reply(401, "Wrong user or password", null);
            }
            JsonObject device = s.find("trackerDevices", "deviceKey", form.get("deviceKey"), "userID", form.get("userID"));
            if (device == null) {
                return TrackServer.reply(TrackServer.NO_DATA, "No such tracker", null);
            }
            if (!"1000".equals(form.get("status"))) {
                return TrackServer.reply(400, "Unknown status", null);
            }
            device.addProperty("state", "SLEEP");
            return TrackServer.reply(99, "Tracker is asleep", null);
        });

        s.on("updateMobileLocation", form -> {
            JsonObject device = s.find("trackerDevices", "deviceKey", form.get("deviceKey"));
            if (device == null || !device.get("state").getAsString().equals("ACTIVE")) {
                return TrackServer.reply(TrackServer.NO_DATA, "Tracker not active", null);
            }
            JsonObject position = new JsonObject();
            for (String field : new String[]{"deviceKey", "latitude", "longitude", "accuracy", "time"}) {
                position.addProperty(field, form.get(field));
            }
            s.add("trackerPositions", "positionID", position);
            return TrackServer.ok(null);
        });

        s.on("directions", HubApi::directions);
    }

    private static JsonObject planError(JsonObject plan, String driverRegId) {
        if (plan == null || !plan.get("driverRegId").getAsString().equals(driverRegId)) {
            return TrackServer.reply(TrackServer.NO_DATA, "No such trip of this driver", null);
        }
        if (plan.get("status").getAsString().equals("FINISHED")) {
            return TrackServer.reply(TrackServer.NO_DATA, "Trip already finished", null);
        }
        return null;
    }

    private static void finish(JsonObject plan, String how, String latitude, String longitude) {
        plan.addProperty("status", "FINISHED");
        plan.addProperty("finishType", how);
        if (latitude != null) {
            plan.addProperty("finishLatitude", latitude);
            plan.addProperty("finishLongitude", longitude);
        }
    }

    // One straight-line route through the points ("lat,lng|lat,lng..."), with its length in metres.
    private static JsonObject directions(Map<String, String> form) {
        String waypoints = form.get("waypoints");
        String[] parts = waypoints == null || waypoints.isEmpty() ? new String[0] : waypoints.split("\\|");
        if (parts.length < 2) {
            return TrackServer.reply(TrackServer.NO_DATA, "NOT_FOUND", null);
        }
        JsonArray points = new JsonArray();
        double metres = 0;
        double[] previous = null;
        for (String part : parts) {
            String[] ll = part.split(",");
            double[] point = {Double.parseDouble(ll[0]), Double.parseDouble(ll[1])};
            if (previous != null) {
                metres += haversine(previous, point);
            }
            JsonObject p = new JsonObject();
            p.addProperty("latitude", point[0]);
            p.addProperty("longitude", point[1]);
            points.add(p);
            previous = point;
        }
        JsonObject route = new JsonObject();
        route.add("points", points);
        route.addProperty("distanceValue", Math.round(metres));
        JsonArray routes = new JsonArray();
        routes.add(route);
        return TrackServer.ok(routes);
    }

    static double haversine(double[] a, double[] b) {
        double dLat = Math.toRadians(b[0] - a[0]);
        double dLng = Math.toRadians(b[1] - a[1]);
        double h = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(a[0])) * Math.cos(Math.toRadians(b[0])) * Math.pow(Math.sin(dLng / 2), 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(h));
    }
}
