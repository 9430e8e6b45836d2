/*
 * Shows one vehicle's live position and status on a Google map, starting from the VehicleTable in
 * the intent and then refreshing it from the live-tracking call. onMapReady starts the poll
 * runnable on the main handler; each good answer updates the status texts, replaces the car
 * marker, feeds any trip being recorded and re-resolves the address, while a failure redraws the
 * car at its last known place. newPosition, oldPosition and deviceLastDataTime carry state from
 * one poll to the next, and current() is how the buttons and trip recording read the position. One
 * click handler opens related screens, sends device commands after confirmation, lists nearby
 * vehicles, starts map searches, speaks the status and records trips whose timer shares the same
 * handler.
 */
package com.zalnedor.inditrack.XSSecureReports.LiveTracking;

import MYView.TView;

import PojoResponse.DeviceCommandResponse;
import PojoResponse.HdvrDetail;
import PojoResponse.LiveTrackingHeader;
import PojoResponse.LiveTrackingResponse;

import Utils.DateFormate;
import Utils.SessionPraference;

import alsalix.tlmdvrcms.MainActivtty;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.speech.tts.TextToSpeech;
import android.support.design.widget.CoordinatorLayout;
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
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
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
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.zalnedor.inditrack.GlobalApp;
import com.zalnedor.inditrack.R;
import com.zalnedor.inditrack.XSSecureReports.RoutePlayback.RoutePlaybackActivity;
import com.zalnedor.inditrack.XSSecureReports.SummaryReports.SummaryReportActivity;
import com.zalnedor.inditrack.XSSecureReports.TrackCoupon.CreateCouponActivity;
import com.zalnedor.inditrack.xssecure_mobile_tracker_pro.utils.P;

import fragments.AddAlerts.AlertsFragment;
import fragments.HomeVehicle.Database.GroupTable;
import fragments.HomeVehicle.Database.VehicleTable;
import fragments.HomeVehicle.VehicleDatabase;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import markerAnimation.LatLngInterpolator;
import markerAnimation.MarkerAnimation;

