package PojoResponse;

/** One summary row: what it measures (running, idle, stopped, distance, over-speed), its time and value. */
public class DSummaryReport {
    private String reportName;
    private String time;
    private String value;

    public String getReportName() {
        return reportName;
    }

    public String getTime() {
        return time;
    }

    public String getValue() {
        return value;
    }
}
