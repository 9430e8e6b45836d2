/*
 * Tests route playback, the summary report and the tracking coupon for vehicle 101. Each screen is
 * reached the way a user would reach it, from the vehicle's live screen. Each test gets a new
 * in-process TrackServer and a demo session. fromLive clicks an entry on the live screen, checks
 * which activity was requested, and builds it from the same intent. Later checks compare joined
 * TextView texts and filter map markers by icon. Data edits made directly on the server's lists
 * are seen by the next request.
 */
package com.zalnedor.inditrack.XSSecureReports;

import static com.zalnedor.inditrack.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.TimePicker;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zalnedor.inditrack.R;
import com.zalnedor.inditrack.TestSupport;
import com.zalnedor.inditrack.XSSecureReports.LiveTracking.VehicleLiveTrackingActivity;
import com.zalnedor.inditrack.XSSecureReports.RoutePlayback.RoutePlaybackActivity;
import com.zalnedor.inditrack.XSSecureReports.SummaryReports.SummaryReportActivity;
import com.zalnedor.inditrack.XSSecureReports.TrackCoupon.CreateCouponActivity;

import fragments.HomeVehicle.Database.VehicleTable;
import fragments.route_association.CreatedRouteActivity;

import java.time.Duration;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import trackserver.TrackServer;

