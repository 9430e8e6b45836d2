/*
 * Connects ShowRouteActivity to its layout. It finds each required view in the source tree and
 * stores it in the activity field for that role. It sends clicks on eight views (back, update
 * route, try again, exit, create, the source and destination layouts, and scroll up) to the
 * activity's single onClick. Each clickable view is also kept in a private field so unbind can
 * remove its listener. The one-argument constructor searches the window decor view, so it must run
 * after the content view is set. unbind clears every field and listener and may run only once.
 */
package fragments.route_association;

import MYView.TView;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnedor.inditrack.R;

public class ShowRouteActivity_ViewBinding implements Unbinder {
  private ShowRouteActivity target;

  /**
   * These fields hold the clickable views only so unbind can detach their listeners after the
   * activity fields have been nulled.
   */
  private View backView;

  private View updateRouteView;

  private View tryAgainView;

  private View exitView;

  private View createView;

  private View sourceLayoutView;

  private View destLayoutView;

  private View scrollUpView;

  @UiThread
  public ShowRouteActivity_ViewBinding(ShowRouteActivity target) {
    // Searching the decor view covers the whole window, so ids anywhere in the content view are
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShowRouteActivity_ViewBinding(final ShowRouteActivity target, View source) {
    this.target = target;

    View view;
    // Each clickable view is found once as a plain View and then cast to the field type under the
    // same id, so a wrong type fails with a message naming the field.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    backView = view;
    // DebouncingOnClickListener ignores taps that arrive before a reset posted to the main thread
    // has run, so a quick double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All eight clickable views share target.onClick, which must tell them apart by the view
        // it receives.
        target.onClick(p0);
      }
    });
    target.routename = Utils.findRequiredViewAsType(source, R.id.routename, "field 'routename'", TView.class);
    target.distancetravelled = Utils.findRequiredViewAsType(source, R.id.distancetravelled, "field 'distancetravelled'", TView.class);
    view = Utils.findRequiredView(source, R.id.btnupdateroute, "field 'btnupdateroute' and method 'onClick'");
    target.btnupdateroute = Utils.castView(view, R.id.btnupdateroute, "field 'btnupdateroute'", TView.class);
    updateRouteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.errorLayout = Utils.findRequiredViewAsType(source, R.id.errorLayout, "field 'errorLayout'", CardView.class);
    target.errorMessage = Utils.findRequiredViewAsType(source, R.id.errorMessage, "field 'errorMessage'", TView.class);
    view = Utils.findRequiredView(source, R.id.errorTryAgain, "field 'errorTryAgain' and method 'onClick'");
    target.errorTryAgain = Utils.castView(view, R.id.errorTryAgain, "field 'errorTryAgain'", TView.class);
    tryAgainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.errorExit, "field 'errorExit' and method 'onClick'");
    target.errorExit = Utils.castView(view, R.id.errorExit, "field 'errorExit'", TView.class);
    exitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.bottomsheetHeadingWaypoints = Utils.findRequiredViewAsType(source, R.id.bottomsheetHeadingWaypoints, "field 'bottomsheetHeadingWaypoints'", TView.class);
    // The field names and ids differ here: both address fields are bound to the bottom-sheet
    // copies of the address views.
    target.txtSourceAddress = Utils.findRequiredViewAsType(source, R.id.txtSourceAddress_bottomsheet, "field 'txtSourceAddress'", TView.class);
    target.txtDestinationAddress = Utils.findRequiredViewAsType(source, R.id.txtDestinationAddress_bottomsheet, "field 'txtDestinationAddress'", TView.class);
    // recycleView is bound from id rv, and the map container rlMap from id rl1.
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'recycleView'", RecyclerView.class);
    target.layoutBottomSheet = Utils.findRequiredViewAsType(source, R.id.bottom_sheet, "field 'layoutBottomSheet'", RelativeLayout.class);
    target.rlMap = Utils.findRequiredViewAsType(source, R.id.rl1, "field 'rlMap'", RelativeLayout.class);
    target.cardsrc = Utils.findRequiredViewAsType(source, R.id.cardsrc, "field 'cardsrc'", CardView.class);
    target.carddest = Utils.findRequiredViewAsType(source, R.id.carddest, "field 'carddest'", CardView.class);
    view = Utils.findRequiredView(source, R.id.newtvcreate, "field 'newtvcreate' and method 'onClick'");
    target.newtvcreate = Utils.castView(view, R.id.newtvcreate, "field 'newtvcreate'", TView.class);
    createView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tooltitle = Utils.findRequiredViewAsType(source, R.id.tooltitle, "field 'tooltitle'", TView.class);
    // newtvsrc is bound to id newtvsource, and newtvsrcaddress below to newtvsourceaddress;
    // renaming either side must keep each pair matched.
    target.newtvsrc = Utils.findRequiredViewAsType(source, R.id.newtvsource, "field 'newtvsrc'", TView.class);
    target.newtvdest = Utils.findRequiredViewAsType(source, R.id.newtvdest, "field 'newtvdest'", TView.class);
    target.centrepin = Utils.findRequiredViewAsType(source, R.id.centrepin, "field 'centrepin'", ImageView.class);
    target.newtvsrcaddress = Utils.findRequiredViewAsType(source, R.id.newtvsourceaddress, "field 'newtvsrcaddress'", TView.class);
    target.newdistance = Utils.findRequiredViewAsType(source, R.id.newdistance, "field 'newdistance'", TView.class);
    target.newtvdestaddress = Utils.findRequiredViewAsType(source, R.id.newtvdestaddress, "field 'newtvdestaddress'", TView.class);
    // The source and destination rows are both stored as activity fields and made clickable.
    view = Utils.findRequiredView(source, R.id.llsource, "field 'llsrc' and method 'onClick'");
    target.llsrc = Utils.castView(view, R.id.llsource, "field 'llsrc'", LinearLayout.class);
    sourceLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lldest, "field 'lldest' and method 'onClick'");
    target.lldest = Utils.castView(view, R.id.lldest, "field 'lldest'", LinearLayout.class);
    destLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // scrollup has no activity field; only this class holds it, and only so its listener can be
    // removed.
    view = Utils.findRequiredView(source, R.id.scrollup, "method 'onClick'");
    scrollUpView = view;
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
    ShowRouteActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields means the activity no longer holds its views after unbinding.
    target.back = null;
    target.routename = null;
    target.distancetravelled = null;
    target.btnupdateroute = null;
    target.errorLayout = null;
    target.errorMessage = null;
    target.errorTryAgain = null;
    target.errorExit = null;
    target.bottomsheetHeadingWaypoints = null;
    target.txtSourceAddress = null;
    target.txtDestinationAddress = null;
    target.recycleView = null;
    target.layoutBottomSheet = null;
    target.rlMap = null;
    target.cardsrc = null;
    target.carddest = null;
    target.newtvcreate = null;
    target.tooltitle = null;
    target.newtvsrc = null;
    target.newtvdest = null;
    target.centrepin = null;
    target.newtvsrcaddress = null;
    target.newdistance = null;
    target.newtvdestaddress = null;
    target.llsrc = null;
    target.lldest = null;

    // Each anonymous listener holds the activity as target, so removing the listeners means the
    // views no longer reference it.
    backView.setOnClickListener(null);
    backView = null;
    updateRouteView.setOnClickListener(null);
    updateRouteView = null;
    tryAgainView.setOnClickListener(null);
    tryAgainView = null;
    exitView.setOnClickListener(null);
    exitView = null;
    createView.setOnClickListener(null);
    createView = null;
    sourceLayoutView.setOnClickListener(null);
    sourceLayoutView = null;
    destLayoutView.setOnClickListener(null);
    destLayoutView = null;
    scrollUpView.setOnClickListener(null);
    scrollUpView = null;
  }
}
