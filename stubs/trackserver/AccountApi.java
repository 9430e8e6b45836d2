// Part of the tracking server stand-in: the login.
package trackserver;

import com.google.gson.JsonObject;

final class AccountApi {
    private AccountApi() {
    }

    static void register(final TrackServer s) {
        // userID, password -> the user's account ids and phone, the account's name and e-mail, and the language texts of the user's language.
        s.on("login", form -> {
            JsonObject user = s.find("users", "userID", form.getOrDefault("userID", "").trim());
            if (user == null || !user.get("password").getAsString().equals(form.get("password"))) {
                return TrackServer.reply(1005, "Invalid user id or password", null);
            }
            JsonObject data = new JsonObject();
            for (String key : new String[]{"accountID", "xssecure_userid", "elementID", "driverRegId", "phone"}) {
                data.add(key, user.get(key));
            }
            JsonObject account = s.find("accounts", "accountID", user.get("accountID").getAsString());
            data.add("accountName", account.get("accountName"));
            data.add("email", account.get("email"));
            String language = user.has("languageID") ? user.get("languageID").getAsString() : "en";
            data.add("texts", s.object("texts").getAsJsonObject(language));
            return TrackServer.ok(data);
        });
    }
}
