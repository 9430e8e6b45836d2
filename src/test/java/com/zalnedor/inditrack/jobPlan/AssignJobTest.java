/*
 * Tests the job assignment screen and the list of jobs waiting for assignment under Robolectric,
 * against a fresh local server per test with the demo account logged in. Screens open with the
 * same "data" bundle the job list sends. List dialogs are driven through pick, and outcomes are
 * read from the fields, toasts and the server's stored job record.
 */
package com.zalnedor.inditrack.jobPlan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.zalnedor.inditrack.R;
import com.zalnedor.inditrack.TestSupport;
import com.zalnedor.inditrack.jobPlan.Assignjob.AssignJobActivity;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.junit.Assume;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import trackserver.TrackServer;

@RunWith(RobolectricTestRunner.class)
public class AssignJobTest {
    private TrackServer server;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startServer();
        TestSupport.login("demo");
    }

    /**
     * Builds the intent as the job list does: a "data" bundle with the job id under "uid" and
     * "CLIENT" under "assignto". setup runs create, start and resume.
     */
    private static AssignJobActivity open(String jobId) {
        Bundle data = new Bundle();
        data.putString("uid", jobId);
        data.putString("assignto", "CLIENT");
        Intent intent = new Intent().putExtra("data", data);
        return Robolectric.buildActivity(AssignJobActivity.class, intent).setup().get();
    }

    private static String text(AssignJobActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Clicks a field, finds the showing dialog that contains the given list id through
     * TestSupport.dialogWith, and clicks the row at position.
     */
    private static void pick(AssignJobActivity a, int field, int list, int position) {
        a.findViewById(field).performClick();
        ((ListView) TestSupport.dialogWith(list).findViewById(list)).performItemClick(null, position, position);
    }

    @Test
    public void waitingJobOpensAssignScreenWithNow() {
        JobsToAssignActivity list = Robolectric.buildActivity(JobsToAssignActivity.class).setup().get();
        ListView jobs = list.findViewById(R.id.listJobs);
        assertTrue(TestSupport.waitUntil(() -> jobs.getAdapter() != null));
        assertEquals(2, jobs.getAdapter().getCount()); // 503 is assigned already
        // Row 1 of the two waiting jobs is job 502.
        jobs.performItemClick(null, 1, 1);
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals("502", next.getBundleExtra("data").getString("uid"));
        assertEquals("CLIENT", next.getBundleExtra("data").getString("assignto"));

        AssignJobActivity a = Robolectric.buildActivity(AssignJobActivity.class, next).setup().get();
        // An untouched screen shows today's date in dd MMM yyyy form.
        assertEquals(new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH).format(new Date()), text(a, R.id.date_asignJob));
        String now = new SimpleDateFormat("hh:mm a", Locale.ENGLISH).format(new Date()).toLowerCase(Locale.ENGLISH);
        // The minute may roll over between the screen filling its time and this check, so the
        // previous minute is accepted too. Both strings are lowercased to match the shown am/pm.
        String before = new SimpleDateFormat("hh:mm a", Locale.ENGLISH)
                .format(new Date(System.currentTimeMillis() - 60000)).toLowerCase(Locale.ENGLISH);
        String shown = text(a, R.id.jobTime_asignJob);
        assertTrue(shown, shown.equals(now) || shown.equals(before));
    }

    @Test
    public void categoryThenClientFillBothFields() {
        AssignJobActivity a = open("501");
        pick(a, R.id.category_asignJob, R.id.listviewcategoryy, 0);
        // Category row 0 is Retail; row 1 of its client list fills the client field.
        assertEquals("Retail", text(a, R.id.category_asignJob));
        pick(a, R.id.eployeeType_asignJob, R.id.listviewcityy, 1);
        assertEquals("Gupta Stores", text(a, R.id.eployeeType_asignJob));

        // The second category has no clients, so the client field shows the "No data found" toast
        // instead of a list.
        pick(a, R.id.category_asignJob, R.id.listviewcategoryy, 1);
        assertEquals("Corporate", text(a, R.id.category_asignJob));
        a.findViewById(R.id.eployeeType_asignJob).performClick();
        assertTrue(TestSupport.toast("No data found"));
    }

    @Test
    public void pickersSetFieldsAndPastTimeIsRefused() {
        Calendar now = Calendar.getInstance();
        // In the first hour of the day 00:05 may still lie ahead, so the test is skipped then.
        Assume.assumeTrue(now.get(Calendar.HOUR_OF_DAY) > 0);
        AssignJobActivity a = open("501");
        String shown = text(a, R.id.jobTime_asignJob);
        setTime(a, 0, 5); // earlier today
        // A refused time opens a dialog containing txtTime and leaves the shown time unchanged.
        assertNotNull(TestSupport.dialogWith(R.id.txtTime));
        assertEquals(shown, text(a, R.id.jobTime_asignJob));

        a.findViewById(R.id.date_asignJob).performClick();
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months are zero-based, so month 0 is January; the picked day is in the
        // future.
        date.updateDate(2030, 0, 5);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.waitUntil(() -> !date.isShowing());
        // After a pick, the date is shown with dashes, unlike the initial format.
        assertEquals("05-Jan-2030", text(a, R.id.date_asignJob));
        // the same hour on the picked day lies ahead
        setTime(a, 0, 5);
        // 00:05 on a future day is accepted and shown in 12-hour form.
        assertEquals("12:05 am", text(a, R.id.jobTime_asignJob));
    }

    /**
     * Opens the time picker, sets the time, confirms and waits for the dialog to close; the wait's
     * result is not asserted.
     */
    private static void setTime(AssignJobActivity a, int hour, int minute) {
        a.findViewById(R.id.jobTime_asignJob).performClick();
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        time.updateTime(hour, minute);
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.waitUntil(() -> !time.isShowing());
    }

    @Test
    public void assigningStoresTheJobAndCloses() {
        AssignJobActivity a = open("501");
        pick(a, R.id.category_asignJob, R.id.listviewcategoryy, 0);
        pick(a, R.id.eployeeType_asignJob, R.id.listviewcityy, 0);
        ((TextView) a.findViewById(R.id.estimatedTime_asignJob)).setText("45");
        ((TextView) a.findViewById(R.id.addDscrptn_asignJob)).setText("Fragile load");
        a.findViewById(R.id.btnAddAssignJob).performClick();
        // The toast names client row 0, and a successful assignment finishes the screen.
        assertTrue(TestSupport.toast("Job assigned to Sharma Traders"));
        assertTrue(a.isFinishing());

        JsonObject job = server.find("jobs", "jobID", "501");
        assertEquals("ASSIGNED", job.get("status").getAsString());
        // 601 is the server id of client row 0 of the first category. elementId 21 is the value
        // the demo login stores as ELEMENTID.
        assertEquals("601", job.get("employeeId").getAsString());
        assertEquals("45", job.get("estimatedTime").getAsString());
        assertEquals("Fragile load", job.get("description").getAsString());
        assertEquals("21", job.get("elementId").getAsString());
        assertEquals("CLIENT", job.get("assignTo").getAsString());
        // The default date (never picked) is sent, not "null".
        assertTrue(job.get("jobDateTime").getAsString().endsWith(
                new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(new Date())));
    }

    @Test
    public void serverErrorAndFailedConnectionShowTheirMessage() {
        AssignJobActivity a = open("502");
        a.findViewById(R.id.btnAddAssignJob).performClick();
        // Job 502 with no client picked is refused by a toast, and the screen stays open.
        assertTrue(TestSupport.toast("Select a client for this job"));
        assertFalse(a.isFinishing());

        // After the hostname points at an address expected to refuse connections, the next press
        // ends in the connection error toast and the screen still stays open.
        TestSupport.session().save("hostname", "http://127.0.0.1:1");
        a.findViewById(R.id.btnAddAssignJob).performClick();
        assertTrue(TestSupport.toast("Internet connection error"));
        assertFalse(a.isFinishing());
    }
}
