/*
 * Shows one item_categories row per PojoGetCategoriesD in the given list, with each row displaying
 * the category's name. The list is stored by reference, and the row count is read from its current
 * size, so the caller must notify the adapter after changing the list.
 */
package com.zalnedor.inditrack.Reminders.AddReminder;

import MYView.TView;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalnedor.inditrack.R;

import java.util.List;

public class DialogCategoriesAdapter extends  RecyclerView.Adapter<DialogCategoriesAdapter.ViewHolder> {
    private List<PojoGetCategoriesD> catList;
    public Context context;

    public DialogCategoriesAdapter(Context context, List<PojoGetCategoriesD> catList) {
        this.catList=catList;
        this.context=context;

    }


    @NonNull
    @Override
    public DialogCategoriesAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // attachToRoot is false because RecyclerView attaches the row to the parent itself.
        // Passing parent still lets the row's layout params be applied.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_categories, parent, false);

        return new DialogCategoriesAdapter.ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(@NonNull final DialogCategoriesAdapter.ViewHolder holder, final int position) {
        // RecyclerView supplies positions from 0 to getItemCount() - 1, so position always indexes
        // a valid entry of the list.
        final PojoGetCategoriesD category = catList.get(position);

        holder.catname.setText(category.getCategoryName());






    }


    @Override
    public int getItemCount() {
        return catList.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {

        private TView catname;





        ViewHolder(View itemView) {
            super(itemView);

            // The name view is looked up once per holder and then reused each time the row is
            // rebound.
            catname = (TView) itemView.findViewById(R.id.item_catTv);

        }
    }


}
