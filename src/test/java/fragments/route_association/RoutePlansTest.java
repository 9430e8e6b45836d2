/*
 * Robolectric tests for route plans: CreatedRouteActivity's list and assign card, and
 * ShowRouteActivity for showing, editing and creating a route. They run against a TrackServer
 * seeded with the demo account. setUp logs in and copies the account's vehicles from the server
 * into VehicleDatabase, so that the vehicle search screen can find them. A shadow Geocoder answers
 * every reverse lookup with "Near lat, lon" in Delhi, and can hold back one latitude so a test
 * decides when that address arrives. Helpers pick dates and times in dialogs, tap rows with real
 * touch events, fetch the map and settle the main looper by moving its clock 100 ms.
 */
package fragments.route_association;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import PojoResponse.DCreatedRoute;
import Utils.helper.SimpleItemTouchHelperCallback;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.os.Looper;
import android.os.Parcel;
import android.os.SystemClock;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zalnedor.inditrack.R;
import com.zalnedor.inditrack.TestSupport;
import com.zalnedor.inditrack.Voila.Pojo.PDWayPoint;

import fragments.HomeVehicle.Database.VehicleTable;
import fragments.HomeVehicle.VehicleDatabase;
import fragments.SearchVehicle.SearchVehicleActivity;

import java.lang.reflect.Field;
import java.time.Duration;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.stream.IntStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;

import trackserver.TrackServer;