/** Route playback, summary report and tracking coupon of vehicle 101, opened from its live screen. */
@RunWith(RobolectricTestRunner.class)
public class ReportsTest {
    /**
     * This field is replaced in each setUp. It is used to read seeded records, to add positions,
     * and to check what the screens saved.
     */
    private TrackServer server;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startServer();
        TestSupport.login("demo");
    }

    /** The screen that the live screen of vehicle 101 opens from that entry. */
    private <T extends Activity> T fromLive(int entry, Class<T> screen) {
        // Vehicle 101's server record becomes the VehicleTable extra that the live screen reads
        // under "data".
        VehicleTable bus = new Gson().fromJson(server.find("vehicles", "assetID", "101"), VehicleTable.class);
        Activity live = Robolectric.buildActivity(VehicleLiveTrackingActivity.class, new Intent().putExtra("data", bus)).setup().get();
        click(live.findViewById(entry));
        // The click only records the intent. It is consumed here, so each call sees the screen
        // started by this click.
        Intent opened = shadowOf(live).getNextStartedActivity();
        assertEquals(screen.getName(), opened.getComponent().getClassName());
        // The target is built from the recorded intent, so it gets the extras the live screen put
        // there.
        return Robolectric.buildActivity(screen, opened).setup().get();
    }

    private RoutePlaybackActivity playback() {
        RoutePlaybackActivity a = fromLive(R.id.morRoutes, RoutePlaybackActivity.class);
        // The seek bar's maximum is the fix count minus one, so 10 means the 11 seeded fixes of
        // the day have loaded. For example, the two added fixes in the no-data test give a maximum
        // of 1.
        assertTrue(waitUntil(() -> seek(a).getMax() == 10));
        return a;
    }

    private static SeekBar seek(Activity a) {
        return a.findViewById(R.id.routeSeekBar);
    }

    /**
     * This joins the text of each id's TextView with single spaces. For example, speed value,
     * speed unit, distance value and distance unit give "30 km/h 0 m". A view that is not a
     * TextView makes the cast throw.
     */
    private static String text(View v, int... ids) {
        StringBuilder s = new StringBuilder();
        for (int id : ids) {
            s.append(s.length() == 0 ? "" : " ").append(((TextView) v.findViewById(id)).getText());
        }
        return s.toString();
    }

    private static void click(View v) {
        v.performClick();
        // Idling lets the click's posted work run, including the post that re-enables taps.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static GoogleMap map(AppCompatActivity a) {
        final GoogleMap[] map = new GoogleMap[1];
        ((SupportMapFragment) a.getSupportFragmentManager().findFragmentById(R.id.map)).getMapAsync(m -> map[0] = m);
        shadowOf(Looper.getMainLooper()).idle();
        return map[0];
    }

    /**
     * This keeps the markers whose icon resource id matches the one given. The test passes 0 to
     * pick out the vehicle marker.
     */
    private static List<Marker> markers(GoogleMap map, int icon) {
        List<Marker> found = new ArrayList<>();
        for (Marker m : map.getMarkers()) {
            if (m.getIcon().getResourceId() == icon) {
                found.add(m);
            }
        }
        return found;
    }

    @Test
    public void playbackPlaysPausesScrubsAndTogglesOverSpeedMarkers() {
        RoutePlaybackActivity a = playback();
        GoogleMap map = map(a);
        Marker bus = markers(map, 0).get(0);
        int[] values = {R.id.txtSpeedValue, R.id.txtSpeedUnit, R.id.txtDistanceValue, R.id.txtDistanceUnit};
        assertEquals(new LatLng(28.6, 77.2), bus.getPosition());
        // Before playing, the marker sits on the first fix with 30 km/h and no distance covered.
        assertEquals("30 km/h 0 m", text(a.getWindow().getDecorView(), values));

        click(a.findViewById(R.id.routeControllPlay));
        // 2.5 s of looper time advance playback by two fixes. The labels then show that fix's
        // speed and the distance so far, 1.26 Km.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        assertEquals(2, seek(a).getProgress());
        assertEquals(new LatLng(28.61, 77.206), bus.getPosition());
        assertEquals("72 km/h 1.26 Km", text(a.getWindow().getDecorView(), values));

        click(a.findViewById(R.id.routeControllPlay));
        // The second click pauses playback, so five more seconds leave the progress at 2.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(2, seek(a).getProgress());

        // Setting the progress directly moves the marker straight to fix 9 without playing.
        seek(a).setProgress(9);
        assertEquals(new LatLng(28.628, 77.221), bus.getPosition());

        List<Marker> overSpeed = markers(map, R.drawable.rp_overspeed);
        assertEquals(2, overSpeed.size());
        assertTrue(overSpeed.get(0).isVisible());
        // The check box hides both over-speed markers. The single stop marker is counted
        // separately, by its own icon.
        click(a.findViewById(R.id.chkOverSpeed));
        assertFalse(overSpeed.get(0).isVisible() || overSpeed.get(1).isVisible());
        assertEquals(1, markers(map, R.drawable.rp_stop).size());
    }

    @Test
    public void dayWithoutDataShowsTheErrorCardAndTryAgainReloads() {
        RoutePlaybackActivity a = playback();
        LocalDate yesterday = LocalDate.now().minusDays(1);
        click(a.findViewById(R.id.txtAssetDate));
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months start at 0, so the month value is lowered by one.
        picker.updateDate(yesterday.getYear(), yesterday.getMonthValue() - 1, yesterday.getDayOfMonth());
        click(picker.getButton(AlertDialog.BUTTON_POSITIVE));

        // The day has no fixes, so the error card shows, naming the vehicle and the ISO date, and
        // the map stays empty.
        assertTrue(waitUntil(() -> a.findViewById(R.id.errorLayout).isShown()));
        assertEquals("No data for Bus 101 on " + yesterday, text(a.getWindow().getDecorView(), R.id.errorMessage));
        assertTrue(map(a).getMarkers().isEmpty());

        for (String time : new String[]{" 18:00:00", " 18:20:00"}) {
            // These two fixes are added straight to the server's list, so the next request for
            // that day finds them.
            server.list("positions").add(JsonParser.parseString("{assetID:'101', deviceTime:'" + yesterday + time
                    + "', latitude:'28.5', longitude:'77.1', speed:'20'}"));
        }
        click(a.findViewById(R.id.errorTryAgain));
        // Two fixes give a maximum of 1, and the error card hides once they load.
        assertTrue(waitUntil(() -> seek(a).getMax() == 1));
        assertFalse(a.findViewById(R.id.errorLayout).isShown());
    }

    @Test
    public void createRouteFromTheTrackSavesARouteTheRouteListShows() {
        RoutePlaybackActivity a = playback();
        click(a.findViewById(R.id.btnCreateRoute));
        AlertDialog dialog = (AlertDialog) TestSupport.dialogWith(R.id.recycleWaypoints);
        RecyclerView points = dialog.findViewById(R.id.recycleWaypoints);
        // 11 fixes, of which the stop's three at one place count once
        assertEquals(9, points.getAdapter().getItemCount());
        // The cross on the row at position 1 removes that waypoint, leaving 8.
        click(points.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.cross));
        assertEquals(8, points.getAdapter().getItemCount());
        ((EditText) dialog.findViewById(R.id.edtRouteName)).setText("Morning Round");
        click(dialog.getButton(AlertDialog.BUTTON_POSITIVE));

        assertTrue(TestSupport.toast("Route Morning Round created"));
        JsonObject route = server.find("routes", "routeName", "Morning Round");
        assertEquals(8, route.getAsJsonArray("wayPoints").size());
        // The saved route keeps the 8 remaining waypoints. Its destination is stored as
        // coordinates with five decimals.
        assertEquals("28.63000, 77.22500", route.get("destinationAddress").getAsString());

        RecyclerView routes = Robolectric.buildActivity(CreatedRouteActivity.class).setup().get().findViewById(R.id.recycleView);
        // The route list loads asynchronously, and the new route is expected as the third of three
        // entries.
        assertTrue(waitUntil(() -> routes.getAdapter() != null && routes.getAdapter().getItemCount() == 3));
        // findViewHolderForAdapterPosition returns null for positions that are not laid out, so
        // the list scrolls there first.
        routes.scrollToPosition(2);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Morning Round", text(routes.findViewHolderForAdapterPosition(2).itemView, R.id.txtRouteName));
    }

    @Test
    public void summaryListsTheDaysRowsAndARowOpensItsDetail() {
        SummaryReportActivity s = fromLive(R.id.aReports, SummaryReportActivity.class);
        RecyclerView rows = s.findViewById(R.id.recycleView);
        // The day's summary has five rows: running, idle, stopped, distance and over-speed, in
        // that order.
        assertTrue(waitUntil(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 5));
        assertEquals("09:00 am - 11:00 am", text(s.getWindow().getDecorView(), R.id.txtAssetTimeRange));
        String[] expected = {"Running 1 h 10 min", "Idle 0 h 10 min", "Stopped 0 h 40 min", "Distance 09:00 - 11:00", "Over-speed 0 h 20 min"};
        for (int i = 0; i < 5; i++) {
            assertEquals(expected[i], text(rows.findViewHolderForAdapterPosition(i).itemView, R.id.txtReportName, R.id.txtReportTime));
        }

        // Clicking the over-speed row fills the bottom panel with its time and details. Clicking
        // the sheet leaves the panel open, and the close button hides it.
        click(rows.findViewHolderForAdapterPosition(4).itemView);
        View panel = s.findViewById(R.id.rlBotm);
        assertEquals("0 h 20 min 2 time(s) above 60 km/h, top 72 km/h", text(panel, R.id.txtBTime, R.id.txtBValue));
        click(s.findViewById(R.id.viewBottomSheet));
        assertTrue(panel.isShown());
        click(s.findViewById(R.id.bottomClose));
        assertFalse(panel.isShown());
    }

    /** Steps 2 and 3 of the coupon form: the date and the hour on the shared pickers, then Next. */
    private static void pick(Activity c, LocalDate day, int hour) {
        ((DatePicker) c.findViewById(R.id.datePickerstart)).updateDate(day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth());
        ((TimePicker) c.findViewById(R.id.timePickerstart)).setCurrentHour(hour);
        ((TimePicker) c.findViewById(R.id.timePickerstart)).setCurrentMinute(0);
        // Next is pressed twice per coupon, once with the start and once with the end, and the
        // same pickers are reused for both.
        click(c.findViewById(R.id.next));
    }

    private CreateCouponActivity couponFor(String number) {
        CreateCouponActivity c = fromLive(R.id.aShare, CreateCouponActivity.class);
        // The coupon screen gets the bus's DVR code as DEVICEID from the live screen.
        assertEquals("DVR101", c.getIntent().getStringExtra("DEVICEID"));
        ((EditText) c.findViewById(R.id.edtPhoneNumber)).setText(number);
        // This Next press completes step 1, the phone number.
        click(c.findViewById(R.id.next));
        return c;
    }

    @Test
    public void couponForANumberAndATimeWindowIsCreatedAfterTheConfirmation() {
        CreateCouponActivity c = couponFor("9876543210");
        LocalDate tomorrow = LocalDate.now().plusDays(1);
        pick(c, tomorrow, 10);
        pick(c, tomorrow, 12);
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE));
        // Pressing the dialog's positive button sends the coupon. The screen finishes once the
        // server has answered.
        assertTrue(waitUntil(c::isFinishing));
        JsonObject coupon = server.find("coupons", "mobileNumber", "9876543210");
        // Both times are stored as the ISO date, a space and HH:mm:ss. For example, tomorrow at 10
        // is stored as that date followed by "10:00:00".
        assertEquals(tomorrow + " 10:00:00 " + tomorrow + " 12:00:00",
                coupon.get("startDateTime").getAsString() + " " + coupon.get("expireDateTime").getAsString());
    }

    @Test
    public void startAfterTheEndShowsTheAppsMessageButALaterDayIsAccepted() {
        CreateCouponActivity c = couponFor("9876543210");
        LocalDate tomorrow = LocalDate.now().plusDays(1);
        pick(c, tomorrow, 22);
        pick(c, tomorrow, 8);
        // An end at 8 on the same day as a 22 o'clock start is rejected with a toast. No
        // confirmation dialog appears, and the form stays on the end step.
        assertTrue(TestSupport.toast("Start time must be less than expire time"));
        // Robolectric clears its dialog record between tests, so null here means no dialog was
        // shown in this test.
        assertNull(ShadowDialog.getLatestDialog());

        // the end's earlier hour on the next day is after the start
        pick(c, tomorrow.plusDays(1), 8);
        // The later end is accepted, and the confirmation dialog appears.
        assertTrue(ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
    }
}
