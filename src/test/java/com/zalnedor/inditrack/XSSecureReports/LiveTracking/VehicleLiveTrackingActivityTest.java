/*
 * Tests the live-tracking screen of one vehicle against an in-process TrackServer, started fresh
 * and logged in as demo before each test. Screens are built from the server's own vehicle records,
 * which Gson turns into VehicleTable extras. The map is obtained by idling the main looper until
 * getMapAsync answers. Fixes arrive asynchronously, so tests poll the single marker's tag for its
 * device time. Advancing the looper clock drives the later fixes and the marker's movement.
 */
package com.zalnedor.inditrack.XSSecureReports.LiveTracking;

import static com.zalnedor.inditrack.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import PojoResponse.DdvrDetail;
import PojoResponse.LiveTrackingResponse;

import alsalix.tlmdvrcms.MainActivtty;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.zalnedor.inditrack.MainActivity;
import com.zalnedor.inditrack.R;
import com.zalnedor.inditrack.TestSupport;
import com.zalnedor.inditrack.xssecure_mobile_tracker_pro.utils.P;

import fragments.HomeVehicle.Database.GroupTable;
import fragments.HomeVehicle.Database.VehicleTable;
import fragments.HomeVehicle.VehicleDatabase;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import trackserver.TrackServer;

@RunWith(RobolectricTestRunner.class)
public class VehicleLiveTrackingActivityTest {
    /**
     * This field is replaced in each setUp. Tests use it to read seeded records and to check what
     * the screens sent.
     */
    private TrackServer server;

    @Before
    public void setUp() throws Exception {
        // This stops any earlier server and starts one on a free port, so no state leaks between
        // tests.
        server = TestSupport.startServer();
        TestSupport.login("demo");
    }

    private VehicleLiveTrackingActivity open(String assetID) {
        // The server's JSON record becomes the VehicleTable the screen expects under "data". It is
        // read back with getSerializableExtra.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VehicleLiveTrackingActivity.class)
                .putExtra("data", new Gson().fromJson(server.find("vehicles", "assetID", assetID), VehicleTable.class));
        return Robolectric.buildActivity(VehicleLiveTrackingActivity.class, intent).setup().get();
    }

    private void saveVehicles() {
        List<VehicleTable> vehicles = new ArrayList<>();
        // Only the seeded vehicles of account 1 are stored. The group list is empty, so the home
        // list shows vehicles alone.
        for (JsonElement e : server.where("vehicles", "accountID", "1")) {
            vehicles.add(new Gson().fromJson(e, VehicleTable.class));
        }
        VehicleDatabase.getInstance(RuntimeEnvironment.getApplication()).saveAll(new ArrayList<GroupTable>(), vehicles);
    }

