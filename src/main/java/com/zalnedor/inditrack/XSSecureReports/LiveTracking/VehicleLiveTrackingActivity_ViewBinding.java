/*
 * Binds the live-tracking activity to its layout by looking up each widget by resource id, casting
 * it to the declared type and storing it in the activity's fields. Every clickable view gets a
 * debouncing listener, and all of them forward to the activity's one onViewClicked(View) method.
 * The binding keeps its own references to those clickable views so unbind() can detach the
 * listeners later. Build it once the layout is inflated and call unbind() exactly once during
 * teardown. Any missing id or wrong widget type throws during construction, and a second unbind()
 * throws as well.
 */
package com.zalnedor.inditrack.XSSecureReports.LiveTracking;

import MYView.TView;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatSeekBar;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnedor.inditrack.R;

/**
 * Implements ButterKnife's Unbinder so the activity can hold the binding through that interface
 * and release every reference with a single unbind() call.
 */
public class VehicleLiveTrackingActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind() sets it to null. That null then serves as the "already
   * unbound" marker that makes a repeated unbind() call fail.
   */
  private VehicleLiveTrackingActivity target;

  /**
   * Untyped references to the views that received a click listener, stored separately from the
   * activity's typed fields. unbind() nulls the activity's fields first, so it needs these
   * references to reach the views afterwards and remove their listeners.
   */
  private View txtDeviceTimeView;
  private View txtAssetLocationAddressView;
  private View fabVideoStreamView;
  private View fabELockSettingView;
  private View fabImmobilizerView;
  private View btnTripRecodingLiveView;
  private View recFinishView;
  private View aAreasView;
  private View aDashboardView;
  private View aShareView;
  private View morRoutesView;
  private View morAreaFenceView;
  private View aReportsView;
  private View aMoreView;
  /**
   * From here down the fields belong to views bound only for clicks, with no matching activity
   * field. Each of these fields is the only reference the binding keeps to its view.
   */
  private View imgBackView;
  private View fabCurrentLocationView;
  private View imageMapTypeView;
  private View nrRestaurantView;
  private View nrHotelView;
  private View nrATMView;
  private View nrFuelView;
  private View nrServiceStationView;
  private View nrHospitalView;
  private View nrParkingView;
  private View nrPoliceStationView;
  private View nrMyAssetsView;
  private View morStartTripView;
  private View morTrafficView;
  private View morSpeakView;
  private View morAddAlertView;
  private View morNearMeView;
  private View closeBottomSheetView;

  /**
   * Uses the window's decor view as the search root, so call it after the activity has set its
   * content view. Called earlier, the layout ids are not yet in the decor tree and the first
   * required lookup throws IllegalStateException.
   */
  @UiThread
  public VehicleLiveTrackingActivity_ViewBinding(VehicleLiveTrackingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Searches the given root for every id and writes the results straight into the target's fields.
   * If a lookup fails partway, the fields assigned before it keep their values and the exception
   * carries the quoted description of the field or method that failed.
   */
  @UiThread
  public VehicleLiveTrackingActivity_ViewBinding(final VehicleLiveTrackingActivity target,
      View source) {
    this.target = target;

    // Scratch variable reused for each clickable view, holding the untyped result between lookup,
    // cast, storage and listener setup.
    View view;
    // findRequiredViewAsType finds and casts in one step and throws if the id is missing or the
    // view is not a CoordinatorLayout. Resource ids need not match field names: here the id is
    // layroot and the field is layRoot.
    target.layRoot = Utils.findRequiredViewAsType(source, R.id.layroot, "field 'layRoot'", CoordinatorLayout.class);
    target.txtAssetSubName = Utils.findRequiredViewAsType(source, R.id.txtAssetSubName, "field 'txtAssetSubName'", TView.class);
    target.txtAssetName = Utils.findRequiredViewAsType(source, R.id.txtAssetName, "field 'txtAssetName'", TView.class);
    // Views that are both fields and click targets use a two-step pattern. findRequiredView
    // fetches the plain View so it can be kept for unbind(), and castView then types it for the
    // activity field.
    view = Utils.findRequiredView(source, R.id.txtDeviceTime, "field 'txtDeviceTime' and method 'onViewClicked'");
    target.txtDeviceTime = Utils.castView(view, R.id.txtDeviceTime, "field 'txtDeviceTime'", TView.class);
    txtDeviceTimeView = view;
    // The debouncing listener drops clicks that arrive while a previous debounced click is still
    // being handled, until the main thread re-enables clicks. This stops one fast double tap from
    // running the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener in this class calls the same method with the clicked view. The activity
        // must therefore tell the sources apart from the p0 argument it receives.
        target.onViewClicked(p0);
      }
    });
    // Plain display fields such as speed and distance are only looked up and cast. No listener is
    // attached and no extra reference is kept, so unbind() only nulls them.
    target.txtSpeedValue = Utils.findRequiredViewAsType(source, R.id.txtSpeedValue, "field 'txtSpeedValue'", TView.class);
    target.txtDistanceValue = Utils.findRequiredViewAsType(source, R.id.txtDistanceValue, "field 'txtDistanceValue'", TView.class);
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'toolBar'", Toolbar.class);
    // The address text is clickable too and follows the same field-plus-listener pattern as the
    // device time above.
    view = Utils.findRequiredView(source, R.id.txtAssetLocationAddress, "field 'txtAssetLocationAddress' and method 'onViewClicked'");
    target.txtAssetLocationAddress = Utils.castView(view, R.id.txtAssetLocationAddress, "field 'txtAssetLocationAddress'", TView.class);
    txtAssetLocationAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The bottom bar, status and address-progress widgets are bound as types the activity uses
    // directly, and a type mismatch fails here.
    target.cardBottomBar = Utils.findRequiredViewAsType(source, R.id.cardBottomBar, "field 'cardBottomBar'", CardView.class);
    target.txtAssetDate = Utils.findRequiredViewAsType(source, R.id.txtAssetDate, "field 'txtAssetDate'", TView.class);
    target.txtStatus = Utils.findRequiredViewAsType(source, R.id.txtStatus, "field 'txtStatus'", TView.class);
    target.cardProgressBar = Utils.findRequiredViewAsType(source, R.id.cardProgressBar, "field 'cardProgressBar'", CardView.class);
    target.progressBarLocationAddress = Utils.findRequiredViewAsType(source, R.id.progressBarLocationAddress, "field 'progressBarLocationAddress'", ProgressBar.class);
    target.locationAddressIcon = Utils.findRequiredViewAsType(source, R.id.locationAddressIcon, "field 'locationAddressIcon'", AppCompatImageView.class);
    // The three floating action buttons are cast to FloatingActionButton so the activity can use
    // button-specific methods. Each one also gets the shared click forwarding.
    view = Utils.findRequiredView(source, R.id.fabVideoStream, "field 'fabVideoStream' and method 'onViewClicked'");
    target.fabVideoStream = Utils.castView(view, R.id.fabVideoStream, "field 'fabVideoStream'", FloatingActionButton.class);
    fabVideoStreamView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fabELockSetting, "field 'fabELockSetting' and method 'onViewClicked'");
    target.fabELockSetting = Utils.castView(view, R.id.fabELockSetting, "field 'fabELockSetting'", FloatingActionButton.class);
    fabELockSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fabImmobilizer, "field 'fabImmobilizer' and method 'onViewClicked'");
    target.fabImmobilizer = Utils.castView(view, R.id.fabImmobilizer, "field 'fabImmobilizer'", FloatingActionButton.class);
    fabImmobilizerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The top and bottom information containers and their hint labels are bound as plain fields.
    target.topInformationView = Utils.findRequiredViewAsType(source, R.id.topInformationView, "field 'topInformationView'", RelativeLayout.class);
    target.txtDeviceTimeBottom = Utils.findRequiredViewAsType(source, R.id.txtDeviceTimeBottom, "field 'txtDeviceTimeBottom'", TView.class);
    target.bottomInformationView = Utils.findRequiredViewAsType(source, R.id.bottomInformationView, "field 'bottomInformationView'", LinearLayout.class);
    target.hintSpeed = Utils.findRequiredViewAsType(source, R.id.hintSpeed, "field 'hintSpeed'", TView.class);
    target.hintDistance = Utils.findRequiredViewAsType(source, R.id.hintDistance, "field 'hintDistance'", TView.class);
    target.txtProgressLoading = Utils.findRequiredViewAsType(source, R.id.txtProgressLoading, "field 'txtProgressLoading'", TView.class);
    // The id here is unreachable while the field is txtunreachable. Renaming either the layout id
    // or the field requires updating this lookup.
    target.txtunreachable = Utils.findRequiredViewAsType(source, R.id.unreachable, "field 'txtunreachable'", TView.class);
    target.txtAreas = Utils.findRequiredViewAsType(source, R.id.txtAreas, "field 'txtAreas'", TView.class);
    target.txtDashboard = Utils.findRequiredViewAsType(source, R.id.txtDashboard, "field 'txtDashboard'", TView.class);
    target.txtShare = Utils.findRequiredViewAsType(source, R.id.txtShare, "field 'txtShare'", TView.class);
    target.txtRoutes = Utils.findRequiredViewAsType(source, R.id.txtRoutes, "field 'txtRoutes'", TView.class);
    target.txtReports = Utils.findRequiredViewAsType(source, R.id.txtReports, "field 'txtReports'", TView.class);
    // The more-menu container, its label and image are bound here, while the clickable row that
    // owns them is bound further down.
    target.moreMenu = Utils.findRequiredViewAsType(source, R.id.moreMenu, "field 'moreMenu'", RelativeLayout.class);
    target.txtMore = Utils.findRequiredViewAsType(source, R.id.txtMore, "field 'txtMore'", TView.class);
    target.moreImage = Utils.findRequiredViewAsType(source, R.id.moreImage, "field 'moreImage'", AppCompatImageView.class);
    target.inter = Utils.findRequiredViewAsType(source, R.id.inter, "field 'inter'", CardView.class);
    // These nr-prefixed text labels are bound as fields only. The matching clickable rows, such as
    // nrRestaurant, are bound later as listener-only views.
    target.nrTxtRestaurant = Utils.findRequiredViewAsType(source, R.id.nrTxtRestaurant, "field 'nrTxtRestaurant'", TView.class);
    target.nrTxtHotel = Utils.findRequiredViewAsType(source, R.id.nrTxtHotel, "field 'nrTxtHotel'", TView.class);
    target.nrTxtATM = Utils.findRequiredViewAsType(source, R.id.nrTxtATM, "field 'nrTxtATM'", TView.class);
    target.nrTxtFuel = Utils.findRequiredViewAsType(source, R.id.nrTxtFuel, "field 'nrTxtFuel'", TView.class);
    target.nrTxtServiceStation = Utils.findRequiredViewAsType(source, R.id.nrTxtServiceStation, "field 'nrTxtServiceStation'", TView.class);
    target.nrTxtHospital = Utils.findRequiredViewAsType(source, R.id.nrTxtHospital, "field 'nrTxtHospital'", TView.class);
    target.nrTxtParking = Utils.findRequiredViewAsType(source, R.id.nrTxtParking, "field 'nrTxtParking'", TView.class);
    target.nrTxtPoliceStation = Utils.findRequiredViewAsType(source, R.id.nrTxtPoliceStation, "field 'nrTxtPoliceStation'", TView.class);
    target.nrTxtMyAssets = Utils.findRequiredViewAsType(source, R.id.nrTxtMyAssets, "field 'nrTxtMyAssets'", TView.class);
    target.nearInterView = Utils.findRequiredViewAsType(source, R.id.nearInterView, "field 'nearInterView'", CardView.class);
    // The mor-prefixed labels are display fields. Their clickable parent rows are bound near the
    // end of the constructor.
    target.morTxtStartTrip = Utils.findRequiredViewAsType(source, R.id.morTxtStartTrip, "field 'morTxtStartTrip'", TView.class);
    target.morTxtTraffic = Utils.findRequiredViewAsType(source, R.id.morTxtTraffic, "field 'morTxtTraffic'", TView.class);
    target.morTxtSpeak = Utils.findRequiredViewAsType(source, R.id.morTxtSpeak, "field 'morTxtSpeak'", TView.class);
    target.morTxtAddAlert = Utils.findRequiredViewAsType(source, R.id.morTxtAddAlert, "field 'morTxtAddAlert'", TView.class);
    target.morTxtNearMe = Utils.findRequiredViewAsType(source, R.id.morTxtNearMe, "field 'morTxtNearMe'", TView.class);
    target.titleBottomSheet = Utils.findRequiredViewAsType(source, R.id.titleBottomSheet, "field 'titleBottomSheet'", TView.class);
    target.morTxtAreaFence = Utils.findRequiredViewAsType(source, R.id.morTxtAreaFence, "field 'morTxtAreaFence'", TView.class);
    target.bottomSheetLayout = Utils.findRequiredViewAsType(source, R.id.bottomSheetLayout, "field 'bottomSheetLayout'", RelativeLayout.class);
    target.imageTraffic = Utils.findRequiredViewAsType(source, R.id.imageTraffic, "field 'imageTraffic'", AppCompatImageView.class);
    // The radius control is cast to AppCompatSeekBar, so the layout view with this id must be that
    // type or a subclass, or the cast throws.
    target.txtRadiusSeekbar = Utils.findRequiredViewAsType(source, R.id.txtRadiusSeekbar, "field 'txtRadiusSeekbar'", AppCompatSeekBar.class);
    target.txtRadiusValue = Utils.findRequiredViewAsType(source, R.id.txtRadiusValue, "field 'txtRadiusValue'", TView.class);
    target.errorNoNearestAsset = Utils.findRequiredViewAsType(source, R.id.errorNoNearestAsset, "field 'errorNoNearestAsset'", TView.class);
    // The layout id recycleViewNearest is stored in the field recycleView, another case where id
    // and field name differ.
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycleViewNearest, "field 'recycleView'", RecyclerView.class);
    target.nearListProgress = Utils.findRequiredViewAsType(source, R.id.nearListProgress, "field 'nearListProgress'", ProgressBar.class);
    target.llNearAssetLayout = Utils.findRequiredViewAsType(source, R.id.llNearAssetLayout, "field 'llNearAssetLayout'", LinearLayout.class);
    // The trip-recording group consists of the info panel, two recording containers (the second
    // found under the id recordinglayout), a record button, a trip name, a finish control, a timer
    // and a distance.
    target.recTripInfo = Utils.findRequiredViewAsType(source, R.id.recTripInfo, "field 'recTripInfo'", RelativeLayout.class);
    target.recordingMain1 = Utils.findRequiredViewAsType(source, R.id.recordingMain1, "field 'recordingMain1'", CardView.class);
    target.recordingMain0 = Utils.findRequiredViewAsType(source, R.id.recordinglayout, "field 'recordingMain0'", RelativeLayout.class);
    // The record button is typed as ImageView and also forwards clicks, so its view is kept for
    // listener removal.
    view = Utils.findRequiredView(source, R.id.btnTripRecodingLive, "field 'btnTripRecodingLive' and method 'onViewClicked'");
    target.btnTripRecodingLive = Utils.castView(view, R.id.btnTripRecodingLive, "field 'btnTripRecodingLive'", ImageView.class);
    btnTripRecodingLiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recTripName = Utils.findRequiredViewAsType(source, R.id.recTripName, "field 'recTripName'", TView.class);
    // The finish control is a text view that acts as a button, bound with both a field and a
    // listener.
    view = Utils.findRequiredView(source, R.id.recFinish, "field 'recFinish' and method 'onViewClicked'");
    target.recFinish = Utils.castView(view, R.id.recFinish, "field 'recFinish'", TView.class);
    recFinishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recTripTimer = Utils.findRequiredViewAsType(source, R.id.recTripTimer, "field 'recTripTimer'", TView.class);
    target.recTripDistance = Utils.findRequiredViewAsType(source, R.id.recTripDistance, "field 'recTripDistance'", TView.class);
    target.llInfo = Utils.findRequiredViewAsType(source, R.id.llInfo, "field 'llInfo'", LinearLayout.class);
    // The heading and value labels for power, ignition, AC and battery are bound as plain text
    // fields.
    target.headingPower = Utils.findRequiredViewAsType(source, R.id.headingPower, "field 'headingPower'", TView.class);
    target.headingIgnition = Utils.findRequiredViewAsType(source, R.id.headingIgnition, "field 'headingIgnition'", TView.class);
    target.headingAC = Utils.findRequiredViewAsType(source, R.id.headingAC, "field 'headingAC'", TView.class);
    target.headingBattery = Utils.findRequiredViewAsType(source, R.id.headingBattery, "field 'headingBattery'", TView.class);
    target.powerValue = Utils.findRequiredViewAsType(source, R.id.powerValue, "field 'powerValue'", TView.class);
    target.ignitionValue = Utils.findRequiredViewAsType(source, R.id.ignitionValue, "field 'ignitionValue'", TView.class);
    target.acValue = Utils.findRequiredViewAsType(source, R.id.acValue, "field 'acValue'", TView.class);
    target.batteryValue = Utils.findRequiredViewAsType(source, R.id.batteryValue, "field 'batteryValue'", TView.class);
    target.imgstreetview = Utils.findRequiredViewAsType(source, R.id.imgstreetview, "field 'imgstreetview'", ImageView.class);
    // The id rldropview is stored in the field relativeLayout, and it must be a RelativeLayout.
    target.relativeLayout = Utils.findRequiredViewAsType(source, R.id.rldropview, "field 'relativeLayout'", RelativeLayout.class);
    // The clickable target is the whole LinearLayout row, while its text label was bound earlier
    // as txtAreas. Clicks anywhere in the row reach onViewClicked with this row as the argument.
    view = Utils.findRequiredView(source, R.id.aAreas, "field 'aAreas' and method 'onViewClicked'");
    target.aAreas = Utils.castView(view, R.id.aAreas, "field 'aAreas'", LinearLayout.class);
    aAreasView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The same row pattern applies: the dashboard row is clickable and its label was bound
    // separately.
    view = Utils.findRequiredView(source, R.id.aDashboard, "field 'aDashboard' and method 'onViewClicked'");
    target.aDashboard = Utils.castView(view, R.id.aDashboard, "field 'aDashboard'", LinearLayout.class);
    aDashboardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.aShare, "field 'aShare' and method 'onViewClicked'");
    target.aShare = Utils.castView(view, R.id.aShare, "field 'aShare'", LinearLayout.class);
    aShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The routes and area-fence rows sit with the a-prefixed rows and share the same single click
    // handler.
    view = Utils.findRequiredView(source, R.id.morRoutes, "field 'morRoutes' and method 'onViewClicked'");
    target.morRoutes = Utils.castView(view, R.id.morRoutes, "field 'morRoutes'", LinearLayout.class);
    morRoutesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.morAreaFence, "field 'morAreaFence' and method 'onViewClicked'");
    target.morAreaFence = Utils.castView(view, R.id.morAreaFence, "field 'morAreaFence'", LinearLayout.class);
    morAreaFenceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.aReports, "field 'aReports' and method 'onViewClicked'");
    target.aReports = Utils.castView(view, R.id.aReports, "field 'aReports'", LinearLayout.class);
    aReportsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The more row's click also arrives at onViewClicked, which has to distinguish it from every
    // other source by the view passed in.
    view = Utils.findRequiredView(source, R.id.aMore, "field 'aMore' and method 'onViewClicked'");
    target.aMore = Utils.castView(view, R.id.aMore, "field 'aMore'", LinearLayout.class);
    aMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Weather widgets are plain fields with no click handling.
    target.weatherlayout = Utils.findRequiredViewAsType(source, R.id.weatherlayout, "field 'weatherlayout'", RelativeLayout.class);
    target.tvtemp = Utils.findRequiredViewAsType(source, R.id.tvtemp, "field 'tvtemp'", TView.class);
    target.tvweather = Utils.findRequiredViewAsType(source, R.id.tvweather, "field 'tvweather'", TView.class);
    target.weathericon = Utils.findRequiredViewAsType(source, R.id.weathericon, "field 'weathericon'", ImageView.class);
    // The description names only the method, so the activity has no field for this view. The
    // stored view is the only handle unbind() has to remove the listener.
    view = Utils.findRequiredView(source, R.id.imgBack, "method 'onViewClicked'");
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The current-location button and the map-type image below are likewise listener-only
    // bindings.
    view = Utils.findRequiredView(source, R.id.fabCurrentLocation, "method 'onViewClicked'");
    fabCurrentLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imageMapType, "method 'onViewClicked'");
    imageMapTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The nr-prefixed rows are the click targets for nearby categories, and each one forwards to
    // the same handler as every other view.
    view = Utils.findRequiredView(source, R.id.nrRestaurant, "method 'onViewClicked'");
    nrRestaurantView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.nrHotel, "method 'onViewClicked'");
    nrHotelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.nrATM, "method 'onViewClicked'");
    nrATMView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.nrFuel, "method 'onViewClicked'");
    nrFuelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.nrServiceStation, "method 'onViewClicked'");
    nrServiceStationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.nrHospital, "method 'onViewClicked'");
    nrHospitalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.nrParking, "method 'onViewClicked'");
    nrParkingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.nrPoliceStation, "method 'onViewClicked'");
    nrPoliceStationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The my-assets row is the last of the nearby category rows and follows the same listener-only
    // pattern.
    view = Utils.findRequiredView(source, R.id.nrMyAssets, "method 'onViewClicked'");
    nrMyAssetsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The mor-prefixed clickable rows for start trip, traffic, speak, add alert and near me are
    // bound without fields.
    view = Utils.findRequiredView(source, R.id.morStartTrip, "method 'onViewClicked'");
    morStartTripView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.morTraffic, "method 'onViewClicked'");
    morTrafficView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.morSpeak, "method 'onViewClicked'");
    morSpeakView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.morAddAlert, "method 'onViewClicked'");
    morAddAlertView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.morNearMe, "method 'onViewClicked'");
    morNearMeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The bottom-sheet close control is the final listener-only binding. unbind() clears it last.
    view = Utils.findRequiredView(source, R.id.closeBottomSheet, "method 'onViewClicked'");
    closeBottomSheetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied into a local because the field is cleared on the next lines and is
    // still needed to null the activity's fields.
    VehicleLiveTrackingActivity target = this.target;
    // A second call finds target already null and throws instead of silently doing nothing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding is marked as unbound before any other cleanup, so a later exception in this
    // method still leaves it cleared.
    this.target = null;

    // Nulling the activity's view fields lets the view tree be collected. Activity code that runs
    // after unbind() sees null in these fields and must not dereference them.
    target.layRoot = null;
    target.txtAssetSubName = null;
    target.txtAssetName = null;
    target.txtDeviceTime = null;
    target.txtSpeedValue = null;
    target.txtDistanceValue = null;
    target.toolBar = null;
    target.txtAssetLocationAddress = null;
    target.cardBottomBar = null;
    target.txtAssetDate = null;
    target.txtStatus = null;
    target.cardProgressBar = null;
    target.progressBarLocationAddress = null;
    target.locationAddressIcon = null;
    target.fabVideoStream = null;
    target.fabELockSetting = null;
    target.fabImmobilizer = null;
    target.topInformationView = null;
    target.txtDeviceTimeBottom = null;
    target.bottomInformationView = null;
    target.hintSpeed = null;
    target.hintDistance = null;
    target.txtProgressLoading = null;
    target.txtunreachable = null;
    target.txtAreas = null;
    target.txtDashboard = null;
    target.txtShare = null;
    target.txtRoutes = null;
    target.txtReports = null;
    target.moreMenu = null;
    target.txtMore = null;
    target.moreImage = null;
    target.inter = null;
    target.nrTxtRestaurant = null;
    target.nrTxtHotel = null;
    target.nrTxtATM = null;
    target.nrTxtFuel = null;
    target.nrTxtServiceStation = null;
    target.nrTxtHospital = null;
    target.nrTxtParking = null;
    target.nrTxtPoliceStation = null;
    target.nrTxtMyAssets = null;
    target.nearInterView = null;
    target.morTxtStartTrip = null;
    target.morTxtTraffic = null;
    target.morTxtSpeak = null;
    target.morTxtAddAlert = null;
    target.morTxtNearMe = null;
    target.titleBottomSheet = null;
    target.morTxtAreaFence = null;
    target.bottomSheetLayout = null;
    target.imageTraffic = null;
    target.txtRadiusSeekbar = null;
    target.txtRadiusValue = null;
    target.errorNoNearestAsset = null;
    target.recycleView = null;
    target.nearListProgress = null;
    target.llNearAssetLayout = null;
    target.recTripInfo = null;
    target.recordingMain1 = null;
    target.recordingMain0 = null;
    target.btnTripRecodingLive = null;
    target.recTripName = null;
    target.recFinish = null;
    target.recTripTimer = null;
    target.recTripDistance = null;
    target.llInfo = null;
    target.headingPower = null;
    target.headingIgnition = null;
    target.headingAC = null;
    target.headingBattery = null;
    target.powerValue = null;
    target.ignitionValue = null;
    target.acValue = null;
    target.batteryValue = null;
    target.imgstreetview = null;
    target.relativeLayout = null;
    target.aAreas = null;
    target.aDashboard = null;
    target.aShare = null;
    target.morRoutes = null;
    target.morAreaFence = null;
    target.aReports = null;
    target.aMore = null;
    target.weatherlayout = null;
    target.tvtemp = null;
    target.tvweather = null;
    target.weathericon = null;

    // Each anonymous listener captures the final target, so detaching it removes the path from the
    // view back to the activity. The binding's own reference is then dropped as well.
    txtDeviceTimeView.setOnClickListener(null);
    txtDeviceTimeView = null;
    txtAssetLocationAddressView.setOnClickListener(null);
    txtAssetLocationAddressView = null;
    fabVideoStreamView.setOnClickListener(null);
    fabVideoStreamView = null;
    fabELockSettingView.setOnClickListener(null);
    fabELockSettingView = null;
    fabImmobilizerView.setOnClickListener(null);
    fabImmobilizerView = null;
    btnTripRecodingLiveView.setOnClickListener(null);
    btnTripRecodingLiveView = null;
    recFinishView.setOnClickListener(null);
    recFinishView = null;
    aAreasView.setOnClickListener(null);
    aAreasView = null;
    aDashboardView.setOnClickListener(null);
    aDashboardView = null;
    aShareView.setOnClickListener(null);
    aShareView = null;
    morRoutesView.setOnClickListener(null);
    morRoutesView = null;
    morAreaFenceView.setOnClickListener(null);
    morAreaFenceView = null;
    aReportsView.setOnClickListener(null);
    aReportsView = null;
    aMoreView.setOnClickListener(null);
    aMoreView = null;
    // Listener-only views are cleared the same way. Their stored fields are the sole references,
    // so removing them here is the only place these listeners get detached.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    fabCurrentLocationView.setOnClickListener(null);
    fabCurrentLocationView = null;
    imageMapTypeView.setOnClickListener(null);
    imageMapTypeView = null;
    nrRestaurantView.setOnClickListener(null);
    nrRestaurantView = null;
    nrHotelView.setOnClickListener(null);
    nrHotelView = null;
    nrATMView.setOnClickListener(null);
    nrATMView = null;
    nrFuelView.setOnClickListener(null);
    nrFuelView = null;
    nrServiceStationView.setOnClickListener(null);
    nrServiceStationView = null;
    nrHospitalView.setOnClickListener(null);
    nrHospitalView = null;
    nrParkingView.setOnClickListener(null);
    nrParkingView = null;
    nrPoliceStationView.setOnClickListener(null);
    nrPoliceStationView = null;
    nrMyAssetsView.setOnClickListener(null);
    nrMyAssetsView = null;
    morStartTripView.setOnClickListener(null);
    morStartTripView = null;
    morTrafficView.setOnClickListener(null);
    morTrafficView = null;
    morSpeakView.setOnClickListener(null);
    morSpeakView = null;
    morAddAlertView.setOnClickListener(null);
    morAddAlertView = null;
    morNearMeView.setOnClickListener(null);
    morNearMeView = null;
    // The close control is the last listener cleared. After this the binding holds no views and no
    // activity.
    closeBottomSheetView.setOnClickListener(null);
    closeBottomSheetView = null;
  }
}
