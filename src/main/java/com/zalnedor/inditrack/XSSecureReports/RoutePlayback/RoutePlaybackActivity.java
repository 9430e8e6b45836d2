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
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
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
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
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
 * One vehicle's day (the VehicleTable under "data") played on the map: the day's fixes from the
 * server, a marker that steps along them while playing, the seek bar to scrub, and markers for every
 * fix, the over-speed fixes and the stops. The played track can be saved as a route plan.
 */
public class RoutePlaybackActivity extends AppCompatActivity implements OnMapReadyCallback, OnMyDateSelected {
    /** Time between two steps of the playback. */
    static final long STEP_MS = 1000;

    TView txtAssetName;
    TView txtAssetDate;
    TView txtMapType;
    TView txtSpeedValue;
    TView txtDistanceValue;
    AppCompatSeekBar routeSeekBar;
    AppCompatImageView routeControllPlay;
    CardView cardBottomBar;
    CKView chkPointToPoint;
    CKView chkOverSpeed;
    CKView chkStoppage;
    CardView cardProgressBar;
    TView errorTitle;
    TView errorMessage;
    CardView errorLayout;
    Toolbar toolBar;
    TView txtSpeedUnit;
    TView txtDistanceUnit;
    TView errorTryAgain;
    TView errorExit;
    TView txtProgressLoading;
    TView txtAssetDateFull;
    CardView btnCreateRoute;
    ImageView imgdropdown;
    TView timestart;
    TView startAddress;
    TView timeend;
    TView endAddress;
    RelativeLayout addressLayout;
    FloatingActionButton fabMapZoom;

