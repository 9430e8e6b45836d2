/*
 * Connects RoutePlaybackActivity's fields to the views in its window and routes every clickable
 * one to the activity's onViewClicked. Each view is looked up by id under the source view, checked
 * against the expected type and assigned to a field on the target. Views that take clicks are also
 * kept here, so unbind can later remove their listeners. Binding must happen after the activity's
 * layout is set, because every lookup is required and fails when the id is absent. unbind then
 * clears the fields and listeners, and it may run only once.
 */
package com.zalnedor.inditrack.XSSecureReports.RoutePlayback;

import MYView.CKView;
import MYView.TView;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatSeekBar;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnedor.inditrack.R;

public class RoutePlaybackActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and that null is what makes a second unbind fail.
   */
  private RoutePlaybackActivity target;

  /**
   * Click-view fields keep only the views that got a listener, so unbind can detach those
   * listeners.
   */
  private View txtMapTypeClickView;

  private View routeControllPlayClickView;

  private View errorLayoutClickView;

  private View errorTryAgainClickView;

  private View errorExitClickView;

  private View btnCreateRouteClickView;

  private View imgdropdownClickView;

  private View fabMapZoomClickView;

  private View imgBackClickView;

  @UiThread
  public RoutePlaybackActivity_ViewBinding(RoutePlaybackActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's content can
    // be found once setContentView has run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RoutePlaybackActivity_ViewBinding(final RoutePlaybackActivity target, View source) {
    this.target = target;

    // Reused as a temporary for each view that is both stored in a field and given a click
    // listener.
    View view;
    target.txtAssetName = Utils.findRequiredViewAsType(source, R.id.txtAssetName, "field 'txtAssetName'", TView.class);
    target.txtAssetDate = Utils.findRequiredViewAsType(source, R.id.txtAssetDate, "field 'txtAssetDate'", TView.class);
    // The description names both the field and the method, so a missing-view error reports every
    // use of that id.
    view = Utils.findRequiredView(source, R.id.txtMapType, "field 'txtMapType' and method 'onViewClicked'");
    target.txtMapType = Utils.castView(view, R.id.txtMapType, "field 'txtMapType'", TView.class);
    txtMapTypeClickView = view;
    // The debouncing listener drops a click that arrives before it has been re-enabled on the main
    // thread, which guards against double taps firing onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every clickable view calls the same onViewClicked, so the activity has to tell clicks
        // apart by the view passed in.
        target.onViewClicked(v);
      }
    });
    target.txtSpeedValue = Utils.findRequiredViewAsType(source, R.id.txtSpeedValue, "field 'txtSpeedValue'", TView.class);
    target.txtDistanceValue = Utils.findRequiredViewAsType(source, R.id.txtDistanceValue, "field 'txtDistanceValue'", TView.class);
    target.routeSeekBar = Utils.findRequiredViewAsType(source, R.id.routeSeekBar, "field 'routeSeekBar'", AppCompatSeekBar.class);
    view = Utils.findRequiredView(source, R.id.routeControllPlay, "field 'routeControllPlay' and method 'onViewClicked'");
    target.routeControllPlay = Utils.castView(view, R.id.routeControllPlay, "field 'routeControllPlay'", AppCompatImageView.class);
    routeControllPlayClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.cardBottomBar = Utils.findRequiredViewAsType(source, R.id.cardBottomBar, "field 'cardBottomBar'", CardView.class);
    target.chkPointToPoint = Utils.findRequiredViewAsType(source, R.id.chkPointToPoint, "field 'chkPointToPoint'", CKView.class);
    target.chkOverSpeed = Utils.findRequiredViewAsType(source, R.id.chkOverSpeed, "field 'chkOverSpeed'", CKView.class);
    target.chkStoppage = Utils.findRequiredViewAsType(source, R.id.chkStoppage, "field 'chkStoppage'", CKView.class);
    target.cardProgressBar = Utils.findRequiredViewAsType(source, R.id.cardProgressBar, "field 'cardProgressBar'", CardView.class);
    target.errorTitle = Utils.findRequiredViewAsType(source, R.id.errorTitle, "field 'errorTitle'", TView.class);
    target.errorMessage = Utils.findRequiredViewAsType(source, R.id.errorMessage, "field 'errorMessage'", TView.class);
    // The error card itself is clickable, besides its try-again and exit views bound further down.
    view = Utils.findRequiredView(source, R.id.errorLayout, "field 'errorLayout' and method 'onViewClicked'");
    target.errorLayout = Utils.castView(view, R.id.errorLayout, "field 'errorLayout'", CardView.class);
    errorLayoutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'toolBar'", Toolbar.class);
    target.txtSpeedUnit = Utils.findRequiredViewAsType(source, R.id.txtSpeedUnit, "field 'txtSpeedUnit'", TView.class);
    target.txtDistanceUnit = Utils.findRequiredViewAsType(source, R.id.txtDistanceUnit, "field 'txtDistanceUnit'", TView.class);
    view = Utils.findRequiredView(source, R.id.errorTryAgain, "field 'errorTryAgain' and method 'onViewClicked'");
    target.errorTryAgain = Utils.castView(view, R.id.errorTryAgain, "field 'errorTryAgain'", TView.class);
    errorTryAgainClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.errorExit, "field 'errorExit' and method 'onViewClicked'");
    target.errorExit = Utils.castView(view, R.id.errorExit, "field 'errorExit'", TView.class);
    errorExitClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.txtProgressLoading = Utils.findRequiredViewAsType(source, R.id.txtProgressLoading, "field 'txtProgressLoading'", TView.class);
    target.txtAssetDateFull = Utils.findRequiredViewAsType(source, R.id.txtAssetDateFull, "field 'txtAssetDateFull'", TView.class);
    view = Utils.findRequiredView(source, R.id.btnCreateRoute, "field 'btnCreateRoute' and method 'onViewClicked'");
    target.btnCreateRoute = Utils.castView(view, R.id.btnCreateRoute, "field 'btnCreateRoute'", CardView.class);
    btnCreateRouteClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgdropdown, "field 'imgdropdown' and method 'onViewClicked'");
    target.imgdropdown = Utils.castView(view, R.id.imgdropdown, "field 'imgdropdown'", ImageView.class);
    imgdropdownClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.timestart = Utils.findRequiredViewAsType(source, R.id.timestart, "field 'timestart'", TView.class);
    target.startAddress = Utils.findRequiredViewAsType(source, R.id.startAddress, "field 'startAddress'", TView.class);
    target.timeend = Utils.findRequiredViewAsType(source, R.id.timeend, "field 'timeend'", TView.class);
    target.endAddress = Utils.findRequiredViewAsType(source, R.id.endAddress, "field 'endAddress'", TView.class);
    // The layout id is all lower case (addresslayout), while the field is addressLayout.
    target.addressLayout = Utils.findRequiredViewAsType(source, R.id.addresslayout, "field 'addressLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.fabMapZoom, "field 'fabMapZoom' and method 'onViewClicked'");
    target.fabMapZoom = Utils.castView(view, R.id.fabMapZoom, "field 'fabMapZoom'", FloatingActionButton.class);
    fabMapZoomClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // imgBack is bound for its click only; no field on the target receives it, so unbind has no
    // field to null for it.
    view = Utils.findRequiredView(source, R.id.imgBack, "method 'onViewClicked'");
    imgBackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Subclasses that override unbind must call this version, or the fields and listeners stay set.
   */
  @Override
  @CallSuper
  public void unbind() {
    RoutePlaybackActivity target = this.target;
    // Calling unbind a second time throws here instead of failing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before the rest of the cleanup so that a repeat call always reaches the
    // check above.
    this.target = null;

    // Nulling the target's fields stops the activity from holding views after unbind and makes
    // later use fail fast.
    target.txtAssetName = null;
    target.txtAssetDate = null;
    target.txtMapType = null;
    target.txtSpeedValue = null;
    target.txtDistanceValue = null;
    target.routeSeekBar = null;
    target.routeControllPlay = null;
    target.cardBottomBar = null;
    target.chkPointToPoint = null;
    target.chkOverSpeed = null;
    target.chkStoppage = null;
    target.cardProgressBar = null;
    target.errorTitle = null;
    target.errorMessage = null;
    target.errorLayout = null;
    target.toolBar = null;
    target.txtSpeedUnit = null;
    target.txtDistanceUnit = null;
    target.errorTryAgain = null;
    target.errorExit = null;
    target.txtProgressLoading = null;
    target.txtAssetDateFull = null;
    target.btnCreateRoute = null;
    target.imgdropdown = null;
    target.timestart = null;
    target.startAddress = null;
    target.timeend = null;
    target.endAddress = null;
    target.addressLayout = null;
    target.fabMapZoom = null;

    // Each listener captures target, so it is removed before the view reference is dropped;
    // otherwise the views would keep the activity reachable.
    txtMapTypeClickView.setOnClickListener(null);
    txtMapTypeClickView = null;
    routeControllPlayClickView.setOnClickListener(null);
    routeControllPlayClickView = null;
    errorLayoutClickView.setOnClickListener(null);
    errorLayoutClickView = null;
    errorTryAgainClickView.setOnClickListener(null);
    errorTryAgainClickView = null;
    errorExitClickView.setOnClickListener(null);
    errorExitClickView = null;
    btnCreateRouteClickView.setOnClickListener(null);
    btnCreateRouteClickView = null;
    imgdropdownClickView.setOnClickListener(null);
    imgdropdownClickView = null;
    fabMapZoomClickView.setOnClickListener(null);
    fabMapZoomClickView = null;
    // imgBack's listener is cleared as well, even though it never had a field on the target.
    imgBackClickView.setOnClickListener(null);
    imgBackClickView = null;
  }
}
