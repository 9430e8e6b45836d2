/*
 * Holds one event's values as strings, unparsed. type tells check-in from check-out, and a field
 * stays null when the reply leaves it out.
 */
package com.zalnedor.inditrack.Attendance;

/** One check-in or check-out event. */
public class MonthlyAttenDetailPojoD {
    private String type;
    private String completionAt;
    private String stoppageName;
    private String routeName;

    public String getType() {
        return type;
    }

    public String getCompletionAt() {
        return completionAt;
    }

    public String getStoppageName() {
        return stoppageName;
    }

    public String getRouteName() {
        return routeName;
    }
}
