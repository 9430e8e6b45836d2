/*
 * Fills the eight view fields of a complaints list row holder from its item view and nulls them
 * again on unbind; no listeners are attached here, since the holder sets its own.
 */
package com.zalnedor.inditrack.Complaints;

import MYView.TView;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnedor.inditrack.R;

public class ViewComplaintsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ViewComplaintsAdapter.ViewHolder target;

  @UiThread
  public ViewComplaintsAdapter$ViewHolder_ViewBinding(ViewComplaintsAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // The assetname field is taken from the view with ID userName, and txtTicketNumber from
    // TcktNmbr; field and ID names differ, so change both together when editing the row layout.
    target.assetname = Utils.findRequiredViewAsType(source, R.id.userName, "field 'assetname'", TView.class);
    target.txtTicketNumber = Utils.findRequiredViewAsType(source, R.id.TcktNmbr, "field 'txtTicketNumber'", TView.class);
    target.dateTimejob = Utils.findRequiredViewAsType(source, R.id.dateTimejob, "field 'dateTimejob'", TView.class);
    target.addressjob = Utils.findRequiredViewAsType(source, R.id.addressjob, "field 'addressjob'", TView.class);
    target.jobTittle = Utils.findRequiredViewAsType(source, R.id.jobTittle, "field 'jobTittle'", TView.class);
    target.assignJob = Utils.findRequiredViewAsType(source, R.id.assignJob, "field 'assignJob'", TView.class);
    target.txtStatus = Utils.findRequiredViewAsType(source, R.id.txtStatus, "field 'txtStatus'", TView.class);
    target.cardInfo = Utils.findRequiredViewAsType(source, R.id.cardInfo, "field 'cardInfo'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ViewComplaintsAdapter.ViewHolder target = this.target;
    // Calling unbind twice throws IllegalStateException rather than repeating the clearing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared before the fields so the binding itself no longer holds the holder.
    this.target = null;

    target.assetname = null;
    target.txtTicketNumber = null;
    target.dateTimejob = null;
    target.addressjob = null;
    target.jobTittle = null;
    target.assignJob = null;
    target.txtStatus = null;
    target.cardInfo = null;
  }
}
