/*
 * Robolectric tests of the attendance screens against a TrackServer started before each test, with
 * each test logging in the user whose seed data it needs. The daily fragment is found in its
 * container and its list read through the column helper, which binds every position into a new
 * holder the way the list would. Replies arrive asynchronously, so most checks poll with
 * waitUntil, and the tests cover date and category reloads, empty and failed loads, recreation, a
 * reply that lands after its tab is left, and the monthly tab with its day timeline.
 */
package com.zalnedor.inditrack.Attendance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import Utils.DateFormate;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.zalnedor.inditrack.R;
import com.zalnedor.inditrack.TestSupport;

import java.net.ServerSocket;
import java.time.LocalDate;
import java.time.format.TextStyle;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import trackserver.TrackServer;

/** The attendance screens against the server stand-in (seed-attendance.json) */
@RunWith(RobolectricTestRunner.class)
public class AttendanceTest {
    /**
     * The names of today's seeded records, in the order the list must show them.
     */
    private static final List<String> TODAY = Arrays.asList("Aarav Mehta", "Diya Rao", "Ishaan Verma", "Meera Iyer", "Rohan Das");
    /**
     * ISO form, year-month-day, used both to build server times and to match the monthly rows.
     */
    private final String today = LocalDate.now().toString();
    private TrackServer server;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startServer();
    }

    /**
     * The login comes first so the activity reads that user's session as it starts.
     */
    private AttendanceFramelayout open(String user) {
        TestSupport.login(user);
        return Robolectric.buildActivity(AttendanceFramelayout.class).setup().get();
    }

    private static Attendance_Daily daily(AttendanceFramelayout activity) {
        return (Attendance_Daily) activity.getSupportFragmentManager().findFragmentById(R.id.attendanceFramelayout);
    }

    /** The text of view id in each row of the list, bound as the list binds it. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static List<String> column(RecyclerView rv, int id) {
        List<String> texts = new ArrayList<>();
        RecyclerView.Adapter adapter = rv.getAdapter();
        // A null adapter yields an empty list, so waitUntil checks simply stay false until the
        // data is bound.
        for (int i = 0; adapter != null && i < adapter.getItemCount(); i++) {
            // A new holder for each row, built with view type 0.
            RecyclerView.ViewHolder holder = adapter.createViewHolder(rv, 0);
            adapter.bindViewHolder(holder, i);
            texts.add(((TextView) holder.itemView.findViewById(id)).getText().toString());
        }
        return texts;
    }

    private static void clickDay(Attendance_Daily daily, int daysAgo) {
        // Day cells are found by a tag holding a Joda LocalDate, so the day asked for must be
        // among the picker's cells.
        daily.picker.findViewWithTag(org.joda.time.LocalDate.now().minusDays(daysAgo)).performClick();
    }

    @Test
    public void openShowsTodaysRecords() {
        AttendanceFramelayout activity = open("demo");
        final Attendance_Daily daily = daily(activity);
        // Records load asynchronously, so the names are polled until they match.
        assertTrue(TestSupport.waitUntil(() -> column(daily.rv, R.id.studentnamee).equals(TODAY)));
        assertEquals(View.VISIBLE, activity.viewdaily.getVisibility());
        assertEquals(View.GONE, daily.nodatafound.getVisibility());
        assertEquals("Route A - North", column(daily.rv, R.id.routename).get(0));
        assertEquals("Park Street", column(daily.rv, R.id.address).get(0));
        // The expected times go through the same DateFormate call the list uses, so the test does
        // not depend on its output format.
        assertEquals(DateFormate.formateServerDate(today + " 07:10:00"), column(daily.rv, R.id.valuepickup).get(0));
        assertEquals(DateFormate.formateServerDate(today + " 14:20:00"), column(daily.rv, R.id.valuedrop).get(0));
    }

    @Test
    public void pickingAnotherDateReloadsTheList() {
        final Attendance_Daily daily = daily(open("demo"));
        assertTrue(TestSupport.waitUntil(() -> column(daily.rv, R.id.studentnamee).equals(TODAY)));
        // Yesterday's seed has a different set of names, which proves the list was reloaded for
        // the tapped day.
        clickDay(daily, 1);
        assertTrue(TestSupport.waitUntil(() -> column(daily.rv, R.id.studentnamee)
                .equals(Arrays.asList("Aarav Mehta", "Kabir Shah", "Meera Iyer"))));
    }

    @Test
    public void categoryFilterReloadsWithItAndTheCrossClearsIt() {
        AttendanceFramelayout activity = open("demo");
        final Attendance_Daily daily = daily(activity);
        assertTrue(TestSupport.waitUntil(() -> column(daily.rv, R.id.studentnamee).equals(TODAY)));
        activity.findViewById(R.id.btn_filter).performClick();
        // The filter dialog appears only once the categories have loaded, so the test waits for
        // it.
        assertTrue(TestSupport.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog));
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView list = dialog.findViewById(R.id.listviewcategoryy);
        ListAdapter adapter = list.getAdapter();
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            // Each category row's root view is a TextView.
            shown.add(((TextView) adapter.getView(i, null, list)).getText().toString());
        }
        List<String> seeded = new ArrayList<>();
        // The expected names are the server's categories for account "1", in the server's order.
        for (JsonElement c : server.where("categories", "accountID", "1")) {
            seeded.add(c.getAsJsonObject().get("categoryName").getAsString());
        }
        assertEquals(seeded, shown);
        int staff = shown.indexOf("Staff");
        // Picking Staff must close the dialog, show the filter bar with its name and reload the
        // list with only the matching records.
        list.performItemClick(adapter.getView(staff, null, list), staff, staff);
        assertFalse(dialog.isShowing());
        assertEquals(View.VISIBLE, daily.rlroutefilter.getVisibility());
        assertEquals("Staff", daily.routename.getText().toString());
        assertTrue(TestSupport.waitUntil(() -> column(daily.rv, R.id.studentnamee)
                .equals(Arrays.asList("Meera Iyer", "Rohan Das"))));
        // The cross must hide the filter bar and reload the full day.
        activity.findViewById(R.id.imgcross).performClick();
        assertEquals(View.GONE, daily.rlroutefilter.getVisibility());
        assertTrue(TestSupport.waitUntil(() -> column(daily.rv, R.id.studentnamee).equals(TODAY)));
    }

    @Test
    public void emptyDayShowsServerMessageAndFailedCallTheConnectionError() throws Exception {
        // The "empty" user has no records today, so the server's own message must be shown.
        final Attendance_Daily daily = daily(open("empty"));
        assertTrue(TestSupport.waitUntil(() -> daily.nodatafound.getVisibility() == View.VISIBLE));
        assertEquals("No attendance on " + today, daily.nodatafound.getText().toString());
        // With no data the list never gets an adapter.
        assertNull(daily.rv.getAdapter());
        int closedPort;
        // Binding port 0 takes a free port; closing the socket leaves it unused, so later
        // connections to it are refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        // Pointing the session's host at that port makes the next request fail.
        TestSupport.session().save("hostname", "http://127.0.0.1:" + closedPort);
        clickDay(daily, 1);
        assertTrue(TestSupport.waitUntil(() -> "Internet connection error".equals(daily.nodatafound.getText().toString())));
    }

    @Test
    public void rotationKeepsOneDailyTab() {
        TestSupport.login("demo");
        ActivityController<AttendanceFramelayout> controller = Robolectric.buildActivity(AttendanceFramelayout.class).setup();
        // Recreation restores fragments, so this checks that the daily tab is not added a second
        // time.
        controller.recreate();
        assertEquals(1, controller.get().getSupportFragmentManager().getFragments().stream()
                .filter(f -> f.getId() == R.id.attendanceFramelayout).count());
    }

    @Test
    public void leavingTheDailyTabWhileItLoadsIgnoresTheLateReply() {
        AttendanceFramelayout activity;
        // The stand-in answers under its own lock, so the daily reply waits until the tab has been left.
        synchronized (server) {
            activity = open("demo");
            // The progress dialog is up while the daily request waits for the server.
            assertTrue(ShadowDialog.getLatestDialog().isShowing());
            // The monthly tab is opened before the daily reply can be sent.
            activity.findViewById(R.id.layoutmonthly).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        final ListView days = activity.findViewById(R.id.lvmonthly);
        // Once the lock is released, the monthly list must load and no dialog may stay showing,
        // despite the late daily reply.
        assertTrue(TestSupport.waitUntil(() -> days.getAdapter() != null && !ShadowDialog.getLatestDialog().isShowing()));
    }

    @Test
    public void monthlyTabOpensTheDayTimeline() {
        AttendanceFramelayout activity = open("demo");
        final Attendance_Daily daily = daily(activity);
        // The daily load finishes first, so its reply does not overlap the monthly one.
        assertTrue(TestSupport.waitUntil(() -> daily.rv.getAdapter() != null));
        activity.findViewById(R.id.layoutmonthly).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, activity.viewmonthly.getVisibility());
        assertEquals(View.GONE, activity.viewdaily.getVisibility());
        final ListView days = activity.findViewById(R.id.lvmonthly);
        assertTrue(TestSupport.waitUntil(() -> days.getAdapter() != null));
        int row = -1;
        for (int i = 0; i < days.getAdapter().getCount(); i++) {
            MonthlyAttendanceD day = (MonthlyAttendanceD) days.getAdapter().getItem(i);
            // The first eight characters are the year, a dash, the month and a dash, so every row
            // must fall in the current month.
            assertTrue(day.getDate().startsWith(today.substring(0, 8)));
            // Today's row for association 101; if none exists, row stays -1 and getView below
            // fails.
            if (day.getDate().equals(today) && day.getRouteAssociationId().equals("101")) {
                row = i;
            }
        }
        days.performItemClick(days.getAdapter().getView(row, null, days), row, row);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // The details screen is expected to show the English full weekday name.
        String dayName = LocalDate.now().getDayOfWeek().getDisplayName(TextStyle.FULL, Locale.ENGLISH);
        assertEquals(today, intent.getStringExtra("date"));
        assertEquals("101", intent.getStringExtra("routeAssociationId"));
        assertEquals(dayName, intent.getStringExtra("day"));

        // The details screen is built from the intent captured from the tap.
        AttenMonthDetails details = Robolectric.buildActivity(AttenMonthDetails.class, intent).setup().get();
        final RecyclerView rv = details.findViewById(R.id.rv);
        assertTrue(TestSupport.waitUntil(() -> rv.getAdapter() != null));
        assertEquals(DateFormate.format_Date(today), ((TextView) details.findViewById(R.id.tooltitle)).getText().toString());
        assertEquals(dayName, ((TextView) details.findViewById(R.id.toolsubtitle)).getText().toString());
        // Three pick-ups and the two drops made so far, in time order.
        List<String> times = column(rv, R.id.tvtime);
        assertEquals(5, times.size());
        // The first row is today's earliest check-in and the fifth the latest check-out.
        assertEquals("Check in " + DateFormate.formateServerDate(today + " 07:10:00"), times.get(0));
        assertEquals("Check out " + DateFormate.formateServerDate(today + " 14:31:00"), times.get(4));
        assertEquals("Park Street", column(rv, R.id.tvaddress).get(0));

        // A row recycled from the top keeps its upper timeline segment no longer hidden.
        @SuppressWarnings("unchecked")
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = (RecyclerView.Adapter<RecyclerView.ViewHolder>) rv.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(rv, 0);
        adapter.bindViewHolder(holder, 0);
        // Position 0 hides the upper dotted segment with INVISIBLE, which keeps its space in the
        // layout.
        assertEquals(View.INVISIBLE, holder.itemView.findViewById(R.id.dottedView1).getVisibility());
        adapter.bindViewHolder(holder, 1);
        // Rebinding the same holder to position 1 must make the segment visible again.
        assertEquals(View.VISIBLE, holder.itemView.findViewById(R.id.dottedView1).getVisibility());

        details.findViewById(R.id.back).performClick();
        // The back arrow must finish the details screen.
        assertTrue(details.isFinishing());
    }
}
