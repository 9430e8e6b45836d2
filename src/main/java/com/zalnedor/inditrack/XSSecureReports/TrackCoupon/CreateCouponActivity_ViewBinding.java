/*
 * Binds the views of CreateCouponActivity's layout to its ten annotated fields. It routes clicks
 * on next, reset and finish to the activity's single onClick, with each listener debounced. Each
 * clicked view is kept here, because finish has no activity field. unbind may run only once: it
 * nulls the fields, detaches the three listeners and throws on a repeat call.
 */
package com.zalnedor.inditrack.XSSecureReports.TrackCoupon;

import MYView.EView;
import MYView.TView;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.TimePicker;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnedor.inditrack.R;

public class CreateCouponActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind; null marks the bindings as cleared.
   */
  private CreateCouponActivity target;

  /**
   * These three fields hold only the views that got a listener, so unbind can remove each one.
   */
  private View view7f080299;

  private View view7f0800f8;

  private View view7f0800f9;

  @UiThread
  public CreateCouponActivity_ViewBinding(CreateCouponActivity target) {
    // Searches the whole window through the decor view, so setContentView must already have run or
    // the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreateCouponActivity_ViewBinding(final CreateCouponActivity target, View source) {
    this.target = target;

    View view;
    target.Ttitle = Utils.findRequiredViewAsType(source, R.id.Ttitle, "field 'Ttitle'", TView.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TView.class);
    target.timerheading = Utils.findRequiredViewAsType(source, R.id.timerheading, "field 'timerheading'", TView.class);
    // The uncast view is kept for the listener and for unbind, and the cast copy fills the
    // activity's field.
    view = Utils.findRequiredView(source, R.id.next, "field 'next' and method 'onClick'");
    target.next = Utils.castView(view, R.id.next, "field 'next'", TView.class);
    view7f080299 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three listeners call the same onClick, which switches on the clicked view's id.
        target.onClick(p0);
      }
    });
    target.edtPhoneNumber = Utils.findRequiredViewAsType(source, R.id.edtPhoneNumber, "field 'edtPhoneNumber'", EView.class);
    target.numberCard = Utils.findRequiredViewAsType(source, R.id.numberCard, "field 'numberCard'", CardView.class);
    target.datePickerstart = Utils.findRequiredViewAsType(source, R.id.datePickerstart, "field 'datePickerstart'", DatePicker.class);
    target.timePickerstart = Utils.findRequiredViewAsType(source, R.id.timePickerstart, "field 'timePickerstart'", TimePicker.class);
    target.timeCard = Utils.findRequiredViewAsType(source, R.id.timeCard, "field 'timeCard'", CardView.class);
    view = Utils.findRequiredView(source, R.id.reset, "field 'reset' and method 'onClick'");
    target.reset = Utils.castView(view, R.id.reset, "field 'reset'", ImageView.class);
    view7f0800f8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // finish has no field on the activity, so this reference is the only one unbind can use to
    // detach its listener.
    view = Utils.findRequiredView(source, R.id.finish, "method 'onClick'");
    view7f0800f9 = view;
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
    CreateCouponActivity target = this.target;
    // A second unbind throws rather than running on the nulled views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.Ttitle = null;
    target.tv1 = null;
    target.timerheading = null;
    target.next = null;
    target.edtPhoneNumber = null;
    target.numberCard = null;
    target.datePickerstart = null;
    target.timePickerstart = null;
    target.timeCard = null;
    target.reset = null;

    // The listeners capture the activity, so they are removed to stop these views from keeping it
    // reachable.
    view7f080299.setOnClickListener(null);
    view7f080299 = null;
    view7f0800f8.setOnClickListener(null);
    view7f0800f8 = null;
    view7f0800f9.setOnClickListener(null);
    view7f0800f9 = null;
  }
}
