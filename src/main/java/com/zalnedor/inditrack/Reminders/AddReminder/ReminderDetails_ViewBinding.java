/*
 * Connects ReminderDetails' title, description, GIF and button fields to the views in its layout,
 * and sends clicks on the button to the activity's no-argument onClick(). The constructor finds
 * and casts each required view under a root view, and unbind() clears the fields and the button's
 * listener. unbind() may be called only once.
 */
package com.zalnedor.inditrack.Reminders.AddReminder;

import MYView.TView;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnedor.inditrack.R;

import pl.droidsonroids.gif.GifImageView;

public class ReminderDetails_ViewBinding implements Unbinder {
  private ReminderDetails target;

  private View btngotitView;

  @UiThread
  public ReminderDetails_ViewBinding(ReminderDetails target) {
    // Uses the window's decor view as the root, so the activity's content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReminderDetails_ViewBinding(final ReminderDetails target, View source) {
    this.target = target;

    View view;
    // Each lookup throws IllegalStateException if the ID is missing or the view has the wrong
    // type. The quoted string only names the field in that error.
    target.gif = Utils.findRequiredViewAsType(source, R.id.gif, "field 'gif'", GifImageView.class);
    target.remtitle = Utils.findRequiredViewAsType(source, R.id.remtitle, "field 'remtitle'", TView.class);
    target.remdesc = Utils.findRequiredViewAsType(source, R.id.remdesc, "field 'remdesc'", TView.class);
    view = Utils.findRequiredView(source, R.id.btngotit, "field 'btngotit' and method 'onClick'");
    target.btngotit = Utils.castView(view, R.id.btngotit, "field 'btngotit'", TView.class);
    btngotitView = view;
    // A debounced listener, so a rapid double tap calls onClick, and therefore finish(), only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The activity's handler takes no arguments, so the clicked view p0 is not passed on.
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ReminderDetails target = this.target;
    // A cleared target means unbind already ran, so a second call always throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gif = null;
    target.remtitle = null;
    target.remdesc = null;
    target.btngotit = null;

    // Removing the listener drops the anonymous class's reference to the activity, after which the
    // stored view itself is released.
    btngotitView.setOnClickListener(null);
    btngotitView = null;
  }
}
