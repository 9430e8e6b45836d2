/*
 * Wires a StatusFragment to its inflated layout. The constructor looks up eleven required views in
 * source and stores them in the fragment's fields. It also attaches debounced click listeners to
 * goDashboard and goLive, and both forward to the fragment's onViewClicked. unbind reverses this
 * by nulling every field and detaching both listeners, and it can succeed only once per binding.
 */
package fragments;

import MYView.TView;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.PieChart;
import com.zalnedor.inditrack.R;

public class StatusFragment_ViewBinding implements Unbinder {
  private StatusFragment target;

  /**
   * Keeps the view found for goDashboard, so unbind can later remove the click listener installed
   * on it.
   */
  private View view2131297051;

  /**
   * Keeps the view found for goLive for the same reason: unbind needs it to detach that listener.
   */
  private View view2131297052;

  @UiThread
  public StatusFragment_ViewBinding(final StatusFragment target, View source) {
    this.target = target;

    View view;
    // Each of these lookups throws, naming the field, if source has no view with that id or the
    // view is of another type. The layout must therefore contain every one of these views.
    target.piechart = Utils.findRequiredViewAsType(source, R.id.piechart, "field 'piechart'", PieChart.class);
    target.txtCamera = Utils.findRequiredViewAsType(source, R.id.txtCamera, "field 'txtCamera'", TView.class);
    target.txtPowerUnplugged = Utils.findRequiredViewAsType(source, R.id.txtPowerUnplugged, "field 'txtPowerUnplugged'", TView.class);
    target.txtOverSpeed = Utils.findRequiredViewAsType(source, R.id.txtOverSpeed, "field 'txtOverSpeed'", TView.class);
    target.txtTotalAsset = Utils.findRequiredViewAsType(source, R.id.txtTotalAsset, "field 'txtTotalAsset'", TView.class);
    // goDashboard needs both a field and a click handler, so the view is looked up once without a
    // type, cast for the field, and reused for the listener.
    view = Utils.findRequiredView(source, R.id.goDashboard, "field 'goDashboard' and method 'onViewClicked'");
    target.goDashboard = Utils.castView(view, R.id.goDashboard, "field 'goDashboard'", TView.class);
    view2131297051 = view;
    // The listener captures the target parameter rather than this.target. It keeps calling the
    // fragment after this.target is cleared, until unbind removes the listener from the view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.goLive, "field 'goLive' and method 'onViewClicked'");
    target.goLive = Utils.castView(view, R.id.goLive, "field 'goLive'", TView.class);
    view2131297052 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
    target.cameraAc = Utils.findRequiredViewAsType(source, R.id.cameraAc, "field 'cameraAc'", TView.class);
    target.powerUnpluged = Utils.findRequiredViewAsType(source, R.id.powerUnpluged, "field 'powerUnpluged'", TView.class);
    target.overSpeed = Utils.findRequiredViewAsType(source, R.id.overSpeed, "field 'overSpeed'", TView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StatusFragment target = this.target;
    // Clearing target first makes a second unbind fail here instead of working on views that were
    // already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.piechart = null;
    target.txtCamera = null;
    target.txtPowerUnplugged = null;
    target.txtOverSpeed = null;
    target.txtTotalAsset = null;
    target.goDashboard = null;
    target.goLive = null;
    target.progress = null;
    target.cameraAc = null;
    target.powerUnpluged = null;
    target.overSpeed = null;

    // Removing the listeners drops the anonymous classes that still hold the fragment, so the
    // views no longer reference it.
    view2131297051.setOnClickListener(null);
    view2131297051 = null;
    view2131297052.setOnClickListener(null);
    view2131297052 = null;
  }
}
