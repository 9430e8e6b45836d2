/*
 * Connects AssignJobActivity's fields to views in its layout and routes clicks to its onClick. The
 * constructor looks up each view by id and casts it to the field's type; for the seven clickable
 * views it also installs a DebouncingOnClickListener and keeps the view in a field of its own.
 * unbind reverses this by clearing the activity's view fields and removing those listeners, and it
 * can be called only once.
 */
package com.zalnedor.inditrack.jobPlan.Assignjob;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnedor.inditrack.R;

/**
 * Holds the target until unbind, so that a second unbind can be detected.
 */
public class AssignJobActivity_ViewBinding implements Unbinder {
  private AssignJobActivity target;

  /**
   * Each of these seven fields holds one clickable view so that unbind can detach its listener.
   */
  private View view2131297408;

  private View view2131296474;

  private View view2131296778;

  private View view2131296940;

  private View view2131296536;

  private View view2131296659;

  private View view2131296928;

  @UiThread
  public AssignJobActivity_ViewBinding(AssignJobActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AssignJobActivity_ViewBinding(final AssignJobActivity target, View source) {
    this.target = target;

    View view;
    // The findRequired and castView helpers throw with the quoted field description when the id is
    // missing from the layout or the view has another type, so a layout mismatch fails at bind
    // time.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.eployeeType_asignJob, "field 'eployeeTypeAsignJob' and method 'onClick'");
    target.eployeeTypeAsignJob = Utils.castView(view, R.id.eployeeType_asignJob, "field 'eployeeTypeAsignJob'", AppCompatTextView.class);
    this.view2131296928 = view;
    // The debouncing listener drops a further click that arrives before the current one has been
    // handled; every clickable view forwards to the same onClick, which dispatches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // toolbar, layPhone and addDscrptnAsignJob get no listener because their ids are not in the
    // @OnClick list.
    target.layPhone = Utils.findRequiredViewAsType(source, R.id.lay_phone, "field 'layPhone'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.category_asignJob, "field 'categoryAsignJob' and method 'onClick'");
    target.categoryAsignJob = Utils.castView(view, R.id.category_asignJob, "field 'categoryAsignJob'", AppCompatTextView.class);
    this.view2131296659 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.jobTime_asignJob, "field 'jobTimeAsignJob' and method 'onClick'");
    target.jobTimeAsignJob = Utils.castView(view, R.id.jobTime_asignJob, "field 'jobTimeAsignJob'", AppCompatEditText.class);
    this.view2131297408 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.estimatedTime_asignJob, "field 'estimatedTimeAsignJob' and method 'onClick'");
    target.estimatedTimeAsignJob = Utils.castView(view, R.id.estimatedTime_asignJob, "field 'estimatedTimeAsignJob'", AppCompatEditText.class);
    this.view2131296940 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.addDscrptnAsignJob = Utils.findRequiredViewAsType(source, R.id.addDscrptn_asignJob, "field 'addDscrptnAsignJob'", AppCompatEditText.class);
    view = Utils.findRequiredView(source, R.id.btnAddAssignJob, "field 'btnAddAssignJob' and method 'onClick'");
    target.btnAddAssignJob = Utils.castView(view, R.id.btnAddAssignJob, "field 'btnAddAssignJob'", AppCompatTextView.class);
    this.view2131296536 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.date_asignJob, "field 'dateAsignJob' and method 'onClick'");
    target.dateAsignJob = Utils.castView(view, R.id.date_asignJob, "field 'dateAsignJob'", AppCompatEditText.class);
    this.view2131296778 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.backHome, "field 'backHome' and method 'onClick'");
    target.backHome = Utils.castView(view, R.id.backHome, "field 'backHome'", ImageView.class);
    this.view2131296474 = view;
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
    AssignJobActivity target = this.target;
    // target is nulled by the first call, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the activity's view references so that they cannot be used after unbinding.
    target.toolbar = null;
    target.eployeeTypeAsignJob = null;
    target.layPhone = null;
    target.categoryAsignJob = null;
    target.jobTimeAsignJob = null;
    target.estimatedTimeAsignJob = null;
    target.addDscrptnAsignJob = null;
    target.btnAddAssignJob = null;
    target.dateAsignJob = null;
    target.backHome = null;

    // Listeners are removed through the saved views, because the target's fields were already
    // nulled above.
    view2131297408.setOnClickListener(null);
    view2131297408 = null;
    view2131296474.setOnClickListener(null);
    view2131296474 = null;
    view2131296778.setOnClickListener(null);
    view2131296778 = null;
    view2131296536.setOnClickListener(null);
    view2131296536 = null;
    view2131296659.setOnClickListener(null);
    view2131296659 = null;
    view2131296940.setOnClickListener(null);
    view2131296940 = null;
    view2131296928.setOnClickListener(null);
    view2131296928 = null;
  }
}
