/*
 * Binds the expense list and its no-data text into ExpenseFragment from the fragment's inflated
 * view, and sends clicks on fabAddExpense to the fragment's onClick(). unbind() nulls both fields
 * and detaches the listener, and throws if it is called twice.
 */
package com.zalnedor.inditrack.FuelAssessment;

import MYView.TView;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnedor.inditrack.R;

public class ExpenseFragment_ViewBinding implements Unbinder {
  private ExpenseFragment target;

  private View fabAddExpenseView;

  /**
   * There is no single-argument constructor, so the caller must pass the fragment's root view,
   * which ExpenseFragment does through ButterKnife.bind in onCreateView.
   */
  @UiThread
  public ExpenseFragment_ViewBinding(final ExpenseFragment target, View source) {
    this.target = target;

    View view;
    target.expanserv = Utils.findRequiredViewAsType(source, R.id.expanserv, "field 'expanserv'", RecyclerView.class);
    target.nodataExpense = Utils.findRequiredViewAsType(source, R.id.nodataExpense, "field 'nodataExpense'", TView.class);
    view = Utils.findRequiredView(source, R.id.fabAddExpense, "method 'onClick'");
    fabAddExpenseView = view;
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
    ExpenseFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.expanserv = null;
    target.nodataExpense = null;

    fabAddExpenseView.setOnClickListener(null);
    fabAddExpenseView = null;
  }
}
