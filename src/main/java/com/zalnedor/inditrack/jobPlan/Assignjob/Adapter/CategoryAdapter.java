/*
 * Feeds PdCategoryType items to a list with one text row each, showing the category name instead
 * of the item's toString.
 */
package com.zalnedor.inditrack.jobPlan.Assignjob.Adapter;

import PojoResponse.PojoAssignJob.PdCategoryType;

import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.TextView;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/** Lists the categories by name. */
public class CategoryAdapter extends ArrayAdapter<PdCategoryType> {
    public CategoryAdapter(Context context, List<PdCategoryType> list) {
        super(context, android.R.layout.simple_list_item_1, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The default row view is reused for recycling, and then its text is replaced with the
        // name.
        TextView view = (TextView) super.getView(position, convertView, parent);
        view.setText(getItem(position).getCategoryName());
        return view;
    }
}
