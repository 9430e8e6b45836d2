/*
 * Runs a map-based tracking screen with two modes, navigation and driver. Once the map is ready it
 * launches CheckVoucherActivity, and the returned voucher decides which controls appear before the
 * mode stored under CURRENT_SELECTED_MODE is restored. Location fixes arrive as "activity"
 * broadcasts; each one moves the car marker and is kept in oldLocation, which destination picking,
 * attendance punches, route drawing and OTP verification all depend on. In driver mode, the hub
 * object fetches a bus, then a route, then jobs and waypoints, through callbacks; jobs are cached
 * in DbAttentContoller and waypoints are drawn as chained driving routes. Codes typed by a scanner
 * and NFC tag ids mark attendance against that cache, and finishing a trip asks the server, may
 * require an OTP, and deletes the route's cached jobs on success.
 */
package com.zalnedor.inditrack._HubTracking;

import MYView.TView;

import PojoResponse.DAddVoucher;
import PojoResponse.HNextJob;

import Utils.DateFormate;
import Utils.SessionPraference;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.ColorStateList;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.location.Location;
import android.net.Uri;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.google.android.gms.maps.model.Polyline;
import com.gun0912.tedpermission.PermissionListener;
import com.gun0912.tedpermission.TedPermission;
import com.zalnedor.inditrack.GlobalApp;
import com.zalnedor.inditrack.R;
import com.zalnedor.inditrack.StartupLogin.ServiceSelectionActivity;
import com.zalnedor.inditrack.Voila.AttendanceSystem.DbAttentContoller;
import com.zalnedor.inditrack.Voila.AttendanceSystem.StudentAdapter;
import com.zalnedor.inditrack.Voila.AttendanceSystem.UpdateAttendanceService;
import com.zalnedor.inditrack.Voila.DriverServices.DriverPrivacyActivity;
import com.zalnedor.inditrack.Voila.JobRoomDatabase.JobTable;
import com.zalnedor.inditrack.Voila.NFCAttendence.Common;
import com.zalnedor.inditrack.Voila.NFCAttendence.MCReader;
import com.zalnedor.inditrack.Voila.Pojo.DMyJobInfo;
import com.zalnedor.inditrack.Voila.Pojo.HJobHist;
import com.zalnedor.inditrack.Voila.Pojo.PDGetRoute;
import com.zalnedor.inditrack.Voila.Pojo.PDWayPoint;
import com.zalnedor.inditrack.Voila.route.AbstractRouting;
import com.zalnedor.inditrack.Voila.route.Route;
import com.zalnedor.inditrack.Voila.route.Routing;
import com.zalnedor.inditrack._HubTracking.PlacePicker.PlacePickerActivity;
import com.zalnedor.inditrack._HubTracking.m_interface.FakeSelection;
import com.zalnedor.inditrack._HubTracking.m_interface.OnErrorConfig;
import com.zalnedor.inditrack._HubTracking.m_interface.OnWayPointFind;
import com.zalnedor.inditrack._HubTracking.m_interface.RouteJobs;
import com.zalnedor.inditrack.xssecure_mobile_tracker_pro.AppServices.GpsNotify;
import com.zalnedor.inditrack.xssecure_mobile_tracker_pro.AppServices.UpdateDetailsService;
import com.zalnedor.inditrack.xssecure_mobile_tracker_pro.Pojo.ModelRegister;
import com.zalnedor.inditrack.xssecure_mobile_tracker_pro.revicer.GPSDetector;
import com.zalnedor.inditrack.xssecure_mobile_tracker_pro.utils.P;
import com.zalnedor.inditrack.xssecure_mobile_tracker_pro.utils.SharedPreference;
import com.mikhaellopez.circularimageview.CircularImageView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import markerAnimation.LatLngInterpolator;
import markerAnimation.MarkerAnimation;

import org.ocpsoft.prettytime.PrettyTime;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * The interfaces are the callback channels for the asynchronous steps: the hub reports buses,
 * routes, jobs, waypoints and errors through them, the map reports readiness, and GPSDetector
 * reports GPS switches. onRoutingSuccess is also reached through the Routing builders, which
 * register this activity as their listener.
 */
public class TrackHubActivity extends HubBaseActivity implements FakeSelection, RouteJobs, OnMapReadyCallback, OnWayPointFind, OnErrorConfig, GPSDetector.GpsChange {

    /**
     * Reset to false at every onCreate.
     */
    public static boolean isLoadingOk = false;
    /**
     * Hidden input field that receives scanner keystrokes; the watcher installed in
     * initTextWatcher turns each newline-terminated entry into an attendance punch.
     */
    @BindView(R.id.textCode)
    EditText textCode;
    @BindView(R.id.tvAccuracy)
    TView tvAccuracy;
    @BindView(R.id.btnStartRoute)
    TView btnStartRoute;
    @BindView(R.id.btnStartNavigation)
    TView btnStartNavigation;
    @BindView(R.id.bottomMessageTitle)
    TView bottomMessageTitle;
    @BindView(R.id.rl)
    RelativeLayout rl;
    @BindView(R.id.menuSettings)
    AppCompatImageView menuSettings;
    @BindView(R.id.rl1)
    RelativeLayout rl1;
    @BindView(R.id.popStudentProfileImage)
    AppCompatImageView popStudentProfileImage;
    @BindView(R.id.popStudentName)
    TView popStudentName;
    @BindView(R.id.popStudentAddress)
    TView popStudentAddress;
    @BindView(R.id.popStudentNumber)
    TView popStudentNumber;
    @BindView(R.id.popStudentStatus)
    TView popStudentStatus;
    @BindView(R.id.popStudentCard)
    CardView popStudentCard;
    @BindView(R.id.txtSource)
    TView txtSource;
    @BindView(R.id.txtDistanceValue)
    TView txtDistanceValue;
    @BindView(R.id.txtDestination)
    TView txtDestination;
    @BindView(R.id.route_S_D_Info)
    RelativeLayout routeSDInfo;
    @BindView(R.id.routeCalculationInformation)
    LinearLayout routeCalculationInformation;
    @BindView(R.id.fabNavigation)
    FloatingActionButton fabNavigation;
    @BindView(R.id.crntAccurcy)
    TView crntAccurcy;
    @BindView(R.id.fabSOS)
    FloatingActionButton fabSOS;
    @BindView(R.id.fabMobileTracker)
    FloatingActionButton fabMobileTracker;
    @BindView(R.id.fabHeartBeat)
    FloatingActionButton fabHeartBeat;
    @BindView(R.id.fabBusDriver)
    FloatingActionButton fabBusDriver;
    @BindView(R.id.mobileSyncSwitch)
    AppCompatImageView mobileSyncSwitch;
    @BindView(R.id.locationProgressbar)
    LinearLayout locationProgressbar;
    @BindView(R.id.deviceTimeTrack)
    TView deviceTimeTrack;
    @BindView(R.id.cardTop)
    RelativeLayout cardTop;
    @BindView(R.id.center1)
    View center1;

    @BindView(R.id.recycleView)
    RecyclerView recycleView;
    @BindView(R.id.errorImage)
    AppCompatImageView errorImage;
    @BindView(R.id.errorTitle)
    TView errorTitle;
    @BindView(R.id.errorMessage)
    TView errorMessage;
    @BindView(R.id.errorExit)
    TView errorExit;
    @BindView(R.id.errorTryAgain)
    TView errorTryAgain;
    @BindView(R.id.errorLayout)
    CardView errorLayout;
    @BindView(R.id.centerSource)
    ImageView centerSource;
    /**
     * Taken from bottomSheet in onCreate.
     */
    BottomSheetBehavior sheetBehavior;