/** Route plans: the list, assigning a route to a vehicle, showing, editing and creating a route. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp", shadows = RoutePlansTest.PlaceGeocoder.class)
public class RoutePlansTest {
    @Implements(Geocoder.class)
    public static class PlaceGeocoder {
        /** A lookup of this latitude waits while the test holds PlaceGeocoder.class. */
        static volatile double held;

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            // A lookup for the held latitude blocks on the class monitor until the test leaves its
            // synchronized block, then clears held so later lookups pass.
            if (latitude == held) {
                synchronized (PlaceGeocoder.class) {
                    held = 0;
                }
            }
            Address address = new Address(Locale.ENGLISH);
            // Four decimals, so 28.7, 77.1 gives "Near 28.7000, 77.1000"; the screens append the
            // locality, as in "... Delhi".
            address.setAddressLine(0, String.format("Near %.4f, %.4f", latitude, longitude));
            address.setLocality("Delhi");
            return List.of(address);
        }
    }

    private TrackServer server;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startServer();
        TestSupport.login("demo");
        // The server's vehicle records for account "1", read as VehicleTable rows.
        VehicleTable[] vehicles = new Gson().fromJson(server.where("vehicles", "accountID", "1"), VehicleTable[].class);
        // The first list is empty; the vehicles go in the second.
        VehicleDatabase.getInstance(RuntimeEnvironment.getApplication()).saveAll(new ArrayList<>(), Arrays.asList(vehicles));
    }

    @Test
    public void listShowsTheAccountsRoutesAndPullToRefreshReloads() throws Exception {
        CreatedRouteActivity a = openList();
        CreatedRouteAdapter.RouteView row = row(a, 0);
        assertEquals("School Run North", row.txtRouteName.getText().toString());
        assertEquals("Connaught Place, New Delhi", row.txtSourceAddress.getText().toString());
        assertEquals("Rohini Sector 9, New Delhi", row.txtDestinationAddress.getText().toString());
        // The distance shown comes from the seeded route's way points.
        assertEquals("Distance 14.18 Km", row.txtRouteDistance.getText().toString());

        // A third route for account "1" appears only after a reload.
        server.add("routes", "routeID", JsonParser.parseString("{accountID:'1', routeName:'Night Loop', sourceAddress:'A',"
                + " destinationAddress:'B', wayPoints:[{latitude:28.6, longitude:77.2}, {latitude:28.7, longitude:77.2}]}").getAsJsonObject());
        // Reads SwipeRefreshLayout's private listener so the test can call onRefresh as a pull
        // gesture would.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(a.swipeView)).onRefresh();
        assertTrue(TestSupport.waitUntil(() -> a.recycleView.getAdapter().getItemCount() == 3));
        // The adapter reports three items before the rows are laid out, so the test settles first.
        settle();
        assertEquals("Night Loop", row(a, 2).txtRouteName.getText().toString());
    }

    @Test
    public void assignPicksVehicleAndWindowAndStoresTheAssociation() {
        CreatedRouteActivity a = openList();
        // Row 0, the vehicle found by "van", from tomorrow to three days on, 10:00 to 12:00.
        assign(a, 0, "van", 1, 3, 10, 12);
        assertEquals("Van 102", a.txtSelectAsset.getText().toString());
        assertEquals("10:00 am", a.txtSelectFromTime.getText().toString());
        assertEquals("School Run North assigned to Van 102", serverMessage());
        assertEquals(View.GONE, a.cardAssign.getVisibility());
        JsonObject stored = server.find("routeAssociations", "assetID", "102");
        // "501" is the route of row 0, School Run North.
        assertEquals("501", stored.get("routeID").getAsString());
        // The start date of the association is tomorrow, as picked.
        assertEquals(LocalDate.now().plusDays(1).toString(), stored.get("fromDate").getAsString());
    }

    @Test
    public void invalidDateOrTimeRangeIsNotSent() {
        CreatedRouteActivity a = openList();
        // The end date (day 1) comes before the start date (day 3).
        assign(a, 0, "van", 3, 1, 10, 12);
        assertEquals("Invalid Date/Time range", dialogText());

        // Now both dates fall on day 3, from 10:00 to 10:00, and this empty window is refused as
        // well.
        pickDate(a.txtSelectTo, LocalDate.now().plusDays(3));
        pickTime(a.txtSelectToTime, 10);
        click(a.txtApplyAssign);
        assertEquals("Invalid Date/Time range", dialogText());
        // Neither attempt reached the server.
        assertNull(server.find("routeAssociations", "assetID", "102"));
    }

    @Test
    public void overlapIsRefusedUnlessOverridden() {
        CreatedRouteActivity a = openList();
        // Bus 101 runs School Run North from today for a week, 07:00-09:00.
        assign(a, 1, "bus", 1, 2, 8, 10);
        // The server refuses the overlap, and the card stays open so the user can override.
        assertTrue(serverMessage().startsWith("Bus 101 already runs School Run North from " + LocalDate.now()));
        assertEquals(View.VISIBLE, a.cardAssign.getVisibility());

        // The same choices are sent again, now with the override box ticked.
        click(a.checkOverride);
        click(a.txtApplyAssign);
        assertEquals("Factory Shuttle assigned to Bus 101, replacing 1 earlier assignment(s)", serverMessage());
        // Bus 101 now runs row 1's route, "502".
        assertEquals("502", server.find("routeAssociations", "assetID", "101").get("routeID").getAsString());
    }

    @Test
    public void showRouteRemovesAndDragsWayPointsAndUpdates() {
        CreatedRouteActivity a = openList();
        click(row(a, 0).showroute);
        Parcel parcel = Parcel.obtain(); // as the system passes it on, the route written out and read back
        shadowOf(a).getNextStartedActivity().writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        // The activity gets the intent as read back from the parcel, so the route extra has gone
        // through serialization.
        ShowRouteActivity s = Robolectric.buildActivity(ShowRouteActivity.class, Intent.CREATOR.createFromParcel(parcel)).setup().get();
        GoogleMap map = map(s);
        RecyclerView rv = s.recycleView;
        assertEquals("School Run North", s.routename.getText().toString());
        assertEquals("Connaught Place, New Delhi", s.txtSourceAddress.getText().toString());
        // Four way points give four rows and four markers.
        assertEquals(4, rv.getAdapter().getItemCount());
        assertEquals(4, map.getMarkers().size());
        // The fourth row's address is filled in when the geocoder lookup returns.
        assertTrue(TestSupport.waitUntil(() -> "Near 28.7158, 77.1120 Delhi".equals(
                ((TextView) rv.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.tvWayPointAddress)).getText().toString())));

        // the cross of Karol Bagh (second point); a tap on another cross before the list is laid out again is ignored
        View nextCross = rv.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.cross);
        // performClick without settling, so the second click arrives while the list still shows
        // the old positions.
        rv.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.cross).performClick();
        click(nextCross);
        // Only the first cross counted: 4 points became 3, not 2.
        assertEquals(3, rv.getAdapter().getItemCount());
        assertEquals(3, map.getMarkers().size());

        // drag the first point below the next one, as ItemTouchHelper calls the callback
        SimpleItemTouchHelperCallback drag = new SimpleItemTouchHelperCallback((ShowRouteWaypointsAdapter) rv.getAdapter());
        RecyclerView.ViewHolder first = rv.findViewHolderForAdapterPosition(0);
        drag.onSelectedChanged(first, ItemTouchHelper.ACTION_STATE_DRAG);
        drag.onMove(rv, first, rv.findViewHolderForAdapterPosition(1));
        drag.onSelectedChanged(null, ItemTouchHelper.ACTION_STATE_IDLE);
        drag.clearView(rv, first);
        settle();
        // The former second point now comes first on the map.
        assertEquals(new LatLng(28.6692, 77.1500), map.getMarkers().get(0).getPosition());
        // The source address follows the new first point.
        assertEquals("Near 28.6692, 77.1500 Delhi", s.txtSourceAddress.getText().toString());

        click(s.btnupdateroute);
        assertEquals("Route School Run North updated", serverMessage());
        JsonObject stored = server.find("routes", "routeID", "501");
        assertEquals(3, stored.getAsJsonArray("wayPoints").size());
        // Index 1 now holds the point that was dragged down.
        assertEquals(28.6315, stored.getAsJsonArray("wayPoints").get(1).getAsJsonObject().get("latitude").getAsDouble(), 1e-9);
        assertEquals("Near 28.6692, 77.1500 Delhi", stored.get("sourceAddress").getAsString());
    }

    @Test
    public void lateAddressLeavesTheRecycledRowAlone() {
        CreatedRouteActivity a = openList();
        click(row(a, 0).showroute);
        Intent show = shadowOf(a).getNextStartedActivity();
        // The test changes and watches these point objects, and expects them to be the ones the
        // adapter binds.
        List<PDWayPoint> points = ((DCreatedRoute) show.getSerializableExtra("LIST")).getWayPoints();
        ShowRouteActivity s = Robolectric.buildActivity(ShowRouteActivity.class, show).setup().get();
        RecyclerView rv = s.recycleView;
        // Waits until all four rows show a looked-up address, so no lookup for them is still
        // pending.
        assertTrue(TestSupport.waitUntil(() -> IntStream.range(0, 4).allMatch(i -> ((TextView) rv.findViewHolderForAdapterPosition(i)
                .itemView.findViewById(R.id.tvWayPointAddress)).getText().toString().startsWith("Near"))));
        // A spare holder outside the list, so the test alone decides what it binds.
        RecyclerView.ViewHolder holder = rv.getAdapter().createViewHolder(rv, 0);
        TextView address = holder.itemView.findViewById(R.id.tvWayPointAddress);
        // Clearing the source makes the next bind of position 1 start a new lookup.
        points.get(1).source = null;
        // While the test holds the monitor, the lookup for the held latitude cannot finish.
        synchronized (PlaceGeocoder.class) {
            PlaceGeocoder.held = points.get(1).latitude; // the second point's address comes late,
            rv.getAdapter().bindViewHolder(holder, 1);
            rv.getAdapter().bindViewHolder(holder, 2); // after its holder went to the third point
            // The holder shows the third point's address while the second point's lookup is still
            // blocked.
            assertTrue(TestSupport.waitUntil(() -> address.getText().toString().equals(points.get(2).source)));
        }
        // Once the monitor is released, the late answer is stored on the second point.
        assertTrue(TestSupport.waitUntil(() -> points.get(1).source != null));
        // The late answer did not overwrite the text of the holder, which now belongs to the third
        // point.
        assertEquals(points.get(2).source, address.getText().toString());
    }

    @Test
    public void addButtonCreatesARouteThatTheListShows() {
        ActivityController<CreatedRouteActivity> list = Robolectric.buildActivity(CreatedRouteActivity.class).setup();
        CreatedRouteActivity a = list.get();
        assertTrue(TestSupport.waitUntil(() -> a.recycleView.getAdapter() != null));
        click(a.fabAddRoute);
        Intent create = shadowOf(a).getNextStartedActivity();
        // No LIST extra opens the screen in create mode.
        assertNull(create.getSerializableExtra("LIST"));
        ShowRouteActivity s = Robolectric.buildActivity(ShowRouteActivity.class, create).setup().get();
        GoogleMap map = map(s);
        map.moveCamera(CameraUpdateFactory.newLatLng(new LatLng(28.6, 77.2)));
        // The camera target at the time of the click becomes the source, as the address checked
        // later shows.
        click(s.llsrc);
        map.moveCamera(CameraUpdateFactory.newLatLng(new LatLng(28.7, 77.1)));
        click(s.lldest);
        assertTrue(TestSupport.waitUntil(() -> s.newtvdestaddress.getText().toString().equals("Near 28.7000, 77.1000")));

        click(s.newtvcreate);
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) ((ViewGroup) ask.findViewById(android.support.v7.appcompat.R.id.custom)).getChildAt(0)).setText("Airport Express");
        click(ask.getButton(DialogInterface.BUTTON_POSITIVE));
        // The screen finishes once the route is created.
        assertTrue(TestSupport.waitUntil(s::isFinishing));

        // Pausing and resuming the list makes it load the routes again.
        list.pause().resume();
        assertTrue(TestSupport.waitUntil(() -> a.recycleView.getAdapter().getItemCount() == 3));
        settle();
        assertEquals("Airport Express", row(a, 2).txtRouteName.getText().toString());
        assertEquals("Near 28.6000, 77.2000", row(a, 2).txtSourceAddress.getText().toString());
        assertEquals("Distance 14.79 Km", row(a, 2).txtRouteDistance.getText().toString());
    }

    @Test
    public void errorCardTryAgainReloadsAndExitCloses() {
        TestSupport.session().save("hostname", "http://127.0.0.1:1"); // nothing answers there
        CreatedRouteActivity a = Robolectric.buildActivity(CreatedRouteActivity.class).setup().get();
        assertTrue(TestSupport.waitUntil(() -> a.errorLayout.getVisibility() == View.VISIBLE));
        assertEquals(a.getString(R.string.internet_connection_failed), a.errorTitle.getText().toString());

        // With the real server address restored, Try again can succeed.
        TestSupport.session().save("hostname", server.url());
        click(a.errorTryAgain);
        assertTrue(TestSupport.waitUntil(() -> a.recycleView.getAdapter() != null));
        assertEquals(View.GONE, a.errorLayout.getVisibility());
        click(a.errorExit);
        assertTrue(a.isFinishing());
    }

    /** The route list with the account's two seeded routes. */
    private static CreatedRouteActivity openList() {
        CreatedRouteActivity a = Robolectric.buildActivity(CreatedRouteActivity.class).setup().get();
        // Waits for the two seeded routes, then settles so their rows are laid out.
        assertTrue(TestSupport.waitUntil(() -> a.recycleView.getAdapter() != null && a.recycleView.getAdapter().getItemCount() == 2));
        settle();
        return a;
    }

    /** Assign on row pos (a touch), a vehicle through the search screen, the window, then Apply. */
    private static void assign(CreatedRouteActivity a, int pos, String search, int fromDay, int toDay, int fromHour, int toHour) {
        // A touch, not performClick, as the doc comment above explains.
        tap(row(a, pos).assign);
        assertEquals(View.VISIBLE, a.cardAssign.getVisibility());
        click(a.txtSelectAsset);
        // The search screen is started for a result, so its intent is read from that record.
        Intent searchIntent = shadowOf(a).getNextStartedActivityForResult().intent;
        SearchVehicleActivity s = Robolectric.buildActivity(SearchVehicleActivity.class, searchIntent).setup().get();
        ((EditText) s.findViewById(R.id.edtSearch)).setText(search);
        settle();
        RecyclerView vehicles = s.findViewById(R.id.recycleView);
        // The search text narrows the list to exactly one vehicle.
        assertEquals(1, vehicles.getAdapter().getItemCount());
        click(vehicles.findViewHolderForAdapterPosition(0).itemView);
        // Robolectric does not return the result on its own, so the search screen's result is
        // handed to the list activity here.
        shadowOf(a).receiveResult(searchIntent, shadowOf(s).getResultCode(), shadowOf(s).getResultIntent());
        pickDate(a.txtSelectFrom, LocalDate.now().plusDays(fromDay));
        pickDate(a.txtSelectTo, LocalDate.now().plusDays(toDay));
        pickTime(a.txtSelectFromTime, fromHour);
        pickTime(a.txtSelectToTime, toHour);
        click(a.txtApplyAssign);
    }

    private static void pickDate(View opener, LocalDate date) {
        click(opener);
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePickerDialog counts months from 0, so March, month value 3, is passed as 2.
        dialog.updateDate(date.getYear(), date.getMonthValue() - 1, date.getDayOfMonth());
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    private static void pickTime(View opener, int hour) {
        click(opener);
        TimePickerDialog dialog = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // The minute is always 0.
        dialog.updateTime(hour, 0);
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    /** Row pos, scrolled to the top of the list (clear of the add button). */
    private static CreatedRouteAdapter.RouteView row(CreatedRouteActivity a, int pos) {
        ((LinearLayoutManager) a.recycleView.getLayoutManager()).scrollToPositionWithOffset(pos, 0);
        settle();
        return (CreatedRouteAdapter.RouteView) a.recycleView.findViewHolderForAdapterPosition(pos);
    }

    private static GoogleMap map(ShowRouteActivity s) {
        // A one-element array lets the callback hand the map out; settle runs that callback.
        GoogleMap[] map = new GoogleMap[1];
        ((SupportMapFragment) s.getSupportFragmentManager().findFragmentById(R.id.map)).getMapAsync(m -> map[0] = m);
        settle();
        return map[0];
    }

    /** The message the server's answer shows, once its call is back. */
    private static String serverMessage() {
        // Waits until the progress dialog of the call has been replaced by the answer's dialog.
        assertTrue(TestSupport.waitUntil(() -> !(ShadowDialog.getLatestDialog() instanceof ProgressDialog)));
        return dialogText();
    }

    private static String dialogText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    /** A finger tap through the window, so the list's touch listener sees it before the row. */
    private static void tap(View v) {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        // The centre of the view in window coordinates, where the root view dispatches touches.
        float x = at[0] + v.getWidth() / 2f, y = at[1] + v.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        v.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // The up event comes 50 ms after the down at the same point, so the touch is read as a
        // tap.
        v.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        settle();
    }

    private static void click(View v) {
        v.performClick();
        settle();
    }

    private static void settle() {
        // Moves the main clock forward 100 ms, which runs posted tasks and those delayed up to
        // that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }
}
