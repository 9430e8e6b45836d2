/*
 * Connects VehicleListFragment's annotated view fields and its click handler to the inflated
 * layout. The constructor, reached through ButterKnife.bind in the fragment's onCreateView, looks
 * up each view id in the source view and casts it into the matching fragment field. For the six
 * clickable ids it also stores the view and installs a listener that forwards to onViewClicked.
 * unbind, called from the fragment's onDestroyView, reverses this by nulling the fragment fields
 * and removing the listeners, and it may run only once.
 */
package fragments.HomeVehicle;

import MYView.TView;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnedor.inditrack.R;

public class VehicleListFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; unbind sets it to null, which is how a second unbind is detected.
   */
  private VehicleListFragment target;

  /**
   * The clickable views are kept only so that unbind can remove their listeners.
   */
  private View filterIMageClick;
  private View filterCardViewClick;
  private View errorLayoutClick;
  private View fabSortClick;
  private View layoutAddDeviceClick;
  private View filterDashboardCardClick;

  @UiThread
  public VehicleListFragment_ViewBinding(final VehicleListFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout, and the description string
    // names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.filterIMage, "field 'filterIMage' and method 'onViewClicked'");
    target.filterIMage = Utils.castView(view, R.id.filterIMage, "field 'filterIMage'", AppCompatImageView.class);
    filterIMageClick = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks before passing the view on, and
    // onViewClicked tells the sources apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.filterLayout = Utils.findRequiredViewAsType(source, R.id.filterLayout, "field 'filterLayout'", LinearLayout.class);
    target.filterGroupName = Utils.findRequiredViewAsType(source, R.id.filterGroupName, "field 'filterGroupName'", TView.class);
    target.filterSpeedValue = Utils.findRequiredViewAsType(source, R.id.filterSpeedValue, "field 'filterSpeedValue'", TView.class);
    target.fltLLSpeed = Utils.findRequiredViewAsType(source, R.id.fltLLSpeed, "field 'fltLLSpeed'", LinearLayout.class);
    target.filterDistanceValue = Utils.findRequiredViewAsType(source, R.id.filterDistanceValue, "field 'filterDistanceValue'", TView.class);
    target.fltLLDistance = Utils.findRequiredViewAsType(source, R.id.fltLLDistance, "field 'fltLLDistance'", LinearLayout.class);
    target.filterLLMeasurement = Utils.findRequiredViewAsType(source, R.id.filterLLMeasurement, "field 'filterLLMeasurement'", LinearLayout.class);
    // Plain View fields need no cast, so the result of findRequiredView is assigned directly.
    target.vMoving = Utils.findRequiredView(source, R.id.vMoving, "field 'vMoving'");
    target.vParking = Utils.findRequiredView(source, R.id.vParking, "field 'vParking'");
    target.vTow = Utils.findRequiredView(source, R.id.vTow, "field 'vTow'");
    target.vIdle = Utils.findRequiredView(source, R.id.vIdle, "field 'vIdle'");
    target.vUnreachable = Utils.findRequiredView(source, R.id.vUnreachable, "field 'vUnreachable'");
    view = Utils.findRequiredView(source, R.id.filterCardView, "field 'filterCardView' and method 'onViewClicked'");
    target.filterCardView = Utils.castView(view, R.id.filterCardView, "field 'filterCardView'", CardView.class);
    filterCardViewClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.errorTitle = Utils.findRequiredViewAsType(source, R.id.errorTitle, "field 'errorTitle'", TView.class);
    view = Utils.findRequiredView(source, R.id.errorLayout, "field 'errorLayout' and method 'onViewClicked'");
    target.errorLayout = Utils.castView(view, R.id.errorLayout, "field 'errorLayout'", LinearLayout.class);
    errorLayoutClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recycleView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.fabSort, "field 'fabSort' and method 'onViewClicked'");
    target.fabSort = Utils.castView(view, R.id.fabSort, "field 'fabSort'", FloatingActionButton.class);
    fabSortClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutAddDevice, "field 'layoutAddDevice' and method 'onViewClicked'");
    target.layoutAddDevice = Utils.castView(view, R.id.layoutAddDevice, "field 'layoutAddDevice'", ImageView.class);
    layoutAddDeviceClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.swipeView = Utils.findRequiredViewAsType(source, R.id.swipeView, "field 'swipeView'", SwipeRefreshLayout.class);
    target.filterText = Utils.findRequiredViewAsType(source, R.id.filterText, "field 'filterText'", TView.class);
    // filterDashboardCard has no field in the fragment and is looked up only to attach the click
    // handler.
    view = Utils.findRequiredView(source, R.id.filterDashboardCard, "method 'onViewClicked'");
    filterDashboardCardClick = view;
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
    VehicleListFragment target = this.target;
    // A second call fails here because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the fragment outlive its view without holding on to the old view
    // tree.
    target.filterIMage = null;
    target.filterLayout = null;
    target.filterGroupName = null;
    target.filterSpeedValue = null;
    target.fltLLSpeed = null;
    target.filterDistanceValue = null;
    target.fltLLDistance = null;
    target.filterLLMeasurement = null;
    target.vMoving = null;
    target.vParking = null;
    target.vTow = null;
    target.vIdle = null;
    target.vUnreachable = null;
    target.filterCardView = null;
    target.errorTitle = null;
    target.errorLayout = null;
    target.recycleView = null;
    target.fabSort = null;
    target.layoutAddDevice = null;
    target.swipeView = null;
    target.filterText = null;

    // Removing each listener drops the anonymous class that holds the fragment reference.
    filterIMageClick.setOnClickListener(null);
    filterIMageClick = null;
    filterCardViewClick.setOnClickListener(null);
    filterCardViewClick = null;
    errorLayoutClick.setOnClickListener(null);
    errorLayoutClick = null;
    fabSortClick.setOnClickListener(null);
    fabSortClick = null;
    layoutAddDeviceClick.setOnClickListener(null);
    layoutAddDeviceClick = null;
    filterDashboardCardClick.setOnClickListener(null);
    filterDashboardCardClick = null;
  }
}
