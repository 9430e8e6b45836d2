/*
 * Holds one row of the monthly list. Attendance_main shows date, day and routeName in the row and
 * sends date, day and routeAssociationId on to AttenMonthDetails.
 */
package com.zalnedor.inditrack.Attendance;

/** One route's attendance on one day of the month. */
public class MonthlyAttendanceD {
    private String date;
    private String day;
    private String routeAssociationId;
    private String routeName;

    public String getDate() {
        return date;
    }

    public String getDay() {
        return day;
    }

    public String getRouteAssociationId() {
        return routeAssociationId;
    }

    public String getRouteName() {
        return routeName;
    }
}
