// Stand-in for the tracking server's job-assignment calls (part of the server stand-in, see TrackServer):
// the jobs waiting to be assigned, the clients of a category, and the assignment itself.
package trackserver;

import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeFormatterBuilder;
import java.time.format.DateTimeParseException;
import java.util.Locale;

final class JobApi {
    /** The app sends the job's time and date as "hh:mm am|pm yyyy-M-d". */
    private static final DateTimeFormatter APP_TIME_DATE = new DateTimeFormatterBuilder()
            .parseCaseInsensitive().appendPattern("hh:mm a yyyy-M-d").toFormatter(Locale.ENGLISH);
    private static final DateTimeFormatter SERVER_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private JobApi() {
    }

    static void register(final TrackServer s) {
        s.load("seed-jobs.json");
        s.on("getJobsToAssign", form -> TrackServer.okOrNone(
                s.where("jobs", "accountID", form.getOrDefault("accountID", ""), "status", "PENDING"),
                "No jobs are waiting to be assigned"));
        s.on("selectClient", form -> TrackServer.okOrNone(
                s.where("clients", "categoryID", form.getOrDefault("categoryId", "")),
                "No clients in this category"));
        s.on("assignJob", form -> assign(s, form));
    }

    private static JsonObject assign(TrackServer s, java.util.Map<String, String> form) {
        JsonObject job = s.find("jobs", "jobID", form.getOrDefault("jobId", ""));
        if (job == null) {
            return TrackServer.reply(TrackServer.NO_DATA, "No such job", null);
        }
        if (!"PENDING".equals(job.get("status").getAsString())) {
            return TrackServer.reply(TrackServer.NO_DATA, "This job is already assigned", null);
        }
        JsonObject client = s.find("clients", "elementID", form.getOrDefault("employeeId", ""),
                "accountID", job.get("accountID").getAsString());
        if (client == null) {
            return TrackServer.reply(TrackServer.NO_DATA, "Select a client for this job", null);
        }
        LocalDateTime when;
        try {
            when = LocalDateTime.parse(form.getOrDefault("jobDateTime", ""), APP_TIME_DATE);
        } catch (DateTimeParseException e) {
            return TrackServer.reply(TrackServer.NO_DATA, "Invalid job date and time", null);
        }
        job.addProperty("status", "ASSIGNED");
        job.addProperty("employeeId", client.get("elementID").getAsString());
        job.addProperty("clientName", client.get("name").getAsString());
        job.addProperty("jobDateTime", when.format(SERVER_TIME));
        job.addProperty("estimatedTime", form.getOrDefault("estimatedTime", ""));
        job.addProperty("description", form.getOrDefault("description", ""));
        job.addProperty("assignedBy", form.getOrDefault("elementId", ""));
        job.addProperty("assignTo", form.getOrDefault("assignTo", ""));
        return TrackServer.reply(TrackServer.OK, "Job assigned to " + client.get("name").getAsString(), null);
    }
}
