/*
 * Shows a list of map waypoints as rows in a RecyclerView. Each row hands its LatLng, the context
 * and a P.GeocoderHandler wrapping the row's address view to P.getAddressFromLocation. Dotted
 * connector lines are shown or hidden by row position. A cross button removes the waypoint from
 * the list that was passed in.
 */
package com.zalnedor.inditrack.XSSecureReports.RoutePlayback.CreateRouteWork;

import MYView.TView;

import Utils.DottedLine;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.google.android.gms.maps.model.LatLng;
import com.zalnedor.inditrack.R;
import com.zalnedor.inditrack.xssecure_mobile_tracker_pro.utils.P;

import java.util.List;

public class AdapterWaypoints extends RecyclerView.Adapter<AdapterWaypoints.ViewHolder> {
    /**
     * The adapter keeps the caller's list reference, not a copy, so a removal through the cross
     * button also shrinks the caller's list.
     */
    private List<LatLng> mlist;
    private Context context;


    public AdapterWaypoints(Context context, List<LatLng> mlist) {

        this.context = context;
        this.mlist = mlist;

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView attaches the row view itself; passing the
        // parent still lets the row's layout params be resolved.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_waypoints, viewGroup, false);
        return new ViewHolder(view);

    }


    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        // The connector line is hidden above the first and below the last waypoint
        if (i == 0) {
            viewHolder.dottedLine1.setVisibility(View.INVISIBLE);
        } else {
            viewHolder.dottedLine1.setVisibility(View.VISIBLE);
        }
        if (i == getItemCount() - 1) {
            viewHolder.dottedLine2.setVisibility(View.INVISIBLE);
        } else {
            viewHolder.dottedLine2.setVisibility(View.VISIBLE);
        }
        // A recycled row gets a new handler on every bind, so the address view is refilled for the
        // waypoint at its current position.
        P.getAddressFromLocation(mlist.get(i), context, new P.GeocoderHandler(viewHolder.tvwaypoint));

    }


    @Override
    public int getItemCount() {
        return mlist.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TView tvcount, tvwaypoint, tvimage;
        private DottedLine dottedLine1;
        private DottedLine dottedLine2;
        private ImageView cross;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvcount = itemView.findViewById(R.id.imgFirstStart);
            tvwaypoint = itemView.findViewById(R.id.tvWayPointAddress);
            cross = itemView.findViewById(R.id.cross);
            dottedLine1 = itemView.findViewById(R.id.dottedView1);
            dottedLine2 = itemView.findViewById(R.id.dottedView2);
            tvimage = itemView.findViewById(R.id.imgFirstStart);
            cross.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // getAdapterPosition returns NO_POSITION while the row is being removed or is
                    // not yet laid out; the guard stops mlist.remove(-1) from throwing.
                    int position = getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    mlist.remove(position);
                    // A full refresh rebinds every row, so a row that has just become first or
                    // last gets its connector lines hidden again.
                    notifyDataSetChanged();
                }
            });

        }


    }
}
