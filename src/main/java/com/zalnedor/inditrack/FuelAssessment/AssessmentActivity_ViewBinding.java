/*
 * Binds the assessment screen's title view into the activity and sends clicks on the backk view to
 * the activity's no-argument onClick(). unbind() clears the field and the listener once, and
 * throws on a second call.
 */
package com.zalnedor.inditrack.FuelAssessment;

import MYView.TView;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnedor.inditrack.R;

public class AssessmentActivity_ViewBinding implements Unbinder {
  private AssessmentActivity target;

  private View backView;

  @UiThread
  public AssessmentActivity_ViewBinding(AssessmentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AssessmentActivity_ViewBinding(final AssessmentActivity target, View source) {
    this.target = target;

    View view;
    target.tooltitle = Utils.findRequiredViewAsType(source, R.id.tooltitle, "field 'tooltitle'", TView.class);
    // Only a listener is attached for backk. The view is kept in backView solely so unbind() can
    // detach it, because the activity has no field for it.
    view = Utils.findRequiredView(source, R.id.backk, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AssessmentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tooltitle = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
