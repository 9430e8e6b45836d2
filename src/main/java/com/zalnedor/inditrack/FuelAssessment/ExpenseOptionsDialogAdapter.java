/*
 * Lists expense options by name in a RecyclerView, one item_groups row per ExpenceModel, with the
 * name put in its item_groupTv text. No click handling is attached here, and the list is used by
 * reference, so its size and order at bind time decide what shows.
 */
package com.zalnedor.inditrack.FuelAssessment;

import MYView.TView;

import PojoResponse.ExpenceModel;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalnedor.inditrack.R;

import java.util.List;

public class ExpenseOptionsDialogAdapter extends RecyclerView.Adapter<ExpenseOptionsDialogAdapter.ViewHolder> {
    private List<ExpenceModel> optionList;
    public Context context;

    public ExpenseOptionsDialogAdapter(Context context, List<ExpenceModel> optionList) {
        this.optionList = optionList;
        this.context = context;
    }

    @NonNull
    @Override
    public ExpenseOptionsDialogAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_groups, parent,false);
        return new ExpenseOptionsDialogAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ExpenseOptionsDialogAdapter.ViewHolder holder, int position) {
        // Each bind reads the list again at the given position, so changes to the list appear only
        // after the caller notifies the adapter.
        holder.groupname.setText(optionList.get(position).getName());
    }
    @Override
    public int getItemCount() {
        return optionList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TView groupname;

        ViewHolder( View itemView) {
            super(itemView);

            groupname=(TView)itemView.findViewById(R.id.item_groupTv);
        }
    }
}
