/*
 * Shows complaint records as cards in a RecyclerView, one inflated item_complaints row per record,
 * with text filled at bind time and the date passed through DateFormate.format_Date. Tapping a
 * card looks up the record at the holder's current position and starts ComplaintsAssignToActvity
 * with it under the "pojo" extra. The holder is an inner class so it can share the adapter's list
 * and context.
 */
package com.zalnedor.inditrack.Complaints;

import MYView.TView;

import Utils.DateFormate;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalnedor.inditrack.Complaints.ViewComplaintsModel.PdComplaints;
import com.zalnedor.inditrack.R;

import java.util.ArrayList;
import java.util.List;

public class ViewComplaintsAdapter extends RecyclerView.Adapter<ViewComplaintsAdapter.ViewHolder> {
  /**
   * Backing list for display, clicks and item count; it is held by reference, so changes made by
   * the caller show up only after a notify call on this adapter.
   */
  private List<PdComplaints> mComplaintslist;
  Context context;
  private List<PdComplaints> filterList;

  public ViewComplaintsAdapter(Context context, List<PdComplaints> mComplaintslist) {
    this.mComplaintslist = mComplaintslist;
    this.context = context;
    filterList = new ArrayList<PdComplaints>();
    filterList.addAll(this.mComplaintslist);
  }

  @Override
  public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    // Passing false for attachToRoot lets RecyclerView add the row itself while still applying the
    // parent's layout params.
    View view =
        LayoutInflater.from(parent.getContext())
            .inflate(R.layout.item_complaints, parent, false);
    ViewHolder viewHolder = new ViewHolder(view);
    return viewHolder;
  }

  @Override
  public void onBindViewHolder(ViewHolder holder, int position) {
    // Rows read from mComplaintslist, the same list used by getItemCount and the click handler, so
    // all three stay in step.
    PdComplaints pdComplaints = mComplaintslist.get(position);

    holder.assetname.setText(pdComplaints.getAssetName());
    holder.txtTicketNumber.setText(pdComplaints.getTicketNo());
    holder.dateTimejob.setText(DateFormate.format_Date(pdComplaints.getComplaintDate()));
    holder.addressjob.setText(pdComplaints.getAddress());
    holder.jobTittle.setText(pdComplaints.getComplaintDetails());
    holder.assignJob.setText(pdComplaints.getAssignedTo());
    holder.txtStatus.setText(pdComplaints.getComplaintStatus());
  }

  @Override
  public int getItemCount() {
    return mComplaintslist.size();
  }

  public class ViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.userName)
    TView assetname;
    @BindView(R.id.TcktNmbr)
    TView txtTicketNumber;
    @BindView(R.id.dateTimejob)
    TView dateTimejob;
    @BindView(R.id.addressjob)
    TView addressjob;
    @BindView(R.id.jobTittle)
    TView jobTittle;
    @BindView(R.id.assignJob)
    TView assignJob;
    @BindView(R.id.txtStatus)
    TView txtStatus;
    @BindView(R.id.cardInfo)
    RelativeLayout cardInfo;

    public ViewHolder(View itemView) {
      super(itemView);
      // Binding must come before the listener below, since cardInfo is null until ButterKnife
      // fills it.
      ButterKnife.bind(this, itemView);
      cardInfo.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          // The position is read at click time, not captured at bind time, so it reflects any
          // moves since the row was bound.
          int position = getAdapterPosition();
          PdComplaints pdComplaints=mComplaintslist.get(position);
         Intent intent=new Intent(context,ComplaintsAssignToActvity.class);
         intent.putExtra("pojo",pdComplaints);
         context.startActivity(intent);

        }
      });
    }
  }
  /**
   * Shows s, parsed as HTML, in a dialog titled Information whose OK button only closes it.
   */
  private void alertMoreDialog(String s) {
    AlertDialog.Builder builder = new AlertDialog.Builder(context);
    builder.setTitle("Information");
    builder.setMessage(Html.fromHtml(s));
    builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
      @Override
      public void onClick(DialogInterface dialog, int which) {
        // Do nothing but close the dialog
        dialog.dismiss();
      }

    });

    builder.show();
  }
}
