/*
 * Exercises login, the home screen's vehicle list, and its status and menu tabs under Robolectric
 * against a local track server. openHome starts a fresh server, logs in and builds MainActivity.
 * Every list load in these tests comes from runUpdateService, which runs VehicleUpdateService
 * itself and waits for its "refresh" broadcast. rows reads the names the adapter would show, and
 * vehicleOnServer edits server records so the next load shows the change.
 */
package fragments.HomeVehicle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.github.mikephil.charting.charts.PieChart;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.Marker;
import com.zalnedor.inditrack.AddDevice.ScanBarCodeActivity;
import com.zalnedor.inditrack.MainActivity;
import com.zalnedor.inditrack.MyAccountPack.OfferSerivcesActivity;
import com.zalnedor.inditrack.R;
import com.zalnedor.inditrack.StartupLogin.ServiceSelectionActivity;
import com.zalnedor.inditrack.TestSupport;
import com.zalnedor.inditrack.xssecure_mobile_tracker_pro.utils.P;

import fragments.AddAlerts.AlertsFragment;
import fragments.FilterDashboardVehicles.FilterDashboardActivity;
import fragments.assetinfo.AssetsFragment;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;

import trackserver.TrackServer;

/** The start screen, the home screen's vehicle list, status and menu tab. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    /**
     * Vehicle names of the demo account, in the order the list, the live map markers and the
     * dashboard show them.
     */
    private static final List<String> ALL = List.of("Bus 101", "Van 102", "Truck 103");
    private TrackServer server;
    private ActivityController<MainActivity> home;

    private MainActivity openHome(String user) throws Exception {
        // Each call starts a new server, so a second call in one test begins again with another
        // user.
        server = TestSupport.startServer();
        TestSupport.login(user);
        home = Robolectric.buildActivity(MainActivity.class).setup();
        runUpdateService();
        return home.get();
    }

    /** Robolectric only records startService: the test runs the service and waits for its "refresh". */
    private void runUpdateService() {
        // A one-element array, so the anonymous receiver can set a flag that the lambda below
        // reads; both may only capture effectively final locals.
        final boolean[] refreshed = {false};
        Context app = RuntimeEnvironment.getApplication();
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                refreshed[0] = true;
            }
        };
        // Registered before the service starts, so its broadcast cannot be missed.
        app.registerReceiver(receiver, new IntentFilter("refresh"));
        ServiceController<VehicleUpdateService> service = Robolectric.buildService(VehicleUpdateService.class).create().startCommand(0, 1);
        assertTrue(TestSupport.waitUntil(() -> refreshed[0]));
        // Destroying the service and unregistering the receiver leave nothing behind, so the next
        // call waits for its own broadcast.
        service.destroy();
        app.unregisterReceiver(receiver);
    }

    private View view(int id) {
        return home.get().findViewById(id);
    }

    private String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    /** The names the list's rows show. */
    private List<String> rows() {
        RecyclerView list = (RecyclerView) view(R.id.recycleView);
        RecyclerView.Adapter adapter = list.getAdapter();
        List<String> names = new ArrayList<>();
        // A null adapter gives an empty list.
        for (int i = 0; adapter != null && i < adapter.getItemCount(); i++) {
            // Binds each position into a new holder of view type 0 instead of reading laid-out
            // children, so rows off screen are read too.
            RecyclerView.ViewHolder row = adapter.createViewHolder(list, 0);
            adapter.bindViewHolder(row, i);
            names.add(((TextView) row.itemView.findViewById(R.id.txtVehicleName)).getText().toString());
        }
        return names;
    }

    private <T extends Activity> T started(Activity from, Class<T> expected) {
        // Takes the next recorded activity start, checks its target class, and builds that
        // activity from the same intent.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    private void vehicleOnServer(String assetID, String field, String value) {
        // Edits the server's stored record in place; the app sees the change on its next load.
        server.find("vehicles", "assetID", assetID).addProperty(field, value);
    }

    @Test
    public void loginOpensHomeWithTheAccountsVehicles_wrongPasswordStays() throws Exception {
        // No login here: the start screen performs it.
        TestSupport.startServer();
        ServiceSelectionActivity start = Robolectric.buildActivity(ServiceSelectionActivity.class).setup().get();
        ((EditText) start.findViewById(R.id.edtUserId)).setText("demo");
        ((EditText) start.findViewById(R.id.edtPassword)).setText("wrong");
        start.findViewById(R.id.btnLogin).performClick();
        TextView error = start.findViewById(R.id.txtLoginError);
        assertTrue(TestSupport.waitUntil(() -> error.getVisibility() == View.VISIBLE));
        assertEquals("Invalid user id or password", error.getText().toString());
        assertEquals(View.GONE, start.findViewById(R.id.servicesLayout).getVisibility());
        // A failed login leaves accountID empty.
        assertEquals("", TestSupport.session().get("accountID"));

        ((EditText) start.findViewById(R.id.edtPassword)).setText("demo123");
        start.findViewById(R.id.btnLogin).performClick();
        assertTrue(TestSupport.waitUntil(() -> start.findViewById(R.id.servicesLayout).getVisibility() == View.VISIBLE));
        // A successful login stores account, element id and phone in the session and loads the
        // texts that P.Lng returns.
        assertEquals("1", TestSupport.session().get("accountID"));
        assertEquals("21", TestSupport.session().get("ELEMENTID"));
        assertEquals("+91 98450 12345", TestSupport.session().get("phoneN_um"));
        assertEquals("Live", P.Lng("PAGE_LIVE"));

        start.findViewById(R.id.btnVehicleTracking).performClick();
        home = Robolectric.buildActivity(MainActivity.class, shadowOf(start).getNextStartedActivity()).setup();
        runUpdateService();
        assertEquals(ALL, rows());
        assertEquals(View.VISIBLE, home.get().btnMic.getVisibility());

        String hostname = TestSupport.session().get("hostname");
        // Logout clears the account but keeps the hostname, and returns to the start screen.
        P.logout(home.get());
        assertEquals("", TestSupport.session().get("accountID"));
        assertEquals(hostname, TestSupport.session().get("hostname"));
        started(home.get(), ServiceSelectionActivity.class);
    }

    @Test
    public void pullToRefreshReloadsFromTheServer_emptyAccountShowsAddDevice() throws Exception {
        openHome("demo");
        vehicleOnServer("102", "status", "MOVING");
        VehicleListFragment list = (VehicleListFragment) home.get().getSupportFragmentManager().findFragmentById(R.id.container);
        // Calling the refresh listener directly starts the spinner; it stops only once the update
        // service has run.
        list.swipe.onRefresh();
        assertTrue(list.swipeView.isRefreshing());
        runUpdateService();
        assertFalse(list.swipeView.isRefreshing());
        rows();
        RecyclerView recycler = (RecyclerView) view(R.id.recycleView);
        // Row 1 is the vehicle whose status was changed on the server.
        assertEquals("Moving  0 km/h", ((TextView) recycler.getChildAt(1).findViewById(R.id.txtVehicleStatus)).getText().toString());

        // A second openHome restarts the server and logs in the empty account.
        openHome("empty");
        assertEquals(List.of(), rows());
        assertEquals(View.VISIBLE, view(R.id.layoutAddDevice).getVisibility());
    }

    @Test
    public void addDeviceByCode_appearsAfterRefresh() throws Exception {
        openHome("empty");
        view(R.id.layoutAddDevice).performClick();
        ScanBarCodeActivity scan = started(home.get(), ScanBarCodeActivity.class);
        // Home is paused and stopped as when the scan screen covers it; it is restarted and
        // resumed below, before the reload.
        home.pause().stop();
        EditText code = scan.findViewById(R.id.edtDeviceCode);
        TextView message = scan.findViewById(R.id.txtMessage);
        code.setText("TRK-9999");
        scan.findViewById(R.id.btnAddDevice).performClick();
        assertTrue(TestSupport.waitUntil(() -> message.getText().length() > 0));
        // An unknown code keeps the scan screen open with a message.
        assertEquals("No device with code TRK-9999", message.getText().toString());

        code.setText("TRK-5001");
        scan.findViewById(R.id.btnAddDevice).performClick();
        // A known code finishes the scan screen.
        assertTrue(TestSupport.waitUntil(scan::isFinishing));
        home.restart().start().resume();
        runUpdateService();
        // The added vehicle appears after the reload, and the add-device prompt hides.
        assertEquals(List.of("Car 104"), rows());
        assertEquals(View.GONE, view(R.id.layoutAddDevice).getVisibility());
    }

    /** Applies the filter picked on the filter screen (check box ids, group by spinner position). */
    private void filter(int check, int group) {
        Intent intent = shadowOf(home.get()).getNextStartedActivity();
        FilterDashboardActivity screen = Robolectric.buildActivity(FilterDashboardActivity.class, intent).setup().get();
        // Checks only the box whose id equals check and clears the other, so a filter from an
        // earlier call does not stay on.
        for (int id : new int[]{R.id.chkMoving, R.id.chkOverSpeed}) {
            ((CheckBox) screen.findViewById(id)).setChecked(id == check);
        }
        ((Spinner) screen.findViewById(R.id.spnGroup)).setSelection(group);
        screen.findViewById(R.id.btnApply).performClick();
        // The filter screen's result is handed back to home by hand, as the platform would on
        // return.
        shadowOf(home.get()).receiveResult(intent, Activity.RESULT_OK, shadowOf(screen).getResultIntent());
    }

    @Test
    public void filterDashboard_noMatchShowsError_clearRestores_dragKeepsOrder() throws Exception {
        openHome("demo");
        view(R.id.fabSort).performClick();
        filter(R.id.chkMoving, 0);
        // Only one vehicle is moving; the filter card and the moving indicator show.
        assertEquals(List.of("Bus 101"), rows());
        assertEquals(View.VISIBLE, view(R.id.filterCardView).getVisibility());
        assertEquals(View.VISIBLE, view(R.id.vMoving).getVisibility());
        // A refresh in filtered mode shows the new data (the filtered list used to keep its old snapshot).
        vehicleOnServer("102", "status", "MOVING");
        runUpdateService();
        assertEquals(List.of("Bus 101", "Van 102"), rows());

        // Over 40 km/h in "South depot" (groups sorted by name: 1 North, 2 South): nothing matches.
        view(R.id.filterCardView).performClick();
        filter(R.id.chkOverSpeed, 2);
        assertEquals(List.of(), rows());
        assertEquals(View.VISIBLE, view(R.id.errorLayout).getVisibility());
        assertEquals("South depot", text(R.id.filterGroupName));

        // Clearing the filter restores all three rows and hides the filter card.
        view(R.id.filterDashboardCard).performClick();
        assertEquals(ALL, rows());
        assertEquals(View.GONE, view(R.id.filterCardView).getVisibility());

        // Drag Bus 101 below Truck 103 (the moves and release the touch helper reports); the order survives a load.
        VehicleAdapter adapter = (VehicleAdapter) ((RecyclerView) view(R.id.recycleView)).getAdapter();
        // Move 0→1 gives Van, Bus, Truck; move 1→2 gives Van, Truck, Bus. finishMoved stores that
        // order, and the next load keeps it.
        adapter.onItemMove(0, 1);
        adapter.onItemMove(1, 2);
        adapter.finishMoved();
        runUpdateService();
        assertEquals(List.of("Van 102", "Truck 103", "Bus 101"), rows());
    }

    private void openStatus() {
        view(R.id.tabStatus).performClick();
        // The status tab is ready once its progress view exists and is hidden.
        assertTrue(TestSupport.waitUntil(() -> view(R.id.progress) != null && view(R.id.progress).getVisibility() == View.GONE));
    }

    @Test
    public void statusShowsServerCounts_liveMapHasAMarkerPerVehicle_dashboardShowsList() throws Exception {
        openHome("demo");
        openStatus();
        // 3 vehicles; AC on: Bus 101; power unplugged: Truck 103; over 40 km/h: Bus 101.
        assertEquals(List.of("3", "1", "1", "1"), List.of(text(R.id.txtTotalAsset), text(R.id.txtCamera),
                text(R.id.txtPowerUnplugged), text(R.id.txtOverSpeed)));
        // Each pie chart label carries a category name with its count.
        assertEquals(List.of("Non working 0", "Moving 1", "Non moving 1", "Parked 1", "Working 3"),
                ((PieChart) view(R.id.piechart)).getData().getXVals());

        view(R.id.goLive).performClick();
        TestSupport.waitUntil(() -> true);
        SupportMapFragment map = (SupportMapFragment) home.get().getSupportFragmentManager().findFragmentById(R.id.container);
        List<String> titles = new ArrayList<>();
        // Marker titles are gathered in the map callback; the wait below ends once it has run.
        map.getMapAsync(googleMap -> {
            for (Marker m : googleMap.getMarkers()) {
                titles.add(m.getTitle());
            }
        });
        assertTrue(TestSupport.waitUntil(() -> !titles.isEmpty()));
        // One marker per vehicle, titled with its name, in list order.
        assertEquals(ALL, titles);

        openStatus();
        view(R.id.goDashboard).performClick();
        TestSupport.waitUntil(() -> true);
        assertEquals(ALL, rows());
    }

    private ListView listOf(Activity screen) {
        ListView list = screen.findViewById(R.id.listRows);
        // Each menu screen fills listRows asynchronously; this waits until it has an adapter.
        assertTrue(TestSupport.waitUntil(() -> list.getAdapter() != null));
        return list;
    }

    @Test
    public void menuTabLabelsAndScreens() throws Exception {
        MainActivity main = openHome("demo");
        view(R.id.tabMenu).performClick();
        TestSupport.waitUntil(() -> view(R.id.txtAllassets) != null);
        assertEquals(List.of("My assets", "Orders", "Set alerts", "Share with friends"), List.of(text(R.id.txtAllassets),
                text(R.id.txtMyOrder), text(R.id.txtSetAlert), text(R.id.txtShare)));

        view(R.id.allAssets).performClick();
        ListView assets = listOf(started(main, AssetsFragment.class));
        assertEquals(3, assets.getAdapter().getCount());
        // An asset row joins the vehicle name and a second line with its group and another code.
        assertEquals("Bus 101\nNorth depot · DVR101", assets.getAdapter().getItem(0));

        view(R.id.MyOrder).performClick();
        ListView orders = listOf(started(main, OfferSerivcesActivity.class));
        assertEquals(2, orders.getAdapter().getCount());
        // An order row starts with the pack title and a second line beginning 9000.
        assertTrue(orders.getAdapter().getItem(0).toString().startsWith("Tracking yearly pack (3 vehicles)\n9000"));

        view(R.id.SetAlert).performClick();
        ListView alerts = listOf(started(main, AlertsFragment.class));
        assertEquals("Bus 101: Over speed (60 km/h)", alerts.getAdapter().getItem(0));

        view(R.id.myOfferForU).performClick();
        // Share starts a chooser; the wrapped intent's text carries the app's store link.
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("https://play.google.com/store/apps/details?id="));
    }
}
