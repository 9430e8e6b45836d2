// Stand-in for the tracking server's report calls (part of the server stand-in, see TrackServer): a vehicle's
// track for a day with its over-speed fixes and stops, the day's summary computed from the same stored
// positions, and tracking coupons that share a device's position with a phone number for a time window.
package trackserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Duration;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class ReportApi {
    /** km/h above which a fix counts as over-speed. */
    static final int SPEED_LIMIT = 60;
    private static final DateTimeFormatter SERVER = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    /** The app sends month and day unpadded ("2024-6-5 10:00:00"). */
    private static final DateTimeFormatter LOOSE = DateTimeFormatter.ofPattern("yyyy-M-d HH:mm:ss");

    private ReportApi() {
    }

    static void register(final TrackServer s) {
        // The day's fixes in time order, each with the km driven so far, whether it is over the limit
        // and, at the first fix of a stop, the minutes until the vehicle moves again.
        s.on("getRoutePlayback", form -> {
            List<JsonObject> day = new ArrayList<>();
            JsonObject refused = day(s, form, day);
            if (refused != null) {
                return refused;
            }
            JsonArray data = new JsonArray();
            double km = 0;
            for (int i = 0; i < day.size(); i++) {
                JsonObject fix = day.get(i);
                km += i == 0 ? 0 : km(day.get(i - 1), fix);
                JsonObject point = new JsonObject();
                for (String field : new String[]{"latitude", "longitude", "speed", "deviceTime"}) {
                    point.add(field, fix.get(field));
                }
                point.addProperty("distance", km);
                point.addProperty("overSpeed", speed(fix) > SPEED_LIMIT ? "1" : "0");
                int stop = 0;
                if (speed(fix) == 0 && (i == 0 || speed(day.get(i - 1)) > 0)) {
                    int moves = i;
                    while (moves < day.size() - 1 && speed(day.get(moves)) == 0) {
                        moves++;
                    }
                    stop = (int) minutes(fix, day.get(moves));
                }
                point.addProperty("stopMinutes", stop);
                data.add(point);
            }
            return TrackServer.ok(data);
        });

        // Each stretch between two fixes counts in the state of its first fix: moving, idle (stopped with
        // the ignition on) or stopped; over-speed counts the stretches that start above the limit.
        s.on("getSummaryReport", form -> {
            List<JsonObject> day = new ArrayList<>();
            JsonObject refused = day(s, form, day);
            if (refused != null) {
                return refused;
            }
            long running = 0, idle = 0, stopped = 0, over = 0;
            int idles = 0, stops = 0, overs = 0, top = 0;
            double km = 0, runningKm = 0;
            for (int i = 0; i < day.size(); i++) {
                JsonObject fix = day.get(i);
                int speed = speed(fix);
                top = Math.max(top, speed);
                boolean stopStarts = speed == 0 && (i == 0 || speed(day.get(i - 1)) > 0 || ignition(day.get(i - 1)) != ignition(fix));
                if (speed > SPEED_LIMIT) {
                    overs++;
                }
                if (i == day.size() - 1) {
                    break;
                }
                long minutes = minutes(fix, day.get(i + 1));
                double leg = km(fix, day.get(i + 1));
                km += leg;
                if (speed > 0) {
                    running += minutes;
                    runningKm += leg;
                    over += speed > SPEED_LIMIT ? minutes : 0;
                } else if (ignition(fix)) {
                    idle += minutes;
                    idles += stopStarts ? 1 : 0;
                } else {
                    stopped += minutes;
                    stops += stopStarts ? 1 : 0;
                }
            }
            String first = day.get(0).get("deviceTime").getAsString();
            String last = day.get(day.size() - 1).get("deviceTime").getAsString();
            JsonArray rows = new JsonArray();
            rows.add(row("Running", hours(running), String.format(Locale.ENGLISH, "%.2f km", runningKm)));
            rows.add(row("Idle", hours(idle), idles + " time(s)"));
            rows.add(row("Stopped", hours(stopped), stops + " time(s)"));
            rows.add(row("Distance", first.substring(11, 16) + " - " + last.substring(11, 16), String.format(Locale.ENGLISH, "%.2f km", km)));
            rows.add(row("Over-speed", hours(over), overs + " time(s) above " + SPEED_LIMIT + " km/h, top " + top + " km/h"));
            JsonObject answer = TrackServer.ok(rows);
            answer.addProperty("fromTime", first);
            answer.addProperty("toTime", last);
            return answer;
        });

        // A coupon lets the number follow the device's vehicle from the start to the end time.
        s.on("createCoupon", form -> {
            JsonObject vehicle = form.getOrDefault("deviceID", "").isEmpty() ? null
                    : s.find("vehicles", "deviceID", form.get("deviceID"), "accountID", form.getOrDefault("accountID", ""));
            String number = form.getOrDefault("mobileNumber", "").trim();
            LocalDateTime start = parse(form.get("startDateTime")), end = parse(form.get("expireDateTime"));
            String error = s.find("users", "userID", form.getOrDefault("userID", ""), "accountID", form.getOrDefault("accountID", "")) == null
                    ? "Your session has expired, please log in again"
                    : vehicle == null ? "This vehicle has no tracking device"
                    : !number.matches("\\+?\\d{7,15}") ? "Enter a valid mobile number"
                    : start == null || end == null ? "Invalid date or time"
                    : !end.isAfter(start) ? "The coupon must end after it starts" : null;
            if (error != null) {
                return TrackServer.reply(TrackServer.NO_DATA, error, null);
            }
            JsonObject coupon = new JsonObject();
            coupon.addProperty("deviceID", form.get("deviceID"));
            coupon.add("assetID", vehicle.get("assetID"));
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
        String date = form.getOrDefault("date", "");
        if (vehicle == null || !date.matches("\\d{4}-\\d{2}-\\d{2}")) {
            return TrackServer.reply(TrackServer.NO_DATA, vehicle == null ? "No such vehicle" : "Invalid date", null);
        }
        for (JsonElement e : s.where("positions", "assetID", vehicle.get("assetID").getAsString())) {
            if (e.getAsJsonObject().get("deviceTime").getAsString().startsWith(date + " ")) {
                day.add(e.getAsJsonObject());
            }
        }
        day.sort(Comparator.comparing(p -> p.get("deviceTime").getAsString()));
        return day.isEmpty() ? TrackServer.reply(TrackServer.NO_DATA, "No data for " + vehicle.get("assetName").getAsString() + " on " + date, null) : null;
    }

    private static JsonObject row(String name, String time, String value) {
        JsonObject row = new JsonObject();
        row.addProperty("reportName", name);
        row.addProperty("time", time);
        row.addProperty("value", value);
        return row;
    }

    private static int speed(JsonObject fix) {
        return (int) Math.round(fix.get("speed").getAsDouble());
    }

    /** Fixes without an ignition field are taken as ignition on. */
    private static boolean ignition(JsonObject fix) {
        return !fix.has("ignition") || "1".equals(fix.get("ignition").getAsString());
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

    private static LocalDateTime parse(String value) {
        try {
            return value == null ? null : LocalDateTime.parse(value.trim(), LOOSE);
        } catch (DateTimeParseException e) {
            return null;
        }
    }
}
