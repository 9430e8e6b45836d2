/*
 * Binds the stored vehicle list to rows showing name, translated status with speed, and device
 * time; tapping a row asks MainActivity to open that vehicle. Touching a row's drag handle reports
 * the holder to the drag listener, and moves rearrange the same list in place. When a drag ends,
 * the new order is written to VehicleDatabase unless the list is a filtered subset.
 */
package fragments.HomeVehicle;

import MYView.TView;

import Utils.helper.ItemTouchHelperAdapter;
import Utils.helper.ItemTouchHelperViewHolder;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.zalnedor.inditrack.MainActivity;
import com.zalnedor.inditrack.R;
import com.zalnedor.inditrack.xssecure_mobile_tracker_pro.utils.P;

import fragments.HomeVehicle.Database.VehicleTable;

import java.util.List;

/** Vehicle rows (name, status, time); unfiltered rows have a drag handle and a drag is stored. */
public class VehicleAdapter extends RecyclerView.Adapter<VehicleAdapter.ViewHolder> implements ItemTouchHelperAdapter {
    private final Activity activity;
    private final List<VehicleTable> list;
    /**
     * Typed as the top-level interface, so both it and the nested one below are accepted.
     */
    private final fragments.HomeVehicle.OnDragStartListener dragStartListener;
    /**
     * When true, the handle is hidden and finished drags are not stored.
     */
    private final boolean filtered;

    public interface OnDragStartListener extends fragments.HomeVehicle.OnDragStartListener {
    }

    public VehicleAdapter(Activity activity, List<VehicleTable> list, fragments.HomeVehicle.OnDragStartListener dragStartListener,
                          boolean filtered) {
        this.activity = activity;
        this.list = list;
        this.dragStartListener = dragStartListener;
        this.filtered = filtered;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_vehicle, parent, false));
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        final VehicleTable vehicle = list.get(position);
        holder.txtName.setText(vehicle.assetName);
        // Status MOVING with speed "42" reads the text stored under TXT_MOVING, or that key itself
        // when none is stored, followed by "  42 km/h".
        holder.txtStatus.setText(P.Lng("TXT_" + vehicle.status) + "  " + vehicle.speed + " km/h");
        holder.txtTime.setText(vehicle.deviceTime);
        holder.dragHandle.setVisibility(filtered ? View.GONE : View.VISIBLE);
        holder.dragHandle.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only the first touch starts the drag; returning false leaves the event
                // unconsumed.
                if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                    dragStartListener.onDragStarted(holder);
                }
                return false;
            }
        });
        // The activity must be a MainActivity, as the click casts it.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MainActivity) activity).openVehicle(vehicle);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public void onItemMove(int fromPosition, int toPosition) {
        // Moving 0 to 2 in [A, B, C]: removing A leaves [B, C], and inserting at 2 gives [B, C,
        // A].
        list.add(toPosition, list.remove(fromPosition));
        notifyItemMoved(fromPosition, toPosition);
    }

    @Override
    public void onItemDismiss(int position) {
    }

    @Override
    public void finishMoved() {
        // A filtered list is a subset, so saving it would give its rows places 0 to n-1 that clash
        // with the hidden vehicles' places.
        if (!filtered) {
            VehicleDatabase.getInstance(activity).saveOrder(list);
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements ItemTouchHelperViewHolder {
        final TView txtName;
        final TView txtStatus;
        final TView txtTime;
        final ImageView dragHandle;

        ViewHolder(View itemView) {
            super(itemView);
            txtName = itemView.findViewById(R.id.txtVehicleName);
            txtStatus = itemView.findViewById(R.id.txtVehicleStatus);
            txtTime = itemView.findViewById(R.id.txtVehicleTime);
            dragHandle = itemView.findViewById(R.id.dragHandle);
        }

        /**
         * Highlights the row while it is being dragged; onItemClear removes the highlight.
         */
        @Override
        public void onItemSelected() {
            itemView.setBackgroundColor(Color.LTGRAY);
        }

        @Override
        public void onItemClear() {
            itemView.setBackgroundColor(Color.TRANSPARENT);
        }
    }
}
