// Stand-in for the tracking server's attendance calls (part of the server stand-in, see TrackServer): the account's
// categories, the daily pick/drop records, the month's attendance days and one day's check-in/check-out timeline,
// all computed from the seeded routes ("attendanceRoutes") and records ("attendance") of seed-attendance.json.
package trackserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.format.TextStyle;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

final class AttendanceApi {
    private AttendanceApi() {
    }

    static void register(TrackServer s) {
        s.load("seed-attendance.json");

        // selectCategory(accountID): the account's categories.
        s.on("selectCategory", form -> TrackServer.okOrNone(
                s.where("categories", "accountID", field(form, "accountID")), "No categories"));

        // getAttendanceDaily(date, accountID, categoryId): one row per person on the account's routes (of that category
        // when given) that day.
        s.on("getAttendanceDaily", form -> {
            String date = field(form, "date");
            String categoryId = field(form, "categoryId");
            JsonArray rows = new JsonArray();
            for (JsonElement r : s.where("attendanceRoutes", "accountID", field(form, "accountID"))) {
                JsonObject route = r.getAsJsonObject();
                if (!categoryId.isEmpty() && !categoryId.equals(text(route, "categoryID"))) {
                    continue;
                }
                for (JsonElement a : s.where("attendance", "routeAssociationId", text(route, "routeAssociationId"), "date", date)) {
                    JsonObject record = a.getAsJsonObject();
                    JsonObject row = new JsonObject();
                    row.addProperty("name", text(record, "name"));
                    row.addProperty("routeName", text(route, "routeName"));
                    row.addProperty("stoppageName", text(record, "stoppageName"));
                    row.addProperty("completionAt", at(date, text(record, "pickupAt")));
                    row.addProperty("dropTime", at(date, text(record, "dropAt")));
                    rows.add(row);
                }
            }
            return TrackServer.okOrNone(rows, "No attendance on " + date);
        });

        // getAttendanceMonthly(accountID, month yyyy-MM): each day of that month with records, once per route.
        s.on("getAttendanceMonthly", form -> {
            String month = field(form, "month");
            Map<String, JsonObject> days = new TreeMap<>();
            for (JsonElement r : s.where("attendanceRoutes", "accountID", field(form, "accountID"))) {
                JsonObject route = r.getAsJsonObject();
                String routeId = text(route, "routeAssociationId");
                for (JsonElement a : s.where("attendance", "routeAssociationId", routeId)) {
                    String date = text(a.getAsJsonObject(), "date");
                    if (month.isEmpty() || !date.startsWith(month + "-")) {
                        continue;
                    }
                    JsonObject day = new JsonObject();
                    day.addProperty("date", date);
                    day.addProperty("day", LocalDate.parse(date).getDayOfWeek().getDisplayName(TextStyle.FULL, Locale.ENGLISH));
                    day.addProperty("routeAssociationId", routeId);
                    day.addProperty("routeName", text(route, "routeName"));
                    days.put(date + "|" + text(route, "routeName") + "|" + routeId, day);
                }
            }
            JsonArray list = new JsonArray();
            days.values().forEach(list::add);
            return TrackServer.okOrNone(list, "No attendance in " + month);
        });

        // getAttendanceMonthlyDetails(date, routeAssociationId): that route's pick-ups (check-ins) and drops
        // (check-outs) of the day, in time order.
        s.on("getAttendanceMonthlyDetails", form -> {
            String date = field(form, "date");
            JsonObject route = s.find("attendanceRoutes", "routeAssociationId", field(form, "routeAssociationId"));
            List<JsonObject> events = new ArrayList<>();
            if (route != null) {
                for (JsonElement a : s.where("attendance", "routeAssociationId", text(route, "routeAssociationId"), "date", date)) {
                    JsonObject record = a.getAsJsonObject();
                    events.add(event("PICKUP", at(date, text(record, "pickupAt")), record, route));
                    if (!text(record, "dropAt").isEmpty()) {
                        events.add(event("DROP", at(date, text(record, "dropAt")), record, route));
                    }
                }
            }
            events.sort(Comparator.comparing(e -> text(e, "completionAt")));
            JsonArray list = new JsonArray();
            events.forEach(list::add);
            return TrackServer.okOrNone(list, "No attendance on " + date);
        });
    }

    private static JsonObject event(String type, String at, JsonObject record, JsonObject route) {
        JsonObject e = new JsonObject();
        e.addProperty("type", type);
        e.addProperty("completionAt", at);
        e.addProperty("stoppageName", text(record, "stoppageName"));
        e.addProperty("routeName", text(route, "routeName"));
        return e;
    }

    /** The server's date-time, or "" when there is no time. */
    private static String at(String date, String time) {
        return time.isEmpty() ? "" : date + " " + time;
    }

    private static String field(Map<String, String> form, String name) {
        String value = form.get(name);
        return value == null ? "" : value.trim();
    }

    private static String text(JsonObject o, String name) {
        return o.has(name) && !o.get(name).isJsonNull() ? o.get(name).getAsString() : "";
    }
}