import org.ocpsoft.prettytime.PrettyTime;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/** One vehicle (the VehicleTable under "data") live on the map, polled every 10 s as the DVR screen does, with its tools. */
public class VehicleLiveTrackingActivity extends AppCompatActivity implements OnMapReadyCallback {
    @BindView(R.id.layroot)
    CoordinatorLayout layRoot;
    @BindView(R.id.txtAssetSubName)
    TView txtAssetSubName;
    @BindView(R.id.txtAssetName)
    TView txtAssetName;
    @BindView(R.id.txtDeviceTime)
    TView txtDeviceTime;
    @BindView(R.id.txtSpeedValue)
    TView txtSpeedValue;
    @BindView(R.id.txtDistanceValue)
    TView txtDistanceValue;
    @BindView(R.id.toolBar)
    Toolbar toolBar;
    @BindView(R.id.txtAssetLocationAddress)
    TView txtAssetLocationAddress;
    @BindView(R.id.cardBottomBar)
    CardView cardBottomBar;
    @BindView(R.id.txtAssetDate)
    TView txtAssetDate;
    @BindView(R.id.txtStatus)
    TView txtStatus;
    @BindView(R.id.cardProgressBar)
    CardView cardProgressBar;
    @BindView(R.id.progressBarLocationAddress)
    ProgressBar progressBarLocationAddress;
    @BindView(R.id.locationAddressIcon)
    AppCompatImageView locationAddressIcon;
    @BindView(R.id.fabVideoStream)
    FloatingActionButton fabVideoStream;
    @BindView(R.id.fabELockSetting)
    FloatingActionButton fabELockSetting;
    @BindView(R.id.fabImmobilizer)
    FloatingActionButton fabImmobilizer;
    @BindView(R.id.topInformationView)
    RelativeLayout topInformationView;
    @BindView(R.id.txtDeviceTimeBottom)
    TView txtDeviceTimeBottom;
    @BindView(R.id.bottomInformationView)
    LinearLayout bottomInformationView;
    @BindView(R.id.hintSpeed)
    TView hintSpeed;
    @BindView(R.id.hintDistance)
    TView hintDistance;
    @BindView(R.id.txtProgressLoading)
    TView txtProgressLoading;
    @BindView(R.id.unreachable)
    TView txtunreachable;
    @BindView(R.id.txtAreas)
    TView txtAreas;
    @BindView(R.id.txtDashboard)
    TView txtDashboard;
    @BindView(R.id.txtShare)
    TView txtShare;
    @BindView(R.id.txtRoutes)
    TView txtRoutes;
    @BindView(R.id.txtReports)
    TView txtReports;
    @BindView(R.id.moreMenu)
    RelativeLayout moreMenu;
    @BindView(R.id.txtMore)
    TView txtMore;
    @BindView(R.id.moreImage)
    AppCompatImageView moreImage;
    @BindView(R.id.inter)
    CardView inter;
    @BindView(R.id.nrTxtRestaurant)
    TView nrTxtRestaurant;
    @BindView(R.id.nrTxtHotel)
    TView nrTxtHotel;
    @BindView(R.id.nrTxtATM)
    TView nrTxtATM;
    @BindView(R.id.nrTxtFuel)
    TView nrTxtFuel;
    @BindView(R.id.nrTxtServiceStation)
    TView nrTxtServiceStation;
    @BindView(R.id.nrTxtHospital)
    TView nrTxtHospital;
    @BindView(R.id.nrTxtParking)
    TView nrTxtParking;
    @BindView(R.id.nrTxtPoliceStation)
    TView nrTxtPoliceStation;
    @BindView(R.id.nrTxtMyAssets)
    TView nrTxtMyAssets;
    @BindView(R.id.nearInterView)
    CardView nearInterView;
    @BindView(R.id.morTxtStartTrip)
    TView morTxtStartTrip;
    @BindView(R.id.morTxtTraffic)
    TView morTxtTraffic;
    @BindView(R.id.morTxtSpeak)
    TView morTxtSpeak;
    @BindView(R.id.morTxtAddAlert)
    TView morTxtAddAlert;
    @BindView(R.id.morTxtNearMe)
    TView morTxtNearMe;
    @BindView(R.id.titleBottomSheet)
    TView titleBottomSheet;
    @BindView(R.id.morTxtAreaFence)
    TView morTxtAreaFence;
    @BindView(R.id.bottomSheetLayout)
    RelativeLayout bottomSheetLayout;
    @BindView(R.id.imageTraffic)
    AppCompatImageView imageTraffic;
    @BindView(R.id.txtRadiusSeekbar)
    AppCompatSeekBar txtRadiusSeekbar;
    @BindView(R.id.txtRadiusValue)
    TView txtRadiusValue;
    @BindView(R.id.errorNoNearestAsset)
    TView errorNoNearestAsset;
    @BindView(R.id.recycleViewNearest)
    RecyclerView recycleView;
    @BindView(R.id.nearListProgress)
    ProgressBar nearListProgress;
    @BindView(R.id.llNearAssetLayout)
    LinearLayout llNearAssetLayout;
    @BindView(R.id.recTripInfo)
    RelativeLayout recTripInfo;
    @BindView(R.id.recordingMain1)
    CardView recordingMain1;
    @BindView(R.id.recordinglayout)
    RelativeLayout recordingMain0;
    @BindView(R.id.btnTripRecodingLive)
    ImageView btnTripRecodingLive;
    @BindView(R.id.recTripName)
    TView recTripName;
    @BindView(R.id.recFinish)
    TView recFinish;
    @BindView(R.id.recTripTimer)
    TView recTripTimer;
    @BindView(R.id.recTripDistance)
    TView recTripDistance;
    @BindView(R.id.llInfo)
    LinearLayout llInfo;
    @BindView(R.id.headingPower)
    TView headingPower;
    @BindView(R.id.headingIgnition)
    TView headingIgnition;
    @BindView(R.id.headingAC)
    TView headingAC;
    @BindView(R.id.headingBattery)
    TView headingBattery;
    @BindView(R.id.powerValue)
    TView powerValue;
    @BindView(R.id.ignitionValue)
    TView ignitionValue;
    @BindView(R.id.acValue)
    TView acValue;
    @BindView(R.id.batteryValue)
    TView batteryValue;
    @BindView(R.id.imgstreetview)
    ImageView imgstreetview;
    @BindView(R.id.rldropview)
    RelativeLayout relativeLayout;
    @BindView(R.id.aAreas)
    LinearLayout aAreas;
    @BindView(R.id.aDashboard)
    LinearLayout aDashboard;
    @BindView(R.id.aShare)
    LinearLayout aShare;
    @BindView(R.id.morRoutes)
    LinearLayout morRoutes;
    @BindView(R.id.morAreaFence)
    LinearLayout morAreaFence;
    @BindView(R.id.aReports)
    LinearLayout aReports;
    @BindView(R.id.aMore)
    LinearLayout aMore;
    @BindView(R.id.weatherlayout)
    RelativeLayout weatherlayout;
    @BindView(R.id.tvtemp)
    TView tvtemp;
    @BindView(R.id.tvweather)
    TView tvweather;
    @BindView(R.id.weathericon)
    ImageView weathericon;

    /**
     * Used both as the poll interval and as the marker slide duration, so a slide ends about when
     * the next poll is sent.
     */
    private static final int POLL_MS = 10000;

