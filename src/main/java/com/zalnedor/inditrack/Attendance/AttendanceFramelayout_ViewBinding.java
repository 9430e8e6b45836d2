/*
 * Connects AttendanceFramelayout's annotated fields to the views with the matching ids. It also
 * routes clicks on the back, daily and monthly views to the activity's single onClick. The
 * two-argument constructor does all lookups from the given root view. unbind clears the fields and
 * listeners it set, and may be called only once.
 */
package com.zalnedor.inditrack.Attendance;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnedor.inditrack.R;

public class AttendanceFramelayout_ViewBinding implements Unbinder {
  private AttendanceFramelayout target;

  /**
   * The clicked views are kept so unbind can remove their listeners; the field names carry the
   * numeric resource values.
   */
  private View view2131296471;

  private View view2131297537;

  private View view2131297541;

  @UiThread
  public AttendanceFramelayout_ViewBinding(AttendanceFramelayout target) {
    // Without an explicit root, lookups start from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AttendanceFramelayout_ViewBinding(final AttendanceFramelayout target, View source) {
    this.target = target;

    View view;
    // ButterKnife's findRequiredView throws if the id is missing from the layout, naming the field
    // in the message.
    target.viewdaily = Utils.findRequiredView(source, R.id.viewdaily, "field 'viewdaily'");
    target.viewmonthly = Utils.findRequiredView(source, R.id.viewmonthly, "field 'viewmonthly'");
    target.headingDaily = Utils.findRequiredViewAsType(source, R.id.headingDaily, "field 'headingDaily'", TextView.class);
    target.headingMonthly = Utils.findRequiredViewAsType(source, R.id.headingMonthly, "field 'headingMonthly'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    view2131296471 = view;
    // DebouncingOnClickListener lets through only the first of several rapid clicks, so one quick
    // double tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutdaily, "method 'onClick'");
    view2131297537 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutmonthly, "method 'onClick'");
    view2131297541 = view;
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
    AttendanceFramelayout target = this.target;
    // A null target means unbind already ran, so a second call fails instead of touching cleared
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewdaily = null;
    target.viewmonthly = null;
    target.headingDaily = null;
    target.headingMonthly = null;

    view2131296471.setOnClickListener(null);
    view2131296471 = null;
    view2131297537.setOnClickListener(null);
    view2131297537 = null;
    view2131297541.setOnClickListener(null);
    view2131297541 = null;
  }
}
