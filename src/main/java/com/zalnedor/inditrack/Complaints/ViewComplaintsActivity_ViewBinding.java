/*
 * Connects a ViewComplaintsActivity to its layout: the constructor looks up ten views by resource
 * ID, stores each in a field of the activity, and attaches click listeners to four of them. Every
 * listener forwards to the activity's single onClick, so that method must tell the back, search,
 * add and delete buttons apart by the clicked view. The four clickable views are also kept here so
 * unbind can remove their listeners. Construct after the activity's content view is set, and call
 * unbind only once.
 */
package com.zalnedor.inditrack.Complaints;

import MYView.TView;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnedor.inditrack.R;

public class ViewComplaintsActivity_ViewBinding implements Unbinder {
  private ViewComplaintsActivity target;

  /**
   * Each of these four fields keeps a clickable view so unbind can detach its listener even after
   * the activity's own fields are nulled.
   */
  private View view7f0a00a8;

  private View view7f0a007b;

  private View view7f0a0166;

  private View view7f0a00ad;

  @UiThread
  public ViewComplaintsActivity_ViewBinding(ViewComplaintsActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set or
    // the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ViewComplaintsActivity_ViewBinding(final ViewComplaintsActivity target, View source) {
    this.target = target;

    View view;
    // The description string appears only in the exception thrown when the ID is absent from the
    // layout; findRequiredView never returns null here.
    view = Utils.findRequiredView(source, R.id.appBackBtn, "field 'appBackBtn' and method 'onClick'");
    target.appBackBtn = Utils.castView(view, R.id.appBackBtn, "field 'appBackBtn'", AppCompatImageView.class);
    view7f0a00a8 = view;
    // Butter Knife's debouncing listener drops a repeat click that arrives before its posted
    // re-enable runs, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.appTitle = Utils.findRequiredViewAsType(source, R.id.appTitle, "field 'appTitle'", TView.class);
    view = Utils.findRequiredView(source, R.id.appSearchbtn, "field 'appSearchbtn' and method 'onClick'");
    target.appSearchbtn = Utils.castView(view, R.id.appSearchbtn, "field 'appSearchbtn'", AppCompatImageView.class);
    view7f0a007b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.toolbarComplaint = Utils.findRequiredViewAsType(source, R.id.toolbar_Complaint, "field 'toolbarComplaint'", Toolbar.class);
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recycleView'", RecyclerView.class);
    target.imgNoDatafound = Utils.findRequiredViewAsType(source, R.id.imgNoDatafound, "field 'imgNoDatafound'", AppCompatImageView.class);
    target.textnoDatafound = Utils.findRequiredViewAsType(source, R.id.textnoDatafound, "field 'textnoDatafound'", AppCompatTextView.class);
    target.layoutNoDatafound = Utils.findRequiredViewAsType(source, R.id.layoutNoDatafound, "field 'layoutNoDatafound'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.Fab_AddComplaint, "field 'FabAddComplaint' and method 'onClick'");
    target.FabAddComplaint = Utils.castView(view, R.id.Fab_AddComplaint, "field 'FabAddComplaint'", FloatingActionButton.class);
    view7f0a0166 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.appDltBtn, "field 'appDltBtn' and method 'onClick'");
    target.appDltBtn = Utils.castView(view, R.id.appDltBtn, "field 'appDltBtn'", AppCompatImageView.class);
    view7f0a00ad = view;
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
    ViewComplaintsActivity target = this.target;
    // A second unbind fails fast instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.appBackBtn = null;
    target.appTitle = null;
    target.appSearchbtn = null;
    target.toolbarComplaint = null;
    target.recycleView = null;
    target.imgNoDatafound = null;
    target.textnoDatafound = null;
    target.layoutNoDatafound = null;
    target.FabAddComplaint = null;
    target.appDltBtn = null;

    // Removing the listeners drops the anonymous classes' hold on the activity, so the views no
    // longer keep it reachable after unbinding.
    view7f0a00a8.setOnClickListener(null);
    view7f0a00a8 = null;
    view7f0a007b.setOnClickListener(null);
    view7f0a007b = null;
    view7f0a0166.setOnClickListener(null);
    view7f0a0166 = null;
    view7f0a00ad.setOnClickListener(null);
    view7f0a00ad = null;
  }
}
