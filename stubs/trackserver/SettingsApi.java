// Part of the tracking server stand-in: the settings screen's calls (languages and their texts, the account's
// profile). Seed data: seed-settings.json (a second language and its texts).
package trackserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

final class SettingsApi {
    private SettingsApi() {
    }

    static void register(final TrackServer s) {
        s.load("seed-settings.json");
        for (Map.Entry<String, JsonElement> e : s.object("languageTexts").entrySet()) {
            s.object("texts").add(e.getKey(), e.getValue());
        }

        // userID -> the languages on offer, the user's own marked current.
        s.on("getLanguages", form -> {
            JsonObject user = s.find("users", "userID", form.getOrDefault("userID", ""));
            if (user == null) {
                return TrackServer.reply(2003, "Please log in again", null);
            }
            String current = user.has("languageID") ? user.get("languageID").getAsString() : "en";
            JsonArray languages = new JsonArray();
            for (JsonElement e : s.list("languages")) {
                JsonObject l = e.getAsJsonObject().deepCopy();
                l.addProperty("current", current.equals(l.get("languageID").getAsString()));
                languages.add(l);
            }
            return TrackServer.ok(languages);
        });

        // userID, languageID -> that language's texts; it becomes the user's language (the next login sends it).
        s.on("getLanguageTexts", form -> {
            JsonObject user = s.find("users", "userID", form.getOrDefault("userID", ""));
            String language = form.getOrDefault("languageID", "");
            if (user == null) {
                return TrackServer.reply(2003, "Please log in again", null);
            }
            if (s.find("languages", "languageID", language) == null || !s.object("texts").has(language)) {
                return TrackServer.reply(1003, "No texts for language " + language, null);
            }
            user.addProperty("languageID", language);
            return TrackServer.ok(s.object("texts").getAsJsonObject(language));
        });

        // accountID, accountName, email -> the account with its new name and e-mail.
        s.on("updateProfile", form -> {
            JsonObject account = s.find("accounts", "accountID", form.getOrDefault("accountID", ""));
            String name = form.getOrDefault("accountName", "").trim();
            String email = form.getOrDefault("email", "").trim();
            if (account == null) {
                return TrackServer.reply(2003, "Please log in again", null);
            }
            if (name.isEmpty()) {
                return TrackServer.reply(1003, "Enter the account name", null);
            }
            if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
                return TrackServer.reply(1003, "Enter a valid e-mail", null);
            }
            account.addProperty("accountName", name);
            account.addProperty("email", email);
            return TrackServer.ok(account);
        });
    }
}
