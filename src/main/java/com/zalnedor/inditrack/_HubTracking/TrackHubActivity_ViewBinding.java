/*
 * Looks up the views of a TrackHubActivity screen by resource id, stores them in the activity's
 * fields, and routes clicks on twelve of them to the activity's single onViewClicked method.
 * Construction does all lookups and listener wiring in one pass. unbind then reverses both: it
 * nulls the activity's 48 view fields, detaches the twelve click listeners, and drops the binder's
 * own references. The object holds the activity in target between the two calls, and unbind may
 * run only once, since a second call throws.
 */
package com.zalnedor.inditrack._HubTracking;

import MYView.TView;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnedor.inditrack.R;
import com.mikhaellopez.circularimageview.CircularImageView;

/**
 * Each instance serves one activity for one view hierarchy. Its twelve View fields hold the
 * clickable views only so that unbind can later remove their listeners. Ten of those views are
 * also stored on the activity, while backImage and fabAccuracy are kept only here.
 */
public class TrackHubActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null here as its "already cleared" marker.
   */
  private TrackHubActivity target;

  private View menuSettingsView;
  private View txtDestinationView;
  private View fabBusDriverView;
  private View fabSOSView;
  private View fabHeartBeatView;
  private View fabMobileTrackerView;
  private View fabNavigationView;
  private View btnStartRouteView;
  private View bottomMessageTitleView;
  private View btnStartNavigationView;
  private View backImageView;
  private View fabAccuracyView;

  /**
   * Searches the whole window by using the decor view as the root, so the activity's content must
   * already be set, or the required lookups fail.
   */
  @UiThread
  public TrackHubActivity_ViewBinding(TrackHubActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TrackHubActivity_ViewBinding(final TrackHubActivity target, View source) {
    // Kept so that unbind can reach the same activity and can detect a second call.
    this.target = target;

    // Scratch variable reused for each clickable view, because those need both a field cast and a
    // listener on the same found view.
    View view;
    // findRequiredViewAsType combines the lookup and the cast for views that only need a field.
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recycleView'", RecyclerView.class);
    target.bottomSheet = Utils.findRequiredViewAsType(source, R.id.bottomSheet, "field 'bottomSheet'", RelativeLayout.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", TView.class);
    target.textCode = Utils.findRequiredViewAsType(source, R.id.textCode, "field 'textCode'", EditText.class);
    // Clickable views are found untyped first, then cast for the field, and the untyped reference
    // is kept for listener removal in unbind.
    view = Utils.findRequiredView(source, R.id.menuSettings, "field 'menuSettings' and method 'onViewClicked'");
    target.menuSettings = Utils.castView(view, R.id.menuSettings, "field 'menuSettings'", AppCompatImageView.class);
    menuSettingsView = view;
    // Every listener in this constructor forwards to the same target.onViewClicked, so the
    // activity must tell buttons apart from the clickedView argument. The library's debouncing
    // listener ignores a further click that arrives before it re-enables clicks on a later
    // main-thread post.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Captures the final target parameter rather than this.target, so the listener keeps the
        // activity reachable until unbind detaches it.
        target.onViewClicked(clickedView);
      }
    });
    target.txtSource = Utils.findRequiredViewAsType(source, R.id.txtSource, "field 'txtSource'", TView.class);
    target.centerSource = Utils.findRequiredViewAsType(source, R.id.centerSource, "field 'centerSource'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.txtDestination, "field 'txtDestination' and method 'onViewClicked'");
    target.txtDestination = Utils.castView(view, R.id.txtDestination, "field 'txtDestination'", TView.class);
    txtDestinationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.routeSDInfo = Utils.findRequiredViewAsType(source, R.id.route_S_D_Info, "field 'routeSDInfo'", RelativeLayout.class);
    target.txtSpeedValue = Utils.findRequiredViewAsType(source, R.id.txtSpeedValue, "field 'txtSpeedValue'", TView.class);
    // Stored as a plain View with no cast, so any view type with this id is accepted.
    target.center1 = Utils.findRequiredView(source, R.id.center1, "field 'center1'");
    target.txtDistanceValue = Utils.findRequiredViewAsType(source, R.id.txtDistanceValue, "field 'txtDistanceValue'", TView.class);
    target.routeCalculationInformation = Utils.findRequiredViewAsType(source, R.id.routeCalculationInformation, "field 'routeCalculationInformation'", LinearLayout.class);
    target.cardTop = Utils.findRequiredViewAsType(source, R.id.cardTop, "field 'cardTop'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.fabBusDriver, "field 'fabBusDriver' and method 'onViewClicked'");
    target.fabBusDriver = Utils.castView(view, R.id.fabBusDriver, "field 'fabBusDriver'", FloatingActionButton.class);
    fabBusDriverView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.fabSOS, "field 'fabSOS' and method 'onViewClicked'");
    target.fabSOS = Utils.castView(view, R.id.fabSOS, "field 'fabSOS'", FloatingActionButton.class);
    fabSOSView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.fabHeartBeat, "field 'fabHeartBeat' and method 'onViewClicked'");
    target.fabHeartBeat = Utils.castView(view, R.id.fabHeartBeat, "field 'fabHeartBeat'", FloatingActionButton.class);
    fabHeartBeatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.fabMobileTracker, "field 'fabMobileTracker' and method 'onViewClicked'");
    target.fabMobileTracker = Utils.castView(view, R.id.fabMobileTracker, "field 'fabMobileTracker'", FloatingActionButton.class);
    fabMobileTrackerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.fabNavigation, "field 'fabNavigation' and method 'onViewClicked'");
    target.fabNavigation = Utils.castView(view, R.id.fabNavigation, "field 'fabNavigation'", FloatingActionButton.class);
    fabNavigationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnStartRoute, "field 'btnStartRoute' and method 'onViewClicked'");
    target.btnStartRoute = Utils.castView(view, R.id.btnStartRoute, "field 'btnStartRoute'", TView.class);
    btnStartRouteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // CircularImageView comes from a third-party library, so the layout element with this id must
    // be that class, or the cast throws.
    target.profilePic = Utils.findRequiredViewAsType(source, R.id.profilePic, "field 'profilePic'", CircularImageView.class);
    target.txtUserName = Utils.findRequiredViewAsType(source, R.id.txtUserName, "field 'txtUserName'", TView.class);
    target.txtUserRating = Utils.findRequiredViewAsType(source, R.id.txtUserRating, "field 'txtUserRating'", TView.class);
    target.txtUserNumber = Utils.findRequiredViewAsType(source, R.id.txtUserNumber, "field 'txtUserNumber'", TView.class);
    target.txtUserTime = Utils.findRequiredViewAsType(source, R.id.txtUserTime, "field 'txtUserTime'", TView.class);
    target.rl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rl'", RelativeLayout.class);
    target.errorImage = Utils.findRequiredViewAsType(source, R.id.errorImage, "field 'errorImage'", AppCompatImageView.class);
    target.errorTitle = Utils.findRequiredViewAsType(source, R.id.errorTitle, "field 'errorTitle'", TView.class);
    target.errorMessage = Utils.findRequiredViewAsType(source, R.id.errorMessage, "field 'errorMessage'", TView.class);
    target.errorTryAgain = Utils.findRequiredViewAsType(source, R.id.errorTryAgain, "field 'errorTryAgain'", TView.class);
    target.errorExit = Utils.findRequiredViewAsType(source, R.id.errorExit, "field 'errorExit'", TView.class);
    target.errorLayout = Utils.findRequiredViewAsType(source, R.id.errorLayout, "field 'errorLayout'", CardView.class);
    target.rl1 = Utils.findRequiredViewAsType(source, R.id.rl1, "field 'rl1'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.bottomMessageTitle, "field 'bottomMessageTitle' and method 'onViewClicked'");
    target.bottomMessageTitle = Utils.castView(view, R.id.bottomMessageTitle, "field 'bottomMessageTitle'", TView.class);
    bottomMessageTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.crntAccurcy = Utils.findRequiredViewAsType(source, R.id.crntAccurcy, "field 'crntAccurcy'", TView.class);
    target.progressBottomBar = Utils.findRequiredViewAsType(source, R.id.progressBottomBar, "field 'progressBottomBar'", ProgressBar.class);
    target.popStudentProfileImage = Utils.findRequiredViewAsType(source, R.id.popStudentProfileImage, "field 'popStudentProfileImage'", AppCompatImageView.class);
    target.popStudentName = Utils.findRequiredViewAsType(source, R.id.popStudentName, "field 'popStudentName'", TView.class);
    target.popStudentNumber = Utils.findRequiredViewAsType(source, R.id.popStudentNumber, "field 'popStudentNumber'", TView.class);
    target.popStudentAddress = Utils.findRequiredViewAsType(source, R.id.popStudentAddress, "field 'popStudentAddress'", TView.class);
    target.popStudentStatus = Utils.findRequiredViewAsType(source, R.id.popStudentStatus, "field 'popStudentStatus'", TView.class);
    target.popStudentCard = Utils.findRequiredViewAsType(source, R.id.popStudentCard, "field 'popStudentCard'", CardView.class);
    target.mobileSyncControl = Utils.findRequiredViewAsType(source, R.id.mobileSyncControl, "field 'mobileSyncControl'", LinearLayout.class);
    target.mobileSyncSwitch = Utils.findRequiredViewAsType(source, R.id.mobileSyncSwitch, "field 'mobileSyncSwitch'", AppCompatImageView.class);
    target.deviceTimeTrack = Utils.findRequiredViewAsType(source, R.id.deviceTimeTrack, "field 'deviceTimeTrack'", TView.class);
    target.locationProgressbar = Utils.findRequiredViewAsType(source, R.id.locationProgressbar, "field 'locationProgressbar'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btnStartNavigation, "field 'btnStartNavigation' and method 'onViewClicked'");
    target.btnStartNavigation = Utils.castView(view, R.id.btnStartNavigation, "field 'btnStartNavigation'", TView.class);
    btnStartNavigationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvAccuracy = Utils.findRequiredViewAsType(source, R.id.tvAccuracy, "field 'tvAccuracy'", TView.class);
    // Bound only for its click, with no activity field, so the description mentions just the
    // method and the reference lives only in backImageView.
    view = Utils.findRequiredView(source, R.id.backImage, "method 'onViewClicked'");
    backImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Like backImage, this view has only a listener and no field on the activity.
    view = Utils.findRequiredView(source, R.id.fabAccuracy, "method 'onViewClicked'");
    fabAccuracyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local before this.target is cleared, so the remaining statements can still reach
    // the activity.
    TrackHubActivity target = this.target;
    // Makes unbind single-use: the first call sets target to null, and any later call fails here
    // before touching views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so even if a later step throws, a retry is still rejected by the check above.
    this.target = null;

    // Releases the activity's hold on each view so the hierarchy is no longer referenced through
    // these 48 fields. This covers every field assigned in the constructor except the two
    // click-only views, which have no field.
    target.recycleView = null;
    target.bottomSheet = null;
    target.txtTitle = null;
    target.textCode = null;
    target.menuSettings = null;
    target.txtSource = null;
    target.centerSource = null;
    target.txtDestination = null;
    target.routeSDInfo = null;
    target.txtSpeedValue = null;
    target.center1 = null;
    target.txtDistanceValue = null;
    target.routeCalculationInformation = null;
    target.cardTop = null;
    target.fabBusDriver = null;
    target.fabSOS = null;
    target.fabHeartBeat = null;
    target.fabMobileTracker = null;
    target.fabNavigation = null;
    target.btnStartRoute = null;
    target.profilePic = null;
    target.txtUserName = null;
    target.txtUserRating = null;
    target.txtUserNumber = null;
    target.txtUserTime = null;
    target.rl = null;
    target.errorImage = null;
    target.errorTitle = null;
    target.errorMessage = null;
    target.errorTryAgain = null;
    target.errorExit = null;
    target.errorLayout = null;
    target.rl1 = null;
    target.bottomMessageTitle = null;
    target.crntAccurcy = null;
    target.progressBottomBar = null;
    target.popStudentProfileImage = null;
    target.popStudentName = null;
    target.popStudentNumber = null;
    target.popStudentAddress = null;
    target.popStudentStatus = null;
    target.popStudentCard = null;
    target.mobileSyncControl = null;
    target.mobileSyncSwitch = null;
    target.deviceTimeTrack = null;
    target.locationProgressbar = null;
    target.btnStartNavigation = null;
    target.tvAccuracy = null;

    // Removing each listener breaks the view-to-listener link, and each listener captures the
    // activity. Each View field is then nulled so this binder holds no view either. Doing this for
    // all twelve keeps the clean-up count equal to the twelve listeners set in the constructor.
    menuSettingsView.setOnClickListener(null);
    menuSettingsView = null;
    txtDestinationView.setOnClickListener(null);
    txtDestinationView = null;
    fabBusDriverView.setOnClickListener(null);
    fabBusDriverView = null;
    fabSOSView.setOnClickListener(null);
    fabSOSView = null;
    fabHeartBeatView.setOnClickListener(null);
    fabHeartBeatView = null;
    fabMobileTrackerView.setOnClickListener(null);
    fabMobileTrackerView = null;
    fabNavigationView.setOnClickListener(null);
    fabNavigationView = null;
    btnStartRouteView.setOnClickListener(null);
    btnStartRouteView = null;
    bottomMessageTitleView.setOnClickListener(null);
    bottomMessageTitleView = null;
    btnStartNavigationView.setOnClickListener(null);
    btnStartNavigationView = null;
    // The two click-only views are cleared here too, because their listeners were set in the
    // constructor even though the activity never held them.
    backImageView.setOnClickListener(null);
    backImageView = null;
    fabAccuracyView.setOnClickListener(null);
    fabAccuracyView = null;
  }
}
