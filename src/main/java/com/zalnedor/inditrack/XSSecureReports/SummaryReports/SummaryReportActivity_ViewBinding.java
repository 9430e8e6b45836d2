/*
 * Binds the views of SummaryReportActivity's layout to the activity's fields and wires six
 * clickable views to the activity's single onViewClicked handler. The constructor looks up each
 * view under the given root and casts it to the field's type. It keeps every clicked view in its
 * own field, because some of those views are never stored on the activity. unbind must run at most
 * once: it nulls the activity's fields, detaches each listener and drops the kept views, and a
 * second call throws.
 */
package com.zalnedor.inditrack.XSSecureReports.SummaryReports;

import MYView.TView;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnedor.inditrack.R;

public class SummaryReportActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; null is how a repeated unbind is detected.
   */
  private SummaryReportActivity target;

  /**
   * The six view fields hold exactly the views that got a click listener, so unbind can detach
   * each one; views bound only as fields need no such reference.
   */
  private View view7f0800f2;

  private View view7f080092;

  private View view7f080549;

  private View view7f080548;

  private View view7f08022a;

  private View view7f080289;

  @UiThread
  public SummaryReportActivity_ViewBinding(SummaryReportActivity target) {
    // Uses the window's decor view as the search root so lookups cover the whole window; the
    // content view must already be set, or the required lookups find nothing and throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SummaryReportActivity_ViewBinding(final SummaryReportActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view is of another type, so a
    // layout mismatch fails here at bind time; the quoted description names the field in that
    // error.
    target.errorTitle = Utils.findRequiredViewAsType(source, R.id.errorTitle, "field 'errorTitle'", TView.class);
    target.errorLayout = Utils.findRequiredViewAsType(source, R.id.errorLayout, "field 'errorLayout'", CardView.class);
    target.txtAssetName = Utils.findRequiredViewAsType(source, R.id.txtAssetName, "field 'txtAssetName'", TView.class);
    target.txtAssetTimeRange = Utils.findRequiredViewAsType(source, R.id.txtAssetTimeRange, "field 'txtAssetTimeRange'", TView.class);
    target.txtAssetDate = Utils.findRequiredViewAsType(source, R.id.txtAssetDate, "field 'txtAssetDate'", TView.class);
    target.cardProgressBar = Utils.findRequiredViewAsType(source, R.id.cardProgressBar, "field 'cardProgressBar'", CardView.class);
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recycleView'", RecyclerView.class);
    target.txtBTime = Utils.findRequiredViewAsType(source, R.id.txtBTime, "field 'txtBTime'", TView.class);
    target.txtBValue = Utils.findRequiredViewAsType(source, R.id.txtBValue, "field 'txtBValue'", TView.class);
    // The uncast view is kept for the listener and for unbind, while the cast copy goes into the
    // activity's field.
    view = Utils.findRequiredView(source, R.id.bottomClose, "field 'bottomClose' and method 'onViewClicked'");
    target.bottomClose = Utils.castView(view, R.id.bottomClose, "field 'bottomClose'", ImageView.class);
    view7f080092 = view;
    // ButterKnife's DebouncingOnClickListener drops rapid repeat clicks, so one tap reaches the
    // handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener calls the same onViewClicked with the clicked view, so the activity must
        // tell them apart by the view's id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.viewBottomSheet, "field 'viewBottomSheet' and method 'onViewClicked'");
    target.viewBottomSheet = Utils.castView(view, R.id.viewBottomSheet, "field 'viewBottomSheet'", LinearLayout.class);
    view7f080548 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.errorMessage = Utils.findRequiredViewAsType(source, R.id.errorMessage, "field 'errorMessage'", TView.class);
    target.txtReportType = Utils.findRequiredViewAsType(source, R.id.txtReportType, "field 'txtReportType'", TView.class);
    view = Utils.findRequiredView(source, R.id.errorTryAgain, "field 'errorTryAgain' and method 'onViewClicked'");
    target.errorTryAgain = Utils.castView(view, R.id.errorTryAgain, "field 'errorTryAgain'", TView.class);
    view7f080549 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.errorExit, "field 'errorExit' and method 'onViewClicked'");
    target.errorExit = Utils.castView(view, R.id.errorExit, "field 'errorExit'", TView.class);
    view7f080289 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.txtProgressLoading = Utils.findRequiredViewAsType(source, R.id.txtProgressLoading, "field 'txtProgressLoading'", TView.class);
    // backImage and rlBotm get a listener but no activity field, so this binding's own reference
    // is the only way unbind can reach them.
    view = Utils.findRequiredView(source, R.id.backImage, "method 'onViewClicked'");
    view7f0800f2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlBotm, "method 'onViewClicked'");
    view7f08022a = view;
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
    SummaryReportActivity target = this.target;
    // A second call throws instead of running on the already-nulled listener views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding view references after unbind.
    target.errorTitle = null;
    target.errorLayout = null;
    target.txtAssetName = null;
    target.txtAssetTimeRange = null;
    target.txtAssetDate = null;
    target.cardProgressBar = null;
    target.recycleView = null;
    target.txtBTime = null;
    target.txtBValue = null;
    target.bottomClose = null;
    target.viewBottomSheet = null;
    target.errorMessage = null;
    target.txtReportType = null;
    target.errorTryAgain = null;
    target.errorExit = null;
    target.txtProgressLoading = null;

    // The anonymous listeners capture the activity, so removing them breaks the path from these
    // views back to it.
    view7f0800f2.setOnClickListener(null);
    view7f0800f2 = null;
    view7f080092.setOnClickListener(null);
    view7f080092 = null;
    view7f080548.setOnClickListener(null);
    view7f080548 = null;
    view7f080549.setOnClickListener(null);
    view7f080549 = null;
    view7f080289.setOnClickListener(null);
    view7f080289 = null;
    view7f08022a.setOnClickListener(null);
    view7f08022a = null;
  }
}
