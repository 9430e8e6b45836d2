// Stand-in for the tracking server's report calls (part of the server stand-in, see TrackServer): a vehicle's
// track for a day, the day's summary computed from the same stored positions, and tracking coupons.
package trackserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Duration;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

final class ReportApi {
    /** km/h above which a fix counts as over-speed. */
    static final int SPEED_LIMIT = 60;
    private static final DateTimeFormatter SERVER = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private ReportApi() {
    }

    static void register(final TrackServer s) {
        // Each fix with the km driven so far, whether it is over the limit and, at a stop's first fix,
        // the minutes until the vehicle moves again.
        s.on("getRoutePlayback", form -> {
            List<JsonObject> day = new ArrayList<>();
            JsonObject refused = day(s, form, day);
            if (refused != null) {
                return refused;
            }
            JsonArray data = new JsonArray();
            double km = 0;
            for (int i = 0; i < day.size(); i++) {
                JsonObject point = day.get(i).deepCopy();
                km += i == 0 ? 0 : km(day.get(i - 1), point);
                int moves = i;
                while (speed(point) == 0 && (i == 0 || speed(day.get(i - 1)) > 0) && moves < day.size() - 1 && speed(day.get(moves)) == 0) {
                    moves++;
                }
                point.addProperty("distance", km);
                point.addProperty("overSpeed", speed(point) > SPEED_LIMIT ? "1" : "0");
                point.addProperty("stopMinutes", minutes(point, day.get(moves)));
                data.add(point);
            }
            return TrackServer.ok(data);
        });

        // Each stretch between two fixes counts in the state of its first fix: moving, idle (stopped, ignition
        // on; fixes without an ignition field count as on) or stopped.
        s.on("getSummaryReport", form -> {
            List<JsonObject> day = new ArrayList<>();
            JsonObject refused = day(s, form, day);
            if (refused != null) {
                return refused;
            }
            long[] minutes = new long[4]; // running, idle, stopped, over-speed
            int[] times = new int[4];
            double km = 0, runningKm = 0;
            int top = 0;
            for (int i = 0; i < day.size(); i++) {
                JsonObject fix = day.get(i);
                int speed = speed(fix);
                top = Math.max(top, speed);
                int state = speed > 0 ? 0 : !fix.has("ignition") || fix.get("ignition").getAsString().equals("1") ? 1 : 2;
                JsonObject before = i == 0 ? null : day.get(i - 1);
                if (state > 0 && (before == null || speed(before) > 0 || !String.valueOf(before.get("ignition")).equals(String.valueOf(fix.get("ignition"))))) {
                    times[state]++;
                }
                times[3] += speed > SPEED_LIMIT ? 1 : 0;
                if (i < day.size() - 1) {
                    long stretch = minutes(fix, day.get(i + 1));
                    double leg = km(fix, day.get(i + 1));
                    minutes[state] += stretch;
                    minutes[3] += speed > SPEED_LIMIT ? stretch : 0;
                    km += leg;
                    runningKm += state == 0 ? leg : 0;
                }
            }
            String first = day.get(0).get("deviceTime").getAsString(), last = day.get(day.size() - 1).get("deviceTime").getAsString();
            String[][] table = {{"Running", hours(minutes[0]), String.format("%.2f km", runningKm)},
                    {"Idle", hours(minutes[1]), times[1] + " time(s)"}, {"Stopped", hours(minutes[2]), times[2] + " time(s)"},
                    {"Distance", first.substring(11, 16) + " - " + last.substring(11, 16), String.format("%.2f km", km)},
                    {"Over-speed", hours(minutes[3]), times[3] + " time(s) above " + SPEED_LIMIT + " km/h, top " + top + " km/h"}};
            JsonArray rows = new JsonArray();
            for (String[] cells : table) {
                JsonObject row = new JsonObject();
                row.addProperty("reportName", cells[0]);
                row.addProperty("time", cells[1]);
                row.addProperty("value", cells[2]);
                rows.add(row);
            }
            JsonObject answer = TrackServer.ok(rows);
            answer.addProperty("fromTime", first);
            answer.addProperty("toTime", last);
            return answer;
        });

        // A coupon lets the number follow the device's vehicle from the start to the end time.
        s.on("createCoupon", form -> {
            JsonObject vehicle = s.find("vehicles", "deviceID", form.getOrDefault("deviceID", ""), "accountID", form.getOrDefault("accountID", ""));
            String number = form.getOrDefault("mobileNumber", "").trim();
            LocalDateTime start = parse(form.get("startDateTime")), end = parse(form.get("expireDateTime"));
            String error = vehicle == null || form.getOrDefault("deviceID", "").isEmpty() ? "This vehicle has no tracking device"
                    : !number.matches("\\+?\\d{7,15}") ? "Enter a valid mobile number"
                    : start == null || end == null ? "Invalid date or time"
                    : !end.isAfter(start) ? "The coupon must end after it starts" : null;
            if (error != null) {
                return TrackServer.reply(TrackServer.NO_DATA, error, null);
            }
            JsonObject coupon = new JsonObject();
            coupon.addProperty("deviceID", form.get("deviceID"));
            coupon.addProperty("mobileNumber", number);
            coupon.addProperty("startDateTime", start.format(SERVER));
            coupon.addProperty("expireDateTime", end.format(SERVER));
            coupon.addProperty("createdBy", form.getOrDefault("createdBy", ""));
            s.add("coupons", "couponID", coupon);
            return TrackServer.reply(TrackServer.OK, "Coupon " + coupon.get("couponID").getAsString() + " for " + number + " created: "
                    + vehicle.get("assetName").getAsString() + " from " + start.format(SERVER) + " till " + end.format(SERVER), null);
        });
    }

