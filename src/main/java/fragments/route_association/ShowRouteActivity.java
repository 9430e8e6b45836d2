/*
 * Runs in one of two modes, chosen once in onCreate by whether the "LIST" extra holds a route. In
 * edit mode the route's waypoints are copied into a list shared with the waypoint adapter, a touch
 * helper lets the user drag rows, and Update sends that list in its current order. In create mode
 * the user pans the map, taps the source and destination rows to capture the camera target, then
 * names the route before it is posted. The map arrives asynchronously, so every drawing path first
 * checks that it is set, and both requests share one Retrofit callback that reports failures on
 * the error card, whose Try again repeats the request for the current mode.
 */
package fragments.route_association;

import MYView.EView;
import MYView.TView;

import PojoResponse.DCreatedRoute;
import PojoResponse.HCreatedRoute;

import Utils.helper.SimpleItemTouchHelperCallback;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.location.Address;
import android.location.Location;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetBehavior;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.gson.Gson;
import com.zalnedor.inditrack.GlobalApp;
import com.zalnedor.inditrack.R;
import com.zalnedor.inditrack.Voila.Pojo.PDWayPoint;
import com.zalnedor.inditrack.xssecure_mobile_tracker_pro.utils.P;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/** Shows and edits the route given as "LIST", or with no extra creates one from the centre pin. */
public class ShowRouteActivity extends AppCompatActivity implements OnMapReadyCallback, ShowRouteWaypointsAdapter.OnDragStartListener {
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.routename)
    TView routename;
    @BindView(R.id.distancetravelled)
    TView distancetravelled;
    @BindView(R.id.btnupdateroute)
    TView btnupdateroute;
    @BindView(R.id.errorLayout)
    CardView errorLayout;
    @BindView(R.id.errorMessage)
    TView errorMessage;
    @BindView(R.id.errorTryAgain)
    TView errorTryAgain;
    @BindView(R.id.errorExit)
    TView errorExit;
    @BindView(R.id.bottomsheetHeadingWaypoints)
    TView bottomsheetHeadingWaypoints;
    @BindView(R.id.txtSourceAddress_bottomsheet)
    TView txtSourceAddress;
    @BindView(R.id.txtDestinationAddress_bottomsheet)
    TView txtDestinationAddress;
    @BindView(R.id.rv)
    RecyclerView recycleView;
    @BindView(R.id.bottom_sheet)
    RelativeLayout layoutBottomSheet;
    @BindView(R.id.rl1)
    RelativeLayout rlMap;
    @BindView(R.id.cardsrc)
    CardView cardsrc;
    @BindView(R.id.carddest)
    CardView carddest;
    @BindView(R.id.newtvcreate)
    TView newtvcreate;
    @BindView(R.id.tooltitle)
    TView tooltitle;
    @BindView(R.id.newtvsource)
    TView newtvsrc;
    @BindView(R.id.newtvdest)
    TView newtvdest;
    @BindView(R.id.centrepin)
    ImageView centrepin;
    @BindView(R.id.newtvsourceaddress)
    TView newtvsrcaddress;
    @BindView(R.id.newdistance)
    TView newdistance;
    @BindView(R.id.newtvdestaddress)
    TView newtvdestaddress;
    @BindView(R.id.llsource)
    LinearLayout llsrc;
    @BindView(R.id.lldest)
    LinearLayout lldest;

    /**
     * Kept so anonymous listeners and callbacks can pass the activity as a Context.
     */
    private Activity activity;
    private DCreatedRoute route;
    /**
     * This one list object goes to the adapter in edit mode and is only filled in place, never
     * replaced, so the adapter and this activity always work on the same points.
     */
    private final List<PDWayPoint> wayPoints = new ArrayList<>();
    /**
     * Create mode only; null until the matching row is tapped while the map is ready.
     */
    private PDWayPoint newSource, newDest;
    /**
     * The last name submitted, kept so Try again can resend the create request with it.
     */
    private String newName;
    /**
     * Null until onMapReady; drawMap and pinPoint do nothing while it is null.
     */
    private GoogleMap googleMap;
    private ItemTouchHelper itemTouchHelper;
    private BottomSheetBehavior<RelativeLayout> sheetBehavior;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_route);
        ButterKnife.bind(this);
        activity = this;
        // With no extra this is null, and every later branch treats null as create mode.
        route = (DCreatedRoute) getIntent().getSerializableExtra("LIST");
        sheetBehavior = BottomSheetBehavior.from(layoutBottomSheet);

        errorTryAgain.setText(P.ttf("TXT_TRY_AGAIN"));
        errorExit.setText(P.ttf("TXT_EXIT"));
        if (route != null) {
            tooltitle.setText(P.ttf("TXT_ROUTES"));
            routename.setText(route.getRouteName());
            btnupdateroute.setText(P.Lng("TXT_UPDATE"));
            bottomsheetHeadingWaypoints.setText(P.Lng("TXT_WAYPOINTS"));
            txtSourceAddress.setText(route.getSourceAddress());
            txtDestinationAddress.setText(route.getDestinationAddress());
            // A route with no waypoint list leaves the list empty, so nothing is drawn and an
            // update sends empty source and destination texts.
            if (route.getWayPoints() != null) {
                wayPoints.addAll(route.getWayPoints());
            }
            // The server's stored distance; drawRoute later replaces this text with one computed
            // from the points.
            distancetravelled.setText(P.Lng("TXT_DISTANCE") + " " + P.twoPlaceNumber(route.getDistance()) + " " + P.Lng("TXT_KM"));
            cardsrc.setVisibility(View.GONE);
            carddest.setVisibility(View.GONE);
            newtvcreate.setVisibility(View.GONE);
            newdistance.setVisibility(View.GONE);
            centrepin.setVisibility(View.GONE);

            ShowRouteWaypointsAdapter adapter = new ShowRouteWaypointsAdapter(activity, wayPoints, this, this);
            recycleView.setLayoutManager(new LinearLayoutManager(activity));
            recycleView.setAdapter(adapter);
            // onDragStarted calls this helper, which exists only in edit mode, the only mode that
            // builds an adapter with this activity as drag listener.
            itemTouchHelper = new ItemTouchHelper(new SimpleItemTouchHelperCallback(adapter));
            itemTouchHelper.attachToRecyclerView(recycleView);
        } else {
            tooltitle.setText(P.Lng("TXT_CREATE_ROUTE"));
            routename.setVisibility(View.GONE);
            distancetravelled.setVisibility(View.GONE);
            btnupdateroute.setVisibility(View.GONE);
            // Create mode has no waypoint list, so the bottom sheet is hidden rather than filled.
            layoutBottomSheet.setVisibility(View.GONE);
            newtvsrc.setText(P.Lng("SOURCE"));
            newtvdest.setText(P.Lng("DESTINATION"));
            newtvsrcaddress.setText(P.Lng("TAP_TO_SELECT_SOURCE"));
            newtvdestaddress.setText(P.Lng("TAP_TO_SELECT_DESTINATION"));
            newtvcreate.setText(P.Lng("TXT_CREATE"));
        }
        ((SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map)).getMapAsync(this);
    }

    @Override
    public void onMapReady(GoogleMap map) {
        googleMap = map;
        if (!wayPoints.isEmpty()) {
            // Centres at zoom 12 on the first waypoint; in create mode the list is empty, so
            // neither the camera nor the map is changed here.
            googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(P.convert(wayPoints.get(0).latitude, wayPoints.get(0).longitude), 12f));
            drawMap(wayPoints);
        }
    }

    /**
     * Recomputes the distance from the given points, takes the first and last points' source texts
     * as the endpoint labels and redraws; an empty list keeps the old labels but shows a zero
     * distance.
     */
    void drawRoute(List<PDWayPoint> list) {
        distancetravelled.setText(distanceText(list));
        if (!list.isEmpty()) {
            txtSourceAddress.setText(list.get(0).source);
            txtDestinationAddress.setText(list.get(list.size() - 1).source);
        }
        drawMap(list);
    }

    private void drawMap(List<PDWayPoint> list) {
        if (googleMap == null) {
            return; // onMapReady draws them
        }
        // Cleared first so a redraw after reordering or re-pinning leaves no old markers or lines
        // behind.
        googleMap.clear();
        PolylineOptions line = new PolylineOptions().width(8).color(getResources().getColor(R.color.colorPrimary));
        for (int i = 0; i < list.size(); i++) {
            PDWayPoint point = list.get(i);
            // The two ends, and any point whose isDisplayed is "1", get the indigo pin. With four
            // points where the second is "0" and the third "1", the icons are indigo, grey,
            // indigo, indigo.
            boolean stop = i == 0 || i == list.size() - 1 || "1".equals(point.isDisplayed);
            googleMap.addMarker(new MarkerOptions().position(P.convert(point.latitude, point.longitude)).title(point.source)
                    .icon(BitmapDescriptorFactory.fromResource(stop ? R.drawable.ic_place_indigo : R.drawable.ic_place_grey)));
            line.add(P.convert(point.latitude, point.longitude));
        }
        // One point has no segment, so the line is added only from two points up.
        if (list.size() > 1) {
            googleMap.addPolyline(line);
        }
    }

    /** Only while the row's bind-time position still holds its point (not after a drag or removal). */
    void saveAddress(int position, PDWayPoint way) {
        // The check is by identity, not equals, so a different point that a drag moved to this
        // index is left alone; out-of-range positions are ignored.
        if (position >= 0 && position < wayPoints.size() && wayPoints.get(position) == way) {
            wayPoints.get(position).source = way.source;
        }
    }

    /**
     * Sums the straight legs between consecutive points in list order, so reordering changes the
     * total. Fewer than two points skip the loop and give 0; two points 1500 m apart give 1500 /
     * 1000 = 1.5 km.
     */
    private static String distanceText(List<PDWayPoint> list) {
        double metres = 0;
        // distanceBetween writes each leg's length in metres into index 0, so one array serves
        // every leg.
        float[] leg = new float[1];
        for (int i = 1; i < list.size(); i++) {
            Location.distanceBetween(list.get(i - 1).latitude, list.get(i - 1).longitude, list.get(i).latitude, list.get(i).longitude, leg);
            metres += leg[0];
        }
        return P.Lng("TXT_DISTANCE") + " " + P.twoPlaceNumber(metres / 1000) + " " + P.Lng("TXT_KM");
    }

    @Override
    public void onDragStarted(RecyclerView.ViewHolder viewHolder) {
        itemTouchHelper.startDrag(viewHolder);
    }

    /**
     * R.id.scrollup has no bound field; the annotation attaches the handler by view ID alone.
     */
    @OnClick({R.id.back, R.id.btnupdateroute, R.id.errorTryAgain, R.id.errorExit, R.id.newtvcreate, R.id.llsource, R.id.lldest, R.id.scrollup})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
            case R.id.errorExit:
                finish();
                break;
            case R.id.btnupdateroute:
                updateRoute();
                break;
            case R.id.errorTryAgain:
                // The card is hidden before resending, and showError brings it back if the retry
                // fails too.
                errorLayout.setVisibility(View.GONE);
                if (route != null) {
                    updateRoute();
                } else {
                    // The error card appears only after a request has failed, and a create request
                    // is only made once both points are set, so newSource and newDest are not null
                    // here.
                    createRoute(newName);
                }
                break;
            case R.id.llsource:
                // Before the map is ready pinPoint returns null, which clears any earlier choice
                // for this end.
                newSource = pinPoint(newtvsrcaddress);
                drawNewRoute();
                break;
            case R.id.lldest:
                newDest = pinPoint(newtvdestaddress);
                drawNewRoute();
                break;
            case R.id.newtvcreate:
                askName();
                break;
            case R.id.scrollup:
                // Expanded collapses; any other sheet state expands.
                sheetBehavior.setState(sheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED
                        ? BottomSheetBehavior.STATE_COLLAPSED : BottomSheetBehavior.STATE_EXPANDED);
                break;
        }
    }

    /** A point at the map's centre pin, its address looked up into the label. */
    @SuppressLint("HandlerLeak")
    private PDWayPoint pinPoint(final TView label) {
        if (googleMap == null) {
            return null;
        }
        // The camera target is the map centre, the spot the centre pin overlay marks.
        LatLng target = googleMap.getCameraPosition().target;
        final PDWayPoint point = new PDWayPoint();
        point.latitude = target.latitude;
        point.longitude = target.longitude;
        // Both new points are flagged as stops, so they get the indigo pin and are sent with the
        // flag.
        point.isDisplayed = "1";
        // Placeholder until the address lookup answers; a route created before then is sent with
        // this text as its address.
        point.source = P.Lng("GETTING_LOCATION");
        label.setText(point.source);
        // The handler runs after this method has returned, and it writes into the same point
        // object that newSource or newDest holds, so the stored point gets the address without
        // being reassigned.
        P.getAddressFromLocationMath(target, activity, new P.GeocoderHandlerMath() {
            @Override
            public void handleMessage(Message message) {
                Address address = message.getData().getParcelable("address");
                // With no address the NO_ADDRESS_FOUND text is used; otherwise the first address
                // line.
                point.source = address != null ? address.getAddressLine(0) : P.Lng("NO_ADDRESS_FOUND");
                label.setText(point.source);
            }
        });
        return point;
    }

    private void drawNewRoute() {
        // Only the ends chosen so far, source first: with just one, the distance reads zero and a
        // single marker is drawn with no line.
        List<PDWayPoint> points = new ArrayList<>();
        for (PDWayPoint point : new PDWayPoint[]{newSource, newDest}) {
            if (point != null) {
                points.add(point);
            }
        }
        newdistance.setText(distanceText(points));
        drawMap(points);
    }

    private void askName() {
        // Both ends must be pinned before the name dialog opens, since createRoute reads both
        // points.
        if (newSource == null || newDest == null) {
            P.showDialog(activity, P.Lng("SELECT_SOURCE_AND_DESTINATION"));
            return;
        }
        final EView edtName = new EView(activity);
        edtName.setHint(P.Lng("ENTER_ROUTE_NAME"));
        new AlertDialog.Builder(activity)
                .setTitle(P.Lng("ENTER_ROUTE_NAME"))
                .setView(edtName)
                .setPositiveButton(P.Lng("TXT_CREATE"), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // The name is trimmed but an empty one is not refused here; the server's
                        // answer decides.
                        createRoute(edtName.getText().toString().trim());
                    }
                })
                .setNegativeButton(P.Lng("TXT_CANCEL"), null)
                .show();
    }

    private void createRoute(String name) {
        newName = name;
        // The two points' source texts serve as the route's addresses, and the points themselves
        // are sent as a two-element JSON array.
        GlobalApp.getRestService().createRoute(GlobalApp.session.getStringData("accountID"), name, newSource.source, newDest.source,
                new Gson().toJson(Arrays.asList(newSource, newDest)), GlobalApp.session.getStringData("xssecure_userid"), answer(true));
    }

    private void updateRoute() {
        // An empty list sends empty texts instead of failing on get(0).
        String source = wayPoints.isEmpty() ? "" : wayPoints.get(0).source;
        String destination = wayPoints.isEmpty() ? "" : wayPoints.get(wayPoints.size() - 1).source;
        // The whole list goes as JSON in its current order, so the order after any drags is the
        // order saved.
        GlobalApp.getRestService().updateRoute(route.getRouteID(), source, destination, new Gson().toJson(wayPoints),
                GlobalApp.session.getStringData("xssecure_userid"), answer(false));
    }

    /** Shows the server's message; a created route closes the screen, so the list reloads. */
    private Callback<HCreatedRoute> answer(final boolean create) {
        // The progress dialog comes from P.getDialog when the callback is built, just before the
        // request is sent, and each outcome dismisses it.
        final ProgressDialog dialog = P.getDialog(activity);
        return new Callback<HCreatedRoute>() {
            @Override
            public void success(HCreatedRoute response, Response rawResponse) {
                dialog.dismiss();
                // An empty body is handled like a failed connection, with the retry card.
                if (response == null) {
                    showError(getString(R.string.there_is_no_internet));
                } else if (create && response.getCode() == 1001) {
                    Toast.makeText(activity, response.getMessage(), Toast.LENGTH_SHORT).show();
                    finish();
                } else {
                    P.showDialog(activity, response.getMessage());
                }
            }

            @Override
            public void failure(RetrofitError error) {
                dialog.dismiss();
                // Every transport or HTTP failure shows the same no-internet text, with Try again
                // available.
                showError(getString(R.string.there_is_no_internet));
            }
        };
    }

    private void showError(String message) {
        errorLayout.setVisibility(View.VISIBLE);
        P.upView(activity, errorLayout);
        errorMessage.setText(message);
    }
}