    private SessionPraference preferences;
    private VehicleTable mAssetInfo;
    private GoogleMap mGoogleMap;
    /**
     * The poll and the trip timer both run on this handler; onDestroy removes every pending
     * runnable from it at once.
     */
    private final Handler handler = new Handler();
    /**
     * One linear interpolator is shared by every marker slide.
     */
    private final LatLngInterpolator interpolator = new LatLngInterpolator.Linear();
    /**
     * oldPosition stays null until the first good fix, which decides between the first-marker path
     * and the animated path; newPosition is the latest position, or the stored one after a
     * failure.
     */
    private LatLng oldPosition, newPosition;
    /**
     * mFirstMarker is set by handleError and mCrntMarker by good polls; removeMarker clears both
     * before either is set again, so only one car is on the map at a time.
     */
    private Marker mFirstMarker, mCrntMarker;
    /**
     * Device time of the last drawn fix; a later answer with the same time leaves the marker in
     * place.
     */
    private String deviceLastDataTime = "";
    /**
     * The raw device time is kept so that switching between relative and full format can redraw it
     * without a new poll.
     */
    private String deviceTime;
    private boolean showRelativeTime = true;
    /**
     * Created on the first speak request and shut down in onDestroy.
     */
    private TextToSpeech textToSpeech;
    /** Trip recording: its start (elapsed realtime, 0 when not recording), metres so far and last point. */
    private long tripStart;
    /**
     * Sum of straight-line distances between successive fixes while recording, in metres.
     */
    private double tripMetres;
    /**
     * The point the next trip leg is measured from.
     */
    private LatLng tripLast;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vehicle_live_tracking);
        ButterKnife.bind(this);
        preferences = SessionPraference.getIns(this);
        // The "data" extra must be a VehicleTable; almost every method dereferences mAssetInfo
        // without a null check.
        mAssetInfo = (VehicleTable) getIntent().getSerializableExtra("data");

        setLabels();
        txtAssetName.setText(mAssetInfo.assetName);
        // The group is matched by assetGroupID; with no match the sub name keeps its layout text,
        // and with several matches the last one wins.
        for (GroupTable group : VehicleDatabase.getInstance(this).getVehicleGroups()) {
            if (group.assetGroupID.equals(mAssetInfo.groupID)) {
                txtAssetSubName.setText(group.groupname);
            }
        }
        // The stored values fill the screen before the first poll answers.
        showState(mAssetInfo.deviceTime, mAssetInfo.speed, mAssetInfo.distance, mAssetInfo.status,
                mAssetInfo.power, mAssetInfo.ignition, mAssetInfo.ac, mAssetInfo.battery);
        // The address starts from the stored coordinates, since no live fix exists yet.
        resolveAddress(P.convert(mAssetInfo.latitude, mAssetInfo.longitude));

        txtRadiusSeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Progress is the search radius in km: a progress of 5 shows "5 " followed by the
                // P.Lng text for TXT_KM.
                txtRadiusValue.setText(progress + " " + P.Lng("TXT_KM"));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        // The listener only fires on change, so the starting value is written here once.
        txtRadiusValue.setText(txtRadiusSeekbar.getProgress() + " " + P.Lng("TXT_KM"));
        // The layout manager must be set before showNearestAssets installs its adapter.
        recycleView.setLayoutManager(new LinearLayoutManager(this));

        ((SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map)).getMapAsync(this);
    }

    /**
     * Fills every fixed label from P.Lng keys; called once from onCreate.
     */
    private void setLabels() {
        txtDashboard.setText(P.Lng("PAGE_DASHBOARD"));
        txtShare.setText(P.Lng("TXT_SHARE"));
        txtRoutes.setText(P.Lng("TXT_ROUTES"));
        txtReports.setText(P.Lng("TXT_REPORTS"));
        txtMore.setText(P.Lng("TXT_MORE"));
        hintSpeed.setText(P.Lng("TXT_KMPH"));
        hintDistance.setText(P.Lng("TXT_KM"));
        headingPower.setText(P.Lng("TXT_POWER"));
        headingIgnition.setText(P.Lng("TXT_IGNITION"));
        headingAC.setText(P.Lng("TXT_AC"));
        headingBattery.setText(P.Lng("TXT_BATTERY"));
        txtunreachable.setText(P.Lng("TXT_UNREACHABLE"));
        txtProgressLoading.setText(P.Lng("GETTING_LOCATION"));
        morTxtStartTrip.setText(P.Lng("TXT_START_TRIP"));
        morTxtTraffic.setText(P.Lng("TXT_TRAFFIC"));
        morTxtSpeak.setText(P.Lng("TXT_SPEAK"));
        morTxtAddAlert.setText(P.Lng("PAGE_SET_ALERTS"));
        morTxtNearMe.setText(P.Lng("TXT_NEAR_ME"));
        nrTxtRestaurant.setText(P.Lng("TXT_RESTAURANT"));
        nrTxtHotel.setText(P.Lng("TXT_HOTEL"));
        nrTxtATM.setText(P.Lng("TXT_ATM"));
        nrTxtFuel.setText(P.Lng("TXT_FUEL"));
        nrTxtServiceStation.setText(P.Lng("TXT_SERVICE_STATION"));
        nrTxtHospital.setText(P.Lng("TXT_HOSPITAL"));
        nrTxtParking.setText(P.Lng("TXT_PARKING"));
        nrTxtPoliceStation.setText(P.Lng("TXT_POLICE_STATION"));
        nrTxtMyAssets.setText(P.Lng("TXT_MY_ASSETS"));
        errorNoNearestAsset.setText(P.Lng("NO_NEAREST_ASSET"));
        recFinish.setText(P.Lng("TXT_FINISH"));
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        mGoogleMap = googleMap;
        // Polling waits for the map because the marker code needs mGoogleMap; post() makes the
        // first request right away rather than after 10 s.
        handler.post(poll);
    }

    private final Runnable poll = new Runnable() {
        @Override
        public void run() {
            // The next run is scheduled right after the request is sent, so the interval counts
            // from each send, not from each answer.
            liveVehicleTracking();
            handler.postDelayed(this, POLL_MS);
        }
    };

    @Override
    protected void onDestroy() {
        // A null token removes both poll and tripTimer, which would otherwise keep calling the
        // server and touching views after the activity is gone.
        handler.removeCallbacksAndMessages(null);
        if (textToSpeech != null) {
            textToSpeech.shutdown();
        }
        super.onDestroy();
    }

    private void liveVehicleTracking() {
        // Credentials come from the session preferences under the keys accountID, UserID and
        // Password, together with this vehicle's assetID.
        GlobalApp.getRestService().getLiveTracking(preferences.getStringData("accountID"),
                preferences.getStringData("UserID"), preferences.getStringData("Password"),
                mAssetInfo.assetID, new Callback<LiveTrackingHeader>() {
                    @Override
                    public void success(LiveTrackingHeader liveTrackingHeader, Response response) {
                        // An answer can arrive after the user has left the screen; returning here
                        // keeps it from touching the map or views.
                        if (isFinishing()) {
                            return;
                        }
                        // Only code 1001 carries data; code 2003 hands over to P.logout, and a
                        // null body or any other code is treated like a network failure.
                        if (liveTrackingHeader != null && liveTrackingHeader.getSuccess() == 1001) {
                            LiveTrackingResponse data = liveTrackingHeader.getData();
                            // The texts refresh on every good answer, even one that the same-time
                            // check below then drops.
                            showState(data.getDeviceTime(), data.getSpeed(), data.getDistance(), data.getStatus(),
                                    data.getPower(), data.getIgnition(), data.getAc(), data.getBattery());
                            newPosition = P.convert(data.getLatitude(), data.getLongitude());
                            if (oldPosition != null) {
                                // same device time: no new fix, keep the current marker
                                if (deviceLastDataTime.equalsIgnoreCase(data.getDeviceTime())) {
                                    return;
                                }
                                // The value from P.getBearing between the previous and the new fix
                                // becomes the marker's rotation, pointing the car along its
                                // movement.
                                double trackAngle = P.getBearing(oldPosition, newPosition);
                                removeMarker();
                                mCrntMarker = addGoogleMarker(mAssetInfo.assetName, newPosition, trackAngle);
                            } else {
                                // First good fix: the camera jumps to zoom 17 and the car is drawn
                                // without a slide.
                                removeMarker();
                                mCrntMarker = addFirstGoogleMarker(mAssetInfo.assetName, newPosition);
                            }
                            // The marker's tag holds the latest response.
                            mCrntMarker.setTag(data);
                            // Trip distance is added from the trip's own last point, so it is
                            // unaffected by the position bookkeeping below.
                            addTripPoint(newPosition);
                            // These are updated only after drawing, so the next poll compares its
                            // time and slides the marker from this fix.
                            oldPosition = newPosition;
                            deviceLastDataTime = data.getDeviceTime();
                            // The address is looked up once per new fix; repeated device times
                            // return before reaching here.
                            resolveAddress(newPosition);
                        } else if (liveTrackingHeader != null && liveTrackingHeader.getSuccess() == 2003) {
                            P.logout(VehicleLiveTrackingActivity.this);
                        } else {
                            handleError();
                        }
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        if (!isFinishing()) {
                            handleError();
                        }
                    }
                });
    }

    /** Without a fix, the vehicle stays where it was last seen (the stored position at first). */
    private void handleError() {
        // oldPosition is not cleared, so the next good poll still slides from the last real fix.
        if (newPosition == null) {
            newPosition = P.convert(mAssetInfo.latitude, mAssetInfo.longitude);
        }
        // Each failure redraws the car through addFirstGoogleMarker, which also moves the camera
        // back to zoom 17.
        removeMarker();
        mFirstMarker = addFirstGoogleMarker(mAssetInfo.assetName, newPosition);
    }

    private void removeMarker() {
        // Both checks matter before any marker has been drawn.
        if (mFirstMarker != null)
            mFirstMarker.remove();
        if (mCrntMarker != null)
            mCrntMarker.remove();
    }

    private Marker addFirstGoogleMarker(String asset, LatLng latLng) {
        // moveCamera jumps without animation; the fixed rotation of 90 is used because one point
        // gives no direction.
        mGoogleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 17));
        // Anchor (0.5, 0.5) with flat(true) centres the icon on the position and lays it on the
        // map, so the rotation pivots around the car's centre.
        return mGoogleMap.addMarker(new MarkerOptions().position(latLng)
                .anchor(0.5f, 0.5f)
                .icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.ic_car_map2)))
                .title(asset).flat(true).rotation(90));
    }

    private Marker addGoogleMarker(String asset, LatLng latLng, double trackingDirection) {
        // Only the centre moves; the zoom the user has chosen is kept.
        mGoogleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, mGoogleMap.getCameraPosition().zoom));
        Marker marker = mGoogleMap.addMarker(new MarkerOptions().position(latLng)
                .anchor(0.5f, 0.5f)
                .icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.ic_car_map2)))
                .title(asset).flat(true).rotation((float) trackingDirection));
        // slides from the previous fix to the new one until the next poll
        MarkerAnimation.animateMarkerToGB(marker, oldPosition, interpolator, POLL_MS);
        return marker;
    }

    /** The vehicle's position: the latest fix, or the stored one before any. */
    private LatLng current() {
        return newPosition != null ? newPosition : P.convert(mAssetInfo.latitude, mAssetInfo.longitude);
    }

    private void showState(String time, String speed, String distance, String status, String power,
                           String ignition, String ac, String battery) {
        // Stored before showDeviceTime runs, which reads this field.
        deviceTime = time;
        showDeviceTime();
        txtDeviceTimeBottom.setText(DateFormate.formateServerDate(time));
        // Only the part before the first space, the date of a "date time" string, is passed to
        // DateFormate.format_Date.
        txtAssetDate.setText(DateFormate.format_Date(time.split(" ")[0]));
        txtSpeedValue.setText(speed);
        txtDistanceValue.setText(distance);
        txtStatus.setText(status);
        // The unreachable label appears only when the status equals "UNREACHABLE", ignoring case.
        txtunreachable.setVisibility("UNREACHABLE".equalsIgnoreCase(status) ? View.VISIBLE : View.GONE);
        powerValue.setText(onOff(power));
        ignitionValue.setText(onOff(ignition));
        acValue.setText(onOff(ac));
        // The battery value is shown as received, with "%" appended.
        batteryValue.setText(battery + "%");
    }

    private static String onOff(String flag) {
        // Only the exact text "1" counts as on; "0", null or any other value shows the off text.
        return P.Lng("1".equals(flag) ? "TXT_ON" : "TXT_OFF");
    }

    /** The device time as "5 minutes ago", or as its date and time. */
    private void showDeviceTime() {
        // Tapping the device time flips this flag and redraws through this method.
        if (!showRelativeTime) {
            txtDeviceTime.setText(DateFormate.formateServerDate(deviceTime));
            return;
        }
        try {
            // Parsed with the DateFormate.SERVER_DATE_TIME pattern in the English locale;
            // PrettyTime then states the gap to now, so the relative text is only as fresh as the
            // last poll or tap.
            Date date = new SimpleDateFormat(DateFormate.SERVER_DATE_TIME, Locale.ENGLISH).parse(deviceTime);
            txtDeviceTime.setText(new PrettyTime().format(date));
        } catch (ParseException e) {
            // If the time cannot be parsed, the raw server text is shown instead of a relative
            // one.
            txtDeviceTime.setText(deviceTime);
        }
    }

    private void resolveAddress(LatLng latLng) {
        // The lookup result reaches txtAssetLocationAddress through the P.GeocoderHandler built
        // around that view.
        P.getAddressFromLocation(latLng, this, new P.GeocoderHandler(txtAssetLocationAddress));
    }

    @OnClick({R.id.txtDeviceTime, R.id.txtAssetLocationAddress, R.id.fabVideoStream, R.id.fabELockSetting,
            R.id.fabImmobilizer, R.id.btnTripRecodingLive, R.id.recFinish, R.id.aAreas, R.id.aDashboard,
            R.id.aShare, R.id.morRoutes, R.id.morAreaFence, R.id.aReports, R.id.aMore, R.id.imgBack,
            R.id.fabCurrentLocation, R.id.imageMapType, R.id.nrRestaurant, R.id.nrHotel, R.id.nrATM,
            R.id.nrFuel, R.id.nrServiceStation, R.id.nrHospital, R.id.nrParking, R.id.nrPoliceStation,
            R.id.nrMyAssets, R.id.morStartTrip, R.id.morTraffic, R.id.morSpeak, R.id.morAddAlert,
            R.id.morNearMe, R.id.closeBottomSheet})
    public void onViewClicked(View view) {
        // Every bound id passes through this one switch; ids with no case of their own end in
        // default.
        switch (view.getId()) {
            // Back and Dashboard both just close this screen.
            case R.id.imgBack:
            case R.id.aDashboard:
                finish();
                break;
            case R.id.txtDeviceTime:
                showRelativeTime = !showRelativeTime;
                showDeviceTime();
                break;
            case R.id.txtAssetLocationAddress:
                // Tapping the address resolves it again at the latest known position.
                resolveAddress(current());
                break;
            case R.id.fabCurrentLocation:
                // The map may not be ready yet, so map actions are skipped until onMapReady has
                // run.
                if (mGoogleMap != null) {
                    mGoogleMap.animateCamera(CameraUpdateFactory.newLatLng(current()));
                }
                break;
            case R.id.imageMapType:
                if (mGoogleMap != null) {
                    showMapLayer(view);
                }
                break;
            case R.id.fabVideoStream:
                openVideoStream();
                break;
            case R.id.fabELockSetting:
                // The command names "ELOCK" and "IMMOBILIZE" are sent to the server as they are;
                // the second argument is only the dialog title.
                confirmCommand("ELOCK", P.Lng("TXT_ELOCK"));
                break;
            case R.id.fabImmobilizer:
                confirmCommand("IMMOBILIZE", P.Lng("TXT_IMMOBILIZER"));
                break;
            case R.id.aShare:
                // Share passes only the device id, under "DEVICEID", while Routes and Reports pass
                // the whole VehicleTable under "data".
                startActivity(new Intent(this, CreateCouponActivity.class).putExtra("DEVICEID", mAssetInfo.deviceID));
                break;
            case R.id.morRoutes:
                startActivity(new Intent(this, RoutePlaybackActivity.class).putExtra("data", mAssetInfo));
                break;
            case R.id.aReports:
                startActivity(new Intent(this, SummaryReportActivity.class).putExtra("data", mAssetInfo));
                break;
            case R.id.morAddAlert:
                P.open(this, AlertsFragment.class, false);
                break;
            case R.id.aMore:
                // More and Near Me share one bottom sheet: each shows its own panel, hides the
                // other and sets the sheet title.
                inter.setVisibility(View.VISIBLE);
                nearInterView.setVisibility(View.GONE);
                titleBottomSheet.setText(P.Lng("TXT_MORE"));
                bottomSheetLayout.setVisibility(View.VISIBLE);
                break;
            case R.id.closeBottomSheet:
                bottomSheetLayout.setVisibility(View.GONE);
                break;
            case R.id.morNearMe:
                inter.setVisibility(View.GONE);
                // The previous nearest-vehicle list stays hidden until My Assets is tapped again.
                llNearAssetLayout.setVisibility(View.GONE);
                nearInterView.setVisibility(View.VISIBLE);
                titleBottomSheet.setText(P.Lng("TXT_NEAR_ME"));
                break;
            case R.id.nrMyAssets:
                showNearestAssets();
                break;
            case R.id.nrRestaurant:
                // Each kind is free text for the map search query built in searchNearby.
                searchNearby("restaurant");
                break;
            case R.id.nrHotel:
                searchNearby("hotel");
                break;
            case R.id.nrATM:
                searchNearby("atm");
                break;
            case R.id.nrFuel:
                searchNearby("fuel station");
                break;
            case R.id.nrServiceStation:
                searchNearby("service station");
                break;
            case R.id.nrHospital:
                searchNearby("hospital");
                break;
            case R.id.nrParking:
                searchNearby("parking");
                break;
            case R.id.nrPoliceStation:
                searchNearby("police station");
                break;
            case R.id.morTraffic:
                if (mGoogleMap != null) {
                    // The icon's selected state follows the map's actual traffic setting after the
                    // toggle.
                    mGoogleMap.setTrafficEnabled(!mGoogleMap.isTrafficEnabled());
                    imageTraffic.setSelected(mGoogleMap.isTrafficEnabled());
                }
                break;
            case R.id.morSpeak:
                speakStatus();
                break;
            case R.id.morStartTrip:
            case R.id.btnTripRecodingLive:
                // The record button and the menu item both start a trip, closing the sheet first.
                bottomSheetLayout.setVisibility(View.GONE);
                startTrip();
                break;
            case R.id.recFinish:
                finishTrip();
                break;
            default: // aAreas, morAreaFence: no such screen in the app (hidden)
                break;
        }
    }

    private void showMapLayer(View anchor) {
        PopupMenu popup = new PopupMenu(this, anchor);
        popup.getMenuInflater().inflate(R.menu.maptype, popup.getMenu());
        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // Satellite and terrain are matched by id; any other menu item selects the normal
                // map.
                if (item.getItemId() == R.id.satellite) {
                    mGoogleMap.setMapType(GoogleMap.MAP_TYPE_SATELLITE);
                } else if (item.getItemId() == R.id.terrain) {
                    mGoogleMap.setMapType(GoogleMap.MAP_TYPE_TERRAIN);
                } else {
                    mGoogleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
                }
                return true;
            }
        });
        popup.show();
    }

    private void openVideoStream() {
        // The dialog is dismissed in both callbacks, whatever the outcome.
        final ProgressDialog dialog = P.getDialog(this);
        GlobalApp.getRestService().getDvrDetail(preferences.getStringData("accountID"),
                preferences.getStringData("UserID"), preferences.getStringData("Password"),
                mAssetInfo.assetID, new Callback<HdvrDetail>() {
                    @Override
                    public void success(HdvrDetail hdvrDetail, Response response) {
                        dialog.dismiss();
                        // With code 1001 the DVR detail goes to MainActivtty as "pojo" together
                        // with the vehicle as "data"; otherwise the server's message is shown.
                        if (hdvrDetail.getSuccess() == 1001) {
                            Intent intent = new Intent(VehicleLiveTrackingActivity.this, MainActivtty.class);
                            intent.putExtra("pojo", hdvrDetail.getData());
                            intent.putExtra("data", mAssetInfo);
                            startActivity(intent);
                        } else {
                            Toast.makeText(VehicleLiveTrackingActivity.this, hdvrDetail.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        dialog.dismiss();
                        Toast.makeText(VehicleLiveTrackingActivity.this, P.Lng("TXT_INTERNET_CONNECTION_ERROR"), Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /** After a yes, sends the command to the vehicle's device and shows the server's message. */
    private void confirmCommand(final String command, String title) {
        new AlertDialog.Builder(this)
                .setTitle(title)
                .setMessage(P.Lng("ASK_SEND_COMMAND") + " " + mAssetInfo.assetName + "?")
                .setNegativeButton(P.Lng("TXT_CANCEL"), null)
                .setPositiveButton(P.Lng("TXT_OK"), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        // The progress dialog and the request exist only after the user confirms;
                        // the null negative listener simply closes the dialog.
                        final ProgressDialog dialog = P.getDialog(VehicleLiveTrackingActivity.this);
                        GlobalApp.getRestService().sendDeviceCommand(preferences.getStringData("accountID"),
                                preferences.getStringData("UserID"), preferences.getStringData("Password"),
                                mAssetInfo.assetID, command, new Callback<DeviceCommandResponse>() {
                                    @Override
                                    public void success(DeviceCommandResponse commandResponse, Response response) {
                                        dialog.dismiss();
                                        // The server's message is shown as it comes, with no check
                                        // of a result code.
                                        Toast.makeText(VehicleLiveTrackingActivity.this, commandResponse.getMessage(), Toast.LENGTH_LONG).show();
                                    }

                                    @Override
                                    public void failure(RetrofitError error) {
                                        dialog.dismiss();
                                        Toast.makeText(VehicleLiveTrackingActivity.this, P.Lng("TXT_INTERNET_CONNECTION_ERROR"), Toast.LENGTH_SHORT).show();
                                    }
                                });
                    }
                })
                .show();
    }

    /** The account's other vehicles within the seek bar's radius (km) of this one, nearest first. */
    private void showNearestAssets() {
        // Distances are measured from the latest known position of this vehicle.
        LatLng here = current();
        final Map<VehicleTable, Float> metres = new HashMap<>();
        List<VehicleTable> near = new ArrayList<>();
        for (VehicleTable vehicle : VehicleDatabase.getInstance(this).getVehiclesList()) {
            // The tracked vehicle itself is skipped, as is any vehicle whose latitude or longitude
            // fails P.isOk, before either is parsed as a double.
            if (vehicle.assetID.equals(mAssetInfo.assetID) || !P.isOk(vehicle.latitude) || !P.isOk(vehicle.longitude)) {
                continue;
            }
            float[] result = new float[1];
            Location.distanceBetween(here.latitude, here.longitude, Double.parseDouble(vehicle.latitude),
                    Double.parseDouble(vehicle.longitude), result);
            // The radius is in km and the distance in metres: at progress 5 the limit is 5000 m,
            // so a vehicle 4800 m away is listed and one 5200 m away is not.
            if (result[0] <= txtRadiusSeekbar.getProgress() * 1000f) {
                metres.put(vehicle, result[0]);
                near.add(vehicle);
            }
        }
        // The metres map gives the sort key; every listed vehicle has an entry because both
        // collections are filled in the same step.
        Collections.sort(near, new Comparator<VehicleTable>() {
            @Override
            public int compare(VehicleTable a, VehicleTable b) {
                return Float.compare(metres.get(a), metres.get(b));
            }
        });
        llNearAssetLayout.setVisibility(View.VISIBLE);
        // With no vehicle in range the error text is shown above an empty list.
        errorNoNearestAsset.setVisibility(near.isEmpty() ? View.VISIBLE : View.GONE);
        recycleView.setAdapter(new NearAssetAdapter(near, metres));
    }

    private void searchNearby(String kind) {
        LatLng here = current();
        // The search becomes a geo URI around the vehicle, for example
        // "geo:12.5,77.6?q=fuel%20station", with the kind text encoded.
        Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse("geo:" + here.latitude + "," + here.longitude + "?q=" + Uri.encode(kind)));
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, P.Lng("NO_MAPS_APP"), Toast.LENGTH_SHORT).show();
        }
    }

    private void speakStatus() {
        // The text is taken from what the views show at tap time.
        final String text = mAssetInfo.assetName + ", " + txtStatus.getText() + ", " + txtAssetLocationAddress.getText();
        if (textToSpeech != null) {
            // QUEUE_FLUSH drops anything still being spoken and reads the new text at once.
            textToSpeech.speak(text, TextToSpeech.QUEUE_FLUSH, null);
            return;
        }
        // The engine starts asynchronously, so the first text is spoken from onInit and only when
        // it reports SUCCESS.
        textToSpeech = new TextToSpeech(this, new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                if (status == TextToSpeech.SUCCESS) {
                    textToSpeech.speak(text, TextToSpeech.QUEUE_FLUSH, null);
                }
            }
        });
    }

    private void startTrip() {
        // A non-zero tripStart means a trip is running, so a second start is ignored.
        if (tripStart != 0) {
            return;
        }
        // elapsedRealtime keeps counting across changes to the wall clock, so the trip time is not
        // affected by them.
        tripStart = SystemClock.elapsedRealtime();
        tripMetres = 0;
        // The first leg is measured from the latest known position.
        tripLast = current();
        // The trip name is the vehicle name plus the local time in the "dd MMM, hh:mm a" pattern.
        recTripName.setText(mAssetInfo.assetName + " " + new SimpleDateFormat("dd MMM, hh:mm a", Locale.ENGLISH).format(new Date()));
        recTripDistance.setText(tripDistance());
        recordingMain0.setVisibility(View.GONE);
        recordingMain1.setVisibility(View.VISIBLE);
        // The timer text updates at once and then once a second on the shared handler.
        handler.post(tripTimer);
    }

    private final Runnable tripTimer = new Runnable() {
        @Override
        public void run() {
            recTripTimer.setText(tripTime());
            handler.postDelayed(this, 1000);
        }
    };

    /** Adds the move to a new live position to the trip being recorded. */
    private void addTripPoint(LatLng point) {
        // Without a running trip the fix is ignored.
        if (tripStart == 0) {
            return;
        }
        float[] result = new float[1];
        // Legs are straight lines between fixes: legs of 300 m and 450 m give 0.75 km.
        Location.distanceBetween(tripLast.latitude, tripLast.longitude, point.latitude, point.longitude, result);
        tripMetres += result[0];
        tripLast = point;
        recTripDistance.setText(tripDistance());
    }

    private void finishTrip() {
        // The timer is stopped and the totals are built before tripStart is reset, because
        // tripTime reads tripStart.
        handler.removeCallbacks(tripTimer);
        String totals = recTripName.getText() + "\n" + P.Lng("TXT_TIME") + ": " + tripTime() + "\n"
                + P.Lng("TXT_DISTANCE") + ": " + tripDistance();
        // Resetting tripStart to 0 allows the next start and makes addTripPoint ignore further
        // fixes.
        tripStart = 0;
        recordingMain1.setVisibility(View.GONE);
        recordingMain0.setVisibility(View.VISIBLE);
        P.showDialog(this, totals);
    }

    private String tripTime() {
        // Seconds since start split into hours, minutes and seconds: 3725 s gives "01:02:05".
        long seconds = (SystemClock.elapsedRealtime() - tripStart) / 1000;
        return String.format(Locale.ENGLISH, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }

    private String tripDistance() {
        // Metres shown as km with two decimals: 1234.5 m gives "1.23" followed by the TXT_KM text.
        return String.format(Locale.ENGLISH, "%.2f %s", tripMetres / 1000, P.Lng("TXT_KM"));
    }

    /**
     * Lists the nearby vehicles in the order given, with each distance read from the metres map
     * passed in.
     */
    static class NearAssetAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final List<VehicleTable> vehicles;
        private final Map<VehicleTable, Float> metres;

        NearAssetAdapter(List<VehicleTable> vehicles, Map<VehicleTable, Float> metres) {
            this.vehicles = vehicles;
            this.metres = metres;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass wraps the
            // two-line platform row.
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_2, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder row, int position) {
            VehicleTable vehicle = vehicles.get(position);
            ((TextView) row.itemView.findViewById(android.R.id.text1)).setText(vehicle.assetName);
            ((TextView) row.itemView.findViewById(android.R.id.text2)).setText(String.format(Locale.ENGLISH, "%.2f %s", metres.get(vehicle) / 1000, P.Lng("TXT_KM")));
        }

        @Override
        public int getItemCount() {
            return vehicles.size();
        }
    }
}
