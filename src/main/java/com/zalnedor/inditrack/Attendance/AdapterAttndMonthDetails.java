/*
 * Shows a vertical timeline of attendance events, one row per event. Each row gets a dotted
 * connector above it, a coloured circle, a labelled time, a stop name and a route name. The event
 * type picks the style: pickup or check-in gets a green circle and a check-in label, and every
 * other type gets a red circle and a check-out label. The list and context are the ones given to
 * the constructor, and the context is used to load the circle drawables.
 */
package com.zalnedor.inditrack.Attendance;

import Utils.DateFormate;
import Utils.DottedLine;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalnedor.inditrack.R;
import com.zalnedor.inditrack.xssecure_mobile_tracker_pro.utils.P;

import java.util.List;

public class AdapterAttndMonthDetails extends RecyclerView.Adapter<AdapterAttndMonthDetails.ViewHolder> {
    private Context context;
    private List<MonthlyAttenDetailPojoD> adapterlist;

    public AdapterAttndMonthDetails(Context context, List<MonthlyAttenDetailPojoD> adapterlist) {
        this.context = context;
        this.adapterlist = adapterlist;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_attend_month_detail, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // detail.getType() is called directly below, so each entry must have a non-null type or
        // binding throws.
        MonthlyAttenDetailPojoD detail = adapterlist.get(position);
        // The first entry has no preceding timeline segment
        if (position == 0) {
            holder.d1.setVisibility(View.INVISIBLE);
        } else {
            // The else branch is required because a recycled holder may have been hidden as row 0
            // earlier. INVISIBLE rather than GONE keeps the connector's space, so the circles stay
            // aligned across rows.
            holder.d1.setVisibility(View.VISIBLE);
        }
        // The match ignores case, so "pickup" and "CheckIn" both take the green branch. Any other
        // value, such as "DROP" or an empty string, falls to the red check-out branch.
        if (detail.getType().equalsIgnoreCase("PICKUP") || detail.getType().equalsIgnoreCase("CHECKIN")) {
            holder.tvcircle.setBackground(context.getResources().getDrawable(R.drawable.green_circule));
            // The label and the formatted completion time are joined with one space, for example
            // the check-in text followed by the formatted time.
            holder.tvtime.setText(P.Lng("TXT_CHECK_IN") + " " + DateFormate.formateServerDate(detail.getCompletionAt()));
            holder.tvaddress.setText(detail.getStoppageName());
            holder.tvroutename.setText(detail.getRouteName());
        } else {
            // Both branches set the same three text fields and differ only in the circle and the
            // label key.
            holder.tvroutename.setText(detail.getRouteName());
            holder.tvcircle.setBackground(context.getResources().getDrawable(R.drawable.red_circule));
            holder.tvtime.setText(P.Lng("TXT_CHECK_OUT") + " " + DateFormate.formateServerDate(detail.getCompletionAt()));
            holder.tvaddress.setText(detail.getStoppageName());
        }

    }

    @Override
    public int getItemCount() {
        return adapterlist.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tvroutename, tvtime, tvaddress;
        private DottedLine d1, d2;
        private TextView tvcircle;

        ViewHolder(View view) {
            super(view);
            tvroutename = (TextView) view.findViewById(R.id.tvroutename);
            tvtime = (TextView) view.findViewById(R.id.tvtime);
            tvaddress = (TextView) view.findViewById(R.id.tvaddress);
            tvcircle = (TextView) view.findViewById(R.id.imgCircle);
            d1 = (DottedLine) view.findViewById(R.id.dottedView1);
            d2 = (DottedLine) view.findViewById(R.id.dottedView2);

        }
    }

}