    @BindView(R.id.mobileSyncControl)
    LinearLayout mobileSyncControl;
    @BindView(R.id.bottomSheet)
    RelativeLayout bottomSheet;
    @BindView(R.id.progressBottomBar)
    ProgressBar progressBottomBar;
    @BindView(R.id.txtUserName)
    TView txtUserName;
    @BindView(R.id.txtUserNumber)
    TView txtUserNumber;
    @BindView(R.id.txtUserRating)
    TView txtUserRating;
    @BindView(R.id.txtUserTime)
    TView txtUserTime;
    @BindView(R.id.profilePic)
    CircularImageView profilePic;
    @BindView(R.id.txtSpeedValue)
    TView txtSpeedValue;
    /**
     * Linear interpolator created in onMapReady and handed to MarkerAnimation for every fix after
     * the first.
     */
    private LatLngInterpolator interpolator;
    /**
     * Current car marker. Each new fix removes it and replaces it, and clearMap re-creates it
     * after wiping the map.
     */
    private Marker marker;

    /**
     * Most recent fix from locationReceiver; it stays null until the first broadcast arrives.
     * Punching, recentring, destination picking, route requests, clearMap and OTP verification all
     * read it, and several of them refuse to act while it is null.
     */
    private Location oldLocation;
    private GoogleMap googleMap;
    /**
     * Route chosen through the hub, assigned in onRouteSelected. Punches and the start-route
     * button return early while it is null. showRecentPunched, setAllDataAdapter and finishTrip
     * dereference it without a check, so they must only run after a route has been selected.
     */
    private PDGetRoute mRouteInformation;
    private DbAttentContoller database;
    /**
     * Obtained in onCreate with this activity as the listener, so every hub request answers
     * through this class's callback methods.
     */
    private IntiHubActivity hub;
    /**
     * At most one GPS dialog is kept; onGpsChanged dismisses the previous one before deciding
     * whether to create another.
     */
    private AlertDialog gpsAlertDialog = null;
    /**
     * Toggled by map taps in fullScreen; true means the top card and bottom sheet are hidden.
     */
    private boolean isFullScreenOn = false;
    /**
     * Set together with destinationAddress from the place picker result (request 100), and cleared
     * together with it by the start-navigation button.
     */
    private LatLng destinationLocation;
    private String destinationAddress;
    /**
     * Tracker preferences: "accuracy" in metres, "activity" holding ACTIVE or SLEEP, "is_key", the
     * last sync and last failure times, "device_key", and the travelled distance.
     */
    private SharedPreference sessionMobileTracker;
    /**
     * Set once a navigation route has been requested, so that re-entering navigation mode shows
     * btnStartNavigation again; the start-navigation button clears it.
     */
    private boolean isRouteNavigationStarted;

    @BindView(R.id.txtTitle)
    TView txtTitle;
    /**
     * Turns the stored sync and failure dates into relative wording for deviceTimeTrack.
     */
    PrettyTime prtTime = new PrettyTime();

