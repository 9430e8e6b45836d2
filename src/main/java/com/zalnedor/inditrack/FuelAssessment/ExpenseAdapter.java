/*
 * Shows expense records in a RecyclerView, one item_expense row per ViewExpenseD, in list order.
 * Each row fills its texts from the record and then switches between an approved look and an
 * editable look according to the record's approved status. Tapping a row's edit icon opens
 * AddExpenseActivity in update mode, with the record's device, id and account ids as extras. The
 * list is stored by reference, so the rows reflect whatever the caller's list holds when the
 * RecyclerView binds.
 */
package com.zalnedor.inditrack.FuelAssessment;

import MYView.TView;

import Utils.SessionPraference;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.zalnedor.inditrack.FuelAssessment.PojoExpense.ViewExpenseD;
import com.zalnedor.inditrack.R;
import com.zalnedor.inditrack.xssecure_mobile_tracker_pro.utils.P;

import java.util.List;

public class ExpenseAdapter extends RecyclerView.Adapter<ExpenseAdapter.ViewHolder> {
    private Context context;
    private List<ViewExpenseD> myList;
    private SessionPraference session;

    public ExpenseAdapter(Context context, List<ViewExpenseD> list) {
        this.context = context;
        this.myList=list;
        session=new SessionPraference(context);
    }

    @NonNull
    @Override
    public ExpenseAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_expense, parent,false);
        return new ExpenseAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ViewExpenseD viewExpenseD = myList.get(position);
        // Both headings are set from P.Lng lookups on every bind, whether or not they end up
        // visible.
        holder.headApprovedamount.setText(P.Lng("APPROVED_AMOUNT"));
        holder.headby.setText(P.Lng("TXT_BY"));
        holder.tvPrice.setText(viewExpenseD.getCost());
        holder.tvvaluedate.setText(viewExpenseD.getDateTime());
        holder.tvPaymentMode.setText(viewExpenseD.getPaymentMode());
        holder.tvvalueexpense.setText(viewExpenseD.getName());
        holder.tvvaluereceipt.setText(viewExpenseD.getReceiptNumber());
        holder.tvvaluecomment.setText(viewExpenseD.getRemarks());

        holder.tvvalueapprovedamount.setText(viewExpenseD.getApprovedAmount());
        holder.tvvalueemail.setText(viewExpenseD.getApprovedBy());

        // Only a status equal to "1" counts as approved: the approved icon and the two headings
        // show and the edit icon hides. Any other value, such as "0" or "", shows the edit icon
        // instead, and a null status throws here.
        if (viewExpenseD.getApprovedStatus().equalsIgnoreCase("1")){
            holder.imgApproved.setVisibility(View.VISIBLE);
            holder.imgEdit.setVisibility(View.GONE);
            holder.headApprovedamount.setVisibility(View.VISIBLE);
            holder.headby.setVisibility(View.VISIBLE);
        }else {
            holder.imgEdit.setVisibility(View.VISIBLE);
            holder.imgApproved.setVisibility(View.GONE);
            holder.headApprovedamount.setVisibility(View.GONE);
            holder.headby.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return myList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TView tvvalueexpense,tvPrice, tvPaymentMode, tvvalueapprovedamount, tvvalueemail, tvvaluedate
                ,tvvaluereceipt,tvvaluecomment,headApprovedamount,headby;

        private ImageView imgApproved,imgEdit;

        ViewHolder(View itemView) {
            super(itemView);

            tvPrice = (TView) itemView.findViewById(R.id.valueprice);
            tvvaluedate = (TView)itemView.findViewById(R.id.valuedate);
            tvPaymentMode = (TView)itemView.findViewById(R.id.valuepaymentmode);
            tvvalueexpense = (TView)itemView.findViewById(R.id.valueexpense);
            tvvaluereceipt = (TView)itemView.findViewById(R.id.valuereceipt);
            tvvaluecomment = (TView)itemView.findViewById(R.id.valuecomment);

            tvvalueapprovedamount = (TView)itemView.findViewById(R.id.valueapprovedamount);
            tvvalueemail= (TView)itemView.findViewById(R.id.valueemail);

            headApprovedamount = (TView)itemView.findViewById(R.id.headngapprovedaccount);
            headby = (TView)itemView.findViewById(R.id.headingby);
            imgEdit=(ImageView)itemView.findViewById(R.id.imgEditExpense);

            imgApproved=(ImageView)itemView.findViewById(R.id.imgApprovedExpense);

            // The listener is set once per holder rather than on each bind, so it reads the record
            // at getAdapterPosition() at tap time. That is the holder's current place in the list,
            // not the position it was first bound at.
            imgEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent=new Intent(context,AddExpenseActivity.class);
                    intent.putExtra("DEVICEID",myList.get(getAdapterPosition()).getDeviceID());
                    intent.putExtra("ID",myList.get(getAdapterPosition()).getId());

                    intent.putExtra("ACCOUNTID",myList.get(getAdapterPosition()).getAccountID());
                    // The extras are keyed DEVICEID, ID, ACCOUNTID and ISUPDATE, and the receiving
                    // activity must read these same keys.
                    intent.putExtra("ISUPDATE",true);

                    // Starting an activity from a non-Activity context without
                    // FLAG_ACTIVITY_NEW_TASK fails on Android, so the adapter's context should be
                    // an Activity, as ExpenseFragment passes.
                    context.startActivity(intent);
                }
            });
        }
    }
}
