/*
 * Drives a four-channel live DVR video screen for one vehicle, with a small map that follows the
 * vehicle's reported position. onCreate reads the DVR connection details from the launching
 * intent, wires four toggle buttons to start or stop one channel each, then logs in to the DVR
 * client and loads its group and device lists. Each channel's on/off state is kept in
 * SessionPraference under islive1 to islive4. onResume, the image click handlers and the
 * back-press dialog all read or clear those flags. A Handler loop fetches the vehicle position
 * over REST every ten seconds and redraws a single marker on the map. CommonData holds the DVR
 * client and the per-channel view and bitmap slots that are shared with other screens.
 */
package alsalix.tlmdvrcms;

import PojoResponse.DdvrDetail;
import PojoResponse.LiveTrackingHeader;
import PojoResponse.LiveTrackingResponse;

import Utils.SessionPraference;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.PopupMenu;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.zalnedor.inditrack.GlobalApp;
import com.zalnedor.inditrack.R;
import com.zalnedor.inditrack.xssecure_mobile_tracker_pro.utils.P;

import datastruct.CommonData;

import fragments.HomeVehicle.Database.VehicleTable;

import java.util.concurrent.ExecutionException;

import markerAnimation.LatLngInterpolator;
import markerAnimation.MarkerAnimation;

import pl.droidsonroids.gif.GifTextView;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Activity and map callback in one object, so the map fragment hands its GoogleMap straight back
 * to onMapReady on this instance.
 */
public class MainActivtty extends AppCompatActivity implements OnMapReadyCallback {

    /**
     * Loading animations, one per channel, shown while a channel is starting and hidden once
     * PlayVideo succeeds or the channel is turned off.
     */
    private GifTextView gifimg;
    private GifTextView gifimg2;
    private GifTextView gifimg3;
    private GifTextView gifimg4;

    /**
     * Channel video views. Each one is stored into CommonData.mImageView at the same index as its
     * channel before playback starts, and a tap on it opens the full-screen player.
     */
    public ImageView im1;
    public ImageView im2;
    public ImageView im3;
    public ImageView im4;

    /**
     * Holds the islive1 to islive4 flags, the login values and the hostname read by the REST and
     * icon calls.
     */
    private SessionPraference preferences;
    /**
     * Connection values for LoginServer and PlayVideo, copied from the intent's DdvrDetail in
     * onCreate. They stay null or 0 when no detail is passed.
     */
    String ipp;
    int portt;
    String usernamee;
    String passwordd;
    String deviceidd;
    /**
     * Picks between the map and the text info view in onCreate. Zero shows the map.
     */
    int isShowGps ;

    /**
     * One toggle per channel; tb1 to tb4 drive channels 0 to 3.
     */
    ToggleButton tb1;
    ToggleButton tb2;
    ToggleButton tb3;
    ToggleButton tb4;

    /**
     * Covers drawn over each channel view while it is off, and hidden after a successful
     * PlayVideo.
     */
    public ImageView black1;
    public ImageView black2;
    public ImageView black3;
    public ImageView black4;

    /**
     * Null until onMapReady, and every map call here is guarded against that.
     */
    private GoogleMap mGoogleMap;
    private VehicleTable mAssetInfo;

    private Activity activity;

    /**
     * Marker bitmap, decoded lazily by getBitMap or replaced by the icon DeviceIcon downloads.
     */
    private Bitmap mMarkerIcon;

    /**
     * Last drawn fix and the latest fetched fix. The bearing between them sets the marker
     * rotation, and oldPosition being null marks the first fix.
     */
    private LatLng oldPosition , newPosition;
    private LatLngInterpolator interpolator;

    /**
     * mFirstMarker is set by handleError and mCrntMarker by a successful poll. removeMarker clears
     * both, so at most one stays on the map after each redraw.
     */
    private Marker mFirstMarker, mCrntMarker;

