// Stand-in for the tracking server's live-tracking calls: a vehicle's latest fix (stepping through its stored
// positions on each poll), its DVR details, commands to its device (e-lock, immobiliser), and the vehicle
// icon files under the server's address.
package trackserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

final class LiveApi {
    static final int LOGGED_OUT = 2003;

    private LiveApi() {
    }

    static void register(final TrackServer s) {
        s.load("seed-live.json");
        // assetID → index of the position the last poll answered
        final Map<String, Integer> served = new HashMap<>();

        s.on("getLiveTracking", form -> {
            JsonObject refused = refuse(s, form);
            if (refused != null) {
                return refused;
            }
            JsonObject vehicle = s.find("vehicles", "assetID", form.get("assetID"));
            List<JsonObject> positions = new ArrayList<>();
            for (JsonElement e : s.where("positions", "assetID", form.get("assetID"))) {
                positions.add(e.getAsJsonObject());
            }
            positions.sort(Comparator.comparing(p -> p.get("deviceTime").getAsString()));
            JsonObject data = vehicle.deepCopy();
            if (!positions.isEmpty()) {
                // each poll steps to the next stored fix and stays on the last one
                int index = Math.min(served.getOrDefault(form.get("assetID"), -1) + 1, positions.size() - 1);
                served.put(form.get("assetID"), index);
                for (Map.Entry<String, JsonElement> field : positions.get(index).entrySet()) {
                    data.add(field.getKey(), field.getValue());
                }
            }
            return TrackServer.ok(data);
        });

        s.on("getDvrDetail", form -> {
            JsonObject refused = refuse(s, form);
            if (refused != null) {
                return refused;
            }
            JsonObject vehicle = s.find("vehicles", "assetID", form.get("assetID"));
            String deviceID = vehicle.get("deviceID").getAsString();
            JsonObject dvr = deviceID.isEmpty() ? null : s.find("dvrDetails", "CameraDeviceCode", deviceID);
            if (dvr == null) {
                return TrackServer.reply(TrackServer.NO_DATA, "No DVR is fitted to " + vehicle.get("assetName").getAsString(), null);
            }
            return TrackServer.ok(dvr);
        });

        s.on("sendDeviceCommand", form -> {
            JsonObject refused = refuse(s, form);
            if (refused != null) {
                return refused;
            }
            String label = "ELOCK".equals(form.get("command")) ? "E-lock" : "Immobiliser";
            JsonObject command = new JsonObject();
            command.addProperty("assetID", form.get("assetID"));
            command.addProperty("command", form.get("command"));
            command.addProperty("userID", form.get("userID"));
            s.add("deviceCommands", "commandID", command);
            String assetName = s.find("vehicles", "assetID", form.get("assetID")).get("assetName").getAsString();
            return TrackServer.reply(TrackServer.OK, label + " command sent to " + assetName, command);
        });

        // every vehicle's icon, a plain black square, at <server>/<assetIcon>
        for (JsonElement e : s.list("vehicles")) {
            String icon = e.getAsJsonObject().get("assetIcon").getAsString();
            s.file(icon, png());
        }
    }

    /** 2003 when the login no longer holds, 1002 when the vehicle is not the account's; else null. */
    private static JsonObject refuse(TrackServer s, Map<String, String> form) {
        if (s.find("users", "userID", form.get("userID"), "password", form.get("password"), "accountID", form.get("accountID")) == null) {
            return TrackServer.reply(LOGGED_OUT, "Your session has expired, please log in again", null);
        }
        if (s.find("vehicles", "assetID", form.get("assetID"), "accountID", form.get("accountID")) == null) {
            return TrackServer.reply(TrackServer.NO_DATA, "No such vehicle", null);
        }
        return null;
    }

    private static byte[] png() {
        BufferedImage image = new BufferedImage(70, 70, BufferedImage.TYPE_INT_RGB);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }
}
