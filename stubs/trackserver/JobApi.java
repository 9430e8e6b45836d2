// Stand-in for the tracking server's job-assignment calls (part of the server stand-in, see TrackServer):
// the jobs waiting to be assigned, the clients of a category, and the assignment itself.
package trackserver;

import com.google.gson.JsonObject;

import java.util.Map;

final class JobApi {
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

    private static JsonObject assign(TrackServer s, Map<String, String> form) {
        JsonObject job = s.find("jobs", "jobID", form.getOrDefault("jobId", ""));
        if (job == null) {
            return TrackServer.reply(TrackServer.NO_DATA, "No such job", null);
        }
        JsonObject client = s.find("clients", "elementID", form.getOrDefault("employeeId", ""),
                "accountID", job.get("accountID").getAsString());
        if (client == null) {
            return TrackServer.reply(TrackServer.NO_DATA, "Select a client for this job", null);
        }
        job.addProperty("status", "ASSIGNED");
        for (String field : new String[]{"employeeId", "jobDateTime", "estimatedTime", "description", "elementId", "assignTo"}) {
            job.addProperty(field, form.getOrDefault(field, ""));
        }
        return TrackServer.reply(TrackServer.OK, "Job assigned to " + client.get("name").getAsString(), null);
    }
}