    /**
     * Window setup comes before setContentView, then the views are bound and the receivers
     * registered. The map is requested asynchronously, and the rest of the flow (voucher check,
     * then mode) waits for onMapReady.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        changeStatusBarColor();
        // Keeps the display on and lets the screen show over the lock screen, so a mounted device
        // stays usable while driving without being unlocked.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
                | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
                | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                | WindowManager.LayoutParams.FLAG_ALLOW_LOCK_WHILE_SCREEN_ON);
        setContentView(R.layout.activity_hub_tracking);
        ButterKnife.bind(this);
        // The field is static, so it keeps its value across activity instances; it is cleared here
        // for each new screen.
        isLoadingOk = false;
        // The three receivers are registered here and unregistered in onDestroy; the two lists
        // must stay in step, or unregisterReceiver fails for a receiver that was never registered.
        registerAppReceiver(sync, new IntentFilter("sync_location"));
        registerAppReceiver(receiver, new IntentFilter("reg_cast"));
        registerAppReceiver(locationReceiver, new IntentFilter("activity"));

        sheetBehavior = BottomSheetBehavior.from(bottomSheet);
        // Shared attendance database; the punch, list and trip-finish code all go through this one
        // instance.
        database = DbAttentContoller.getInstance(activity);
        sessionMobileTracker = SharedPreference.getInstance(activity);

        // A stored accuracy of 0 is treated as unset and replaced by 30. For example, a first
        // launch reads 0, saves 30, and the label shows "30m". A user who chooses 0 on the slider
        // also sees it turn into 30 on the next onCreate.
        if (sessionMobileTracker.get("accuracy") == 0) {
            sessionMobileTracker.save("accuracy", 30);
        }

        crntAccurcy.setText(sessionMobileTracker.get("accuracy") + "m");

        hub = IntiHubActivity.getHub(activity, this);
        recycleView.setLayoutManager(new LinearLayoutManager(activity));
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map);
        // onMapReady runs once the map is loaded, and only then is the voucher check started.
        mapFragment.getMapAsync(this);

        // Registers for GPS on/off changes, which arrive in onGpsChanged.
        initGPSChangeInterface();
        initTextWatcher();
        hideSoftKeyboard();

        // Waking the tracker takes effect locally at once: the location service is started, ACTIVE
        // is stored and the icon changes. Putting it to sleep goes through a confirmation dialog
        // and a server call, and the state only changes when the server confirms.
        mobileSyncSwitch.setOnClickListener(v -> {
            if (!sessionMobileTracker.getStringValue("activity").equalsIgnoreCase("ACTIVE")) {
                startLocationUpdate();
                mobileSyncSwitch.setImageResource(R.drawable.active);
                sessionMobileTracker.StoreString("activity", "ACTIVE");
                deviceTimeTrack.setVisibility(View.VISIBLE);
            } else {
                askForSleepMobileTracker();
            }
        });

        // Restores the switch icon and the sync label from the stored state, since the receivers
        // have not reported anything yet.
        if (sessionMobileTracker.getStringValue("activity").equalsIgnoreCase("ACTIVE")) {
            mobileSyncSwitch.setImageResource(R.drawable.active);
            deviceTimeTrack.setVisibility(View.VISIBLE);
        } else {
            mobileSyncSwitch.setImageResource(R.drawable.sleep);
            deviceTimeTrack.setVisibility(View.GONE);
        }
    }

    /**
     * From API 33 (TIRAMISU), a receiver registered at runtime must declare whether other apps may
     * reach it. RECEIVER_NOT_EXPORTED limits delivery to broadcasts sent from this app. Older
     * versions take no flag.
     */
    private void registerAppReceiver(BroadcastReceiver broadcastReceiver, IntentFilter filter) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(broadcastReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(broadcastReceiver, filter);
        }
    }

    /**
     * The positive button only dismisses the dialog; sleeping is triggered from the neutral
     * button, and it then waits for the server's answer in setMobileTrackerSleep.
     */
    private void askForSleepMobileTracker() {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(P.Lng("WANT_SLEEP_TRACKER"));
        builder.setPositiveButton(P.Lng("TXT_CANCEL"), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.setNeutralButton(P.Lng("TXT_SLEEP"), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                setMobileTrackerSleep();
            }
        });
        builder.show();
    }

    /**
     * The scanner types a code followed by a newline into textCode. The whole field is read, not
     * just the changed part, so a code typed in several chunks is still caught once the newline
     * lands. For example, "A1B2\n" is punched as "A1B2". Clearing the field fires the watcher
     * again with empty text, which the length check ignores.
     */
    private void initTextWatcher() {
        textCode.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // A scanned code is complete once a newline arrives
                String code = textCode.getText().toString();
                if (code.length() > 0 && code.contains("\n")) {
                    onAttendancePunch(code.trim());
                    textCode.setText("");
                }

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                P.rint(" ##### " + s.toString());
            }
        });
        // Hides the keyboard after the watcher is attached, so the focused field takes scanner
        // input without showing a keyboard.
        hideSoftKeyboard();

    }

    /**
     * Shared punch path for scanned codes and NFC tag ids. The job is found by code and route; the
     * attendance row is then stamped with the last fix's coordinates and time and read again so
     * that the card shows the updated status. Only when the update changed at least one row is the
     * record queued offline and UpdateAttendanceService started to upload it. A code that matches
     * no job for this route is ignored apart from a log line.
     */
    @Override
    void onAttendancePunch(String code) {
        if (mRouteInformation == null) {
            return;
        }
        JobTable selectedObject = database.getLastUpdated(code, mRouteInformation.getRouteID());
        if (selectedObject == null) {
            P.rint("No Scan data Found");
            return;
        }
        if (P.isOk(oldLocation)) {
            int count = database.updateAttendanceStatus(selectedObject.tagKey,
                    oldLocation.getLatitude(),
                    oldLocation.getLongitude(),
                    oldLocation.getTime());
            // Read again because updateAttendanceStatus changes the stored row, and the object
            // fetched earlier still holds the old status.
            selectedObject = database.getLastUpdated(code, mRouteInformation.getRouteID());
            showAttendedUserInfo(selectedObject);
            setAllDataAdapter();

            if (count != 0) {
                database.insertOfflineRecords(selectedObject);
                startService(new Intent(activity, UpdateAttendanceService.class));
            }

        } else {
            P.showDialog(activity, P.Lng("LOCATION_NOT_AVAILABLE"));
        }
    }

    /**
     * Announces the name, slides the profile card in, fills it, and hides it again after 2500 ms.
     * Only the statuses RUNNING and COMPLETED set a status label; any other status leaves the
     * label from the previous punch.
     */
    private void showAttendedUserInfo(JobTable selectedObject) {
        speak("Thank you! " + selectedObject.name);
        P.leftToRight(activity, popStudentCard);
        popStudentCard.setVisibility(View.VISIBLE);
        popStudentName.setText(selectedObject.name);
        popStudentAddress.setText(selectedObject.stoppageName);
        popStudentNumber.setText(selectedObject.tagKey);
        loadImage(selectedObject, popStudentProfileImage);
        String status = selectedObject.status;

        switch (status) {
            case "RUNNING":
                popStudentStatus.setText(P.ttf("PICKED_SUCCESSFULLY"));
                break;
            case "COMPLETED":
                popStudentStatus.setText(P.ttf("TXT_COMPLETED"));
                break;
        }

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                P.rightToLeft(activity, popStudentCard);
                popStudentCard.setVisibility(View.GONE);
            }
        }, 2500);

        showRecentPunched();
    }

    /**
     * Shows the route's most recently updated job (looked up without a code) in the bottom sheet,
     * or placeholder text when the route has none. It reads mRouteInformation without a null
     * check, so callers must only call it after a route is set.
     */
    private void showRecentPunched() {
        JobTable selectedObject = database.getLastUpdated(mRouteInformation.getRouteID());

        if (selectedObject != null) {
            txtUserRating.setVisibility(View.VISIBLE);
            txtUserName.setText(selectedObject.name);
            txtUserNumber.setText(selectedObject.tagKey);
            txtUserRating.setText(selectedObject.status);
            txtUserTime.setText("");
            loadImage(selectedObject, profilePic);
        } else {
            txtUserName.setText(P.ttf("TXT_JOB_INFO"));
            txtUserRating.setVisibility(View.GONE);
            txtUserNumber.setText("");
            txtUserTime.setText("");
        }
    }

    /**
     * An NFC tag discovered while this activity is on top arrives here. The tag is passed through
     * MCReader.patchTag, and its id is turned into a hex string with Common.byte2HexString, so tag
     * ids are matched against job codes in the same way as scanner input.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (NfcAdapter.ACTION_TECH_DISCOVERED.equals(intent.getAction())) {
            Tag rawTag = intent.getParcelableExtra(NfcAdapter.EXTRA_TAG);
            rawTag = MCReader.patchTag(rawTag);
            String rawTagId = Common.byte2HexString(rawTag.getId());
            onAttendancePunch(rawTagId);
        }
    }

    /**
     * Re-applies the stored mode. Any value other than the two known modes falls to the default
     * branch, which stores MODE_NAVIGATION, so an unset mode starts in navigation.
     */
    private void initLastSelectedMode() {
        String mode = session.get("CURRENT_SELECTED_MODE");

        switch (mode) {
            case "MODE_NAVIGATION":
                onRouteNavigationTracker();
                break;

            case "MODE_DRIVER":
                onDriverMode();
                break;

            default:
                session.save("CURRENT_SELECTED_MODE", "MODE_NAVIGATION");
                onRouteNavigationTracker();
                break;
        }

    }

    /**
     * Black status bar from Lollipop on; earlier versions keep the theme's color.
     */
    private void changeStatusBarColor() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.BLACK);
        }
    }

    /**
     * The detector calls back onGpsChanged on this activity whenever GPS is switched on or off.
     */
    private void initGPSChangeInterface() {
        GPSDetector detector = new GPSDetector();
        detector.registerGps(this);
    }

    /**
     * Every resume refreshes the sync label and re-checks GPS, so the GPS dialog reappears if GPS
     * was switched off while away. With location permissions granted the location service is
     * restarted; otherwise permission is requested, and granting it starts the service through
     * permissionlistener.
     */
    @Override
    protected void onResume() {
        super.onResume();
        setLastSync();
        onGpsChanged(P.isGpsOn(activity));
        if (!TedPermission.isGranted(activity, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)) {
            checkPermission();
        } else {
            startLocationUpdate();
        }
    }

    /**
     * The map exists from here on. locationReceiver drops fixes until googleMap is set, and the
     * voucher check that leads to mode setup starts only now. Tapping the map toggles full-screen.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {
        interpolator = new LatLngInterpolator.Linear();
        this.googleMap = googleMap;
        startValidateVoucherCode();
        googleMap.setOnMapClickListener(new GoogleMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                fullScreen();
            }
        });
    }

    /**
     * Request code 101 is matched in onActivityResult to read the voucher.
     */
    private void startValidateVoucherCode() {
        Intent intent = new Intent(activity, CheckVoucherActivity.class);
        startActivityForResult(intent, 101);
    }

    /**
     * Leaving full-screen brings back the top card, but the bottom sheet only in driver mode,
     * because navigation mode keeps it hidden. Entering full-screen hides both.
     */
    private void fullScreen() {
        if (isFullScreenOn) {
            cardTop.setVisibility(View.VISIBLE);

            P.downViewHide(activity, cardTop);

            if (session.get("CURRENT_SELECTED_MODE").equalsIgnoreCase("MODE_DRIVER")) {
                bottomSheet.setVisibility(View.VISIBLE);
            }
            isFullScreenOn = false;
        } else {
            P.upViewHide(activity, cardTop);
            cardTop.setVisibility(View.GONE);
            bottomSheet.setVisibility(View.GONE);
            isFullScreenOn = true;
        }
    }

    /**
     * Only selections with code 11 are acted on; the chosen id is passed to hub.getAvailableRoute.
     */
    @Override
    public void onFakeSelect(int code, FakeModel fakeModel) {
        if (code == 11) {
            hub.getAvailableRoute(fakeModel.id);
        }
    }

    /**
     * Two follow-up requests use different ids: jobs are looked up by routePlanID and waypoints by
     * routeID. Their answers arrive in onRouteJobsAvailable and onRouteWayPointFind.
     */
    @Override
    public void onRouteSelected(PDGetRoute routeInformation) {
        progressBottomBar.setVisibility(View.GONE);
        bottomMessageTitle.setVisibility(View.GONE);
        centerSource.setVisibility(View.VISIBLE);
        txtDestination.setText(routeInformation.destinationAddress);
        mRouteInformation = routeInformation;
        hub.getRouteJobs(mRouteInformation.routePlanID, this);
        hub.getRoutePoints(mRouteInformation.routeID, this);
        showRecentPunched();
    }

    /**
     * Jobs are stored locally against the selected route so that punches can be matched offline; a
     * null list changes nothing.
     */
    @Override
    public void onRouteJobsAvailable(List<DMyJobInfo> jobs) {
        if (jobs != null) {
            database.saveAttendanceLocal(jobs, mRouteInformation);
            setAllDataAdapter();

        } else {
            P.rint("");
        }
    }

    @OnClick({R.id.btnStartRoute, R.id.bottomMessageTitle, R.id.menuSettings, R.id.backImage, R.id.txtDestination, R.id.btnStartNavigation, R.id.fabNavigation, R.id.fabAccuracy, R.id.fabHeartBeat, R.id.fabSOS, R.id.fabMobileTracker, R.id.fabBusDriver})
    @SuppressLint("MissingPermission")
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Ends navigation after a 2000 ms delay: the destination and the started flag are
            // dropped, the map is reset to the car marker only, and the destination label asks for
            // a new pick.
            case R.id.btnStartNavigation:
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        isRouteNavigationStarted = false;
                        destinationLocation = null;
                        destinationAddress = null;
                        btnStartNavigation.setVisibility(View.GONE);
                        clearMap();
                        txtDestination.setText(P.ttf("TAP_TO_SELECT_DESTINATION"));
                    }
                }, 2000);
                break;
            // Offered only in driver mode; it proposes switching back to navigation.
            case R.id.fabMobileTracker:
                if (session.get("CURRENT_SELECTED_MODE").equalsIgnoreCase("MODE_DRIVER")) {
                    showSwitchService(false);
                }
                break;
            // Does nothing until a destination has been picked.
            case R.id.fabNavigation:
                if (destinationLocation != null) {
                    hub.navigateOnMap(destinationLocation);
                }
                break;
            case R.id.fabAccuracy:
                showAccuracyDialog();
                break;
            // Offered only in navigation mode; it proposes switching to driver mode.
            case R.id.fabBusDriver:
                if (session.get("CURRENT_SELECTED_MODE").equalsIgnoreCase("MODE_NAVIGATION")) {
                    showSwitchService(true);

                }
                break;
            // When an SOS number is stored, a call is placed directly if CALL_PHONE is granted;
            // otherwise permission is requested, and callPersmission places the call after a
            // grant. Without a number the settings screen opens instead.
            case R.id.fabSOS:
                String number = session.get("sos_number");
                if (P.isOk(number)) {
                    if (TedPermission.isGranted(activity, Manifest.permission.CALL_PHONE)) {
                        Intent callIntent = new Intent(Intent.ACTION_CALL);
                        callIntent.setData(Uri.parse("tel:" + number));
                        startActivity(callIntent);
                    } else {
                        TedPermission.with(this)
                                .setPermissionListener(callPersmission)
                                .setDeniedMessage(P.Lng("REJECT_SOS_PERM"))
                                .setPermissions(Manifest.permission.CALL_PHONE)
                                .check();
                    }

                } else {
                    P.open(activity, DriverPrivacyActivity.class, false);
                }
                break;
            // Recentres on the last fix at zoom 15; without a fix nothing happens.
            case R.id.fabHeartBeat:
                if (oldLocation != null) {
                    googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(LatLng(oldLocation), 15f));
                }
                break;

            case R.id.menuSettings:
                P.open(activity, DriverPrivacyActivity.class, false);

                break;

            // The error text shown by errorOnGettingVehicleandRoute doubles as a retry button that
            // fetches buses again.
            case R.id.bottomMessageTitle:
                progressBottomBar.setVisibility(View.VISIBLE);
                hub.getAvailableBus(TrackHubActivity.this);
                break;
            case R.id.backImage:
                onBackPressed();
                break;
            // Counts the route's uncompleted jobs so that the confirmation dialog can mention them
            // before finishing the trip.
            case R.id.btnStartRoute:
                if (mRouteInformation == null) {
                    return;
                }

                int count = database.getUncomletedJob(mRouteInformation.getRouteID());
                showUnCompletedJob(count);
                break;
            // Destination picking works only in navigation mode and only after a fix, because the
            // picker is opened at the current position.
            case R.id.txtDestination:
                if (session.get("CURRENT_SELECTED_MODE").equalsIgnoreCase("MODE_NAVIGATION")) {
                    if (P.isOk(oldLocation)) {
                        destinationPicker();
                    } else {
                        P.showDialog(activity, P.Lng("GETTING_LOCATION"));
                    }
                }
                break;
        }
    }

    /**
     * The slider starts at the stored accuracy and its label follows the slider live, but the
     * value is saved only when OK is pressed; dismissing the dialog keeps the old value. For
     * example, dragging to 45 and pressing OK stores 45, and the toolbar then shows "45m".
     */
    private void showAccuracyDialog() {
        int accuracy = sessionMobileTracker.get("accuracy");
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        View viewDialog = View.inflate(activity, R.layout.dialog_seekbar, null);
        builder.setView(viewDialog);
        SeekBar bar = viewDialog.findViewById(R.id.mSeekbar);
        TView cntAccuText = viewDialog.findViewById(R.id.crntAccurcy);
        bar.setProgress(accuracy);

        bar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                cntAccuText.setText(progress + " meters");
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        cntAccuText.setText(accuracy + " meters");
        builder.setPositiveButton(P.Lng("TXT_OK"), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                int progress = bar.getProgress();
                sessionMobileTracker.save("accuracy", progress);
                crntAccurcy.setText(sessionMobileTracker.get("accuracy") + "m");
                dialog.dismiss();
            }
        });

        builder.show();
    }

    /**
     * Builds a new adapter with every job of the selected route on each call, so the list reflects
     * the latest stored statuses after each punch or job download.
     */
    private void setAllDataAdapter() {
        List<JobTable> recordSet = database.getAllAttendance(mRouteInformation.getRouteID());
        recycleView.setAdapter(new StudentAdapter(activity, recordSet));
    }

    /**
     * Status broadcast on "reg_cast". A missing "code" extra reads as 500. Code 100 sets is_key to
     * true and refreshes the switch from the stored state; any other code sets is_key to false,
     * which lets removeNotification stop the location service when the screen is destroyed.
     */
    BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            int code = intent.getIntExtra("code", 500);
            if (code == 100) {
                sessionMobileTracker.StoreBoolean("is_key", true);
                if (sessionMobileTracker.getStringValue("activity").equalsIgnoreCase("ACTIVE")) {
                    sessionMobileTracker.StoreString("activity", "ACTIVE");
                    mobileSyncSwitch.setImageResource(R.drawable.active);
                    deviceTimeTrack.setVisibility(View.VISIBLE);
                } else {
                    mobileSyncSwitch.setImageResource(R.drawable.sleep);
                    deviceTimeTrack.setVisibility(View.GONE);
                }
            } else {
                sessionMobileTracker.StoreBoolean("is_key", false);

            }
        }
    };

    /**
     * Refreshes the last-sync label whenever a "sync_location" broadcast arrives.
     */
    BroadcastReceiver sync = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            setLastSync();
        }
    };

    /**
     * Receives each fix in the "LOCATION" extra. The accuracy label is updated before the map
     * check, so it shows even before the map loads.
     */
    BroadcastReceiver locationReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            P.rint("Calling cast ");
            Location location = intent.getParcelableExtra("LOCATION");
            tvAccuracy.setText(P.oneNumberTxt(String.valueOf(location.getAccuracy())) + "m");
            // Until onMapReady there is no map to draw on; a later fix is taken as the first.
            if (googleMap == null) {
                return;
            }

            // Each later fix replaces the marker with a new flat one at the new position, rotated
            // by the bearing between the two fixes. It also updates the speed label, animates the
            // marker for 5000 ms using the previous position, and then stores the new fix. In
            // navigation mode the travelled distance is refreshed as well.
            if (marker != null) {
                marker.remove();
            }
            if (oldLocation != null) {
                double rotation = P.getBearing(location, oldLocation);
                marker = addGoogleMarker(LatLng(location), rotation);
                txtSpeedValue.setText(P.GetSpeed(location, oldLocation));
                MarkerAnimation.animateMarkerToGB(marker, new LatLng(oldLocation.getLatitude(), oldLocation.getLongitude()), interpolator, 5000);
                oldLocation = location;
                String currentMode = session.get("CURRENT_SELECTED_MODE");

                switch (currentMode) {
                    case "MODE_DRIVER":
                        break;
                    case "MODE_NAVIGATION":
                        setMobileTrackerDistance();
                        break;
                }
            } else {
                // First fix: the loading bar is hidden, the camera jumps to zoom 12, a plain car
                // marker is added, and the source address is looked up for txtSource.
                locationProgressbar.setVisibility(View.GONE);
                googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(location.getLatitude(), location.getLongitude()), 12.0f));
                marker = googleMap.addMarker(new MarkerOptions()
                        .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_car_map_new))
                        .position(LatLng(location)));

                oldLocation = location;
                P.getAddressFromLocation(LatLng(oldLocation), activity, new P.GeocoderHandler(txtSource));
            }
        }
    };

    /**
     * Requests both location permissions. A denial calls this method again from
     * permissionlistener, so the request is repeated for as long as the user keeps denying it.
     */
    private void checkPermission() {
        TedPermission.with(this)
                .setPermissionListener(permissionlistener)
                .setDeniedMessage(P.Lng("REJECT_LOC_PERM"))
                .setPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
                .check();

    }

    PermissionListener permissionlistener = new PermissionListener() {
        @Override
        public void onPermissionGranted() {
            startLocationUpdate();
        }

        @Override
        public void onPermissionDenied(ArrayList<String> deniedPermissions) {
            checkPermission();
            Toast.makeText(activity, P.Lng("DENIED_PERM"), Toast.LENGTH_SHORT).show();
        }

    };

    /**
     * Reads the SOS number again at grant time instead of capturing it, so the call uses whatever
     * number is stored at that moment.
     */
    PermissionListener callPersmission = new PermissionListener() {
        @SuppressLint("MissingPermission")
        @Override
        public void onPermissionGranted() {
            String mobile = session.get("sos_number");
            Intent callIntent = new Intent(Intent.ACTION_CALL);
            callIntent.setData(Uri.parse("tel:" + mobile));
            startActivity(callIntent);
        }

        @Override
        public void onPermissionDenied(ArrayList<String> deniedPermissions) {
            P.showDialog(activity, P.Lng("DENIED_CALL_PERM"));
        }

    };

    /**
     * Any running instance is stopped first, so each call starts the location service afresh. From
     * Android O the service must be started with startForegroundService, and the service must then
     * promote itself to the foreground within the platform's time limit.
     */
    private void startLocationUpdate() {
        if (P.isMyServiceRunning(activity, SmartLocationService.class)) {
            stopService(new Intent(activity, SmartLocationService.class));
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            activity.startForegroundService(new Intent(activity, SmartLocationService.class));
        } else {
            startService(new Intent(activity, SmartLocationService.class));
        }

    }

    /**
     * The stored distance is in metres and is shown in kilometres. For example, 12345 m becomes
     * 12.345 before formatting by P.twoPlaceNumber.
     */
    private void setMobileTrackerDistance() {
        double meters = sessionMobileTracker.getDistatance();
        double km = meters / 1000;
        txtDistanceValue.setText(P.twoPlaceNumber(km));
    }

    /**
     * Pans the camera to the point while keeping the current zoom. The marker is flat and anchored
     * at its centre, so the bearing rotation turns the car icon around its middle and the icon
     * stays aligned with the map when the map rotates.
     */
    private Marker addGoogleMarker(LatLng latLng, double rotation) {
        googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, googleMap.getCameraPosition().zoom));
        Marker flatMarker = googleMap.addMarker(new MarkerOptions()
                .position(latLng)
                .icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.ic_car_map_new)))
                .flat(true)
        );
        flatMarker.setAnchor(0.5f, 0.5f);
        flatMarker.setFlat(true);
        flatMarker.setRotation((float) rotation);
        return flatMarker;
    }

    /**
     * Shares the name of the LatLng class: a call such as LatLng(location) resolves to this
     * helper, while new LatLng(...) calls the constructor.
     */
    private LatLng LatLng(Location location) {
        return new LatLng(location.getLatitude(), location.getLongitude());
    }

    /**
     * Called by GPSDetector and by onResume. After onDestroy has set activity to null, late calls
     * are ignored. Any open GPS dialog is closed first, and a new one is created only when GPS is
     * off, so switching GPS back on simply removes the dialog.
     */
    @Override
    public void onGpsChanged(boolean isON) {
        P.rint("GPS IS ON OR OFF " + isON);
        if (activity == null) {
            return;
        }

        if (gpsAlertDialog != null) {
            gpsAlertDialog.dismiss();
        }

        if (!isON) {
            gpsAlertDialog = P.gpsSettingDialog(activity);
        }
    }
    /**
     * Opens the picker at the current fix; the result comes back under request code 100 with the
     * same "data" bundle layout, holding "latlng" and "address".
     */
    private void destinationPicker() {
        Bundle bundle = new Bundle();
        bundle.putParcelable("latlng", LatLng(oldLocation));
        Intent pickerActivity = new Intent(activity, PlacePickerActivity.class);
        pickerActivity.putExtra("data", bundle);
        startActivityForResult(pickerActivity, 100);
    }
    /**
     * Only RESULT_OK results are acted on; a cancelled voucher check or picker leaves the screen
     * as it is.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        P.rint(resultCode);
        P.rint(requestCode);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // The voucher code is saved, then two flags are read. isTracker "1" registers the
                // voucher with UpdateDetailsService and shows the tracker switch, unless the
                // tracker is asleep. isDriver other than "1" hides the driver button and forces
                // navigation mode, so a voucher without driver rights cannot resume driver mode.
                case 101:
                    DAddVoucher voucher = (DAddVoucher) data.getSerializableExtra("data");
                    session.save("MVOUCHERCODE", voucher.getVoucherCode());
                    if (voucher.isTracker.equalsIgnoreCase("1")) {
                        if (!sessionMobileTracker.getStringValue("activity").equalsIgnoreCase("SLEEP")) {
                            register(voucher.getVoucherCode());
                            mobileSyncControl.setVisibility(View.VISIBLE);
                        }
                    } else {
                        sessionMobileTracker.StoreBoolean("is_key", false);
                        mobileSyncControl.setVisibility(View.GONE);
                    }

                    if (voucher.isDriver.equalsIgnoreCase("1")) {
                        fabBusDriver.setVisibility(View.VISIBLE);
                    } else {
                        session.save("CURRENT_SELECTED_MODE", "MODE_NAVIGATION");
                        fabBusDriver.setVisibility(View.GONE);
                    }
                    initLastSelectedMode();
                    break;
                // A picked destination replaces the previous one: the map is reset first, so the
                // old route and pin disappear before the new route is requested.
                case 100:
                    clearMap();
                    Bundle bundle = data.getBundleExtra("data");
                    destinationLocation = bundle.getParcelable("latlng");
                    destinationAddress = bundle.getString("address");
                    inflateNavigatorRoute();
                    break;
            }
        }
    }

    /**
     * Every returned route is drawn in black at width 7, not only the one at shortestRouteIndex.
     * Each route also sets the camera-target bounds, so the last route processed decides them.
     * drawRoute issues several requests, and each success adds its own polylines.
     */
    @Override
    public void onRoutingSuccess(List<Route> routes, int shortestRouteIndex) {
        for (int i = 0; i < routes.size(); i++) {
            Route route = routes.get(i);
            Polyline polyline = googleMap.addPolyline(route.getPolyOptions());
            polyline.setColor(ContextCompat.getColor(activity, R.color.black));
            polyline.setWidth(7);
            googleMap.setLatLngBoundsForCameraTarget(route.getLatLgnBounds());
        }
    }

    /**
     * Does nothing without a destination. Otherwise it requests a driving route from the last fix
     * to the destination, marks the destination, shows the start-navigation button and looks up
     * the source address. The address label is set before the request so it shows at once.
     */
    private void inflateNavigatorRoute() {
        if (destinationLocation == null) {
            return;
        }
        txtDestination.setText(destinationAddress);
        List<LatLng> wayPointsList = new ArrayList<>(2);
        wayPointsList.add(LatLng(oldLocation));
        wayPointsList.add(destinationLocation);
        final Routing routing = new Routing.Builder()
                .travelMode(AbstractRouting.TravelMode.DRIVING)
                .withListener(this)
                .waypoints(wayPointsList)
                .build();
        routing.execute();
        addMarker(R.drawable.ic_source_polygone, destinationLocation);
        btnStartNavigation.setVisibility(View.VISIBLE);
        isRouteNavigationStarted=true;
        P.getAddressFromLocation(LatLng(oldLocation), activity, new P.GeocoderHandler(txtSource));
    }

    /**
     * The parameter order distinguishes this overload (icon first, no title) from the titled
     * addMarker(LatLng, int, String) used by drawRoute.
     */
    private void addMarker(int iconResID, LatLng latLng) {
        googleMap.addMarker(new MarkerOptions()
                .icon(BitmapDescriptorFactory.fromResource(iconResID))
                .position(latLng));
    }

    /**
     * Lays out navigation mode: the tracker button becomes the large green one and the driver
     * button the small white one, and the bottom sheet and start-route button are hidden. The map
     * is reset and any picked route drawn again. is_key is set to false here, so destroying the
     * screen in this mode stops the location service unless a later "reg_cast" code 100 sets it
     * back.
     */
    private void onRouteNavigationTracker() {
        clearMap();
        inflateNavigatorRoute();
        centerSource.setVisibility(View.VISIBLE);
        fabMobileTracker.setSize(FloatingActionButton.SIZE_NORMAL);
        fabMobileTracker.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.status_green)));
        fabMobileTracker.setColorFilter(getResources().getColor(R.color.white));
        sessionMobileTracker.StoreBoolean("is_key", false);

        if(isRouteNavigationStarted){
            btnStartNavigation.setVisibility(View.VISIBLE);
        }
        btnStartRoute.setVisibility(View.GONE);
        bottomSheet.setVisibility(View.GONE);

        fabBusDriver.setSize(FloatingActionButton.SIZE_MINI);
        fabBusDriver.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.white)));
        fabBusDriver.setColorFilter(getResources().getColor(R.color.black));

        if (P.isOk(destinationAddress)) {
            txtDestination.setText(destinationAddress);
        } else {
            txtDestination.setText(P.ttf("TAP_TO_SELECT_DESTINATION"));
            setMobileTrackerDistance();
        }

    }

    /**
     * Lays out driver mode with the opposite button styling and starts a bus lookup. The
     * recent-punch panel is refreshed only when a route is already known, because
     * showRecentPunched needs one.
     */
    private void onDriverMode() {
        clearMap();
        progressBottomBar.setVisibility(View.VISIBLE);
        hub.getAvailableBus(TrackHubActivity.this);
        btnStartRoute.setVisibility(View.VISIBLE);
        bottomSheet.setVisibility(View.VISIBLE);
        fabBusDriver.setSize(FloatingActionButton.SIZE_NORMAL);
        fabBusDriver.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.status_green)));
        fabBusDriver.setColorFilter(getResources().getColor(R.color.white));

        fabMobileTracker.setSize(FloatingActionButton.SIZE_MINI);
        fabMobileTracker.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.white)));
        fabMobileTracker.setColorFilter(getResources().getColor(R.color.black));
        if (mRouteInformation != null) {
            showRecentPunched();
        }
    }

    /**
     * Does nothing until both the map and a fix exist. Otherwise it wipes every marker and
     * polyline and puts the car marker back at the last fix with rotation 90.
     */
    private void clearMap() {
        if (googleMap == null || oldLocation == null) {
            return;
        }
        googleMap.clear();
        marker = addGoogleMarker(LatLng(oldLocation), 90);
    }


    /**
     * Markers are placed first. The last waypoint gets the polygon icon and its address fills
     * txtDestination. Middle points flagged isDisplayed "1" get a green pin, and the first point
     * and the other middle points get a dot. With a single point, index 0 is also the last, so it
     * gets the polygon icon.
     */
    protected void drawRoute(List<PDWayPoint> listPoints) {
        int pointSize = listPoints.size();
        for (int i = 0; i < pointSize; i++) {
            PDWayPoint point = listPoints.get(i);
            if (i == pointSize - 1) {
                addMarker(P.convert(point.getLatitude(), point.getLongitude()), R.drawable.ic_source_polygone, point.getSource());
                P.getAddressFromLocation(P.convert(point.latitude, point.longitude), activity, new P.GeocoderHandler(txtDestination));
                break;
            } else if (i != pointSize - 1 && i != 0 && point.getIsDisplayed().equalsIgnoreCase("1")) {
                addMarker(P.convert(point.getLatitude(), point.getLongitude()), R.drawable.ic_location_on_green, point.getSource());
            } else {
                addMarker(P.convert(point.getLatitude(), point.getLongitude()), R.drawable.ic_dot, point.getSource());
            }
        }

        // With more than 4 points, the list is chopped using size / 5, e.g. 23 points give 4,
        // passed to P.chopIntoParts; with 4 or fewer, the whole list is one request.
        List<List<PDWayPoint>> parts;
        if (listPoints.size() > 4) {
            int apiSize = listPoints.size() / 5;
            parts = P.chopIntoParts(listPoints, apiSize);
        } else {
            parts = new ArrayList<>();
            parts.add(listPoints);
        }

        // Each part after the first is prefixed with the last point of the previous part, so the
        // drawn segments join. For example, parts [a,b,c] and [d,e] are requested as [a,b,c] and
        // [c,d,e].
        LatLng lastLatLng = null;
        for (int i = 0; i < parts.size(); i++) {
            List<PDWayPoint> part = parts.get(i);

            int partSize = part.size();
            List<LatLng> routePoints = new ArrayList<>();
            if (P.isOk(lastLatLng)) {
                routePoints.add(lastLatLng);
            }
            for (int j = 0; j < partSize; j++) {
                PDWayPoint wayPoint = part.get(j);
                routePoints.add(P.convert(wayPoint.getLatitude(), wayPoint.getLongitude()));
                if (j == partSize - 1) {
                    lastLatLng = P.convert(wayPoint.getLatitude(), wayPoint.getLongitude());
                }
            }

            startRoute(routePoints);
        }


    }

    /**
     * One Routing request per waypoint list; each result is drawn by onRoutingSuccess as it
     * arrives.
     */
    private void startRoute(List<LatLng> routeLatLngs) {
        final Routing routing = new Routing.Builder()
                .travelMode(AbstractRouting.TravelMode.DRIVING)
                .withListener(this)
                .waypoints(routeLatLngs)
                .build();
        routing.execute();
    }


    protected Marker addMarker(LatLng latLng, int iconResID, String title) {
        return googleMap.addMarker(new MarkerOptions()
                .position(latLng)
                .title(title)
                .icon(BitmapDescriptorFactory.fromResource(iconResID)));
    }

    /**
     * Centres on the first waypoint at zoom 15, then draws markers and route segments; a null list
     * is ignored.
     */
    @Override
    public void onRouteWayPointFind(List<PDWayPoint> wayPoints) {
        if (wayPoints != null) {
            googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(P.convert(wayPoints.get(0).latitude, wayPoints.get(0).longitude), 15f));
            drawRoute(wayPoints);
        }
    }

    /**
     * The labels show the current mode and then the target mode. The dialog is created before the
     * listeners are attached so that both buttons can dismiss it. Confirming stores the target
     * mode and re-applies it through initLastSelectedMode.
     */
    private void showSwitchService(boolean toDriverMode) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        View viewDialog = View.inflate(activity, R.layout.dialog_switch_hub, null);
        builder.setView(viewDialog);

        TView switchOn = viewDialog.findViewById(R.id.switchOn);
        switchOn.setText(P.Lng("YES_SWITCH"));

        TView switchOff = viewDialog.findViewById(R.id.switchDismiss);
        switchOff.setText(P.Lng("TXT_DISMISS"));

        TView switchTitle = viewDialog.findViewById(R.id.switchTitle);
        switchTitle.setText(P.Lng("SWITCH_SERVICE"));

        TView crntFaceTv = viewDialog.findViewById(R.id.switchCrntface);
        TView changeProcessTv = viewDialog.findViewById(R.id.switchChangeProcess);

        if (toDriverMode) {
            crntFaceTv.setText(P.ttf("NAVIGATION_MODE"));
            changeProcessTv.setText(P.ttf("DRIVER_MODE"));
        } else {
            crntFaceTv.setText(P.ttf("DRIVER_MODE"));
            changeProcessTv.setText(P.ttf("NAVIGATION_MODE"));
        }

        AlertDialog dialog = builder.create();
        switchOff.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });


        switchOn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (toDriverMode) {
                    session.save("CURRENT_SELECTED_MODE", "MODE_DRIVER");
                } else {
                    session.save("CURRENT_SELECTED_MODE", "MODE_NAVIGATION");
                }
                initLastSelectedMode();
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * Back navigation never closes the screen directly; it goes through the DisAllowExit setting.
     */
    @Override
    public void onBackPressed() {
        checkBackPressSetting();
    }

    /**
     * A DisAllowExit value of "0" blocks leaving and shows the CANT_EXIT text; any other value
     * offers the exit dialog.
     */
    private void checkBackPressSetting() {
        if (session.get("DisAllowExit").equalsIgnoreCase("0")) {
            P.showDialog(activity, P.Lng("CANT_EXIT"));
        } else {
            showExitDialog();
        }
    }

    /**
     * Three choices: change profile closes the task's activities and opens service selection, exit
     * finishes only this activity, and minimize sends the whole task to the background.
     */
    private void showExitDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setMessage(P.ttf("DO_YOU_WANT_TO_EXIT"));
        builder.setPositiveButton(P.ttf("CHANGE_PROFILE"), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                open();
            }
        });
        builder.setNegativeButton(P.ttf("TXT_EXIT"), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                finish();
            }
        });
        builder.setNeutralButton(P.ttf("MINIMIZE"), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                moveTaskToBack(true);
            }
        });
        builder.show();
    }

    /**
     * finishAffinity closes every activity in the task (through ActivityCompat before Lollipop)
     * before service selection is opened.
     */
    private void open() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            finishAffinity();
        } else {
            ActivityCompat.finishAffinity(this);
        }
        P.open(this, ServiceSelectionActivity.class, true);
    }

    /**
     * Restores the state before selection: the progress bar, the centre icon and the start-route
     * button are hidden, and the message is shown in bottomMessageTitle, which a tap turns into a
     * new bus lookup.
     */
    @Override
    public void errorOnGettingVehicleandRoute(String msg) {
        centerSource.setVisibility(View.GONE);
        progressBottomBar.setVisibility(View.GONE);
        bottomMessageTitle.setVisibility(View.VISIBLE);
        btnStartRoute.setVisibility(View.GONE);
        txtDestination.setText(P.ttf("DESTINATION"));
        P.fadeIn(activity, bottomMessageTitle);
        bottomMessageTitle.setText(msg);
    }


    /**
     * With uncompleted jobs the count is part of the message, e.g. 3 pending jobs appear as "... 3
     * ..."; with none a plain confirmation is shown. Both paths finish through finishTrip.
     */
    private void showUnCompletedJob(int size) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(P.Lng("TXT_MESAGE"));

        if (size > 0) {
            builder.setMessage(P.Lng("NOT_COMPLETED_REMAINING") + " " + size + " " + P.Lng("WANT_TO_FINISH"));
        } else {
            builder.setMessage(P.Lng("WANT_TO_FINISH_JOB"));
        }


        builder.setPositiveButton(P.Lng("TXT_FINISH"), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finishTrip();
            }
        });

        builder.setNegativeButton(P.Lng("TXT_CANCEL"), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        builder.show();

    }

    /**
     * Sends the route plan id, the driver registration id and "AUTO". A code of 1001 with isOTP
     * "1" asks for an OTP. A code of 1001 without it deletes the route's cached jobs and shows the
     * success dialog. Any other code shows the server's message, and a null body or a transport
     * failure shows the connection-error text. The progress indicator is hidden first in every
     * callback.
     */
    private void finishTrip() {

        Utils.ProgressBar dialog = Utils.ProgressBar.getInsatnce(activity);
        dialog.showProgress();

        GlobalApp.getTestService().finishTrip(mRouteInformation.getRoutePlanID(), session.getStringData("KEY_DRIVER_REGID"), "AUTO", new Callback<HNextJob>() {
            @Override
            public void success(HNextJob job, Response response) {
                dialog.hideProgress();
                if (job != null) {
                    if (job.getCode() == 1001) {
                        if (P.isOk(job.getIsOTP()) && job.getIsOTP().equalsIgnoreCase("1")) {
                            showOTPDialog();
                        } else {
                            database.deleteJobsByRouteID(mRouteInformation.getRouteID());
                            showFinishSuccessFullDialog();
                        }

                    } else {
                        P.showDialog(activity, job.getMessage());
                    }
                } else {
                    P.showDialog(activity, P.Lng("TXT_INTERNET_CONNECTION_ERROR"));
                }
            }

            @Override
            public void failure(RetrofitError error) {
                dialog.hideProgress();
                P.showDialog(activity, P.Lng("TXT_INTERNET_CONNECTION_ERROR"));
            }
        });

    }

    /**
     * The prompt includes the stored phone number. The custom positive button inside the layout
     * handles submission, and an empty entry gets a prompt instead of a request.
     */
    @SuppressLint("SetTextI18n")
    private void showOTPDialog() {

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_input, null, false);
        builder.setView(view);

        TextView msgTv = view.findViewById(R.id.dialog_description);
        msgTv.setText(P.ttf("ENTER_OTP") + " (" + session.getStringData("phoneN_um") + ")");
        view.findViewById(R.id.center).setVisibility(View.GONE);
        AppCompatButton positiveButton = view.findViewById(R.id.positive);
        AppCompatEditText edt = view.findViewById(R.id.dialog_editText);

        edt.setHint(P.Lng("OTP"));
        positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String otp = edt.getText().toString();

                if (otp.length() > 0) {
                    verifyOTPCode(otp);
                } else {
                    P.showDialog(activity, P.ttf("PLEASE_ENTER_OTP"));

                }
            }
        });

        builder.show();

    }

    /**
     * Verification needs GPS switched on and a current fix, because the fix's coordinates are sent
     * as strings with the OTP and the route plan id. A code of 1001 leads to the same cleanup as a
     * direct finish: cached jobs deleted and the success dialog shown.
     */
    private void verifyOTPCode(String otpString) {

        if (!P.isGpsOn(activity)) {
            P.showDialog(activity, P.Lng("ON_GPS_FROM_SETTINGS"));
            return;
        }

        if (!P.isOk(oldLocation)) {
            P.showDialog(activity, P.Lng("GETTING_YOUR_LOCATION"));
            return;
        }

        Utils.ProgressBar dialog = Utils.ProgressBar.getInsatnce(activity);
        dialog.showProgress();

        GlobalApp.getTestService().driverOTPVerify(
                session.getStringData("KEY_DRIVER_REGID"),
                otpString,
                mRouteInformation.getRoutePlanID(),
                "" + oldLocation.getLatitude(),
                "" + oldLocation.getLongitude(),
                new Callback<HJobHist>() {
                    @Override
                    public void success(HJobHist statusMsg, Response response) {
                        dialog.hideProgress();
                        if (P.isOk(statusMsg)) {
                            if (statusMsg.getCode() == 1001) {
                                database.deleteJobsByRouteID(mRouteInformation.getRouteID());
                                showFinishSuccessFullDialog();
                            } else {
                                P.showDialog(activity, statusMsg.getMessage());
                            }
                        } else {
                            P.showDialog(activity, P.Lng("TXT_INTERNET_CONNECTION_ERROR"));
                        }
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        dialog.hideProgress();
                        P.showDialog(activity, P.Lng("TXT_INTERNET_CONNECTION_ERROR"));
                    }
                });
    }

    /**
     * The dialog cannot be cancelled, so the user must press Exit, which opens TrackHubActivity
     * again through P.open, ready for a new voucher check.
     */
    protected void showFinishSuccessFullDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(P.Lng("TXT_FINISH"));
        builder.setMessage(P.Lng("TXT_TRIP_SUCCESSFULLY_FINISHED"));
        builder.setCancelable(false);
        builder.setPositiveButton(P.Lng("TXT_EXIT"), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                P.open(activity, TrackHubActivity.class, true);
            }
        });

        builder.show();
    }

    /**
     * Hands the voucher key to UpdateDetailsService with the code "1001".
     */
    private void register(String key) {

        Intent i = new Intent(this, UpdateDetailsService.class);
        i.putExtra("code", "1001");
        i.putExtra("key", key);
        startService(i);
    }

    /**
     * Shown only while the tracker is ACTIVE and mobileSyncControl is on screen. It shows the last
     * sync time in green, or the last failure time in red when no sync time is stored, both worded
     * relative to now.
     */
    @SuppressLint("SetTextI18n")
    private void setLastSync() {
        if (!sessionMobileTracker.getStringValue("activity").equalsIgnoreCase("ACTIVE")) {
            deviceTimeTrack.setVisibility(View.GONE);
            return;
        }

        if (mobileSyncControl.isShown()) {
            deviceTimeTrack.setVisibility(View.VISIBLE);
            String lastTime = sessionMobileTracker.getStringValue("LAST_SYNK_TIME");
            if (P.isOk(lastTime)) {
                Date dateFromString = DateFormate.getDateFromString(lastTime);
                deviceTimeTrack.setText(P.Lng("LAST_SYNC") + " " + prtTime.format(dateFromString));
                deviceTimeTrack.setTextColor(ContextCompat.getColor(activity, R.color.status_green));
            } else {
                String lastFailed = sessionMobileTracker.getStringValue("LAST_FAIL_TIME");
                Date dateFromString = DateFormate.getDateFromString(lastFailed);
                deviceTimeTrack.setText(P.Lng("LAST_FAILED") + " " + prtTime.format(dateFromString));
                deviceTimeTrack.setTextColor(ContextCompat.getColor(activity, R.color.status_red));
            }
        } else {
            deviceTimeTrack.setVisibility(View.GONE);
        }
    }

    /**
     * Sends the stored key parts at indexes 1 and 2, the device key and "1000". Only a success
     * code of 99 stops GpsNotify, stores SLEEP and hides the sync label. loadView runs on every
     * outcome, so the icon always matches the stored state, e.g. a refused request leaves ACTIVE
     * and the active icon.
     */
    private void setMobileTrackerSleep() {
        Utils.ProgressBar dialog = Utils.ProgressBar.getInsatnce(activity);
        dialog.showProgress();
        String[] key = P.key(SessionPraference.getIns(this));
        GlobalApp.getRestService().doSleepUpdate(key[1], key[2], sessionMobileTracker.getStringValue("device_key"),"1000" ,new Callback<ModelRegister>() {
            @Override
            public void success(ModelRegister register, Response response) {
                dialog.hideProgress();
                if (register != null) {
                    if (register.getSuccess() == 99) {
                        stopService(new Intent(activity, GpsNotify.class));
                        sessionMobileTracker.StoreString("activity", "SLEEP");
                        deviceTimeTrack.setVisibility(View.GONE);
                        loadView();
                    } else {
                        P.showDialog(activity, register.getMessage());
                    }
                } else {
                    P.showDialog(activity, "Internet connection error");
                }

                loadView();
            }

            @Override
            public void failure(RetrofitError error) {
                dialog.hideProgress();
                loadView();
                P.showDialog(activity, "Internet connection error");
            }
        });
    }

    /**
     * Sets the switch icon from the stored state alone; only the exact value ACTIVE counts as
     * awake.
     */
    private void loadView() {
        if (sessionMobileTracker.getStringValue("activity").equalsIgnoreCase("ACTIVE")) {
            mobileSyncSwitch.setImageResource(R.drawable.active);
        } else {
            mobileSyncSwitch.setImageResource(R.drawable.sleep);
        }
    }


    /**
     * removeNotification reads activity, so it must run before activity is set to null; nulling it
     * afterwards makes late GPS callbacks return early.
     */
    @Override
    protected void onDestroy() {
        unregisterReceiver(receiver);
        unregisterReceiver(sync);
        unregisterReceiver(locationReceiver);
        removeNotification();
        activity = null;
        super.onDestroy();
    }

    /**
     * Closes the GPS dialog while the activity is stopped so that it is not left attached to a
     * hidden window; onResume shows it again if GPS is still off.
     */
    @Override
    protected void onStop() {

        if (gpsAlertDialog != null && gpsAlertDialog.isShowing()) {
            gpsAlertDialog.dismiss();
        }

        super.onStop();
    }

    /**
     * When the tracker holds no key or is asleep, all of this app's notifications are cancelled
     * and the location service is stopped. Otherwise the service keeps running after the screen is
     * destroyed.
     */
    private void removeNotification() {
        if (!sessionMobileTracker.getBooleanValue("is_key") || sessionMobileTracker.getStringValue("activity").equalsIgnoreCase("SLEEP")) {
            NotificationManager mNotifyMgr = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
            if (mNotifyMgr != null) {
                mNotifyMgr.cancelAll();
            }
            stopService(new Intent(activity, SmartLocationService.class));
        }
    }
}
