/*
 * Connects AddRemindersActivity's view fields to the views in its layout and sends clicks on
 * thirteen of those views to the activity's single onClick(View) handler. The constructor finds
 * each view by ID under a root view, casts it to the field's declared type and assigns it to the
 * activity. Each clickable view also gets a debouncing listener and is kept in one of the private
 * *View fields here. unbind() undoes all of this by clearing the activity's fields and the
 * listeners, and it may run only once per binding.
 */
package com.zalnedor.inditrack.Reminders.AddReminder;

import MYView.EView;
import MYView.TView;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnedor.inditrack.R;

public class AddRemindersActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. It is set in the constructor and cleared at the start of unbind(), so a
   * null value means the bindings are already gone and a second unbind() throws.
   */
  private AddRemindersActivity target;

  /**
   * The views that received click listeners are held here, apart from the activity's fields.
   * unbind() nulls the activity fields first and can still reach these views afterwards to detach
   * their listeners.
   */
  private View tbackView;
  private View valueRemtypeView;
  private View tvOnceView;
  private View tvMultipleView;
  private View tvTilldateView;
  private View remDateView;
  private View remTimeView;
  private View intervalLayoutView;
  private View startAfterlayoutMultiView;
  private View laySleepAfterMultiView;
  private View laySetIntervalView;
  private View rlEndDateView;
  private View addreminderView;

  /**
   * Uses the window's decor view as the lookup root, so the activity's content view must already
   * be set. If it is not, the required lookups in the other constructor find nothing and throw.
   */
  @UiThread
  public AddRemindersActivity_ViewBinding(AddRemindersActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws IllegalStateException when its ID is missing under source, and
   * each cast throws when the view has another type. The quoted string is used only to name the
   * field or method in that error, so a layout change fails here and not later as a null field.
   * Clickable views take two steps, a find and then a cast, because the raw View is also needed
   * for the listener and the stored reference.
   */
  @UiThread
  public AddRemindersActivity_ViewBinding(final AddRemindersActivity target, View source) {
    this.target = target;

    // One local is reused for every clickable view, and each one is copied into its own *View
    // field before the local is reassigned.
    View view;
    view = Utils.findRequiredView(source, R.id.Tback, "field 'Tback' and method 'onClick'");
    target.Tback = Utils.castView(view, R.id.Tback, "field 'Tback'", AppCompatImageView.class);
    tbackView = view;
    // ButterKnife's debouncing listener ignores a click that arrives before the previous click has
    // finished being handled, so a quick double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view calls the same activity method with itself as the argument, so the
        // activity must tell the views apart by p0's ID. A new clickable view does nothing until
        // onClick handles its ID.
        target.onClick(p0);
      }
    });
    // Views with no click handler are found and cast in one call and are not stored here, because
    // unbind() only needs to null the activity's field for them.
    target.Ttitle = Utils.findRequiredViewAsType(source, R.id.Ttitle, "field 'Ttitle'", TView.class);
    target.Tmenu1 = Utils.findRequiredViewAsType(source, R.id.Tmenu1, "field 'Tmenu1'", AppCompatImageView.class);
    view = Utils.findRequiredView(source, R.id.valueRemtype, "field 'valueRemtype' and method 'onClick'");
    target.valueRemtype = Utils.castView(view, R.id.valueRemtype, "field 'valueRemtype'", TView.class);
    valueRemtypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.headingrem = Utils.findRequiredViewAsType(source, R.id.headingrem, "field 'headingrem'", TView.class);
    target.etDesc = Utils.findRequiredViewAsType(source, R.id.etDesc, "field 'etDesc'", EView.class);
    // The layout ID (tv_Once) and the field name (tvOnce) differ. The message string uses the
    // field name, so an error points to the Java field.
    view = Utils.findRequiredView(source, R.id.tv_Once, "field 'tvOnce' and method 'onClick'");
    target.tvOnce = Utils.castView(view, R.id.tv_Once, "field 'tvOnce'", TView.class);
    tvOnceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_Multiple, "field 'tvMultiple' and method 'onClick'");
    target.tvMultiple = Utils.castView(view, R.id.tv_Multiple, "field 'tvMultiple'", TView.class);
    tvMultipleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvTilldate, "field 'tvTilldate' and method 'onClick'");
    target.tvTilldate = Utils.castView(view, R.id.tvTilldate, "field 'tvTilldate'", TView.class);
    tvTilldateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.switchbutton = Utils.findRequiredViewAsType(source, R.id.switchbutton, "field 'switchbutton'", LinearLayout.class);
    target.img1 = Utils.findRequiredViewAsType(source, R.id.img1, "field 'img1'", ImageView.class);
    target.headingrefilldatetime = Utils.findRequiredViewAsType(source, R.id.headingrefilldatetime, "field 'headingrefilldatetime'", TView.class);
    target.rl4 = Utils.findRequiredViewAsType(source, R.id.rl4, "field 'rl4'", RelativeLayout.class);
    target.valuerefilldatetime = Utils.findRequiredViewAsType(source, R.id.valuerefilldatetime, "field 'valuerefilldatetime'", TView.class);
    view = Utils.findRequiredView(source, R.id.remDate, "field 'remDate' and method 'onClick'");
    target.remDate = Utils.castView(view, R.id.remDate, "field 'remDate'", RelativeLayout.class);
    remDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.img11 = Utils.findRequiredViewAsType(source, R.id.img11, "field 'img11'", ImageView.class);
    target.headingtime = Utils.findRequiredViewAsType(source, R.id.headingtime, "field 'headingtime'", TView.class);
    target.rl5 = Utils.findRequiredViewAsType(source, R.id.rl5, "field 'rl5'", RelativeLayout.class);
    target.valueretime = Utils.findRequiredViewAsType(source, R.id.valueretime, "field 'valueretime'", TView.class);
    view = Utils.findRequiredView(source, R.id.remTime, "field 'remTime' and method 'onClick'");
    target.remTime = Utils.castView(view, R.id.remTime, "field 'remTime'", RelativeLayout.class);
    remTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Seven weekday checkboxes, one per day, Monday through Sunday. They are bound as plain fields
    // with no listener from this class.
    target.daymon = Utils.findRequiredViewAsType(source, R.id.daymon, "field 'daymon'", AppCompatCheckBox.class);
    target.daytues = Utils.findRequiredViewAsType(source, R.id.daytues, "field 'daytues'", AppCompatCheckBox.class);
    target.daywed = Utils.findRequiredViewAsType(source, R.id.daywed, "field 'daywed'", AppCompatCheckBox.class);
    target.daythur = Utils.findRequiredViewAsType(source, R.id.daythur, "field 'daythur'", AppCompatCheckBox.class);
    target.dayfri = Utils.findRequiredViewAsType(source, R.id.dayfri, "field 'dayfri'", AppCompatCheckBox.class);
    target.daysat = Utils.findRequiredViewAsType(source, R.id.daysat, "field 'daysat'", AppCompatCheckBox.class);
    target.daysun = Utils.findRequiredViewAsType(source, R.id.daysun, "field 'daysun'", AppCompatCheckBox.class);
    target.layWeekview = Utils.findRequiredViewAsType(source, R.id.lay_weekview, "field 'layWeekview'", LinearLayout.class);
    // The two radio buttons and their group are bound separately. Any change-of-selection handling
    // is left to the activity, because no listener is attached here.
    target.setTimeRButton = Utils.findRequiredViewAsType(source, R.id.setTimeRButton, "field 'setTimeRButton'", RadioButton.class);
    target.setIntervalRButton = Utils.findRequiredViewAsType(source, R.id.setIntervalRButton, "field 'setIntervalRButton'", RadioButton.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'radioGroup'", RadioGroup.class);
    target.intervalImg = Utils.findRequiredViewAsType(source, R.id.intervalImg, "field 'intervalImg'", ImageView.class);
    target.setInterval = Utils.findRequiredViewAsType(source, R.id.setInterval, "field 'setInterval'", TView.class);
    view = Utils.findRequiredView(source, R.id.intervalLayout, "field 'intervalLayout' and method 'onClick'");
    target.intervalLayout = Utils.castView(view, R.id.intervalLayout, "field 'intervalLayout'", RelativeLayout.class);
    intervalLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.imgStartAfter = Utils.findRequiredViewAsType(source, R.id.imgStartAfter, "field 'imgStartAfter'", ImageView.class);
    target.headingStartAfter = Utils.findRequiredViewAsType(source, R.id.headingStartAfter, "field 'headingStartAfter'", TView.class);
    target.setStartAfterMulti = Utils.findRequiredViewAsType(source, R.id.set_StartAfterMulti, "field 'setStartAfterMulti'", TView.class);
    view = Utils.findRequiredView(source, R.id.startAfterlayout_multi, "field 'startAfterlayoutMulti' and method 'onClick'");
    target.startAfterlayoutMulti = Utils.castView(view, R.id.startAfterlayout_multi, "field 'startAfterlayoutMulti'", RelativeLayout.class);
    startAfterlayoutMultiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.imgSleepLayout = Utils.findRequiredViewAsType(source, R.id.imgSleepLayout, "field 'imgSleepLayout'", ImageView.class);
    target.tvsleepAfter = Utils.findRequiredViewAsType(source, R.id.tvsleepAfter, "field 'tvsleepAfter'", TView.class);
    target.setSleepAfterMulti = Utils.findRequiredViewAsType(source, R.id.set_sleepAfterMulti, "field 'setSleepAfterMulti'", TView.class);
    view = Utils.findRequiredView(source, R.id.lay_sleepAfterMulti, "field 'laySleepAfterMulti' and method 'onClick'");
    target.laySleepAfterMulti = Utils.castView(view, R.id.lay_sleepAfterMulti, "field 'laySleepAfterMulti'", RelativeLayout.class);
    laySleepAfterMultiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_setInterval, "field 'laySetInterval' and method 'onClick'");
    target.laySetInterval = Utils.castView(view, R.id.lay_setInterval, "field 'laySetInterval'", RelativeLayout.class);
    laySetIntervalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.foreverlayout = Utils.findRequiredViewAsType(source, R.id.foreverlayout, "field 'foreverlayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.rlEndDate, "field 'rlEndDate' and method 'onClick'");
    target.rlEndDate = Utils.castView(view, R.id.rlEndDate, "field 'rlEndDate'", RelativeLayout.class);
    rlEndDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.valueEndDate = Utils.findRequiredViewAsType(source, R.id.valueEndDate, "field 'valueEndDate'", TView.class);
    // The field tvsetinterval is bound from R.id.set_interval, while setInterval above comes from
    // R.id.setInterval. These are two different views despite the similar names.
    target.tvsetinterval = Utils.findRequiredViewAsType(source, R.id.set_interval, "field 'tvsetinterval'", TView.class);
    target.headingtillDate = Utils.findRequiredViewAsType(source, R.id.headingtillDate, "field 'headingtillDate'", TView.class);
    view = Utils.findRequiredView(source, R.id.addreminder, "field 'addreminder' and method 'onClick'");
    target.addreminder = Utils.castView(view, R.id.addreminder, "field 'addreminder'", TView.class);
    addreminderView = view;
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
    AddRemindersActivity target = this.target;
    // Guards against a double unbind. Because target is cleared on the next line, a second call
    // always throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that a failure part way through still leaves the binding marked
    // as unbound.
    this.target = null;

    // Each field bound in the constructor is nulled here. A field added there must be added here
    // too, or the activity keeps its reference to that view.
    target.Tback = null;
    target.Ttitle = null;
    target.Tmenu1 = null;
    target.valueRemtype = null;
    target.headingrem = null;
    target.etDesc = null;
    target.tvOnce = null;
    target.tvMultiple = null;
    target.tvTilldate = null;
    target.switchbutton = null;
    target.img1 = null;
    target.headingrefilldatetime = null;
    target.rl4 = null;
    target.valuerefilldatetime = null;
    target.remDate = null;
    target.img11 = null;
    target.headingtime = null;
    target.rl5 = null;
    target.valueretime = null;
    target.remTime = null;
    target.daymon = null;
    target.daytues = null;
    target.daywed = null;
    target.daythur = null;
    target.dayfri = null;
    target.daysat = null;
    target.daysun = null;
    target.layWeekview = null;
    target.setTimeRButton = null;
    target.setIntervalRButton = null;
    target.radioGroup = null;
    target.intervalImg = null;
    target.setInterval = null;
    target.intervalLayout = null;
    target.imgStartAfter = null;
    target.headingStartAfter = null;
    target.setStartAfterMulti = null;
    target.startAfterlayoutMulti = null;
    target.imgSleepLayout = null;
    target.tvsleepAfter = null;
    target.setSleepAfterMulti = null;
    target.laySleepAfterMulti = null;
    target.laySetInterval = null;
    target.foreverlayout = null;
    target.rlEndDate = null;
    target.valueEndDate = null;
    target.tvsetinterval = null;
    target.headingtillDate = null;
    target.addreminder = null;

    // Detaching each listener removes the anonymous class that holds a reference to the activity.
    // The view reference is then dropped as well. All thirteen stored views are handled in the
    // same order in which they were bound.
    tbackView.setOnClickListener(null);
    tbackView = null;
    valueRemtypeView.setOnClickListener(null);
    valueRemtypeView = null;
    tvOnceView.setOnClickListener(null);
    tvOnceView = null;
    tvMultipleView.setOnClickListener(null);
    tvMultipleView = null;
    tvTilldateView.setOnClickListener(null);
    tvTilldateView = null;
    remDateView.setOnClickListener(null);
    remDateView = null;
    remTimeView.setOnClickListener(null);
    remTimeView = null;
    intervalLayoutView.setOnClickListener(null);
    intervalLayoutView = null;
    startAfterlayoutMultiView.setOnClickListener(null);
    startAfterlayoutMultiView = null;
    laySleepAfterMultiView.setOnClickListener(null);
    laySleepAfterMultiView = null;
    laySetIntervalView.setOnClickListener(null);
    laySetIntervalView = null;
    rlEndDateView.setOnClickListener(null);
    rlEndDateView = null;
    addreminderView.setOnClickListener(null);
    addreminderView = null;
  }
}