    private static GoogleMap map(VehicleLiveTrackingActivity activity) {
        // A one-element array holds the result, because the callback cannot assign a local
        // variable.
        final GoogleMap[] map = new GoogleMap[1];
        ((SupportMapFragment) activity.getSupportFragmentManager().findFragmentById(R.id.map)).getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(GoogleMap googleMap) {
                map[0] = googleMap;
            }
        });
        // getMapAsync answers through the main looper. If idling does not run the callback, this
        // returns null.
        shadowOf(Looper.getMainLooper()).idle();
        return map[0];
    }

    private static String fixTime(GoogleMap map) {
        List<Marker> markers = map.getMarkers();
        // This returns "" unless exactly one marker exists, so a wait keeps polling while the map
        // is empty. The tag must be a LiveTrackingResponse, or the cast throws.
        return markers.size() == 1 ? ((LiveTrackingResponse) markers.get(0).getTag()).getDeviceTime() : "";
    }

    @Test
    public void rowOpensTheVehicleAndItsMarkerFollowsTwoPositions() {
        saveVehicles();
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((RecyclerView) home.findViewById(R.id.recycleView)).getChildAt(0).performClick();
        // The row click only records the intent, and the same intent then builds the live screen.
        Intent row = shadowOf(home).getNextStartedActivity();
        // Vehicle 101 is expected to be the list's first row.
        assertEquals("101", ((VehicleTable) row.getSerializableExtra("data")).assetID);
        VehicleLiveTrackingActivity activity = Robolectric.buildActivity(VehicleLiveTrackingActivity.class, row).setup().get();
        final GoogleMap map = map(activity);
        assertEquals("Bus 101", activity.txtAssetName.getText().toString());

        // The first fix comes from an asynchronous request, so the test waits until the marker's
        // tag carries the 09:00:00 time.
        assertTrue(waitUntil(() -> fixTime(map).endsWith("09:00:00")));
        LatLng first = new LatLng(28.6, 77.2);
        assertEquals(first, map.getMarkers().get(0).getPosition());
        assertEquals("30", activity.txtSpeedValue.getText().toString());

        // This moves the looper clock ten seconds on, so posts due in that span run and the next
        // fix, 09:10:00, is fetched.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertTrue(waitUntil(() -> fixTime(map).endsWith("09:10:00")));
        LatLng second = new LatLng(28.605, 77.203);
        Marker marker = map.getMarkers().get(0);
        // Right after the second fix, the marker has only turned toward the new point; its
        // position is still the first fix.
        assertEquals(first, marker.getPosition());
        assertEquals(P.getBearing(first, second), marker.getRotation(), 0.01);
        assertEquals("45", activity.txtSpeedValue.getText().toString());

        // Ten more seconds let the move finish. The checks use a 1e-9 tolerance because the end
        // point is computed in doubles and need not equal the LatLng exactly.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals(1, map.getMarkers().size());
        assertEquals(second.latitude, map.getMarkers().get(0).getPosition().latitude, 1e-9);
        assertEquals(second.longitude, map.getMarkers().get(0).getPosition().longitude, 1e-9);
    }

    @Test
    public void mapToolsMoreSheetAndNearMe() {
        saveVehicles();
        VehicleLiveTrackingActivity activity = open("101");
        final GoogleMap map = map(activity);
        assertTrue(waitUntil(() -> fixTime(map).endsWith("09:00:00")));

        click(activity.findViewById(R.id.imageMapType));
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        // The test calls the popup's listener directly, just as choosing the satellite item would.
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(R.id.satellite));
        assertEquals(GoogleMap.MAP_TYPE_SATELLITE, map.getMapType());

        // The camera is first moved to 0,0 so that the button's effect shows. The button centres
        // the map back on the vehicle's first fix.
        map.moveCamera(CameraUpdateFactory.newLatLng(new LatLng(0, 0)));
        click(activity.findViewById(R.id.fabCurrentLocation));
        assertEquals(new LatLng(28.6, 77.2), map.getCameraPosition().target);

        click(activity.aMore);
        assertEquals(View.VISIBLE, activity.bottomSheetLayout.getVisibility());
        click(activity.findViewById(R.id.morTraffic));
        assertTrue(map.isTrafficEnabled());
        click(activity.findViewById(R.id.morNearMe));
        assertEquals(View.VISIBLE, activity.nearInterView.getVisibility());

        // Van 102 is about 2.7 km away, Truck 103 about 20 km
        activity.txtRadiusSeekbar.setProgress(25);
        // At progress 25 both other vehicles fall inside the radius. At progress 1 neither does,
        // and the empty list shows the no-asset message.
        click(activity.findViewById(R.id.nrMyAssets));
        assertEquals("[Van 102, Truck 103]", rows(activity.recycleView).toString());
        activity.txtRadiusSeekbar.setProgress(1);
        click(activity.findViewById(R.id.nrMyAssets));
        assertEquals(0, rows(activity.recycleView).size());
        assertEquals(View.VISIBLE, activity.errorNoNearestAsset.getVisibility());

        click(activity.findViewById(R.id.closeBottomSheet));
        assertEquals(View.GONE, activity.bottomSheetLayout.getVisibility());
    }

    /** Clicks and lets the click's debounce end. */
    private static void click(View view) {
        view.performClick();
        // Idling runs the post that re-enables taps, so a second click right after this one is not
        // dropped.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static List<String> rows(RecyclerView list) {
        List<String> names = new ArrayList<>();
        RecyclerView.Adapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // A new holder is created and bound for each position, so rows that are not laid out
            // are read too. This assumes one view type and rows holding android.R.id.text1.
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, 0);
            adapter.bindViewHolder(holder, i);
            names.add(((TextView) holder.itemView.findViewById(android.R.id.text1)).getText().toString());
        }
        return names;
    }

    @Test
    public void eLockSendsItsCommand() {
        VehicleLiveTrackingActivity activity = open("101");
        activity.fabELockSetting.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        assertTrue(waitUntil(() -> "E-lock command sent to Bus 101".equals(ShadowToast.getTextOfLatestToast())));
        // where matches several key and value pairs at once, so this checks that exactly one ELOCK
        // command for 101 by demo reached the server.
        assertEquals(1, server.where("deviceCommands", "assetID", "101", "command", "ELOCK", "userID", "demo").size());
    }

    @Test
    public void videoButtonOpensTheDvrScreen() {
        VehicleLiveTrackingActivity activity = open("101");
        activity.fabVideoStream.performClick();
        // The DVR details are fetched before the screen opens, so the test waits. peek does not
        // consume the intent, and the next line does.
        assertTrue(waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null));
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivtty.class.getName(), started.getComponent().getClassName());
        assertEquals("DVR101", ((DdvrDetail) started.getParcelableExtra("pojo")).getCameraDeviceCode());
        assertEquals("101", ((VehicleTable) started.getSerializableExtra("data")).assetID);

        // a vehicle without a DVR shows the server's message and opens nothing
        VehicleLiveTrackingActivity van = open("102");
        van.fabVideoStream.performClick();
        assertTrue(waitUntil(() -> "No DVR is fitted to Van 102".equals(ShadowToast.getTextOfLatestToast())));
        // No intent was recorded for the van, so getNextStartedActivity returns null.
        assertEquals(null, shadowOf(van).getNextStartedActivity());
    }
}
