/*
 * Plays back one vehicle's recorded day on a Google map. Once the map is ready, loadTrack fetches
 * the day's fixes. drawTrack then turns them into a polyline, start and end flags, a vehicle
 * marker and three marker lists, and showMarkers shows or hides each list by its check box. The
 * seek bar's progress is an index into points, and every change of it, whether dragged or stepped
 * by the one-second runnable, is drawn by showPoint. A new date or a retry calls loadTrack again,
 * which pauses playback and clears the map before fetching; Create Route turns the track into way
 * points, names them, looks up both ends' addresses and posts them.
 */
package com.zalnedor.inditrack.XSSecureReports.RoutePlayback;

import MYView.CKView;
import MYView.EView;
import MYView.TView;

import PojoResponse.DRoutePlayback;
import PojoResponse.HCreatedRoute;
import PojoResponse.HRoutePlayback;

import Utils.DateFormate;
import Utils.MyDatePicker;
import Utils.OnMyDateSelected;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatSeekBar;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.gson.Gson;
import com.zalnedor.inditrack.GlobalApp;
import com.zalnedor.inditrack.R;
import com.zalnedor.inditrack.Voila.Pojo.PDWayPoint;
import com.zalnedor.inditrack.XSSecureReports.RoutePlayback.CreateRouteWork.AdapterWaypoints;
import com.zalnedor.inditrack.xssecure_mobile_tracker_pro.utils.P;

import fragments.HomeVehicle.Database.VehicleTable;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * One vehicle's day (the VehicleTable under "data") played on the map: a marker steps along the day's
 * fixes while playing, the seek bar scrubs, and the check boxes show the markers of every fix, of the
 * over-speed fixes and of the stops. The played track can be saved as a route plan.
 */
public class RoutePlaybackActivity extends AppCompatActivity implements OnMapReadyCallback, OnMyDateSelected {
    TView txtAssetName, txtAssetDate, txtMapType, txtSpeedValue, txtDistanceValue, errorTitle, errorMessage, txtSpeedUnit,
            txtDistanceUnit, errorTryAgain, errorExit, txtProgressLoading, txtAssetDateFull, timestart, startAddress, timeend, endAddress;
    AppCompatSeekBar routeSeekBar;
    AppCompatImageView routeControllPlay;
    CardView cardBottomBar, cardProgressBar, errorLayout, btnCreateRoute;
    CKView chkPointToPoint, chkOverSpeed, chkStoppage;
    Toolbar toolBar;
    ImageView imgdropdown;
    RelativeLayout addressLayout;
    FloatingActionButton fabMapZoom;

