/*
 * Connects an AddExpenseActivity to its expense form layout. The constructor looks up each
 * required view by resource ID and assigns twenty-nine of them to activity fields: heading and
 * value text views, editable inputs, the submit button and several row containers. Nine views get
 * debouncing click listeners that all call the activity's single onClick, which must branch on the
 * clicked view; three of them are also activity fields, while the other six exist here only as
 * click targets. unbind reverses all of this once, nulling the fields and removing the listeners.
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

public class AddExpenseActivity_ViewBinding implements Unbinder {
  private AddExpenseActivity target;

  /**
   * These nine fields keep each view that has a listener, including the six with no activity
   * field, so unbind can detach them all.
   */
  private View view7f0a0167;

  private View view7f0a02dc;

  private View view7f0a02d2;

  private View view7f0a0168;

  private View view7f0a073d;

  private View view7f0a06b8;

  private View view7f0a06b6;

  private View view7f0a073f;

  private View view7f0a0741;

  @UiThread
  public AddExpenseActivity_ViewBinding(AddExpenseActivity target) {
    // Searches from the window's decor view, so the activity's content view must be set before
    // this runs or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddExpenseActivity_ViewBinding(final AddExpenseActivity target, View source) {
    this.target = target;

    View view;
    // Plain lookups: each view is found, checked against the expected type and stored, with no
    // listener; a missing ID or a wrong type throws at once.
    target.Ttitle = Utils.findRequiredViewAsType(source, R.id.Ttitle, "field 'Ttitle'", TView.class);
    target.headingassetgroup = Utils.findRequiredViewAsType(source, R.id.headingassetgroup, "field 'headingassetgroup'", TView.class);
    target.valueassetgroup = Utils.findRequiredViewAsType(source, R.id.valueassetgroup, "field 'valueassetgroup'", TView.class);
    target.headingasset = Utils.findRequiredViewAsType(source, R.id.headingasset, "field 'headingasset'", TView.class);
    target.valueasset = Utils.findRequiredViewAsType(source, R.id.valueasset, "field 'valueasset'", TView.class);
    target.headingselectoption = Utils.findRequiredViewAsType(source, R.id.headingselectoption, "field 'headingselectoption'", TView.class);
    target.valueoption = Utils.findRequiredViewAsType(source, R.id.valueoption, "field 'valueoption'", TView.class);
    target.headingDatetime = Utils.findRequiredViewAsType(source, R.id.headingDatetime, "field 'headingDatetime'", TView.class);
    target.valuedatetime = Utils.findRequiredViewAsType(source, R.id.valuedatetime, "field 'valuedatetime'", TView.class);
    target.headingpayment = Utils.findRequiredViewAsType(source, R.id.headingpayment, "field 'headingpayment'", TView.class);
    target.valuepayment = Utils.findRequiredViewAsType(source, R.id.valuepayment, "field 'valuepayment'", TView.class);
    target.headingexpensetype = Utils.findRequiredViewAsType(source, R.id.headingexpensetype, "field 'headingexpensetype'", TView.class);
    target.valueexpensetype = Utils.findRequiredViewAsType(source, R.id.valueexpensetype, "field 'valueexpensetype'", TView.class);
    target.headingDistance = Utils.findRequiredViewAsType(source, R.id.headingDistance, "field 'headingDistance'", TView.class);
    // Distance, price, comment and receipt inputs are bound as EView rather than TView, so a
    // layout that uses the other type fails at bind time.
    target.etDistance = Utils.findRequiredViewAsType(source, R.id.etDistance, "field 'etDistance'", EView.class);
    target.headingprice = Utils.findRequiredViewAsType(source, R.id.headingprice, "field 'headingprice'", TView.class);
    target.etprice = Utils.findRequiredViewAsType(source, R.id.etprice, "field 'etprice'", EView.class);
    target.headingcomment = Utils.findRequiredViewAsType(source, R.id.headingcomment, "field 'headingcomment'", TView.class);
    target.etcomment = Utils.findRequiredViewAsType(source, R.id.etcomment, "field 'etcomment'", EView.class);
    target.headingreceipt = Utils.findRequiredViewAsType(source, R.id.headingreceipt, "field 'headingreceipt'", TView.class);
    target.etreceiptnum = Utils.findRequiredViewAsType(source, R.id.etreceiptnum, "field 'etreceiptnum'", EView.class);
    // The submit button is both a field and a click target, so it is found untyped first, then
    // cast, and the same view is kept for unbind.
    view = Utils.findRequiredView(source, R.id.tvsubmit, "field 'tvsubmit' and method 'onClick'");
    target.tvsubmit = Utils.castView(view, R.id.tvsubmit, "field 'tvsubmit'", TView.class);
    view7f0a0167 = view;
    // Butter Knife's debouncing listener ignores a repeat click that comes before its posted
    // re-enable runs, so a double tap on submit reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.valuerenewdatetime = Utils.findRequiredViewAsType(source, R.id.valuerenewdatetime, "field 'valuerenewdatetime'", TView.class);
    view = Utils.findRequiredView(source, R.id.rlRenewDatetime, "field 'rlRenewDatetime' and method 'onClick'");
    target.rlRenewDatetime = Utils.castView(view, R.id.rlRenewDatetime, "field 'rlRenewDatetime'", RelativeLayout.class);
    view7f0a02dc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // rlDistance gets only a field, no listener, unlike the renew and approved-status rows around
    // it.
    target.rlDistance = Utils.findRequiredViewAsType(source, R.id.rlDistance, "field 'rlDistance'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.rlApprovedStatus, "field 'rlApprovedStatus' and method 'onClick'");
    target.rlApprovedStatus = Utils.castView(view, R.id.rlApprovedStatus, "field 'rlApprovedStatus'", RelativeLayout.class);
    view7f0a02d2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rlApprovedAmount = Utils.findRequiredViewAsType(source, R.id.rlApprovedAmount, "field 'rlApprovedAmount'", RelativeLayout.class);
    target.valueApprovedStatus = Utils.findRequiredViewAsType(source, R.id.valueApprovedStatus, "field 'valueApprovedStatus'", TView.class);
    target.etApprovedamount = Utils.findRequiredViewAsType(source, R.id.etApprovedamount, "field 'etApprovedamount'", EView.class);
    // From here on the views are click targets only: the activity has no field for them, so the
    // reference kept here is the only one unbind can use to detach the listener.
    view = Utils.findRequiredView(source, R.id.clickableEvidence, "method 'onClick'");
    view7f0a0168 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // rl2, rl9, rl3, rl5 and rl10 follow the same pattern, each forwarding to the shared onClick,
    // which must recognise them by ID.
    view = Utils.findRequiredView(source, R.id.rl2, "method 'onClick'");
    view7f0a073d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl9, "method 'onClick'");
    view7f0a06b8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl3, "method 'onClick'");
    view7f0a06b6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl5, "method 'onClick'");
    view7f0a073f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl10, "method 'onClick'");
    view7f0a0741 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddExpenseActivity target = this.target;
    // A second unbind throws rather than repeating the clearing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared first so the binding no longer refers to the activity.
    this.target = null;

    // Every field set in the constructor is nulled here, so a field added above needs a matching
    // line here too.
    target.Ttitle = null;
    target.headingassetgroup = null;
    target.valueassetgroup = null;
    target.headingasset = null;
    target.valueasset = null;
    target.headingselectoption = null;
    target.valueoption = null;
    target.headingDatetime = null;
    target.valuedatetime = null;
    target.headingpayment = null;
    target.valuepayment = null;
    target.headingexpensetype = null;
    target.valueexpensetype = null;
    target.headingDistance = null;
    target.etDistance = null;
    target.headingprice = null;
    target.etprice = null;
    target.headingcomment = null;
    target.etcomment = null;
    target.headingreceipt = null;
    target.etreceiptnum = null;
    target.tvsubmit = null;
    target.valuerenewdatetime = null;
    target.rlRenewDatetime = null;
    target.rlDistance = null;
    target.rlApprovedStatus = null;
    target.rlApprovedAmount = null;
    target.valueApprovedStatus = null;
    target.etApprovedamount = null;

    // Each of the nine listeners is removed before its reference is dropped, breaking the link
    // from the view back to the activity.
    view7f0a0167.setOnClickListener(null);
    view7f0a0167 = null;
    view7f0a02dc.setOnClickListener(null);
    view7f0a02dc = null;
    view7f0a02d2.setOnClickListener(null);
    view7f0a02d2 = null;
    view7f0a0168.setOnClickListener(null);
    view7f0a0168 = null;
    view7f0a073d.setOnClickListener(null);
    view7f0a073d = null;
    view7f0a06b8.setOnClickListener(null);
    view7f0a06b8 = null;
    view7f0a06b6.setOnClickListener(null);
    view7f0a06b6 = null;
    view7f0a073f.setOnClickListener(null);
    view7f0a073f = null;
    view7f0a0741.setOnClickListener(null);
    view7f0a0741 = null;
  }
}
