/*
 * Feeds PdSelectClient items to a list with one text row each, showing the client's name instead
 * of the item's toString.
 */
package com.zalnedor.inditrack.jobPlan.Assignjob.Adapter;

import PojoResponse.PojoAssignJob.PdSelectClient;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

/** Lists the clients by name. */
public class ClientAdapter extends ArrayAdapter<PdSelectClient> {
    public ClientAdapter(Context context, List<PdSelectClient> list) {
        super(context, android.R.layout.simple_list_item_1, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The default row view is reused for recycling, and then its text is replaced with the
        // name.
        TextView view = (TextView) super.getView(position, convertView, parent);
        view.setText(getItem(position).getName());
        return view;
    }
}
