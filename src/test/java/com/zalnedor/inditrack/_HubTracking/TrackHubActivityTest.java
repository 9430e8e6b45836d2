/*
 * Drives the hub tracking screen under Robolectric against a local track server. Each test starts
 * the server in setUp, logs in the demo account, grants location permissions and enables GPS and
 * NFC. Most tests go through open, which saves the session mode, completes the voucher check the
 * screen starts for a result, and captures the Google map; openBusOne then picks the first bus.
 * Simulated GPS readings go through the shadow LocationManager, and the tests check views,
 * dialogs, spoken text, local attendance records and the server's stored records.
 */
package com.zalnedor.inditrack._HubTracking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.os.Bundle;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.JsonObject;
import com.zalnedor.inditrack.R;
import com.zalnedor.inditrack.StartupLogin.ServiceSelectionActivity;
import com.zalnedor.inditrack.TestSupport;
import com.zalnedor.inditrack.Voila.AttendanceSystem.DbAttentContoller;
import com.zalnedor.inditrack.Voila.AttendanceSystem.UpdateAttendanceService;
import com.zalnedor.inditrack.Voila.DriverServices.DriverPrivacyActivity;
import com.zalnedor.inditrack._HubTracking.PlacePicker.PlacePickerActivity;
import com.zalnedor.inditrack.xssecure_mobile_tracker_pro.AppServices.UpdateDetailsService;
import com.zalnedor.inditrack.xssecure_mobile_tracker_pro.utils.SharedPreference;

import java.time.Duration;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTextToSpeech;

import trackserver.TrackServer;