    /**
     * Device timestamp of the last fix that was applied, compared with each new response to skip
     * unchanged fixes.
     */
    private String deviceLastDataTime = "";
    /**
     * Runs the ten-second tracking poll. onDestroy removes its pending callbacks.
     */
    private Handler handler;
    private TextView maptype;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The window feature must be requested before setContentView below, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.live_4_imageviews);

        activity = this;

        // The same preference store is used throughout, so the islive flags outlive this activity
        // and are seen by onResume and the image click handlers.
        preferences = SessionPraference.getIns(this);
        interpolator = new LatLngInterpolator.Linear();

        MapFragment mapFragment = (MapFragment) getFragmentManager().findFragmentById(R.id.mapp);
        // Asynchronous: onMapReady fires later, and until then mGoogleMap stays null.
        mapFragment.getMapAsync(this);

        FrameLayout map_container = (FrameLayout) findViewById(R.id.map_containerr);
        TextView mTvInfo  = (TextView) findViewById(R.id.tvinfo);

        handler = new Handler();
        // First poll after one second. Each run reschedules itself ten seconds later.
        handler.postDelayed(runnable, 1000);

        maptype = (TextView) findViewById(R.id.maptype);

        maptype.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showMapLayer();
            }
        });

        // Expects a Parcelable DdvrDetail under "pojo" and a Serializable VehicleTable under
        // "data". Without extras, only the toast is shown and the connection fields stay unset.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            DdvrDetail dvrDetail = extras.getParcelable("pojo");
            mAssetInfo = (VehicleTable) extras.getSerializable("data");

            if (dvrDetail != null) {
                ipp=dvrDetail.getIP();
                // Integer.parseInt throws NumberFormatException unless the port is a decimal
                // integer, and this line is outside any try.
                portt=Integer.parseInt(dvrDetail.getPortNo());
                usernamee = dvrDetail.getUserName();
                passwordd = dvrDetail.getPassword();
                deviceidd =  dvrDetail.getCameraDeviceCode();
            }

            Log.e("MSG", ipp + " $$$$ " + portt);
            Log.e("MSG", usernamee  + " ^^^^ ***");
            Log.e("MSG", isShowGps + " ***** " + deviceidd);
        }
        else {
            Toast.makeText(this, "DVR not available", Toast.LENGTH_SHORT).show();
        }

        tb1 = (ToggleButton) findViewById(R.id.btn1);
        // Called before the listeners below are attached, so resetting the toggles here starts or
        // stops no channel.
        tb1.setChecked(false);

        tb2 = (ToggleButton) findViewById(R.id.btn2);
        tb2.setChecked(false);

        tb3 = (ToggleButton) findViewById(R.id.btn3);
        tb3.setChecked(false);

        tb4 = (ToggleButton) findViewById(R.id.btn4);
        tb4.setChecked(false);


        gifimg=(GifTextView)findViewById(R.id.gif);
        gifimg2=(GifTextView)findViewById(R.id.gif2);
        gifimg3=(GifTextView)findViewById(R.id.gif3);
        gifimg4=(GifTextView)findViewById(R.id.gif4);

        im1 = (ImageView) findViewById(R.id.cam1);
        im2 = (ImageView) findViewById(R.id.cam2);
        im3 = (ImageView) findViewById(R.id.cam3);
        im4 = (ImageView) findViewById(R.id.cam4);

        black1 = (ImageView) findViewById(R.id.black1);
        black2 = (ImageView) findViewById(R.id.black2);
        black3 = (ImageView) findViewById(R.id.black3);
        black4 = (ImageView) findViewById(R.id.black4);

        // channel 1
        tb1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Turning a channel off updates the UI and clears its flag at once. StopVideo for
                // channel index 0 runs 100 ms later on the main thread.
                if (!isChecked){
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        //only 21+
                        tb1.setBackground(getDrawable(R.drawable.back_live_off));
                    }
                    black1.setVisibility(View.VISIBLE);

                    // Cleared before StopVideo is called, so a click on im1 in the meantime
                    // already refuses to open the full view.
                    preferences.storeBoolenData("islive1",false);
                    gifimg.setVisibility(View.GONE);

                    Handler handler = new Handler(Looper.getMainLooper());
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            CommonData.dvrclient.StopVideo(0);
                        }
                    },100);
                }else {
                    // The GIF is shown first. PlayVideo then runs 100 ms later on the same main
                    // thread, after this listener has returned.
                    gifimg.setVisibility(View.VISIBLE);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        //only 21+
                        tb1.setBackground(getDrawable(R.drawable.back_live));
                    }

                    Handler handler = new Handler(Looper.getMainLooper());
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // The shared slot for channel 0 is pointed at im1 and its bitmap
                            // cleared before playback starts. The same index 0 is used for the
                            // channel and the window in the call below.
                            CommonData.mImageView[0] = im1;
                            CommonData.bm[0] = null;

                            int result = (int) CommonData.dvrclient.PlayVideo(deviceidd, (short) 0, 0);
                            // A return value of 0 means success. Only then is islive1 stored true,
                            // which lets onResume restart the channel and a tap on im1 open the
                            // full view.
                            if (result == 0) {
                                preferences.storeBoolenData("islive1",true);
                                gifimg.setVisibility(View.GONE);
                                black1.setVisibility(View.GONE);
                            } else {
                                gifimg.setVisibility(View.VISIBLE);
                                Toast.makeText(MainActivtty.this , "Streaming not available right now.Try Again.", Toast.LENGTH_SHORT).show();
                                // setChecked(false) fires this listener again with isChecked
                                // false. That branch hides the GIF just made visible, shows
                                // black1, stores false and posts StopVideo(0).
                                tb1.setChecked(false);
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                    //only 21+
                                    tb1.setBackground(getDrawable(R.drawable.back_live_off));
                                }
                            }
                        }
                    }, 100);
                }
            }
        });


        // channel 2
        tb2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Same flow as channel 1, with tb2, black2, gifimg2, the islive2 flag and channel
                // index 1.
                if (!isChecked){
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        //only 21+
                        tb2.setBackground(getDrawable(R.drawable.back_live_off));
                    }
                    black2.setVisibility(View.VISIBLE);

                    preferences.storeBoolenData("islive2",false);
                    gifimg2.setVisibility(View.GONE);

                    Handler handler = new Handler(Looper.getMainLooper());
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            CommonData.dvrclient.StopVideo(1);
                        }
                    },100);
                }else {
                    gifimg2.setVisibility(View.VISIBLE);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        //only 21+
                        tb2.setBackground(getDrawable(R.drawable.back_live));
                    }

                    Handler handler = new Handler(Looper.getMainLooper());
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            CommonData.mImageView[1] = im2;
                            CommonData.bm[1] = null;


                            // Index 1 is used both for the channel number and for the window slot
                            // that matches CommonData.mImageView[1].
                            int result = (int) CommonData.dvrclient.PlayVideo(deviceidd, (short) 1, 1);
                            if (result == 0) {
                                preferences.storeBoolenData("islive2",true);
                                gifimg2.setVisibility(View.GONE);
                                black2.setVisibility(View.GONE);
                            } else {
                                gifimg2.setVisibility(View.VISIBLE);
                                Toast.makeText(MainActivtty.this , "Streaming not available right now.Try Again.", Toast.LENGTH_SHORT).show();
                                tb2.setChecked(false);
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                    //only 21+
                                    tb2.setBackground(getDrawable(R.drawable.back_live_off));
                                }
                            }
                        }
                    }, 100);
                }
            }
        });


        // channel 3
        tb3.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Same flow as channel 1, with tb3, black3, gifimg3, the islive3 flag and channel
                // index 2.
                if (!isChecked){
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        //only 21+
                        tb3.setBackground(getDrawable(R.drawable.back_live_off));
                    }
                    black3.setVisibility(View.VISIBLE);

                    preferences.storeBoolenData("islive3",false);
                    gifimg3.setVisibility(View.GONE);

                    Handler handler = new Handler(Looper.getMainLooper());
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            CommonData.dvrclient.StopVideo(2);
                        }
                    },100);
                }else {
                    gifimg3.setVisibility(View.VISIBLE);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        //only 21+
                        tb3.setBackground(getDrawable(R.drawable.back_live));
                    }

                    Handler handler = new Handler(Looper.getMainLooper());
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            CommonData.mImageView[2] = im3;
                            CommonData.bm[2] = null;


                            // Index 2 is used for both the channel and the window, matching the
                            // slot set just above.
                            int result = (int) CommonData.dvrclient.PlayVideo(deviceidd, (short) 2, 2);
                            if (result == 0) {
                                preferences.storeBoolenData("islive3",true);
                                gifimg3.setVisibility(View.GONE);
                                black3.setVisibility(View.GONE);
                            } else {
                                gifimg3.setVisibility(View.VISIBLE);
                                Toast.makeText(MainActivtty.this , "Streaming not available right now.Try Again.", Toast.LENGTH_SHORT).show();
                                tb3.setChecked(false);
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                    //only 21+
                                    tb3.setBackground(getDrawable(R.drawable.back_live_off));
                                }
                            }
                        }
                    }, 100);
                }
            }
        });


        // channel 4
        tb4.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Same flow as channel 1, with tb4, black4, gifimg4, the islive4 flag and channel
                // index 3.
                if (!isChecked){
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        //only 21+
                        tb4.setBackground(getDrawable(R.drawable.back_live_off));
                    }
                    black4.setVisibility(View.VISIBLE);

                    preferences.storeBoolenData("islive4",false);
                    gifimg4.setVisibility(View.GONE);

                    Handler handler = new Handler(Looper.getMainLooper());
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            CommonData.dvrclient.StopVideo(3);
                        }
                    },100);
                }else {
                    gifimg4.setVisibility(View.VISIBLE);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        //only 21+
                        tb4.setBackground(getDrawable(R.drawable.back_live));
                    }

                    Handler handler = new Handler(Looper.getMainLooper());
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            CommonData.mImageView[3] = im4;
                            CommonData.bm[3] = null;


                            // Index 3 is used for both the channel and the window, matching
                            // CommonData.mImageView[3].
                            int result = (int) CommonData.dvrclient.PlayVideo(deviceidd, (short) 3, 3);
                            if (result == 0) {
                                preferences.storeBoolenData("islive4",true);
                                gifimg4.setVisibility(View.GONE);
                                black4.setVisibility(View.GONE);
                            } else {
                                gifimg4.setVisibility(View.VISIBLE);
                                Toast.makeText(MainActivtty.this , "Streaming not available right now.Try Again.", Toast.LENGTH_SHORT).show();
                                tb4.setChecked(false);
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                    //only 21+
                                    tb4.setBackground(getDrawable(R.drawable.back_live_off));
                                }
                            }
                        }
                    }, 100);
                }
            }
        });

        // With isShowGps at 0, the map container is shown. Any other value hides the map and shows
        // the text view instead.
        if(isShowGps==0){
            map_container.setVisibility(View.VISIBLE);
        }
        else {
            mTvInfo.setVisibility(View.VISIBLE);
            map_container.setVisibility(View.GONE);
        }

        try {
            // Runs after all four listeners are attached. If login fails it finishes the activity,
            // and so does an exception thrown from inside it.
            doConnectAndInit();
        } catch (Exception e) {
            Toast.makeText(this, "Live streaming not available", Toast.LENGTH_SHORT).show();
            finish();
        }



        im1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag only becomes true after a successful PlayVideo, so a tap before
                // playback starts just shows a toast.
                if (preferences.getBoolenData("islive1")) {
                    openFullVideoView("0");
                } else {
                    Toast.makeText(MainActivtty.this, "Live streaming not started", Toast.LENGTH_SHORT).show();
                }
            }
        });

        im2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(preferences.getBoolenData("islive2")){
                    openFullVideoView("1");
                }
                else {
                    Toast.makeText(MainActivtty.this,"Live streaming not started",Toast.LENGTH_SHORT).show();
                }
            }
        });

        im3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(preferences.getBoolenData("islive3")){
                    openFullVideoView("2");
                }
                else {
                    Toast.makeText(MainActivtty.this,"Live streaming not started",Toast.LENGTH_SHORT).show();
                }
            }
        });

        im4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(preferences.getBoolenData("islive4")){
                    openFullVideoView("3");
                }
                else {
                    Toast.makeText(MainActivtty.this,"Live streaming not started",Toast.LENGTH_SHORT).show();
                }
            }
        });

    }

    /**
     * Passes the same channel index string as both CHANNEL and WND, plus the device code. For
     * example, a tap on im3 sends "2" for both.
     */
    private void openFullVideoView(String value) {
        Intent intent = new Intent(MainActivtty.this,FullVideo.class);
        Bundle extras = new Bundle();
        extras.putString("CHANNEL",value);
        extras.putString("WND", value);
        extras.putString("DEVICEID", deviceidd);
        intent.putExtras(extras);
        startActivity(intent);
    }


    /**
     * Restarts every channel whose islive flag is still true, for example after returning from
     * FullVideo. The view slot is re-bound first, and the PlayVideo result is not checked here.
     */
    @Override
    protected void onResume() {
        super.onResume();

        if(preferences.getBoolenData("islive1")){
            CommonData.mImageView[0] = im1;
            CommonData.bm[0] =null;

            CommonData.dvrclient.PlayVideo(deviceidd, (short) 0, 0);
        }

        if(preferences.getBoolenData("islive2")){
            CommonData.mImageView[1] = im2;
            CommonData.bm[1] =null;

            CommonData.dvrclient.PlayVideo(deviceidd, (short) 1, 1);
        }

        if(preferences.getBoolenData("islive3")){
            CommonData.mImageView[2] = im3;
            CommonData.bm[2] =null;

            CommonData.dvrclient.PlayVideo(deviceidd, (short) 2, 2);
        }

        if(preferences.getBoolenData("islive4")){
            CommonData.mImageView[3] = im4;
            CommonData.bm[3] =null;

            CommonData.dvrclient.PlayVideo(deviceidd, (short) 3, 3);
        }
    }


    /**
     * Resets the shared DVR client, logs in and walks the server's group and device lists, then
     * registers the client callback and starts the icon download. On a failed login it finishes
     * the activity.
     */
    public void doConnectAndInit() {

        synchronized(this) {

            // UnInit before Init, so an earlier session on the shared client is torn down before a
            // new login.
            CommonData.dvrclient.UnInit();
            CommonData.dvrclient.Init();

            Log.e("MSG ^^^^^^*******" + ipp, portt + " **ip,port,usnm** " + usernamee);

            // An exception from LoginServer leaves bRet false, so it is handled the same way as a
            // rejected login.
            boolean bRet = false;
            try {
                bRet = CommonData.dvrclient.LoginServer(ipp,portt,usernamee,passwordd);
            } catch (Exception e) {

            }

            Log.e("*** BOOLEAN " ,  " *******$$$$$$$$******** " + bRet);

            if (bRet) {

                // Returns how many groups are available. GetNextGroupInfo is then called exactly
                // that many times, each call returning the next record.
                long groupCount = CommonData.dvrclient.StartGetGroupList();
                for (int j=0; j < groupCount; ++j) {

                    String res = CommonData.dvrclient.GetNextGroupInfo();
                    // A record is semicolon-separated "key:value" fields, read by position and not
                    // by key. Index 0 is the group id and index 1 the name. The loop stops early
                    // at the first empty field.
                    String[] res_array = res.split(";");

                    String sGroupName = "";
                    String sGroupId = "";
                    String sContacts = "";

                    // each field is "key:value"
                    for (int i=0;i<2 && res_array[i].length()>0;++i) {
                        String[] res_ary = res_array[i].split(":");
                        switch(i) {
                            case 0:
                                sGroupId = res_ary[1];
                                break;
                            case 1:
                                //res_ary.length == 1 - for empty groupname
                                sGroupName = res_ary.length==1? "" : res_ary[1];
                                break;
                            default: break;
                        }
                    }



                    // sContacts is always "" here. It is passed in the name position and the group
                    // name in the third position.
                    PlayNode node = new PlayNode();

                    node.setDeviceId(sGroupId,sContacts,sGroupName, 0, true);
                }

                long deviceCount = CommonData.dvrclient.StartGetDeviceList();
                // The same count-then-next walk as the groups, over the device list.
                for (int j=0; j < deviceCount; ++j) {
                    String res = CommonData.dvrclient.GetNextDeviceInfo();
                    String[] res_array = res.split(";");

                    String sOnline = "";
                    String sDeviceId = "";
                    String sDeviceName = "";
                    String sGroupId = "";
                    String sDeviceType = "";
                    // Device fields by position: 0 name, 1 id, 2 group id, 3 type, 10 online flag.
                    // Other indexes up to 14 are read but ignored.
                    for (int i=0;i<15 && res_array[i].length()>0;++i) {
                        String[] res_ary = res_array[i].split(":");
                        switch (i) {
                            case 10:
                                sOnline = res_ary[1];
                                break;
                            case 2:
                                sGroupId = res_ary[1];
                                break;
                            case 0:
                                sDeviceName = res_ary[1];
                                break;
                            case 3:
                                sDeviceType = res_ary[1];
                                break;
                            case 1:
                                sDeviceId = res_ary[1];
                                break;
                            default: break;
                        }
                    }
                    PlayNode node = new PlayNode();
                    // A type that is not an integer makes parseInt throw before setDeviceId runs.
                    // The error is swallowed, and the online check below still runs on that node.
                    try {
                        node.setDeviceId(sDeviceId,sDeviceName,sGroupId, Integer.parseInt(sDeviceType), false);
                    } catch (Exception e) {

                    }
                    // Only the exact string "1" marks the device as online.
                    if (sOnline.equals("1")) {

                        node.setCarOnline(true);
                    }
                }

                // Registered only after both lists have been read.
                CommonData.dvrclient.SetCallback();
                // Runs off the main thread and later calls liveVehicleTracking from onPostExecute.
                new DeviceIcon().execute();
            } else {
                // Shown when login fails or throws. finish() ends the activity, and the catch in
                // onCreate covers the same case.
                Toast.makeText(this, "Live streaming not available", Toast.LENGTH_SHORT).show();
                finish();
            }
        }
    }


    /**
     * Back does not close the screen directly. Only the dialog's STOP button finishes it.
     */
    @Override
    public void onBackPressed() {
        showAlert();
    }

    void showAlert(){
        AlertDialog.Builder alert=new AlertDialog.Builder(this , R.style.MyAlertDialogStyle);
        alert.setTitle("Do you want to stop live streaming?");
        alert.setPositiveButton("STOP", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Toast.makeText(MainActivtty.this, "Processing... ", Toast.LENGTH_SHORT).show();

                dialog.dismiss();

                // All four flags are cleared before Logout, so no channel is replayed by onResume
                // or opened from a tap after this.
                preferences.storeBoolenData("islive1",false);
                preferences.storeBoolenData("islive2",false);
                preferences.storeBoolenData("islive3",false);
                preferences.storeBoolenData("islive4",false);

                // Logs out of the shared DVR client. The individual channels are not stopped one
                // by one here.
                CommonData.dvrclient.Logout();


                finish();
            }
        });

        alert.setNegativeButton("CANCEL", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        alert.show();

    }

    /**
     * Clears the flags again, which covers ways of leaving other than the STOP button, and stops
     * the tracking poll.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        preferences.storeBoolenData("islive1",false);
        preferences.storeBoolenData("islive2",false);
        preferences.storeBoolenData("islive3",false);
        preferences.storeBoolenData("islive4",false);

        try {
            // Removes only callbacks of this runnable, so no poll fires on the destroyed activity.
            // The catch swallows any exception from these two calls.
            handler.removeCallbacks(runnable);
            finish();
        }catch (Exception e){

        }
    }

    // polls the vehicle position every 10 seconds
    Runnable runnable=new Runnable() {
        @Override
        public void run() {

            liveVehicleTracking();

            // Reschedules after each run, so polls are ten seconds apart plus the run time. The
            // REST call itself is asynchronous.
            handler.postDelayed(this,10000);
        }
    };


    /**
     * Stores the map for liveVehicleTracking and the map-type menu. Polls before this point return
     * without doing anything.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {
        mGoogleMap = googleMap;
        mGoogleMap.getMaxZoomLevel();
        UiSettings uiSettings =  mGoogleMap.getUiSettings();
        uiSettings.setAllGesturesEnabled(true);

    }

    /**
     * Guards the map-type menu, showing a toast instead of acting while the map is not ready.
     */
    private boolean checkReady() {
        if (mGoogleMap == null) {
            Toast.makeText(this, R.string.map_not_ready, Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }



    /**
     * Requests the latest position of mAssetInfo using the stored account credentials, then
     * redraws the marker in the callback. It depends on mAssetInfo having come from the intent.
     */
    private void liveVehicleTracking() {
        // Until onMapReady there is no map to place a marker on; the next poll tries again.
        if (mGoogleMap == null) return;
        GlobalApp.getRestService().getLiveTracking(preferences.getStringData("accountID"),
                preferences.getStringData("UserID"), preferences.getStringData("Password"),
                mAssetInfo.assetID, new Callback<LiveTrackingHeader>() {
                    @Override
                    public void success(LiveTrackingHeader liveTrackingHeader, Response response) {
                        if (liveTrackingHeader != null) {
                            int regStatus = liveTrackingHeader.getSuccess();
                            // 1001 carries a new fix, 2003 triggers P.logout, and any other code,
                            // a null body or a network failure falls back to handleError.
                            if (regStatus == 1001) {
                                double trackAngle = 0;
                                LiveTrackingResponse data = liveTrackingHeader.getData();
                                // P.convert builds the LatLng from the response's latitude and
                                // longitude values.
                                newPosition = P.convert(data.getLatitude(), data.getLongitude());

                                if (oldPosition != null) {
                                    // same device time: no new fix, keep the current marker
                                    if (deviceLastDataTime.equalsIgnoreCase(data.getDeviceTime())) {
                                        oldPosition = newPosition;
                                        deviceLastDataTime = data.getDeviceTime();
                                        return;
                                    }
                                    // Bearing from the previous fix to the new one becomes the
                                    // marker rotation. For example, a fix due north of the last
                                    // one gives a bearing of 0.
                                    trackAngle = P.getBearing(oldPosition,newPosition);
                                    removeMarker();
                                    // The old marker is removed first, so only the new one
                                    // remains. Its tag keeps the full response for later use.
                                    mCrntMarker = addGoogleMarker((mAssetInfo.assetName),newPosition,trackAngle);
                                    mCrntMarker.setTag(data);

                                    oldPosition = newPosition;
                                    deviceLastDataTime = data.getDeviceTime();

                                } else {
                                    // First fix: the camera jumps to zoom 17 through
                                    // addFirstGoogleMarker, with no animation and no bearing.
                                    oldPosition = newPosition;
                                    removeMarker();
                                    mCrntMarker = addFirstGoogleMarker((mAssetInfo.assetName), newPosition);
                                    mCrntMarker.setTag(data);
                                    deviceLastDataTime = data.getDeviceTime();

                                }
                            }
                            else if (regStatus == 2003) {
                                // Delegates to P.logout with the activity stored in onCreate.
                                // Nothing else on the map changes.
                                P.logout(activity);
                            }
                            else {
                                handleError();
                            }
                        }
                        else {
                            handleError();
                        }

                    }

                    @Override
                    public void failure(RetrofitError error) {
                        handleError();
                    }
                });
    }

    /**
     * Either marker may be null, for example before the first fix or the first error, so both are
     * checked.
     */
    private void removeMarker() {
        if (mFirstMarker != null)
            mFirstMarker.remove();
        if (mCrntMarker != null)
            mCrntMarker.remove();
    }

    /**
     * Keeps a marker on the map after a failed poll. It reuses the last fix if there is one,
     * otherwise the position stored in mAssetInfo.
     */
    private void handleError() {
        if (newPosition == null)
            newPosition = P.convert(mAssetInfo.latitude,mAssetInfo.longitude);

        removeMarker();
        // Stored in mFirstMarker, not mCrntMarker. The next successful poll's removeMarker deletes
        // it, because both fields are cleared.
        mFirstMarker = addFirstGoogleMarker((mAssetInfo.assetName), newPosition);

    }

    /**
     * Moves the camera without animation to zoom 17 and draws a flat, centred marker with a fixed
     * rotation of 90 degrees.
     */
    private Marker addFirstGoogleMarker(String asset,LatLng latLng) {
        mGoogleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 17));
        return mGoogleMap.addMarker(new MarkerOptions().position(latLng)
                .anchor(0.5f, 0.5f)
                .icon(BitmapDescriptorFactory.fromBitmap(getBitMap()))
                .title(asset).flat(true).rotation(90));
    }

    /**
     * Keeps the current zoom while animating the camera to the new fix. The marker is drawn at
     * latLng and rotated by the bearing.
     */
    private Marker addGoogleMarker(String asset,LatLng latLng,double trackingDirection) {
        mGoogleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, mGoogleMap.getCameraPosition().zoom));
        Marker marker = mGoogleMap.addMarker(new MarkerOptions().position(latLng)
                .icon(BitmapDescriptorFactory.fromBitmap(getBitMap()))
                .title(asset)
                .flat(true));
        marker.setAnchor(0.5f, 0.5f);
        marker.setFlat(true);
        marker.setRotation((float)trackingDirection);
        // Passes the previous fix, the linear interpolator from onCreate and 10000, the same
        // figure as the poll delay in runnable.
        MarkerAnimation.animateMarkerToGB(marker,oldPosition,interpolator, 10000);

        return marker;
    }

    /**
     * Popup with three map types. Each item checks that the map is ready before changing the type,
     * and every click returns true to mark it handled.
     */
    private void showMapLayer() {
        PopupMenu popup = new PopupMenu(this, maptype);
        popup.getMenuInflater().inflate(R.menu.maptype, popup.getMenu());
        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.normal:
                        if (checkReady()) {
                            mGoogleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
                        }
                        break;
                    case R.id.satellite:
                        if (checkReady()) {
                            mGoogleMap.setMapType(GoogleMap.MAP_TYPE_SATELLITE);
                        }
                        break;
                    case R.id.terrain:
                        if (checkReady()) {
                            mGoogleMap.setMapType(GoogleMap.MAP_TYPE_TERRAIN);
                        }
                        break;
                }
                return true;
            }
        });
        popup.show();
    }

    /**
     * Decodes the default car drawable only while no icon is set. If DeviceIcon returned null, the
     * next call decodes the default again.
     */
    private Bitmap getBitMap() {
        if(mMarkerIcon==null)
            mMarkerIcon= BitmapFactory.decodeResource(this.getResources(), R.drawable.ic_car_map2);

        return mMarkerIcon;
    }

    @SuppressLint("StaticFieldLeak")
    private class DeviceIcon extends AsyncTask<Bitmap, Bitmap, Bitmap> {
        @Override
        protected Bitmap doInBackground(Bitmap... params) {
            try {
                // The blocking get() is why this runs in doInBackground. The URL is the stored
                // hostname, "/", then the asset's icon path, loaded as a 70 by 70 bitmap with
                // memory and disk caching turned off.
                return Glide.with(activity)
                        .load(preferences.get("hostname") + "/" + mAssetInfo.assetIcon)
                        .asBitmap()
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .into(70, 70)
                        .get();
            } catch (InterruptedException e) {
                e.printStackTrace();
            } catch (ExecutionException e) {
                e.printStackTrace();
            }
            // Reached only after an InterruptedException or ExecutionException. A null result
            // leaves getBitMap to fall back to the bundled drawable.
            return null;
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            // Runs on the main thread, so the field is replaced safely for the marker code that
            // reads it.
            mMarkerIcon=bitmap;
            // Polls at once so the new icon can be drawn. If the device time has not changed, the
            // early return in liveVehicleTracking leaves the old marker until the next new fix.
            liveVehicleTracking();
            super.onPostExecute(bitmap);
        }
    }
}
