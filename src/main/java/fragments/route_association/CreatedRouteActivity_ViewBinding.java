/*
 * Connects CreatedRouteActivity's annotated fields to views found under a root view, and routes
 * clicks on eleven views to its onViewClicked. The view fields keep each clickable view so
 * unbind() can detach those listeners after it has nulled the activity's fields. Construction must
 * happen after the layout is set, because every lookup is required. unbind() may be called once
 * only.
 */
package fragments.route_association;

import MYView.TView;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnedor.inditrack.R;

public class CreatedRouteActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null here means the bindings are gone, and a second unbind throws.
   */
  private CreatedRouteActivity target;

  /**
   * Each of these eleven fields keeps one clickable view, here errorTryAgain, so unbind can remove
   * its listener.
   */
  private View view2131296939;

  private View view2131296930;

  private View view2131296971;

  private View view2131298520;

  private View view2131298598;

  private View view2131298419;

  private View view2131296316;

  private View view2131298603;

  private View view2131298602;

  private View view2131298605;

  private View view2131298600;

  /**
   * Uses the window's decor view as the search root, so any view in the activity's layout can be
   * found.
   */
  @UiThread
  public CreatedRouteActivity_ViewBinding(CreatedRouteActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreatedRouteActivity_ViewBinding(final CreatedRouteActivity target, View source) {
    this.target = target;

    View view;
    target.Ttitle = Utils.findRequiredViewAsType(source, R.id.Ttitle, "field 'Ttitle'", TView.class);
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recycleView'", RecyclerView.class);
    target.swipeView = Utils.findRequiredViewAsType(source, R.id.swipeView, "field 'swipeView'", SwipeRefreshLayout.class);
    target.errorTitle = Utils.findRequiredViewAsType(source, R.id.errorTitle, "field 'errorTitle'", TView.class);
    target.errorMessage = Utils.findRequiredViewAsType(source, R.id.errorMessage, "field 'errorMessage'", TView.class);
    view = Utils.findRequiredView(source, R.id.errorTryAgain, "field 'errorTryAgain' and method 'onViewClicked'");
    target.errorTryAgain = Utils.castView(view, R.id.errorTryAgain, "field 'errorTryAgain'", TView.class);
    view2131296939 = view;
    // ButterKnife's debouncing listener drops further clicks that arrive before the first one has
    // been handled, so a quick double tap on Apply does not start two associations.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.errorExit, "field 'errorExit' and method 'onViewClicked'");
    target.errorExit = Utils.castView(view, R.id.errorExit, "field 'errorExit'", TView.class);
    view2131296930 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.errorLayout = Utils.findRequiredViewAsType(source, R.id.errorLayout, "field 'errorLayout'", CardView.class);
    view = Utils.findRequiredView(source, R.id.fabAddRoute, "field 'fabAddRoute' and method 'onViewClicked'");
    target.fabAddRoute = Utils.castView(view, R.id.fabAddRoute, "field 'fabAddRoute'", FloatingActionButton.class);
    view2131296971 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txtHeader, "field 'txtHeader' and method 'onViewClicked'");
    target.txtHeader = Utils.castView(view, R.id.txtHeader, "field 'txtHeader'", TView.class);
    view2131298520 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txtSelectAsset, "field 'txtSelectAsset' and method 'onViewClicked'");
    target.txtSelectAsset = Utils.castView(view, R.id.txtSelectAsset, "field 'txtSelectAsset'", TView.class);
    view2131298598 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.txtSelectAssetHint = Utils.findRequiredViewAsType(source, R.id.txtSelectAssetHint, "field 'txtSelectAssetHint'", TView.class);
    view = Utils.findRequiredView(source, R.id.txtApplyAssign, "field 'txtApplyAssign' and method 'onViewClicked'");
    target.txtApplyAssign = Utils.castView(view, R.id.txtApplyAssign, "field 'txtApplyAssign'", TView.class);
    view2131298419 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.cardAssign = Utils.findRequiredViewAsType(source, R.id.cardAssign, "field 'cardAssign'", CardView.class);
    view = Utils.findRequiredView(source, R.id.Tback, "field 'Tback' and method 'onViewClicked'");
    target.Tback = Utils.castView(view, R.id.Tback, "field 'Tback'", AppCompatImageView.class);
    view2131296316 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.txtSelectFromHint = Utils.findRequiredViewAsType(source, R.id.txtSelectFromHint, "field 'txtSelectFromHint'", TView.class);
    view = Utils.findRequiredView(source, R.id.txtSelectTo, "field 'txtSelectTo' and method 'onViewClicked'");
    target.txtSelectTo = Utils.castView(view, R.id.txtSelectTo, "field 'txtSelectTo'", TView.class);
    view2131298603 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.txtSelectToHint = Utils.findRequiredViewAsType(source, R.id.txtSelectToHint, "field 'txtSelectToHint'", TView.class);
    view = Utils.findRequiredView(source, R.id.txtSelectFromTime, "field 'txtSelectFromTime' and method 'onViewClicked'");
    target.txtSelectFromTime = Utils.castView(view, R.id.txtSelectFromTime, "field 'txtSelectFromTime'", TView.class);
    view2131298602 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txtSelectToTime, "field 'txtSelectToTime' and method 'onViewClicked'");
    target.txtSelectToTime = Utils.castView(view, R.id.txtSelectToTime, "field 'txtSelectToTime'", TView.class);
    view2131298605 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.checkOverride = Utils.findRequiredViewAsType(source, R.id.checkOverride, "field 'checkOverride'", AppCompatCheckBox.class);
    // Only a click listener is attached here; the activity fills its txtSelectFrom field itself in
    // onCreate.
    view = Utils.findRequiredView(source, R.id.txtSelectFrom, "method 'onViewClicked'");
    view2131298600 = view;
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
    CreatedRouteActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.Ttitle = null;
    target.recycleView = null;
    target.swipeView = null;
    target.errorTitle = null;
    target.errorMessage = null;
    target.errorTryAgain = null;
    target.errorExit = null;
    target.errorLayout = null;
    target.fabAddRoute = null;
    target.txtHeader = null;
    target.txtSelectAsset = null;
    target.txtSelectAssetHint = null;
    target.txtApplyAssign = null;
    target.cardAssign = null;
    target.Tback = null;
    target.txtSelectFromHint = null;
    target.txtSelectTo = null;
    target.txtSelectToHint = null;
    target.txtSelectFromTime = null;
    target.txtSelectToTime = null;
    target.checkOverride = null;

    // The anonymous listeners hold the activity, so removing them stops the views from keeping it
    // alive.
    view2131296939.setOnClickListener(null);
    view2131296939 = null;
    view2131296930.setOnClickListener(null);
    view2131296930 = null;
    view2131296971.setOnClickListener(null);
    view2131296971 = null;
    view2131298520.setOnClickListener(null);
    view2131298520 = null;
    view2131298598.setOnClickListener(null);
    view2131298598 = null;
    view2131298419.setOnClickListener(null);
    view2131298419 = null;
    view2131296316.setOnClickListener(null);
    view2131296316 = null;
    view2131298603.setOnClickListener(null);
    view2131298603 = null;
    view2131298602.setOnClickListener(null);
    view2131298602 = null;
    view2131298605.setOnClickListener(null);
    view2131298605 = null;
    view2131298600.setOnClickListener(null);
    view2131298600 = null;
  }
}
