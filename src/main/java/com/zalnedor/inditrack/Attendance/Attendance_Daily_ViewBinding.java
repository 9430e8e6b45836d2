/*
 * Binds an Attendance_Daily screen to its inflated layout. The constructor looks up five views by
 * id and stores them straight into the target's fields. It then routes clicks on two more views to
 * the target's one onClick method. It must run after the layout exists, because a required view
 * whose id is absent makes Butterknife throw. unbind undoes all of this and works only once per
 * binding.
 */
package com.zalnedor.inditrack.Attendance;

import MYView.TView;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.jhonnyx2012.horizontalpicker.HorizontalPicker;
import com.zalnedor.inditrack.R;

/** Binds Attendance_Daily's views and sends clicks on the filter button and its cross to onClick. */
public class Attendance_Daily_ViewBinding implements Unbinder {
  /**
   * Kept so unbind can reach the target's fields; set to null by unbind, which marks this binding
   * as used up.
   */
  private Attendance_Daily target;

  /**
   * Held only so unbind can detach this view's listener.
   */
  private View btnFilterView;

  private View imgcrossView;

  @UiThread
  public Attendance_Daily_ViewBinding(final Attendance_Daily target, View source) {
    this.target = target;

    View view;
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.nodatafound = Utils.findRequiredViewAsType(source, R.id.nodatafound, "field 'nodatafound'", TView.class);
    target.picker = Utils.findRequiredViewAsType(source, R.id.datePicker, "field 'picker'", HorizontalPicker.class);
    target.rlroutefilter = Utils.findRequiredViewAsType(source, R.id.rlroutefilter, "field 'rlroutefilter'", RelativeLayout.class);
    target.routename = Utils.findRequiredViewAsType(source, R.id.routename, "field 'routename'", TextView.class);
    // The description string appears only in the error Butterknife raises if the id is missing
    // from source.
    view = Utils.findRequiredView(source, R.id.btn_filter, "method 'onClick'");
    btnFilterView = view;
    // The debouncing listener ignores further clicks until its posted re-enable runs on the main
    // thread, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both views call the same onClick, so the target has to tell them apart by the clicked
        // view's id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgcross, "method 'onClick'");
    imgcrossView = view;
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
    Attendance_Daily target = this.target;
    // A second unbind call lands here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
    target.nodatafound = null;
    target.picker = null;
    target.rlroutefilter = null;
    target.routename = null;

    // Clearing the listeners drops the anonymous listeners' hold on the target.
    btnFilterView.setOnClickListener(null);
    btnFilterView = null;
    imgcrossView.setOnClickListener(null);
    imgcrossView = null;
  }
}
