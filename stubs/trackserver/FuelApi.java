// Stand-in for the tracking server's fuel and expense calls (part of the server stand-in, see TrackServer):
// the account's expenses, the expense form's choices, adding and updating an expense, adding a fuel refill.
package trackserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class FuelApi {
    private static final String[] EXPENSE_FIELDS = {"deviceID", "name", "dateTime", "paymentMode", "expenseType",
            "distance", "cost", "remarks", "receiptNumber", "renewDateTime", "evidence"};
    private static final String[] FUEL_FIELDS = {"deviceID", "litre", "price", "amount", "paymentMode",
            "refillDateTime", "meterReading", "receiptNumber", "comment"};

    static void register(TrackServer s) {
        s.load("seed-fuel.json");

        // Empty deviceID or id means any; with the vehicle's and group's names.
        s.on("getExpense", form -> {
            List<String> filter = new ArrayList<>(List.of("accountID", form.getOrDefault("accountID", "")));
            for (String field : new String[]{"deviceID", "id"}) {
                if (!form.getOrDefault(field, "").isEmpty()) {
                    filter.add(field);
                    filter.add(form.get(field));
                }
            }
            JsonArray data = new JsonArray();
            for (JsonElement e : s.where("expenses", filter.toArray(new String[0]))) {
                JsonObject expense = e.getAsJsonObject().deepCopy();
                JsonObject vehicle = s.find("vehicles", "assetID", expense.get("deviceID").getAsString());
                if (vehicle != null) {
                    expense.add("assetName", vehicle.get("assetName"));
                    expense.add("groupID", vehicle.get("groupID"));
                    JsonObject group = s.find("groups", "groupID", vehicle.get("groupID").getAsString());
                    if (group != null) {
                        expense.add("groupName", group.get("groupName"));
                    }
                }
                data.add(expense);
            }
            return TrackServer.okOrNone(data, "No expenses found");
        });

        s.on("getExpenseOptions", form -> TrackServer.okOrNone(
                s.where("expenseOptions", "type", form.getOrDefault("type", "")), "No options found"));

        s.on("addExpense", form -> {
            String error = check(s, form, "name", "dateTime", "cost");
            if (error != null) {
                return TrackServer.reply(TrackServer.NO_DATA, error, null);
            }
            JsonObject expense = copy(form, EXPENSE_FIELDS);
            expense.addProperty("accountID", form.get("accountID"));
            expense.addProperty("approvedStatus", "0");
            expense.addProperty("approvedAmount", "");
            expense.addProperty("approvedBy", "");
            s.add("expenses", "id", expense);
            return TrackServer.reply(TrackServer.OK, "Expense added", null);
        });

        // Approving ("1") records the approving user's email.
        s.on("updateExpense", form -> {
            JsonObject expense = s.find("expenses", "id", form.getOrDefault("id", ""),
                    "accountID", form.getOrDefault("accountID", ""));
            if (expense == null) {
                return TrackServer.reply(TrackServer.NO_DATA, "No such expense", null);
            }
            String error = check(s, form, "name", "dateTime", "cost");
            if (error != null) {
                return TrackServer.reply(TrackServer.NO_DATA, error, null);
            }
            // An update without a new evidence image keeps the stored one.
            for (Map.Entry<String, JsonElement> e : copy(form, EXPENSE_FIELDS).entrySet()) {
                if (!e.getKey().equals("evidence") || !e.getValue().getAsString().isEmpty()) {
                    expense.add(e.getKey(), e.getValue());
                }
            }
            boolean approved = "1".equals(form.get("approvedStatus"));
            JsonObject user = s.find("users", "userID", form.getOrDefault("userID", ""));
            expense.addProperty("approvedStatus", approved ? "1" : "0");
            expense.addProperty("approvedAmount", approved ? form.getOrDefault("approvedAmount", "") : "");
            expense.addProperty("approvedBy", approved && user != null ? user.get("email").getAsString() : "");
            return TrackServer.reply(TrackServer.OK, "Expense updated", null);
        });

        s.on("addFuel", form -> {
            String error = check(s, form, "litre", "price", "refillDateTime");
            if (error != null) {
                return TrackServer.reply(TrackServer.NO_DATA, error, null);
            }
            JsonObject refill = copy(form, FUEL_FIELDS);
            refill.addProperty("accountID", form.get("accountID"));
            s.add("fuel", "id", refill);
            return TrackServer.reply(TrackServer.OK, "Fuel refill added", null);
        });
    }

    /** Why the form cannot be stored, or null. */
    private static String check(TrackServer s, Map<String, String> form, String... required) {
        if (s.find("vehicles", "assetID", form.getOrDefault("deviceID", ""),
                "accountID", form.getOrDefault("accountID", "")) == null) {
            return "Unknown asset";
        }
        for (String field : required) {
            if (form.getOrDefault(field, "").trim().isEmpty()) {
                return "Missing " + field;
            }
        }
        return null;
    }

    private static JsonObject copy(Map<String, String> form, String[] fields) {
        JsonObject o = new JsonObject();
        for (String field : fields) {
            o.addProperty(field, form.getOrDefault(field, ""));
        }
        return o;
    }
}
