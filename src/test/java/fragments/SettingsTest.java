/*
 * Robolectric tests for the settings tab of MainActivity, run against a local TrackServer that
 * TestSupport starts. Each test logs in the demo user, usually runs VehicleUpdateService until its
 * first reload, then clicks views and checks shown texts, dialogs, recorded intents, session
 * values and server records. A receiver for the "refresh" broadcast counts reloads into a shared
 * one-element array. That count lets tests see whether the service reloads as the main looper's
 * clock is moved forward. The helpers idle the main looper after each click so that posted work
 * has run before any assertion.
 */
package fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.zalnedor.inditrack.MainActivity;
import com.zalnedor.inditrack.R;
import com.zalnedor.inditrack.StartupLogin.ServiceSelectionActivity;
import com.zalnedor.inditrack.TestSupport;
import com.zalnedor.inditrack.xssecure_mobile_tracker_pro.utils.P;

import fragments.HomeVehicle.VehicleUpdateService;

import java.time.Duration;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import trackserver.TrackServer;

/** The settings screen. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    /**
     * Kept so tests can read the records the server stored after the screen acted.
     */
    private TrackServer server;
    private MainActivity home;
    /**
     * A one-element array so the anonymous receiver and the lambdas can change and read it. Each
     * startService call registers one more receiver on it, and each test here calls startService
     * at most once.
     */
    private final int[] refreshes = {0};

    /** Logs demo in, lets the update service load the vehicles, opens home and its settings tab. */
    private void openSettings() throws Exception {
        server = TestSupport.startServer();
        TestSupport.login("demo");
        // The service is destroyed right after its first refresh, so the vehicles are stored
        // before home is built and no more reloads are scheduled during the UI checks.
        startService().destroy();
        // setup() takes the activity through create, start and resume, so the fragment container
        // and tabs exist before the settings tab is tapped.
        home = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(R.id.tabSettings);
    }

    /** Runs the update service (Robolectric only records startService) until its first "refresh". */
    private ServiceController<VehicleUpdateService> startService() {
        RuntimeEnvironment.getApplication().registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                refreshes[0]++;
            }
        }, new IntentFilter("refresh"));
        // Read before the service starts, so only a refresh caused by this start counts.
        int before = refreshes[0];
        // Flags 0 and start id 1; Robolectric calls onStartCommand directly instead of going
        // through the system.
        ServiceController<VehicleUpdateService> service = Robolectric.buildService(VehicleUpdateService.class).create().startCommand(0, 1);
        // Fails the test if no refresh arrives within TestSupport.waitUntil's limit.
        assertTrue(TestSupport.waitUntil(() -> refreshes[0] > before));
        return service;
    }

    private void tap(int id) {
        home.findViewById(id).performClick();
        // Runs what the click posted to the main looper, so its effects show before the next
        // check.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String text(int id) {
        return ((TextView) home.findViewById(id)).getText().toString();
    }

    private boolean checked(int id) {
        return ((CompoundButton) home.findViewById(id)).isChecked();
    }

    /** Lets the given time pass on the clock; whether a "refresh" follows within a second. */
    private boolean refreshAfter(int seconds) throws InterruptedException {
        int before = refreshes[0];
        // Moves the paused main clock forward by the whole span, which runs every task due in it.
        // An example is a reload timed for 20 s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
        // Up to 50 rounds of 20 ms real sleep plus an idle, about one second, so a reload finished
        // off the main thread can post its broadcast.
        for (int i = 0; i < 50 && refreshes[0] == before; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return refreshes[0] > before;
    }

    @Test
    public void opensFromHomeWithTheAccountsValues() throws Exception {
        openSettings();
        assertEquals("Settings", text(R.id.tabSettings));
        assertEquals("Demo Transport", text(R.id.txtAccountName));
        assertEquals("demo", text(R.id.txtusername));
        assertEquals("fleet@demo-transport.test", text(R.id.txtAccountEmail));
        // Joins four views, so both counts and their labels are checked in one string.
        assertEquals("2 Groups 3 Vehicles", text(R.id.txtGroupValue) + " " + text(R.id.hintGroup) + " "
                + text(R.id.txtVehicleValue) + " " + text(R.id.hintVehicle));

        tap(R.id.questionAi);
        // android.R.id.message is the standard message view of an AlertDialog.
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertTrue(message.getText().toString().startsWith("The AI assistant"));
        tap(R.id.lay_ble);
        // Robolectric records the started intent instead of opening the system Bluetooth screen.
        assertEquals(Settings.ACTION_BLUETOOTH_SETTINGS, shadowOf(home).getNextStartedActivity().getAction());
    }

    @Test
    public void choicesSurviveReopening_defaultScreenOpensFirst() throws Exception {
        openSettings();
        // The defaults on a first open are the dashboard as start screen, auto refresh on and 30
        // seconds.
        assertTrue(checked(R.id.radio_dashboard));
        assertTrue(checked(R.id.switch_autorefresh));
        assertEquals("30 seconds", text(R.id.txt_duration));
        tap(R.id.radio_status);
        tap(R.id.switch_autorefresh);
        // Tapping the duration row makes the seek bar visible.
        tap(R.id.lay_refreshduration);
        DiscreteSeekBar seekbar = home.findViewById(R.id.seekbar);
        assertTrue(seekbar.isShown());
        // Progress 5 is shown as 60 seconds.
        seekbar.setProgress(5);
        assertEquals("60 seconds", text(R.id.txt_duration));

        // A new activity builds its views anew, so these values can only come from stored
        // settings.
        home = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.container) instanceof StatusFragment);
        tap(R.id.tabSettings);
        assertTrue(checked(R.id.radio_status));
        assertFalse(checked(R.id.switch_autorefresh));
        assertEquals("60 seconds", text(R.id.txt_duration));
    }

    @Test
    public void updateServiceHonoursDurationWifiOnlyAndAutoRefresh() throws Exception {
        server = TestSupport.startServer();
        TestSupport.login("demo");
        // Stored as a string before the service starts, so its first schedule uses a 20-second
        // period.
        TestSupport.session().save(SettingsFragment.REFRESH_SECONDS, "20");
        ServiceController<VehicleUpdateService> service = startService();
        assertFalse(refreshAfter(10));
        // 10 s plus 10 s makes the full 20 s, so a reload comes only now.
        assertTrue(refreshAfter(10));

        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A mobile connection with wifi-only set means no reload over a whole period.
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
        TestSupport.session().storeBoolenData(SettingsFragment.REFRESH_WIFI_ONLY, true);
        assertFalse(refreshAfter(20));
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // On wifi the next period's reload goes through again.
        assertTrue(refreshAfter(20));

        // Turned off: the reload already timed still runs, then none follows.
        TestSupport.session().storeBoolenData(SettingsFragment.AUTO_REFRESH, false);
        assertTrue(refreshAfter(20));
        // 600 s spans thirty 20-second periods, and still no reload comes.
        assertFalse(refreshAfter(600));
        // Stops the service so it schedules no work after the test.
        service.destroy();
    }

    @Test
    public void changingTheLanguageChangesTheHomeLabels() throws Exception {
        openSettings();
        tap(R.id.changeLanguage);
        // Waits until the latest dialog is an AlertDialog whose list exists.
        assertTrue(TestSupport.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && ((AlertDialog) ShadowDialog.getLatestDialog()).getListView() != null));
        ListView languages = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        assertEquals("English", languages.getAdapter().getItem(0));
        assertEquals("Français", languages.getAdapter().getItem(1));
        // English is checked before any choice is made.
        assertEquals(0, languages.getCheckedItemPosition());
        // No row view is passed; position 1 and id 1 pick French.
        languages.performItemClick(null, 1, 1);
        // Waits until P.Lng returns French texts.
        assertTrue(TestSupport.waitUntil(() -> P.Lng("PAGE_DASHBOARD").equals("Tableau de bord")));

        // A new activity, so the tab labels are read again in the chosen language.
        home = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("Tableau de bord", text(R.id.tabDashboard));
        assertEquals("Réglages", text(R.id.tabSettings));
        // The choice is also saved to the user's record on the server.
        assertEquals("fr", server.find("users", "userID", "demo").get("languageID").getAsString());
    }

    @Test
    public void editingTheProfileSavesAndShowsTheNewName_badEmailIsRefused() throws Exception {
        openSettings();
        tap(R.id.editProfile);
        // dialogWith returns the dialog that holds the given view.
        AlertDialog form = (AlertDialog) TestSupport.dialogWith(R.id.edtAccountName);
        assertEquals("Demo Transport", ((EditText) form.findViewById(R.id.edtAccountName)).getText().toString());
        ((EditText) form.findViewById(R.id.edtAccountName)).setText("Demo Logistics");
        ((EditText) form.findViewById(R.id.edtAccountEmail)).setText("no-address");
        form.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // An invalid address brings a message dialog; the name on screen stays unchanged, as the
        // next check shows.
        assertTrue(TestSupport.dialogWith(android.R.id.message) != null && TestSupport.waitUntil(() -> "Enter a valid e-mail".equals(
                ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString())));
        assertEquals("Demo Transport", text(R.id.txtAccountName));

        tap(R.id.editProfile);
        form = (AlertDialog) TestSupport.dialogWith(R.id.edtAccountName);
        ((EditText) form.findViewById(R.id.edtAccountName)).setText("Demo Logistics");
        ((EditText) form.findViewById(R.id.edtAccountEmail)).setText("ops@demo-logistics.test");
        form.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(TestSupport.waitUntil(() -> text(R.id.txtAccountName).equals("Demo Logistics")));
        assertEquals("ops@demo-logistics.test", text(R.id.txtAccountEmail));
        // The server's account "1" record now holds the new name.
        assertEquals("Demo Logistics", server.find("accounts", "accountID", "1").get("accountName").getAsString());
    }

    @Test
    public void logoutReturnsToTheStartScreenWithTheSessionCleared() throws Exception {
        openSettings();
        tap(R.id.logout);
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(ServiceSelectionActivity.class.getName(), next.getComponent().getClassName());
        // Logout finishes home, so back does not return to it.
        assertTrue(home.isFinishing());
        // The session values read back as empty strings after logout.
        assertEquals("", TestSupport.session().get("accountID"));
        assertEquals("", TestSupport.session().get("accountName"));
        // The start screen built from the recorded intent shows its login form.
        ServiceSelectionActivity start = Robolectric.buildActivity(ServiceSelectionActivity.class, next).setup().get();
        assertTrue(start.findViewById(R.id.loginLayout).isShown());
    }
}