    private Activity activity;
    private VehicleTable mAssetInfo;
    /** The day shown, yyyy-MM-dd. */
    private String date;
    private GoogleMap mGoogleMap;
    private int mapType = GoogleMap.MAP_TYPE_NORMAL;
    private List<DRoutePlayback> points = new ArrayList<>();
    private Marker vehicleMarker;
    private final List<Marker> pointMarkers = new ArrayList<>();
    private final List<Marker> overSpeedMarkers = new ArrayList<>();
    private final List<Marker> stoppageMarkers = new ArrayList<>();
    private boolean playing;
    private final Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_route_playback);
        ButterKnife.bind(this);
        activity = this;
        mAssetInfo = (VehicleTable) getIntent().getSerializableExtra("data");
        date = new SimpleDateFormat(DateFormate.SERVER_DATE, Locale.ENGLISH).format(new Date());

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
        txtAssetDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyDatePicker.showPicker(activity, P.Lng("SELECT_DATE"), 0, true, RoutePlaybackActivity.this);
            }
        });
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
        CompoundButton.OnCheckedChangeListener toggle = new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                showMarkers();
            }
        };
        chkPointToPoint.setOnCheckedChangeListener(toggle);
        chkOverSpeed.setOnCheckedChangeListener(toggle);
        chkStoppage.setOnCheckedChangeListener(toggle);

        ((SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map)).getMapAsync(this);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        mGoogleMap = googleMap;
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
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    private void loadTrack() {
        pause();
        clearTrack();
        txtAssetDate.setText(DateFormate.format_Date(date));
        errorLayout.setVisibility(View.GONE);
        cardProgressBar.setVisibility(View.VISIBLE);
        GlobalApp.getRestService().getRoutePlayback(GlobalApp.session.getStringData("accountID"), mAssetInfo.assetID, date,
                new Callback<HRoutePlayback>() {
                    @Override
                    public void success(HRoutePlayback hRoutePlayback, Response response) {
                        if (isFinishing()) {
                            return;
                        }
                        cardProgressBar.setVisibility(View.GONE);
                        if (hRoutePlayback == null) {
                            showError(getString(R.string.internet_connection_failed), getString(R.string.there_is_no_internet));
                        } else if (hRoutePlayback.getCode() == 1001 && hRoutePlayback.getData() != null && !hRoutePlayback.getData().isEmpty()) {
                            drawTrack(hRoutePlayback.getData());
                        } else {
                            showError(P.Lng("NO_DATA_FOUND"), hRoutePlayback.getMessage());
                        }
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        if (isFinishing()) {
                            return;
                        }
                        cardProgressBar.setVisibility(View.GONE);
                        showError(getString(R.string.internet_connection_failed), getString(R.string.there_is_no_internet));
                    }
                });
    }

    private void clearTrack() {
        points = new ArrayList<>();
        pointMarkers.clear();
        overSpeedMarkers.clear();
        stoppageMarkers.clear();
        vehicleMarker = null;
        mGoogleMap.clear();
        cardBottomBar.setVisibility(View.GONE);
        btnCreateRoute.setVisibility(View.GONE);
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
            pointMarkers.add(addMarker(latLng, R.drawable.rp_point,
                    DateFormate.formateServerDate(point.getDeviceTime()) + ", " + point.getSpeed() + " " + P.Lng("TXT_KMPH")));
            if ("1".equals(point.getOverSpeed())) {
                overSpeedMarkers.add(addMarker(latLng, R.drawable.rp_overspeed,
                        P.Lng("TXT_OVERSPEED") + " " + point.getSpeed() + " " + P.Lng("TXT_KMPH")));
            }
            if (point.getStopMinutes() > 0) {
                stoppageMarkers.add(addMarker(latLng, R.drawable.rp_stop,
                        P.Lng("TXT_STOPPAGE") + " " + point.getStopMinutes() + " " + P.Lng("TXT_MIN")));
            }
        }
        mGoogleMap.addPolyline(new PolylineOptions().addAll(line).color(getResources().getColor(R.color.colorPrimary)).width(6));
        addMarker(line.get(0), R.drawable.rp_flag, P.Lng("TXT_START"));
        addMarker(line.get(line.size() - 1), R.drawable.rp_flag, P.Lng("TXT_END"));
        vehicleMarker = mGoogleMap.addMarker(new MarkerOptions().position(line.get(0)).anchor(0.5f, 0.5f).flat(true)
                .icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.ic_car_map2)))
                .title(mAssetInfo.assetName));
        showMarkers();

        timestart.setText(DateFormate.formatTime(points.get(0).getDeviceTime().split(" ")[1]));
        timeend.setText(DateFormate.formatTime(points.get(points.size() - 1).getDeviceTime().split(" ")[1]));
        P.getAddressFromLocation(line.get(0), activity, new P.GeocoderHandler(startAddress));
        P.getAddressFromLocation(line.get(line.size() - 1), activity, new P.GeocoderHandler(endAddress));

        routeSeekBar.setMax(points.size() - 1);
        routeSeekBar.setProgress(0);
        showPoint(0);
        zoomToTrack();
        cardBottomBar.setVisibility(View.VISIBLE);
        btnCreateRoute.setVisibility(View.VISIBLE);
    }

    private Marker addMarker(LatLng latLng, int icon, String title) {
        return mGoogleMap.addMarker(new MarkerOptions().position(latLng).anchor(0.5f, 0.5f)
                .icon(BitmapDescriptorFactory.fromResource(icon)).title(title));
    }

    private void showMarkers() {
        for (Marker marker : pointMarkers) {
            marker.setVisible(chkPointToPoint.isChecked());
        }
        for (Marker marker : overSpeedMarkers) {
            marker.setVisible(chkOverSpeed.isChecked());
        }
        for (Marker marker : stoppageMarkers) {
            marker.setVisible(chkStoppage.isChecked());
        }
    }

    /** Moves the vehicle to that fix and shows its time, speed and the distance driven so far. */
    private void showPoint(int index) {
        if (index >= points.size()) {
            return;
        }
        DRoutePlayback point = points.get(index);
        LatLng latLng = P.convert(point.getLatitude(), point.getLongitude());
        if (index > 0) {
            DRoutePlayback before = points.get(index - 1);
            vehicleMarker.setRotation((float) P.getBearing(P.convert(before.getLatitude(), before.getLongitude()), latLng));
        }
        vehicleMarker.setPosition(latLng);
        if (playing) {
            mGoogleMap.animateCamera(CameraUpdateFactory.newLatLng(latLng));
        }
        txtAssetDateFull.setText(DateFormate.formateServerDate(point.getDeviceTime()));
        txtSpeedValue.setText(point.getSpeed());
        txtSpeedUnit.setText(P.Lng("TXT_KMPH"));
        if (point.getDistance() < 1) {
            txtDistanceValue.setText(String.valueOf(Math.round(point.getDistance() * 1000)));
            txtDistanceUnit.setText(P.Lng("TXT_M"));
        } else {
            txtDistanceValue.setText(P.twoPlaceNumber(point.getDistance()));
            txtDistanceUnit.setText(P.Lng("TXT_KM"));
        }
    }

    private final Runnable step = new Runnable() {
        @Override
        public void run() {
            if (routeSeekBar.getProgress() < routeSeekBar.getMax()) {
                routeSeekBar.setProgress(routeSeekBar.getProgress() + 1);
                handler.postDelayed(this, STEP_MS);
            } else {
                pause();
            }
        }
    };

    private void play() {
        if (points.isEmpty()) {
            return;
        }
        // at the end, play again from the start
        if (routeSeekBar.getProgress() == routeSeekBar.getMax()) {
            routeSeekBar.setProgress(0);
        }
        playing = true;
        routeControllPlay.setImageResource(android.R.drawable.ic_media_pause);
        handler.postDelayed(step, STEP_MS);
    }

    private void pause() {
        playing = false;
        handler.removeCallbacks(step);
        routeControllPlay.setImageResource(android.R.drawable.ic_media_play);
    }

    private void zoomToTrack() {
        if (mGoogleMap == null || points.isEmpty()) {
            return;
        }
        LatLngBounds.Builder bounds = LatLngBounds.builder();
        for (DRoutePlayback point : points) {
            bounds.include(P.convert(point.getLatitude(), point.getLongitude()));
        }
        mGoogleMap.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds.build(), 60));
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.txtMapType:
                if (mGoogleMap != null) {
                    mapType = mapType == GoogleMap.MAP_TYPE_NORMAL ? GoogleMap.MAP_TYPE_SATELLITE : GoogleMap.MAP_TYPE_NORMAL;
                    mGoogleMap.setMapType(mapType);
                    // names the type a tap switches to
                    txtMapType.setText(P.Lng(mapType == GoogleMap.MAP_TYPE_NORMAL ? "TXT_SATELLITE" : "TXT_NORMAL"));
                }
                break;
            case R.id.routeControllPlay:
                if (playing) {
                    pause();
                } else {
                    play();
                }
                break;
            case R.id.errorLayout:
                // taps on the card stay on it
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
                boolean show = addressLayout.getVisibility() != View.VISIBLE;
                addressLayout.setVisibility(show ? View.VISIBLE : View.GONE);
                imgdropdown.setImageResource(show ? android.R.drawable.arrow_up_float : android.R.drawable.arrow_down_float);
                break;
            case R.id.fabMapZoom:
                zoomToTrack();
                break;
        }
    }

    /** Lists the track's points (a stop's repeated fixes once) to remove some, and asks the route's name. */
    private void askRoute() {
        final List<LatLng> wayPoints = new ArrayList<>();
        for (DRoutePlayback point : points) {
            LatLng latLng = P.convert(point.getLatitude(), point.getLongitude());
            if (wayPoints.isEmpty() || !wayPoints.get(wayPoints.size() - 1).equals(latLng)) {
                wayPoints.add(latLng);
            }
        }
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_create_route, null);
        final EView edtRouteName = view.findViewById(R.id.edtRouteName);
        edtRouteName.setHint(P.Lng("ENTER_ROUTE_NAME"));
        RecyclerView recycleWaypoints = view.findViewById(R.id.recycleWaypoints);
        recycleWaypoints.setLayoutManager(new LinearLayoutManager(activity));
        recycleWaypoints.setAdapter(new AdapterWaypoints(activity, wayPoints));
        new AlertDialog.Builder(activity)
                .setTitle(P.Lng("TXT_CREATE_ROUTE"))
                .setView(view)
                .setPositiveButton(P.Lng("TXT_CREATE"), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        saveRoute(edtRouteName.getText().toString().trim(), wayPoints);
                    }
                })
                .setNegativeButton(P.Lng("TXT_CANCEL"), null)
                .show();
    }

    /** Looks up the addresses of both ends, then saves the route through the route plans' create call. */
    @SuppressLint("HandlerLeak")
    private void saveRoute(final String name, final List<LatLng> wayPoints) {
        if (!P.isOk(name)) {
            P.showDialog(activity, P.Lng("ENTER_ROUTE_NAME"));
            return;
        }
        if (wayPoints.size() < 2) {
            P.showDialog(activity, P.Lng("ROUTE_NEEDS_TWO_POINTS"));
            return;
        }
        final ProgressDialog dialog = P.getDialog(activity);
        final String[] ends = new String[2];
        for (int i = 0; i < 2; i++) {
            final int end = i;
            P.getAddressFromLocation(wayPoints.get(end == 0 ? 0 : wayPoints.size() - 1), activity, new Handler(Looper.getMainLooper()) {
                @Override
                public void handleMessage(Message message) {
                    ends[end] = message.getData().getString("address");
                    if (ends[0] != null && ends[1] != null) {
                        sendRoute(name, wayPoints, ends, dialog);
                    }
                }
            });
        }
    }

    private void sendRoute(String name, List<LatLng> wayPoints, String[] ends, final ProgressDialog dialog) {
        List<PDWayPoint> route = new ArrayList<>();
        for (int i = 0; i < wayPoints.size(); i++) {
            PDWayPoint point = new PDWayPoint();
            point.latitude = wayPoints.get(i).latitude;
            point.longitude = wayPoints.get(i).longitude;
            point.isDisplayed = i == 0 || i == wayPoints.size() - 1 ? "1" : "0";
            point.source = i == 0 ? ends[0] : i == wayPoints.size() - 1 ? ends[1] : "";
            route.add(point);
        }
        GlobalApp.getRestService().createRoute(GlobalApp.session.getStringData("accountID"), name, ends[0], ends[1],
                new Gson().toJson(route), GlobalApp.session.getStringData("xssecure_userid"), new Callback<HCreatedRoute>() {
                    @Override
                    public void success(HCreatedRoute response, Response response2) {
                        dialog.dismiss();
                        if (response == null) {
                            P.showDialog(activity, getString(R.string.there_is_no_internet));
                        } else if (response.getCode() == 1001) {
                            Toast.makeText(activity, response.getMessage(), Toast.LENGTH_SHORT).show();
                        } else {
                            P.showDialog(activity, response.getMessage());
                        }
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        dialog.dismiss();
                        P.showDialog(activity, getString(R.string.there_is_no_internet));
                    }
                });
    }
}
