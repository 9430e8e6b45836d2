/*
 * Binds a TabFragment to its layout. The constructor stores four required text views in the
 * fragment's fields and attaches a debounced click listener to four other views, each forwarding
 * to onViewClicked. unbind nulls the fields and detaches the listeners. The four clickable views
 * are held only here, because the fragment has no fields for them.
 */
package fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnedor.inditrack.R;

public class TabFragment_ViewBinding implements Unbinder {
  private TabFragment target;

  /**
   * These four fields hold the views found for allAssets, MyOrder, SetAlert and myOfferForU. They
   * are kept only so unbind can remove their listeners.
   */
  private View view2131296408;

  private View view2131296290;

  private View view2131296306;

  private View view2131297721;

  @UiThread
  public TabFragment_ViewBinding(final TabFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws, naming the field, if the layout lacks that id or the view is not an
    // AppCompatTextView.
    target.txtAllassets = Utils.findRequiredViewAsType(source, R.id.txtAllassets, "field 'txtAllassets'", AppCompatTextView.class);
    target.txtMyOrder = Utils.findRequiredViewAsType(source, R.id.txtMyOrder, "field 'txtMyOrder'", AppCompatTextView.class);
    target.txtSetAlert = Utils.findRequiredViewAsType(source, R.id.txtSetAlert, "field 'txtSetAlert'", AppCompatTextView.class);
    target.txtShare = Utils.findRequiredViewAsType(source, R.id.txtShare, "field 'txtShare'", AppCompatTextView.class);
    // These lookups only attach a handler, so no cast is done and nothing is stored in the
    // fragment. A missing id still throws, naming the method.
    view = Utils.findRequiredView(source, R.id.allAssets, "method 'onViewClicked'");
    view2131296408 = view;
    // All four listeners pass the tapped view to the same onViewClicked, so the fragment's switch
    // decides the action. The debouncing base class drops a click that arrives while an earlier
    // one is still being handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.MyOrder, "method 'onViewClicked'");
    view2131296290 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.SetAlert, "method 'onViewClicked'");
    view2131296306 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.myOfferForU, "method 'onViewClicked'");
    view2131297721 = view;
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
    TabFragment target = this.target;
    // Clearing target first makes a repeated unbind fail here rather than touching already
    // released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtAllassets = null;
    target.txtMyOrder = null;
    target.txtSetAlert = null;
    target.txtShare = null;

    // Detaching the listeners releases the anonymous classes that captured the fragment, so the
    // views stop holding it.
    view2131296408.setOnClickListener(null);
    view2131296408 = null;
    view2131296290.setOnClickListener(null);
    view2131296290 = null;
    view2131296306.setOnClickListener(null);
    view2131296306 = null;
    view2131297721.setOnClickListener(null);
    view2131297721 = null;
  }
}
