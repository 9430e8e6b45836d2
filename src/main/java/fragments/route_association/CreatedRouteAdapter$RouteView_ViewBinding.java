/*
 * Connects a route row holder to the views in its item layout. The constructor looks up each
 * required view in source by id and stores it in the matching holder field, and unbind later
 * clears those same fields. Calls must come in that order, and unbind may run only once.
 */
package fragments.route_association;

import MYView.TView;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnedor.inditrack.R;

public class CreatedRouteAdapter$RouteView_ViewBinding implements Unbinder {
  private CreatedRouteAdapter.RouteView target;

  @UiThread
  public CreatedRouteAdapter$RouteView_ViewBinding(CreatedRouteAdapter.RouteView target, View source) {
    this.target = target;

    // Each lookup is required: a view missing from source, or of the wrong class, makes the
    // constructor fail instead of leaving a null field.
    target.txtRouteName = Utils.findRequiredViewAsType(source, R.id.txtRouteName, "field 'txtRouteName'", TView.class);
    target.left = Utils.findRequiredViewAsType(source, R.id.left, "field 'left'", RelativeLayout.class);
    target.txtSourceAddress = Utils.findRequiredViewAsType(source, R.id.txtSourceAddress, "field 'txtSourceAddress'", TView.class);
    target.txtDestinationAddress = Utils.findRequiredViewAsType(source, R.id.txtDestinationAddress, "field 'txtDestinationAddress'", TView.class);
    target.assign = Utils.findRequiredViewAsType(source, R.id.assign, "field 'assign'", TView.class);
    // showroute is stored as a plain View, so any view type in the layout is accepted here.
    target.showroute = Utils.findRequiredView(source, R.id.showroute, "field 'showroute'");
    target.txtRouteDistance = Utils.findRequiredViewAsType(source, R.id.txtRouteDistance, "field 'txtRouteDistance'", TView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CreatedRouteAdapter.RouteView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means a repeated unbind hits the check above and throws.
    this.target = null;

    target.txtRouteName = null;
    target.left = null;
    target.txtSourceAddress = null;
    target.txtDestinationAddress = null;
    target.assign = null;
    target.showroute = null;
    target.txtRouteDistance = null;
  }
}
