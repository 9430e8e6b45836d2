/*
 * Looks up the add-fuel screen's views under a given root view and stores them in the activity's
 * fields. It also sends clicks from eight views to the activity's single onClick(View), which has
 * to tell them apart by the view passed in. The one-argument constructor hands the window's decor
 * view to the two-argument one, which does all the lookups. unbind() undoes this once: it nulls
 * the activity's fields, removes every listener and drops its own view references. A second call
 * throws.
 */
package com.zalnedor.inditrack.FuelAssessment;

import MYView.EView;
import MYView.TView;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnedor.inditrack.R;

public class AddfuelActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind(), so null here means the binding has already
   * been released.
   */
  private AddfuelActivity target;

  /**
   * The clickable views are kept here only so unbind() can detach their listeners later.
   */
  private View headingAmountView;

  private View tvsubmitView;

  private View rlApprovedStatusView;

  private View clickView;

  private View rl1View;

  private View rl2View;

  private View rl3View;

  private View rl5View;

  @UiThread
  public AddfuelActivity_ViewBinding(AddfuelActivity target) {
    // Using the decor view lets the lookups search the whole window, so the activity's content
    // view must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddfuelActivity_ViewBinding(final AddfuelActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequired call throws if the id is missing or the view has another type, so a layout
    // without one of these ids fails here rather than later with a null field. The quoted text
    // only names the field in that error.
    target.Ttitle = Utils.findRequiredViewAsType(source, R.id.Ttitle, "field 'Ttitle'", TView.class);
    target.headingassetgroup = Utils.findRequiredViewAsType(source, R.id.headingassetgroup, "field 'headingassetgroup'", TView.class);
    target.valueassetgroup = Utils.findRequiredViewAsType(source, R.id.valueassetgroup, "field 'valueassetgroup'", TView.class);
    target.headingasset = Utils.findRequiredViewAsType(source, R.id.headingasset, "field 'headingasset'", TView.class);
    target.headinglitre = Utils.findRequiredViewAsType(source, R.id.headinglitre, "field 'headinglitre'", TView.class);
    target.valueasset = Utils.findRequiredViewAsType(source, R.id.valueasset, "field 'valueasset'", TView.class);
    target.etlitre = Utils.findRequiredViewAsType(source, R.id.etlitre, "field 'etlitre'", EView.class);
    target.etComment = Utils.findRequiredViewAsType(source, R.id.etComment, "field 'etComment'", EView.class);
    target.etreceiptnumber = Utils.findRequiredViewAsType(source, R.id.etreceiptnumber, "field 'etreceiptnumber'", EView.class);
    target.etManualMeterReadin = Utils.findRequiredViewAsType(source, R.id.etManualMeterReadin, "field 'etManualMeterReadin'", EView.class);
    target.headingpayment = Utils.findRequiredViewAsType(source, R.id.headingpayment, "field 'headingpayment'", TView.class);
    target.valuepayment = Utils.findRequiredViewAsType(source, R.id.valuepayment, "field 'valuepayment'", TView.class);
    target.etprice = Utils.findRequiredViewAsType(source, R.id.etprice, "field 'etprice'", EView.class);
    // The view is found first as a plain View so the same reference can be cast into the field and
    // also kept for listener removal in unbind().
    view = Utils.findRequiredView(source, R.id.headingAmount, "field 'headingAmount' and method 'onClick'");
    target.headingAmount = Utils.castView(view, R.id.headingAmount, "field 'headingAmount'", TView.class);
    headingAmountView = view;
    // The debouncing listener suppresses a rapid repeat click, so a double tap reaches onClick
    // once rather than twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.valueAmount = Utils.findRequiredViewAsType(source, R.id.valueAmount, "field 'valueAmount'", TView.class);
    target.headingcomment = Utils.findRequiredViewAsType(source, R.id.headingcomment, "field 'headingcomment'", TView.class);
    target.headingreceipt = Utils.findRequiredViewAsType(source, R.id.headingreceipt, "field 'headingreceipt'", TView.class);
    target.headingmeter = Utils.findRequiredViewAsType(source, R.id.headingmeter, "field 'headingmeter'", TView.class);
    view = Utils.findRequiredView(source, R.id.tvsubmit, "field 'tvsubmit' and method 'onClick'");
    target.tvsubmit = Utils.castView(view, R.id.tvsubmit, "field 'tvsubmit'", TView.class);
    tvsubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.headingrefilldatetime = Utils.findRequiredViewAsType(source, R.id.headingrefilldatetime, "field 'headingrefilldatetime'", TView.class);
    target.valuerefilldatetime = Utils.findRequiredViewAsType(source, R.id.valuerefilldatetime, "field 'valuerefilldatetime'", TView.class);
    target.valueApprovedStatus = Utils.findRequiredViewAsType(source, R.id.valueApprovedStatus, "field 'valueApprovedStatus'", TView.class);
    target.etApprovedamount = Utils.findRequiredViewAsType(source, R.id.etApprovedamount, "field 'etApprovedamount'", EView.class);
    // Field names differ from their ids here: rlMeterReading is bound to rl8, rlApprovedAmount to
    // rl9 and rlApprovedStatus to rl10, so a layout change must keep those ids.
    target.rlMeterReading = Utils.findRequiredViewAsType(source, R.id.rl8, "field 'rlMeterReading'", RelativeLayout.class);
    target.rlApprovedAmount = Utils.findRequiredViewAsType(source, R.id.rl9, "field 'rlApprovedAmount'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.rl10, "field 'rlApprovedStatus' and method 'onClick'");
    target.rlApprovedStatus = Utils.castView(view, R.id.rl10, "field 'rlApprovedStatus'", RelativeLayout.class);
    rlApprovedStatusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Tback and the rl1, rl2, rl3 and rl5 rows have no activity field: only a listener is
    // attached, and the view is kept so unbind() can detach it. For Tback the reference is named
    // clickView, after the method rather than the id.
    view = Utils.findRequiredView(source, R.id.Tback, "method 'onClick'");
    clickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl1, "method 'onClick'");
    rl1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl2, "method 'onClick'");
    rl2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl3, "method 'onClick'");
    rl3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl5, "method 'onClick'");
    rl5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local so this.target can be cleared first, and the null check
    // makes a second unbind() fail instead of touching an activity that was already released.
    AddfuelActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // From here on the activity's view fields are null, so any activity code that runs later must
    // check them before use.
    target.Ttitle = null;
    target.headingassetgroup = null;
    target.valueassetgroup = null;
    target.headingasset = null;
    target.headinglitre = null;
    target.valueasset = null;
    target.etlitre = null;
    target.etComment = null;
    target.etreceiptnumber = null;
    target.etManualMeterReadin = null;
    target.headingpayment = null;
    target.valuepayment = null;
    target.etprice = null;
    target.headingAmount = null;
    target.valueAmount = null;
    target.headingcomment = null;
    target.headingreceipt = null;
    target.headingmeter = null;
    target.tvsubmit = null;
    target.headingrefilldatetime = null;
    target.valuerefilldatetime = null;
    target.valueApprovedStatus = null;
    target.etApprovedamount = null;
    target.rlMeterReading = null;
    target.rlApprovedAmount = null;
    target.rlApprovedStatus = null;

    // Each listener holds a reference to the activity, so removing them keeps these views from
    // keeping the activity reachable.
    headingAmountView.setOnClickListener(null);
    headingAmountView = null;
    tvsubmitView.setOnClickListener(null);
    tvsubmitView = null;
    rlApprovedStatusView.setOnClickListener(null);
    rlApprovedStatusView = null;
    clickView.setOnClickListener(null);
    clickView = null;
    rl1View.setOnClickListener(null);
    rl1View = null;
    rl2View.setOnClickListener(null);
    rl2View = null;
    rl3View.setOnClickListener(null);
    rl3View = null;
    rl5View.setOnClickListener(null);
    rl5View = null;
  }
}
