/*
 * Shows one RecyclerView row per daily attendance record: the person's name, route, stop name, and
 * pickup and drop times, each run through DateFormate.formateServerDate. The adapter keeps the
 * list reference it is given and reads it on every bind, so the list must be non-null. The list
 * also must not change without the adapter being told.
 */
package com.zalnedor.inditrack.Attendance;

import MYView.TView;

import Utils.DateFormate;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalnedor.inditrack.R;
import com.zalnedor.inditrack.xssecure_mobile_tracker_pro.utils.P;

import java.util.List;

public class AdapterAttndDaily extends RecyclerView.Adapter<AdapterAttndDaily.ViewHolder> {
  private Context context;
  private List<DailyAttendanceD> adapterlist;

  public AdapterAttndDaily(Context context, List<DailyAttendanceD> adapterlist) {
        this.context = context;
        this.adapterlist = adapterlist;
    }
  @Override
  public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(parent.getContext())
      .inflate(R.layout.item_attendance_daily, parent, false);
    return new ViewHolder(view);
  }

  @Override
  public void onBindViewHolder(ViewHolder holder, int position) {
        // Rows are recycled, so every text field is set on each bind; skipping one would leave a
        // value from an earlier record visible.
        DailyAttendanceD attendanceD = adapterlist.get(position);
        // The heading texts come from P.Lng with fixed keys and are the same for every row.
        holder.Hpick.setText(P.Lng("TXT_PICK"));
       holder.Hdrop.setText(P.Lng("TXT_DROP"));
        holder.name.setText(attendanceD.getName());
        holder.routename.setText(attendanceD.getRouteName());
        holder.address.setText(attendanceD.getStoppageName());
        // The pickup time shown here is the record's completion time; there is no separate
        // pickup-time getter in use.
        holder.pick.setText(DateFormate.formateServerDate(attendanceD.getCompletionAt()));
        holder.drop.setText(DateFormate.formateServerDate(attendanceD.getDropTime()));

  }

  @Override
  public int getItemCount() {
    return adapterlist.size();
  }

 /**
  * Holds the row's views, looked up once when the row is inflated, so binding only sets text.
  */
 public class ViewHolder extends RecyclerView.ViewHolder {
    private TView name,routename,address,pick,drop,Hpick,Hdrop;
    ViewHolder(View view) {
      super(view);
      routename= (TView)view.findViewById(R.id.routename);
      name= (TView)view.findViewById(R.id.studentnamee);
      address= (TView)view.findViewById(R.id.address);
      pick= (TView)view.findViewById(R.id.valuepickup);
      drop= (TView)view.findViewById(R.id.valuedrop);
     Hpick= (TView)view.findViewById(R.id.headingpickup);
      Hdrop= (TView)view.findViewById(R.id.headingdrop);


    }
  }

}
