// Part of the tracking server stand-in: the home screen's calls (vehicles and groups, adding a device, asset
// counts, orders, alerts). Seed data: seed-home.json.
package trackserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Arrays;
import java.util.List;

final class HomeApi {
    private static final double OVER_SPEED_KMH = 40;

    private HomeApi() {
    }

    static void register(final TrackServer s) {
        s.load("seed-home.json");

        // accountID, userID, password -> the account's groups and vehicles; 2003 when the user is not of that account.
        s.on("getVehicleList", form -> {
            String account = form.get("accountID");
            JsonObject user = s.find("users", "userID", form.getOrDefault("userID", ""), "accountID", account);
            if (user == null || !user.get("password").getAsString().equals(form.get("password"))) {
                return TrackServer.reply(2003, "Please log in again", null);
            }
            JsonArray groups = new JsonArray();
            for (JsonElement e : s.where("groups", "accountID", account)) {
                JsonObject g = new JsonObject();
                g.add("assetGroupID", e.getAsJsonObject().get("groupID"));
                g.add("groupname", e.getAsJsonObject().get("groupName"));
                groups.add(g);
            }
            JsonObject data = new JsonObject();
            data.add("groups", groups);
            data.add("vehicles", s.where("vehicles", "accountID", account));
            return TrackServer.ok(data);
        });

        // accountID, deviceCode -> the device becomes a vehicle of the account (in its first group).
        s.on("addDevice", form -> {
            String code = form.getOrDefault("deviceCode", "").trim();
            JsonObject device = s.find("devices", "deviceCode", code);
            if (device == null) {
                return TrackServer.reply(1003, "No device with code " + code, null);
            }
            if (device.has("assetID")) {
                return TrackServer.reply(1004, "Device " + code + " is already added", null);
            }
            String account = form.get("accountID");
            JsonObject group = s.find("groups", "accountID", account);
            JsonObject v = device.deepCopy();
            v.remove("deviceCode");
            String now = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
            String[] fields = {"accountID", account, "groupID", group == null ? "" : group.get("groupID").getAsString(),
                    "deviceID", code, "status", "PARKED", "speed", "0", "deviceTime", now, "distance", "0",
                    "power", "1", "ignition", "0", "ac", "0", "battery", "100"};
            for (int i = 0; i < fields.length; i += 2) {
                v.addProperty(fields[i], fields[i + 1]);
            }
            s.add("vehicles", "assetID", v);
            device.add("assetID", v.get("assetID"));
            return TrackServer.ok(v);
        });

        // groupIDs (comma separated) -> counts over the vehicles of those groups.
        s.on("getStatusAssets", form -> {
            List<String> groupIDs = Arrays.asList(form.getOrDefault("groupIDs", "").split(","));
            int total = 0, ac = 0, unplugged = 0, overSpeed = 0, notWorking = 0, moving = 0, stopped = 0, parked = 0;
            for (JsonElement e : s.list("vehicles")) {
                JsonObject v = e.getAsJsonObject();
                if (!groupIDs.contains(v.get("groupID").getAsString())) {
                    continue;
                }
                total++;
                ac += "1".equals(v.get("ac").getAsString()) ? 1 : 0;
                unplugged += "0".equals(v.get("power").getAsString()) ? 1 : 0;
                overSpeed += v.get("speed").getAsDouble() > OVER_SPEED_KMH ? 1 : 0;
                String status = v.get("status").getAsString();
                notWorking += "UNREACHABLE".equals(status) ? 1 : 0;
                moving += "MOVING".equals(status) || "TOW".equals(status) ? 1 : 0;
                stopped += "IDLE".equals(status) ? 1 : 0;
                parked += "PARKED".equals(status) ? 1 : 0;
            }
            JsonObject data = new JsonObject();
            data.addProperty("totalAssets", total);
            data.addProperty("acAssets", ac);
            data.addProperty("unPluggedPowerAssets", unplugged);
            data.addProperty("overSpeedAssets", overSpeed);
            data.addProperty("notWorkingAssets", notWorking);
            data.addProperty("movingAssets", moving);
            data.addProperty("stopedAssets", stopped);
            data.addProperty("parkAssets", parked);
            data.addProperty("workingAssets", total - notWorking);
            return TrackServer.ok(data);
        });

        // accountID -> the account's orders.
        s.on("getOrders", form -> TrackServer.okOrNone(s.where("orders", "accountID", form.get("accountID")), "No orders yet"));

        // accountID -> the account's alerts, each with its vehicle's name.
        s.on("getAlerts", form -> {
            JsonArray alerts = new JsonArray();
            for (JsonElement e : s.where("alerts", "accountID", form.get("accountID"))) {
                JsonObject a = e.getAsJsonObject().deepCopy();
                JsonObject v = s.find("vehicles", "assetID", a.get("assetID").getAsString());
                a.addProperty("assetName", v == null ? "" : v.get("assetName").getAsString());
                alerts.add(a);
            }
            return TrackServer.okOrNone(alerts, "No alerts set");
        });
    }
}