    /** Fills day with the vehicle's fixes of the date in time order; the refusal when there are none. */
    private static JsonObject day(TrackServer s, Map<String, String> form, List<JsonObject> day) {
        JsonObject vehicle = s.find("vehicles", "assetID", form.getOrDefault("assetID", ""), "accountID", form.getOrDefault("accountID", ""));
        if (vehicle == null) {
            return TrackServer.reply(TrackServer.NO_DATA, "No such vehicle", null);
        }
        String date = form.getOrDefault("date", "");
        for (JsonElement e : s.where("positions", "assetID", vehicle.get("assetID").getAsString())) {
            if (e.getAsJsonObject().get("deviceTime").getAsString().startsWith(date + " ")) {
                day.add(e.getAsJsonObject());
            }
        }
        day.sort(Comparator.comparing(p -> p.get("deviceTime").getAsString()));
        return day.isEmpty() ? TrackServer.reply(TrackServer.NO_DATA, "No data for " + vehicle.get("assetName").getAsString() + " on " + date, null) : null;
    }

    private static int speed(JsonObject fix) {
        return (int) Math.round(fix.get("speed").getAsDouble());
    }

    private static long minutes(JsonObject from, JsonObject to) {
        return Duration.between(LocalDateTime.parse(from.get("deviceTime").getAsString(), SERVER),
                LocalDateTime.parse(to.get("deviceTime").getAsString(), SERVER)).toMinutes();
    }

    private static String hours(long minutes) {
        return (minutes / 60) + " h " + (minutes % 60) + " min";
    }

    /** Great-circle km between two fixes. */
    private static double km(JsonObject a, JsonObject b) {
        double lat1 = Math.toRadians(a.get("latitude").getAsDouble()), lat2 = Math.toRadians(b.get("latitude").getAsDouble());
        double dLat = lat2 - lat1, dLng = Math.toRadians(b.get("longitude").getAsDouble() - a.get("longitude").getAsDouble());
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * 6371.0 * Math.asin(Math.min(1, Math.sqrt(h)));
    }

    /** The app sends month and day unpadded ("2024-6-5 10:00:00"); null when it is no date-time. */
    private static LocalDateTime parse(String value) {
        try {
            return LocalDateTime.parse(value.trim(), DateTimeFormatter.ofPattern("yyyy-M-d HH:mm:ss"));
        } catch (RuntimeException e) {
            return null;
        }
    }
}