@RunWith(RobolectricTestRunner.class)
public class TrackHubActivityTest {
    /**
     * Each test gets a fresh server from setUp; assertions read its stored records through find
     * and where.
     */
    private TrackServer server;
    private ActivityController<TrackHubActivity> controller;
    private TrackHubActivity hub;
    private GoogleMap map;
    /**
     * Clock for simulated readings, in milliseconds. Each reading adds 10 s before it is used, so
     * consecutive readings are exactly 10 s apart.
     */
    private long fixTime = 1_700_000_000_000L;
    /**
     * Kept from open so a test can hand the same voucher result back to the screen later, as the
     * navigation test does to rebuild its mode.
     */
    private Intent voucherRequest;
    private Intent voucherResult;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startServer();
        TestSupport.login("demo");
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        shadowOf((LocationManager) app.getSystemService(LocationManager.class)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_NFC, true);
        // The location service's create and start command run here by hand, before any test builds
        // the activity.
        Robolectric.buildService(SmartLocationService.class).create().startCommand(0, 1);
    }

    private void open(String voucher, String mode) {
        TestSupport.session().save("CURRENT_SELECTED_MODE", mode);
        controller = Robolectric.buildActivity(TrackHubActivity.class).setup();
        hub = controller.get();
        // Runs the screen's posted work so the voucher check it launches for a result is recorded
        // before it is read below.
        idle();
        voucherRequest = shadowOf(hub).getNextStartedActivityForResult().intent;
        CheckVoucherActivity screen = Robolectric.buildActivity(CheckVoucherActivity.class, voucherRequest).setup().get();
        ((EditText) screen.findViewById(R.id.edtVoucher)).setText(voucher);
        screen.findViewById(R.id.btnCheckVoucher).performClick();
        // The check screen answers asynchronously; assertTrue fails if waitUntil reports that it
        // never finished.
        assertTrue(TestSupport.waitUntil(screen::isFinishing));
        voucherResult = shadowOf(screen).getResultIntent();
        // Hands the check screen's own result code and intent back to the hub, as the platform
        // would on return; the map is only requested after this.
        shadowOf(hub).receiveResult(voucherRequest, shadowOf(screen).getResultCode(), voucherResult);
        ((SupportMapFragment) hub.getSupportFragmentManager().findFragmentById(R.id.map)).getMapAsync(m -> map = m);
        // Runs the getMapAsync callback on the main looper; until then map stays null.
        idle();
    }

    // Bus 1: route 71 (10 way points), plan 7101 (2 students, OTP on finish).
    private void openBusOne() {
        open("GVS-DRIVER", "MODE_DRIVER");
        // After the driver voucher, the bus list is the newest showing dialog; row 0 is bus 1.
        AlertDialog buses = (AlertDialog) dialog();
        buses.getListView().performItemClick(null, 0, 0);
        RecyclerView students = hub.findViewById(R.id.recycleView);
        // Ready once both route parts are drawn and the student list holds both of the plan's
        // students.
        assertTrue(TestSupport.waitUntil(() -> map.getPolylines().size() == 2
                && students.getAdapter() != null && students.getAdapter().getItemCount() == 2));
    }

    private void fix(double lat, double lng) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(lng);
        location.setAccuracy(5);
        // The compound assignment advances the clock first, so a test's first reading is stamped
        // 10 s past the start value. The elapsed-realtime stamp is the same instant in nanoseconds
        // (ms × 1,000,000).
        location.setTime(fixTime += 10_000);
        location.setElapsedRealtimeNanos(fixTime * 1_000_000);
        // Hands the reading to the shadow LocationManager's listeners; idle then runs whatever
        // they post to the main looper.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(LocationManager.class)).simulateLocation(location);
        idle();
    }

    private static void idle() {
        // Runs every task due now on the main looper without moving its clock; delayed tasks need
        // idleFor.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Intent started(Class<?> service) {
        Intent intent;
        do {
            // Consumes recorded service starts in order until one targets the given class. Starts
            // of other services met on the way are dropped, and an empty queue yields null, which
            // ends the test with an exception.
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        } while (!intent.getComponent().getClassName().equals(service.getName()));
        return intent;
    }

    private static Dialog dialog() {
        // Takes only the newest dialog, and only once it is showing.
        assertTrue(TestSupport.waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));
        return ShadowDialog.getLatestDialog();
    }

    private static String message(Dialog d) {
        TextView message = d.findViewById(android.R.id.message);
        // Null for dialogs whose layout has no framework message view; callers compare with
        // assertEquals or literal.equals, and both accept null.
        return message == null ? null : message.getText().toString();
    }

    private String text(int id) {
        return ((TextView) hub.findViewById(id)).getText().toString();
    }

    private void click(int id) {
        hub.findViewById(id).performClick();
        idle();
    }

    @Test
    public void startScreenHubChoiceOpensHubAndVoucherCheck() {
        ServiceSelectionActivity start = Robolectric.buildActivity(ServiceSelectionActivity.class).setup().get();
        start.findViewById(R.id.btnHubTracking).performClick();
        hub = Robolectric.buildActivity(TrackHubActivity.class, shadowOf(start).getNextStartedActivity()).setup().get();
        idle();
        Intent check = shadowOf(hub).getNextStartedActivityForResult().intent;
        assertEquals(CheckVoucherActivity.class.getName(), check.getComponent().getClassName());
    }

    @Test
    public void driverPicksBusAndRouteIsDrawnInJoinedParts() {
        openBusOne();
        // 2 requests of 5 points, answered in any order; the second part starts once at the first's end.
        List<LatLng> first = map.getPolylines().get(0).getPoints();
        List<LatLng> second = map.getPolylines().get(1).getPoints();
        // Puts the 5-point part in first and the 6-point part, which carries the extra joining
        // point, in second.
        if (first.size() > second.size()) {
            List<LatLng> swap = first;
            first = second;
            second = swap;
        }
        assertEquals(5, first.size());
        assertEquals(6, second.size());
        // The 6-point part starts at the 5-point part's last point, index 4.
        assertEquals(first.get(4), second.get(0));
    }

    @Test
    public void scannedCodePunchesSpeaksAndUploads() {
        openBusOne();
        // Gives the punch a position; the server's attendance log checked at the end expects this
        // latitude, 12.91.
        fix(12.91, 77.6);
        ((EditText) hub.findViewById(R.id.textCode)).setText("04A1B2C3\n");
        // Checked right after setText with no idle, so the card must appear during the text change
        // itself; the trailing newline ends the scanned code.
        assertEquals(View.VISIBLE, hub.findViewById(R.id.popStudentCard).getVisibility());
        assertEquals("Asha Rao", text(R.id.popStudentName));
        assertEquals("Picked successfully", text(R.id.popStudentStatus));
        // The last TextToSpeech created belongs to the screen; its shadow records the spoken
        // greeting.
        TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        assertEquals("Thank you! Asha Rao", shadowOf(tts).getLastSpokenText());
        // Runs the upload service with the exact intent the hub queued, so the intent's extras
        // reach the service.
        Robolectric.buildService(UpdateAttendanceService.class, started(UpdateAttendanceService.class)).create().startCommand(0, 1);
        // An empty offline queue is the sign that the upload has completed, so the server records
        // are only read after it.
        assertTrue(TestSupport.waitUntil(() -> DbAttentContoller.getInstance(hub).getOfflineRecords().isEmpty()));
        assertEquals("RUNNING", server.find("routeJobs", "jobID", "9001").get("status").getAsString());
        assertEquals("12.91", server.find("attendanceLog", "jobID", "9001").get("latitude").getAsString());
    }

    @Test
    public void nfcTagPunchesAndCodeOfAnotherRouteIsIgnored() {
        openBusOne();
        fix(12.91, 77.6);
        NfcAdapter nfc = NfcAdapter.getDefaultAdapter(hub);
        // Confirms the screen enabled NFC foreground dispatch for itself, the path that delivers
        // tag intents to onNewIntent.
        assertEquals(hub, shadowOf(nfc).getEnabledActivity());
        Tag tag = Tag.createMockTag(new byte[]{0x04, (byte) 0xD4, (byte) 0xE5, (byte) 0xF6}, new int[]{1}, new Bundle[]{new Bundle()}, 0L);
        // controller.newIntent delivers the tag intent through onNewIntent; the assertions need no
        // idle.
        controller.newIntent(new Intent(NfcAdapter.ACTION_TECH_DISCOVERED).putExtra(NfcAdapter.EXTRA_TAG, tag));
        assertEquals("Ravi Kumar", text(R.id.popStudentName));
        assertEquals("RUNNING", DbAttentContoller.getInstance(hub).getLastUpdated("04D4E5F6", "71").status);
        // Meera's tag belongs to route 72: nothing changes.
        ((EditText) hub.findViewById(R.id.textCode)).setText("0477889A\n");
        // The name from the first punch stays on screen and the offline queue still holds one
        // record, so the foreign code wrote nothing.
        assertEquals("Ravi Kumar", text(R.id.txtUserName));
        assertEquals(1, DbAttentContoller.getInstance(hub).getOfflineRecords().size());
    }

    @Test
    public void locationFixesMoveCarWithSpeedAndAccuracy() {
        open("GVS-GUEST", "MODE_NAVIGATION");
        fix(12.91, 77.6);
        // The first reading hides the waiting progress bar and shows its 5 m accuracy with one
        // decimal.
        assertEquals(View.GONE, hub.findViewById(R.id.locationProgressbar).getVisibility());
        assertEquals("5.0m", text(R.id.tvAccuracy));
        // 0.001° of longitude east, 10 s later. At latitude 12.91 that is 111.32 km × cos 12.91° ×
        // 0.001 ≈ 0.1085 km, so 108.5 m / 10 s = 10.85 m/s ≈ 39.1 km/h, and 0.1085 shows as 0.11.
        fix(12.91, 77.601);
        // Still one car marker, moved rather than added again.
        assertEquals(1, map.getMarkers().size());
        // Heading east from the old fix to the new one: the car points east, not back west.
        assertEquals(90, map.getMarkers().get(0).getRotation(), 1);
        assertEquals("39.1 km/h", text(R.id.txtSpeedValue));
        assertEquals("0.11", text(R.id.txtDistanceValue));
        // The source label is filled asynchronously with five decimals and matches the first
        // reading's coordinates.
        assertTrue(TestSupport.waitUntil(() -> text(R.id.txtSource).equals("12.91000, 77.60000")));
    }

    @Test
    public void fixBeforeTheMapIsReadyWaitsForTheNext() {
        TestSupport.session().save("CURRENT_SELECTED_MODE", "MODE_NAVIGATION");
        // Only create runs, with no start, resume or idle, so the map callback has not run when
        // the first broadcast arrives.
        hub = Robolectric.buildActivity(TrackHubActivity.class).create().get();
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setAccuracy(5);
        // Built in the shape the receiver reads: action "activity" with the reading under
        // LOCATION. Its coordinates keep their defaults.
        Intent broadcast = new Intent("activity").putExtra("LOCATION", location);
        hub.locationReceiver.onReceive(hub, broadcast);
        // The accuracy text updates even while the map is missing.
        assertEquals("5.0m", text(R.id.tvAccuracy));
        idle();
        // After idle the map is ready, and this second identical broadcast is expected to hide the
        // progress bar.
        hub.locationReceiver.onReceive(hub, broadcast);
        assertEquals(View.GONE, hub.findViewById(R.id.locationProgressbar).getVisibility());
    }

    @Test
    public void accuracyDialogSavesValue() {
        open("GVS-GUEST", "MODE_NAVIGATION");
        click(R.id.fabAccuracy);
        AlertDialog d = (AlertDialog) dialog();
        ((SeekBar) d.findViewById(R.id.mSeekbar)).setProgress(45);
        // The dialog label follows the seek bar at once: progress 45 reads "45 meters".
        assertEquals("45 meters", ((TextView) d.findViewById(R.id.crntAccurcy)).getText().toString());
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // The positive button stores 45 as an integer under "accuracy", and the screen label
        // switches to the short "45m" form.
        assertEquals(45, SharedPreference.getInstance(hub).get("accuracy"));
        assertEquals("45m", text(R.id.crntAccurcy));
    }

    @Test
    public void modeSwitchChangesBetweenDriverAndNavigation() {
        // A driver voucher with navigation mode saved, so the driver switch has a mode to change
        // from.
        open("GVS-DRIVER", "MODE_NAVIGATION");
        click(R.id.fabBusDriver);
        // Clicking a mode dialog's switchOn saves the mode to the session at once and toggles the
        // bottom sheet.
        dialog().findViewById(R.id.switchOn).performClick();
        assertEquals("MODE_DRIVER", TestSupport.session().get("CURRENT_SELECTED_MODE"));
        assertEquals(View.VISIBLE, hub.findViewById(R.id.bottomSheet).getVisibility());
        // The first dialog is cancelled so that dialog() returns the next one.
        dialog().cancel();
        idle();
        click(R.id.fabMobileTracker);
        dialog().findViewById(R.id.switchOn).performClick();
        assertEquals("MODE_NAVIGATION", TestSupport.session().get("CURRENT_SELECTED_MODE"));
        assertEquals(View.GONE, hub.findViewById(R.id.bottomSheet).getVisibility());
    }

    @Test
    public void navigationToPickedDestinationDrawsAndStops() {
        open("GVS-GUEST", "MODE_NAVIGATION");
        fix(12.91, 77.6);
        // Tapping the destination label starts the place picker for a result.
        click(R.id.txtDestination);
        Intent pick = shadowOf(hub).getNextStartedActivityForResult().intent;
        PlacePickerActivity picker = Robolectric.buildActivity(PlacePickerActivity.class, pick).setup().get();
        SupportMapFragment pickerMap = (SupportMapFragment) picker.getSupportFragmentManager().findFragmentById(R.id.pickerMap);
        // The expected picked address equals this camera target. The camera moves inside the async
        // callback, which idle then runs.
        pickerMap.getMapAsync(m -> m.moveCamera(CameraUpdateFactory.newLatLng(new LatLng(12.93, 77.63))));
        idle();
        pickerMap.getView().performClick();
        assertTrue(TestSupport.waitUntil(() -> ((TextView) picker.findViewById(R.id.txtPickedAddress)).getText().toString().equals("12.93000, 77.63000")));
        picker.findViewById(R.id.btnSelectPlace).performClick();
        // The picker's result is handed back by hand, as in open.
        shadowOf(hub).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertTrue(TestSupport.waitUntil(() -> map.getPolylines().size() == 1));
        // Point 1 of the single route line is the picked destination.
        assertEquals(new LatLng(12.93, 77.63), map.getPolylines().get(0).getPoints().get(1));
        assertEquals("12.93000, 77.63000", text(R.id.txtDestination));
        assertEquals(View.VISIBLE, hub.findViewById(R.id.btnStartNavigation).getVisibility());
        click(R.id.btnStartNavigation);
        // Advances the main looper clock by 2000 ms so tasks posted with a delay after the start
        // button run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertEquals(View.GONE, hub.findViewById(R.id.btnStartNavigation).getVisibility());
        assertTrue(map.getPolylines().isEmpty());
        // A later rebuild of the mode must not bring the stopped route back.
        shadowOf(hub).receiveResult(voucherRequest, android.app.Activity.RESULT_OK, voucherResult);
        assertTrue(map.getPolylines().isEmpty());
        // The destination label returns to its prompt text.
        assertEquals("Tap to select destination", text(R.id.txtDestination));
    }

    @Test
    public void finishingTripAsksForOtpAndVerifiesIt() {
        openBusOne();
        // This latitude, 12.928, is checked later as the plan's finish latitude on the server.
        fix(12.928, 77.627);
        click(R.id.btnStartRoute);
        AlertDialog ask = (AlertDialog) dialog();
        // Neither student was punched, so 2 remain.
        assertEquals("Not completed remaining 2 Want to finish", message(ask));
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // The OTP dialog has a custom layout, so it is found by waiting for a newest dialog that
        // contains the OTP edit text.
        assertTrue(TestSupport.waitUntil(() -> ShadowDialog.getLatestDialog().findViewById(R.id.dialog_editText) != null));
        Dialog otp = ShadowDialog.getLatestDialog();
        // The description carries the phone number the login stored.
        assertEquals("Enter otp (+91 98450 12345)", ((TextView) otp.findViewById(R.id.dialog_description)).getText().toString());
        // The code is read from what the server stored for plan 7101, so the test does not depend
        // on how it is generated.
        JsonObject sent = server.find("tripOtps", "routePlanID", "7101");
        ((EditText) otp.findViewById(R.id.dialog_editText)).setText(sent.get("otp").getAsString());
        otp.findViewById(R.id.positive).performClick();
        assertTrue(TestSupport.waitUntil(() -> "Trip successfully finished".equals(message(ShadowDialog.getLatestDialog()))));
        assertEquals("FINISHED", server.find("routePlans", "routePlanID", "7101").get("status").getAsString());
        assertEquals("12.928", server.find("routePlans", "routePlanID", "7101").get("finishLatitude").getAsString());
        // Finishing leaves no local attendance rows for route 71.
        assertTrue(DbAttentContoller.getInstance(hub).getAllAttendance("71").isEmpty());
    }

    // Driver voucher: the tracker is woken to ACTIVE and registered with the server.
    private SharedPreference activeTracker() {
        open("GVS-DRIVER", "MODE_NAVIGATION");
        // The registration start queued by open is taken before the switch click. The service then
        // runs here, because starts are only recorded.
        Intent register = started(UpdateDetailsService.class);
        click(R.id.mobileSyncSwitch);
        Robolectric.buildService(UpdateDetailsService.class, register).create().startCommand(0, 1);
        SharedPreference tracker = SharedPreference.getInstance(hub);
        // is_key turning true marks registration as done; callers then read device_key from the
        // same preferences.
        assertTrue(TestSupport.waitUntil(() -> tracker.getBooleanValue("is_key")));
        return tracker;
    }

    @Test
    public void sleepSwitchSendsSleepUpdate() {
        SharedPreference tracker = activeTracker();
        String deviceKey = tracker.getStringValue("device_key");
        // A second click on the switch opens the state dialog; its neutral button picks sleep.
        click(R.id.mobileSyncSwitch);
        ((AlertDialog) dialog()).getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        // Waits for the local activity value, then checks the server's device record and the
        // hidden sync line.
        assertTrue(TestSupport.waitUntil(() -> tracker.getStringValue("activity").equals("SLEEP")));
        assertEquals("SLEEP", server.find("trackerDevices", "deviceKey", deviceKey).get("state").getAsString());
        assertEquals(View.GONE, hub.findViewById(R.id.deviceTimeTrack).getVisibility());
    }

    @Test
    public void activeTrackerUploadsFixesAndShowsLastSync() {
        SharedPreference tracker = activeTracker();
        TextView line = hub.findViewById(R.id.deviceTimeTrack);
        fix(12.91, 77.6);
        assertTrue(TestSupport.waitUntil(() -> text(R.id.deviceTimeTrack).startsWith("Last sync")));
        // Green text marks a successful upload.
        assertEquals(hub.getColor(R.color.status_green), line.getCurrentTextColor());
        String deviceKey = tracker.getStringValue("device_key");
        assertEquals("12.91", server.find("trackerPositions", "deviceKey", deviceKey).get("latitude").getAsString());
        // The server has put the tracker to sleep: the next fix is refused.
        server.find("trackerDevices", "deviceKey", deviceKey).addProperty("state", "SLEEP");
        fix(12.92, 77.6);
        assertTrue(TestSupport.waitUntil(() -> text(R.id.deviceTimeTrack).startsWith("Last failed")));
        assertEquals(hub.getColor(R.color.status_red), line.getCurrentTextColor());
        // Still one stored position, so the refused reading was not stored.
        assertEquals(1, server.where("trackerPositions", "deviceKey", deviceKey).size());
    }

    @Test
    public void failedSleepRequestHidesProgress() {
        open("GVS-GUEST", "MODE_NAVIGATION");
        click(R.id.mobileSyncSwitch);
        // The hostname now points at an address the test expects to refuse connections, so the
        // sleep request that follows fails.
        TestSupport.session().save("hostname", "http://127.0.0.1:1");
        click(R.id.mobileSyncSwitch);
        ((AlertDialog) dialog()).getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        assertTrue(TestSupport.waitUntil(() -> "Internet connection error".equals(message(ShadowDialog.getLatestDialog()))));
        // Only one dialog is still showing, the error, so any progress dialog shown during the
        // request was dismissed.
        assertEquals(1, ShadowDialog.getShownDialogs().stream().filter(Dialog::isShowing).count());
        // The failed request leaves the stored state at ACTIVE.
        assertEquals("ACTIVE", SharedPreference.getInstance(hub).getStringValue("activity"));
    }

    @Test
    public void sosCallsTheNumberStoredInPrivacySettings() {
        open("GVS-GUEST", "MODE_NAVIGATION");
        click(R.id.fabSOS);
        // With no SOS number saved yet, the button opens the privacy settings instead of calling.
        Intent settings = shadowOf(hub).getNextStartedActivity();
        assertEquals(DriverPrivacyActivity.class.getName(), settings.getComponent().getClassName());
        DriverPrivacyActivity privacy = Robolectric.buildActivity(DriverPrivacyActivity.class, settings).setup().get();
        ((EditText) privacy.findViewById(R.id.edtSosNumber)).setText("5550100");
        privacy.findViewById(R.id.btnSavePrivacy).performClick();
        // CALL_PHONE is granted only now; the second press then starts the call intent checked
        // below.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        click(R.id.fabSOS);
        Intent call = shadowOf(hub).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:5550100", call.getDataString());
    }

    @Test
    public void exitFollowsDisAllowExit() {
        // DisAllowExit is read from the session on each back press: "0" shows a refusal dialog,
        // "1" asks for confirmation.
        TestSupport.session().save("DisAllowExit", "0");
        open("GVS-GUEST", "MODE_NAVIGATION");
        hub.onBackPressed();
        assertEquals("Cant exit", message(dialog()));
        assertFalse(hub.isFinishing());
        TestSupport.session().save("DisAllowExit", "1");
        hub.onBackPressed();
        ((AlertDialog) dialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // The confirmation dialog's negative button is the one that finishes the screen.
        idle();
        assertTrue(hub.isFinishing());
    }
}
