/*
 * Holds one attendance record. It has no setters or constructor, so its fields are filled only by
 * whatever builds it from the reply, and any field left unset stays null.
 */
package com.zalnedor.inditrack.Attendance;

/** One person's pick-up and drop on a day. */
public class DailyAttendanceD {
    private String name;
    private String routeName;
    private String stoppageName;
    private String completionAt;
    private String dropTime;

    public String getName() {
        return name;
    }

    public String getRouteName() {
        return routeName;
    }

    public String getStoppageName() {
        return stoppageName;
    }

    public String getCompletionAt() {
        return completionAt;
    }

    public String getDropTime() {
        return dropTime;
    }
}
