// Stand-in for the tracking server's complaint calls (part of the server stand-in, see TrackServer): an
// account's complaints, raising one for a vehicle, and assigning it to one of the account's clients.
package trackserver;

import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.Map;

final class ComplaintApi {
    static void register(final TrackServer s) {
        s.load("seed-complaints.json");
        s.on("getComplaints", form -> TrackServer.okOrNone(
                s.where("complaints", "accountID", form.getOrDefault("accountID", "")), "No complaints found"));
        s.on("addComplaint", form -> add(s, form));
        s.on("getComplaintAssignees", form -> TrackServer.okOrNone(
                s.where("clients", "accountID", form.getOrDefault("accountID", "")), "No clients found"));
        s.on("assignComplaint", form -> assign(s, form));
    }

    private static JsonObject add(TrackServer s, Map<String, String> form) {
        String accountID = form.getOrDefault("accountID", "");
        JsonObject vehicle = s.find("vehicles", "assetID", form.getOrDefault("assetID", ""), "accountID", accountID);
        if (vehicle == null) {
            return TrackServer.reply(TrackServer.NO_DATA, "No such vehicle", null);
        }
        JsonObject c = new JsonObject();
        c.addProperty("accountID", accountID);
        c.addProperty("assetID", vehicle.get("assetID").getAsString());
        c.addProperty("assetName", vehicle.get("assetName").getAsString());
        c.addProperty("complaintDate", LocalDate.now().toString());
        c.addProperty("address", vehicle.get("latitude").getAsString() + ", " + vehicle.get("longitude").getAsString());
        c.addProperty("complaintDetails", form.getOrDefault("complaintDetails", ""));
        c.addProperty("assignedTo", "");
        c.addProperty("complaintStatus", "OPEN");
        s.add("complaints", "complaintID", c);
        String id = c.get("complaintID").getAsString();
        c.addProperty("ticketNo", "TKT-" + id);
        JsonObject data = new JsonObject();
        data.addProperty("complaintID", id);
        return TrackServer.reply(TrackServer.OK, "Complaint TKT-" + id + " registered", data);
    }

    private static JsonObject assign(TrackServer s, Map<String, String> form) {
        JsonObject c = s.find("complaints", "complaintID", form.getOrDefault("complaintID", ""));
        if (c == null) {
            return TrackServer.reply(TrackServer.NO_DATA, "No such complaint", null);
        }
        JsonObject client = s.find("clients", "elementID", form.getOrDefault("assigneeID", ""),
                "accountID", c.get("accountID").getAsString());
        if (client == null) {
            return TrackServer.reply(TrackServer.NO_DATA, "Select who takes this complaint", null);
        }
        c.addProperty("assignedTo", client.get("name").getAsString());
        c.addProperty("complaintStatus", "ASSIGNED");
        return TrackServer.reply(TrackServer.OK, "Complaint assigned to " + client.get("name").getAsString(), null);
    }
}
