// Stand-in for the tracking server's reminder calls: the reminder categories of an account (seed-reminders.json).
package trackserver;

final class ReminderApi {
    private ReminderApi() {
    }

    static void register(final TrackServer s) {
        s.load("seed-reminders.json");
        s.on("getReminderCategories", form -> TrackServer.okOrNone(
                s.where("reminderCategories", "accountID", String.valueOf(form.get("accountID"))), "No reminder categories"));
    }
}