    /**
     * Read from the intent in onCreate; its assetID keys the playback request and its assetName
     * titles the screen and the vehicle marker.
     */
    private VehicleTable mAssetInfo;
    /** The day shown, yyyy-MM-dd. */
    private String date = new SimpleDateFormat(DateFormate.SERVER_DATE, Locale.ENGLISH).format(new Date());
    /**
     * Null until onMapReady; onDateSelected checks it, so a date picked before the map is ready is
     * only stored and then used by the load in onMapReady.
     */
    private GoogleMap mGoogleMap;
    /**
     * The current track, indexed by the seek bar's progress; loadTrack empties it and drawTrack
     * fills it before the bar's max is set to match.
     */
    private List<DRoutePlayback> points = new ArrayList<>();
    /**
     * Created at the first fix in drawTrack and taken off the map by mGoogleMap.clear on the next
     * load; showPoint moves and rotates it.
     */
    private Marker vehicleMarker;
    /** Markers of every fix, of the over-speed fixes and of the stops, as the three check boxes show them. */
    private final List<List<Marker>> markers = new ArrayList<>();
    /**
     * True only between a play tap and pause; while it is set, showPoint also pans the camera.
     */
    private boolean playing;
    /**
     * Runs the playback step on the main thread; onDestroy drops whatever it still has queued.
     */
    private final Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_route_playback);
        ButterKnife.bind(this);
        mAssetInfo = (VehicleTable) getIntent().getSerializableExtra("data");
        txtAssetName.setText(mAssetInfo.assetName);
        txtMapType.setText(P.Lng("TXT_SATELLITE"));
        chkPointToPoint.setText(P.Lng("TXT_POINT_TO_POINT"));
        chkOverSpeed.setText(P.Lng("TXT_OVERSPEED"));
        chkStoppage.setText(P.Lng("TXT_STOPPAGE"));
        txtProgressLoading.setText(P.Lng("WAIT"));
        errorTryAgain.setText(P.Lng("TXT_TRY_AGAIN"));
        errorExit.setText(P.Lng("TXT_EXIT"));
        ((TView) findViewById(R.id.txtCreateRoute)).setText(P.Lng("TXT_CREATE_ROUTE"));
        // the binding routes no tap of the date, so it gets its own: another day to play
        txtAssetDate.setOnClickListener(v -> MyDatePicker.showPicker(this, P.Lng("SELECT_DATE"), 0, true, this));
        // Every progress change, whether from a drag, from step or from setProgress in code,
        // redraws the vehicle at that index.
        routeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                showPoint(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        // One marker list is added per box, in this order, and showMarkers pairs box i with
        // markers.get(i): 0 every fix, 1 over-speed, 2 stops.
        for (CKView check : new CKView[]{chkPointToPoint, chkOverSpeed, chkStoppage}) {
            check.setOnCheckedChangeListener((button, checked) -> showMarkers());
            markers.add(new ArrayList<Marker>());
        }
        ((SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map)).getMapAsync(this);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        mGoogleMap = googleMap;
        // The first load happens here, with today's date or with one picked before the map was
        // ready.
        loadTrack();
    }

    @Override
    public void onDateSelected(String date, int code) {
        this.date = date;
        if (mGoogleMap != null) {
            loadTrack();
        }
    }

    @Override
    protected void onDestroy() {
        // Removes a queued step so the runnable never touches the views after the activity is
        // gone.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    private void loadTrack() {
        // Pausing first keeps a queued step from advancing the seek bar while the old track is
        // being replaced.
        pause();
        points = new ArrayList<>();
        for (List<Marker> list : markers) {
            list.clear();
        }
        // Removes the polyline, flags, fix markers and vehicle marker from the map; the emptied
        // lists above only held references to those markers.
        mGoogleMap.clear();
        cardBottomBar.setVisibility(View.GONE);
        btnCreateRoute.setVisibility(View.GONE);
        errorLayout.setVisibility(View.GONE);
        cardProgressBar.setVisibility(View.VISIBLE);
        txtAssetDate.setText(DateFormate.format_Date(date));
        GlobalApp.getRestService().getRoutePlayback(GlobalApp.session.getStringData("accountID"), mAssetInfo.assetID, date,
                new Callback<HRoutePlayback>() {
                    @Override
                    public void success(HRoutePlayback hRoutePlayback, Response response) {
                        cardProgressBar.setVisibility(View.GONE);
                        if (hRoutePlayback == null) {
                            // A null body is handled like a network failure, by calling failure
                            // with no error.
                            failure(null);
                        } else if (hRoutePlayback.getCode() == 1001 && !hRoutePlayback.getData().isEmpty()) {
                            drawTrack(hRoutePlayback.getData());
                        } else {
                            showError(P.Lng("NO_DATA_FOUND"), hRoutePlayback.getMessage());
                        }
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        cardProgressBar.setVisibility(View.GONE);
                        showError(getString(R.string.internet_connection_failed), getString(R.string.there_is_no_internet));
                    }
                });
    }

    private void showError(String title, String message) {
        errorTitle.setText(title);
        errorMessage.setText(message);
        errorLayout.setVisibility(View.VISIBLE);
    }

    private void drawTrack(List<DRoutePlayback> track) {
        points = track;
        List<LatLng> line = new ArrayList<>();
        for (DRoutePlayback point : points) {
            LatLng latLng = P.convert(point.getLatitude(), point.getLongitude());
            line.add(latLng);
            String speed = point.getSpeed() + " " + P.Lng("TXT_KMPH");
            // Each fix gets a marker in list 0 titled with its time and speed; the same spot gets
            // a second marker in list 1 when over-speed is "1", and one in list 2 when its stop
            // minutes are above zero.
            markers.get(0).add(addMarker(latLng, R.drawable.rp_point, DateFormate.formateServerDate(point.getDeviceTime()) + ", " + speed));
            if ("1".equals(point.getOverSpeed())) {
                markers.get(1).add(addMarker(latLng, R.drawable.rp_overspeed, P.Lng("TXT_OVERSPEED") + " " + speed));
            }
            if (point.getStopMinutes() > 0) {
                markers.get(2).add(addMarker(latLng, R.drawable.rp_stop, P.Lng("TXT_STOPPAGE") + " " + point.getStopMinutes() + " " + P.Lng("TXT_MIN")));
            }
        }
        mGoogleMap.addPolyline(new PolylineOptions().addAll(line).color(getResources().getColor(R.color.colorPrimary)).width(6));
        // The flags belong to no list, so no check box hides them.
        addMarker(line.get(0), R.drawable.rp_flag, P.Lng("TXT_START"));
        addMarker(line.get(line.size() - 1), R.drawable.rp_flag, P.Lng("TXT_END"));
        // Anchored at its centre and flat, so the rotation set in showPoint turns the car on the
        // map around its own position.
        vehicleMarker = mGoogleMap.addMarker(new MarkerOptions().position(line.get(0)).anchor(0.5f, 0.5f).flat(true).title(mAssetInfo.assetName)
                .icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.ic_car_map2))));
        // Applies the current check states to the new markers, which are added visible.
        showMarkers();
        // deviceTime is expected as a date and a time joined by one space; only the part after the
        // space is formatted.
        timestart.setText(DateFormate.formatTime(points.get(0).getDeviceTime().split(" ")[1]));
        timeend.setText(DateFormate.formatTime(points.get(points.size() - 1).getDeviceTime().split(" ")[1]));
        P.getAddressFromLocation(line.get(0), this, new P.GeocoderHandler(startAddress));
        P.getAddressFromLocation(line.get(line.size() - 1), this, new P.GeocoderHandler(endAddress));
        // With n fixes the bar runs from 0 to n-1, one step per fix; 120 fixes give a max of 119.
        routeSeekBar.setMax(points.size() - 1);
        routeSeekBar.setProgress(0);
        // setProgress(0) fires no change when the bar is already at 0, so the first fix is drawn
        // explicitly.
        showPoint(0);
        zoomToTrack();
        cardBottomBar.setVisibility(View.VISIBLE);
        btnCreateRoute.setVisibility(View.VISIBLE);
    }

    private Marker addMarker(LatLng latLng, int icon, String title) {
        return mGoogleMap.addMarker(new MarkerOptions().position(latLng).anchor(0.5f, 0.5f).icon(BitmapDescriptorFactory.fromResource(icon)).title(title));
    }

    private void showMarkers() {
        CKView[] checks = {chkPointToPoint, chkOverSpeed, chkStoppage};
        for (int i = 0; i < checks.length; i++) {
            for (Marker marker : markers.get(i)) {
                // Box i decides list i, so this order must stay the same as the loop in onCreate.
                marker.setVisible(checks[i].isChecked());
            }
        }
    }

    /** Moves the vehicle to that fix and shows its time, speed and the distance driven so far. */
    private void showPoint(int index) {
        // An index past the list, such as progress while points is empty between loads, draws
        // nothing.
        if (index >= points.size()) {
            return;
        }
        DRoutePlayback point = points.get(index);
        LatLng latLng = P.convert(point.getLatitude(), point.getLongitude());
        // Fix 0 has no predecessor, so the car keeps its current rotation; later fixes face along
        // the bearing from the previous fix to this one.
        if (index > 0) {
            DRoutePlayback before = points.get(index - 1);
            vehicleMarker.setRotation((float) P.getBearing(P.convert(before.getLatitude(), before.getLongitude()), latLng));
        }
        vehicleMarker.setPosition(latLng);
        // The camera follows only during playback, so scrubbing by hand leaves the view where the
        // user put it.
        if (playing) {
            mGoogleMap.animateCamera(CameraUpdateFactory.newLatLng(latLng));
        }
        txtAssetDateFull.setText(DateFormate.formateServerDate(point.getDeviceTime()));
        txtSpeedValue.setText(point.getSpeed());
        txtSpeedUnit.setText(P.Lng("TXT_KMPH"));
        // Below 1 the distance is shown in metres, rounded, so 0.4567 becomes 457 m; from 1 up the
        // km value goes through twoPlaceNumber and the unit label switches to km.
        boolean km = point.getDistance() >= 1;
        txtDistanceValue.setText(km ? P.twoPlaceNumber(point.getDistance()) : String.valueOf(Math.round(point.getDistance() * 1000)));
        txtDistanceUnit.setText(P.Lng(km ? "TXT_KM" : "TXT_M"));
    }

    /** One step of the playback a second; it stops at the last fix. */
    private final Runnable step = new Runnable() {
        @Override
        public void run() {
            // Advancing the bar fires onProgressChanged, which draws the fix, and the runnable
            // queues itself for one second later; at the last index it pauses instead, so it never
            // steps past max.
            if (routeSeekBar.getProgress() < routeSeekBar.getMax()) {
                routeSeekBar.setProgress(routeSeekBar.getProgress() + 1);
                handler.postDelayed(this, 1000);
            } else {
                pause();
            }
        }
    };

    private void pause() {
        playing = false;
        // Removing a step that is not queued does nothing, so loadTrack can call pause whether or
        // not playback is running.
        handler.removeCallbacks(step);
        routeControllPlay.setImageResource(android.R.drawable.ic_media_play);
    }

    private void zoomToTrack() {
        // LatLngBounds.Builder needs at least one included point to build, so an empty track
        // returns before building.
        if (points.isEmpty()) {
            return;
        }
        LatLngBounds.Builder bounds = LatLngBounds.builder();
        for (DRoutePlayback point : points) {
            bounds.include(P.convert(point.getLatitude(), point.getLongitude()));
        }
        // The 60 px padding keeps the outermost fixes off the map's edge.
        mGoogleMap.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds.build(), 60));
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.txtMapType:
                if (mGoogleMap != null) {
                    // Only a normal map switches to satellite; any other type, satellite included,
                    // switches back to normal.
                    boolean satellite = mGoogleMap.getMapType() == GoogleMap.MAP_TYPE_NORMAL;
                    mGoogleMap.setMapType(satellite ? GoogleMap.MAP_TYPE_SATELLITE : GoogleMap.MAP_TYPE_NORMAL);
                    // names the type a tap switches to
                    txtMapType.setText(P.Lng(satellite ? "TXT_NORMAL" : "TXT_SATELLITE"));
                }
                break;
            case R.id.routeControllPlay:
                if (playing) {
                    pause();
                } else if (!points.isEmpty()) {
                    // at the end, play again from the start
                    if (routeSeekBar.getProgress() == routeSeekBar.getMax()) {
                        // A play tap at the last fix restarts the playback from the first one.
                        routeSeekBar.setProgress(0);
                    }
                    // Reached only with a loaded track, so a tap while loading or after an error
                    // does nothing.
                    playing = true;
                    routeControllPlay.setImageResource(android.R.drawable.ic_media_pause);
                    // The first step comes a second later, so the current fix stays on screen for
                    // that long before the car moves.
                    handler.postDelayed(step, 1000);
                }
                break;
            case R.id.errorTryAgain:
                loadTrack();
                break;
            case R.id.errorExit:
            case R.id.imgBack:
                finish();
                break;
            case R.id.btnCreateRoute:
                askRoute();
                break;
            case R.id.imgdropdown:
                // The arrow points up while the address panel is open and down while it is closed.
                boolean show = addressLayout.getVisibility() != View.VISIBLE;
                addressLayout.setVisibility(show ? View.VISIBLE : View.GONE);
                imgdropdown.setImageResource(show ? android.R.drawable.arrow_up_float : android.R.drawable.arrow_down_float);
                break;
            case R.id.fabMapZoom:
                zoomToTrack();
                break;
            default:
                // errorLayout: taps on the card stay on it
                break;
        }
    }

    /** Lists the track's points (a stop's repeated fixes once) to remove some, and asks the route's name. */
    private void askRoute() {
        // Only consecutive duplicates are dropped: fixes A, A, B, A give A, B, A.
        final List<LatLng> wayPoints = new ArrayList<>();
        for (DRoutePlayback point : points) {
            LatLng latLng = P.convert(point.getLatitude(), point.getLongitude());
            if (wayPoints.isEmpty() || !wayPoints.get(wayPoints.size() - 1).equals(latLng)) {
                wayPoints.add(latLng);
            }
        }
        View view = getLayoutInflater().inflate(R.layout.dialog_create_route, null);
        final EView edtRouteName = view.findViewById(R.id.edtRouteName);
        edtRouteName.setHint(P.Lng("ENTER_ROUTE_NAME"));
        RecyclerView recycleWaypoints = view.findViewById(R.id.recycleWaypoints);
        recycleWaypoints.setLayoutManager(new LinearLayoutManager(this));
        // The adapter gets the same list object that the Create button later passes to saveRoute,
        // so the list as the adapter leaves it is what is saved.
        recycleWaypoints.setAdapter(new AdapterWaypoints(this, wayPoints));
        // The name is trimmed when Create is tapped; Cancel only closes the dialog.
        new AlertDialog.Builder(this).setTitle(P.Lng("TXT_CREATE_ROUTE")).setView(view)
                .setPositiveButton(P.Lng("TXT_CREATE"), (d, i) -> saveRoute(edtRouteName.getText().toString().trim(), wayPoints))
                .setNegativeButton(P.Lng("TXT_CANCEL"), null).show();
    }

    /** Looks up the addresses of both ends, then saves the route through the route plans' create call. */
    @SuppressLint("HandlerLeak")
    private void saveRoute(final String name, final List<LatLng> wayPoints) {
        // A name that passes the check but has fewer than two way points gets the two-points
        // message; a name that fails the check gets the name prompt.
        if (!P.isOk(name) || wayPoints.size() < 2) {
            P.showDialog(this, P.Lng(P.isOk(name) ? "ROUTE_NEEDS_TWO_POINTS" : "ENTER_ROUTE_NAME"));
            return;
        }
        // Handed on to sendRoute, which dismisses it in both callbacks.
        final ProgressDialog dialog = P.getDialog(this);
        final List<PDWayPoint> route = new ArrayList<>();
        for (LatLng latLng : wayPoints) {
            PDWayPoint point = new PDWayPoint();
            point.latitude = latLng.latitude;
            point.longitude = latLng.longitude;
            // Only the first and last way points get isDisplayed "1": four points give 1, 0, 0, 1,
            // and two points give 1, 1.
            point.isDisplayed = route.isEmpty() || route.size() == wayPoints.size() - 1 ? "1" : "0";
            route.add(point);
        }
        // Each end's address reply is stored in that end's source; both handlers run on the main
        // thread, so the reply that arrives second finds both set and sends the route once.
        for (final PDWayPoint end : new PDWayPoint[]{route.get(0), route.get(route.size() - 1)}) {
            P.getAddressFromLocation(P.convert(end.latitude, end.longitude), this, new Handler() {
                @Override
                public void handleMessage(Message message) {
                    end.source = message.getData().getString("address");
                    PDWayPoint source = route.get(0), destination = route.get(route.size() - 1);
                    // Sends only when both ends hold an address.
                    if (source.source != null && destination.source != null) {
                        sendRoute(name, route, dialog);
                    }
                }
            });
        }
    }

    private void sendRoute(String name, List<PDWayPoint> route, final ProgressDialog dialog) {
        // Posts the account id, the name, the start and end addresses, the way points as a JSON
        // array of PDWayPoint, and the user id.
        GlobalApp.getRestService().createRoute(GlobalApp.session.getStringData("accountID"), name, route.get(0).source,
                route.get(route.size() - 1).source, new Gson().toJson(route), GlobalApp.session.getStringData("xssecure_userid"),
                new Callback<HCreatedRoute>() {
                    @Override
                    public void success(HCreatedRoute response, Response rawResponse) {
                        dialog.dismiss();
                        // Code 1001 shows the server's message as a toast; any other answer shows
                        // its message in a dialog, and a null body shows the no-internet text.
                        if (response != null && response.getCode() == 1001) {
                            Toast.makeText(RoutePlaybackActivity.this, response.getMessage(), Toast.LENGTH_SHORT).show();
                        } else {
                            P.showDialog(RoutePlaybackActivity.this, response == null ? getString(R.string.there_is_no_internet) : response.getMessage());
                        }
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        dialog.dismiss();
                        P.showDialog(RoutePlaybackActivity.this, getString(R.string.there_is_no_internet));
                    }
                });
    }
}
