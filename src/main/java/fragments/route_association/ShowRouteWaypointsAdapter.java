/*
 * Shows a route's way points as a reorderable list and keeps ShowRouteActivity in step with it.
 * Binding a row starts an address lookup for the point's coordinates. When the result arrives, the
 * point's source text is set, the row is updated if it still shows that point, and the activity is
 * asked to save the address. A long press on the address starts a drag through
 * OnDragStartListener. ItemTouchHelperAdapter callbacks then move items within the shared list,
 * and finishMoved asks the activity to redraw. The cross on each row removes the point and redraws
 * at once.
 */
package fragments.route_association;

import MYView.TView;

import Utils.DottedLine;
import Utils.helper.ItemTouchHelperAdapter;
import Utils.helper.ItemTouchHelperViewHolder;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.location.Address;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.zalnedor.inditrack.R;
import com.zalnedor.inditrack.Voila.Pojo.PDWayPoint;
import com.zalnedor.inditrack.xssecure_mobile_tracker_pro.utils.P;

import java.util.List;

public class ShowRouteWaypointsAdapter extends RecyclerView.Adapter<ShowRouteWaypointsAdapter.ViewHolder> implements ItemTouchHelperAdapter {


    private Context context;
    private List<PDWayPoint> mlist;
    private OnDragStartListener mDragStartListener;
    private ShowRouteActivity showRouteActivity;
    /**
     * Holds only the most recently created holder; each bound row uses the holder passed to
     * onBindViewHolder.
     */
    private ViewHolder holder;
    /**
     * Flips on each finishMoved call; true means one call has been seen since the last redraw.
     */
    private boolean isMovedFinished = false;

    public ShowRouteWaypointsAdapter(Context context, List<PDWayPoint> mlist, OnDragStartListener mDragStartListener, ShowRouteActivity showRouteActivity) {
        this.context = context;
        this.mlist = mlist;
        this.mDragStartListener = mDragStartListener;
        this.showRouteActivity = showRouteActivity;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The layout is inflated from the parent's context, not from the adapter's context field.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_waypoints, parent, false);
        holder = new ShowRouteWaypointsAdapter.ViewHolder(view);
        return holder;
    }

    @SuppressLint("HandlerLeak")
    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        final PDWayPoint way = mlist.get(position);
        // The tag records which way point the row shows; the handler compares it by reference.
        holder.itemView.setTag(way);
        // The address arrives later through a handler, and the holder may have been recycled for
        // another row by then: only a holder that still shows this way point is written to. The
        // captured way and position are used as they were when the lookup began.
        P.getAddressFromLocationMath(P.convert(way.latitude, way.longitude), context, new P.GeocoderHandlerMath() {
            @Override
            public void handleMessage(Message message) {
                // A recycled holder's own lookup sets its icon and address.
                boolean shown = holder.itemView.getTag() == way;
                if (shown) {
                    // An isDisplayed of "1", in any letter case, picks the indigo pin; any other
                    // value picks grey.
                    if (way.isDisplayed.equalsIgnoreCase("1")) {
                        holder.tvcount.setBackground(context.getResources().getDrawable(R.drawable.ic_place_indigo));
                    } else {
                        holder.tvcount.setBackground(context.getResources().getDrawable(R.drawable.ic_place_grey));
                    }
                }
                Address address = message.getData().getParcelable("address");
                // If the message bundle has no address, the localized no-address text is used;
                // otherwise the first address line and the locality are joined by a space.
                String locationAddress = P.Lng("NO_ADDRESS_FOUND");
                if (address != null) {
                    locationAddress = address.getAddressLine(0) + " " + address.getLocality();
                }
                if (shown) {
                    holder.tvwaypoint.setText(locationAddress);
                }
                // These lines run even for a recycled row, so the point's stored text and the
                // activity's saved copy are updated either way.
                way.source = locationAddress;
                showRouteActivity.saveAddress(position, way);
                super.handleMessage(message);
            }
        });


        holder.tvwaypoint.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                mDragStartListener.onDragStarted(holder);
                // Returning true consumes the long press, so no click follows it.
                return true;
            }
        });
    }

    @Override
    public int getItemCount() {
        return mlist.size();
    }

    @Override
    public void onItemDismiss(int position) {
    }

    @Override
    public void onItemMove(int fromPosition, int toPosition) {
        // Example: moving from 0 to 2 in [A, B, C] removes A to give [B, C], then inserts it at
        // index 2 to give [B, C, A].
        PDWayPoint prev = mlist.get(fromPosition);
        mlist.remove(fromPosition);
        mlist.add(toPosition, prev);
        this.notifyItemMoved(fromPosition, toPosition);
    }

    // Redraws the route only on every second call.
    @Override
    public void finishMoved() {
        // Example: the first call only sets the flag; the second draws the list in its current
        // order and resets the flag.
        if (isMovedFinished) {
            showRouteActivity.drawRoute(mlist);
            isMovedFinished = false;
        } else {
            isMovedFinished = true;
        }
    }

    /**
     * The caller implements this to begin a drag for the given row.
     */
    public interface OnDragStartListener {
        void onDragStarted(RecyclerView.ViewHolder viewHolder);
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements ItemTouchHelperViewHolder {

        private TView tvcount;
        private TView tvwaypoint;
        private ImageView cross;
        private DottedLine dottedLine1;
        private DottedLine dottedLine2;
        private TView tvimage;

        public ViewHolder(View itemView) {
            super(itemView);

            // tvcount and tvimage both refer to the same view, imgFirstStart.
            tvcount = (TView) itemView.findViewById(R.id.imgFirstStart);
            tvwaypoint = (TView) itemView.findViewById(R.id.tvWayPointAddress);
            cross = (ImageView) itemView.findViewById(R.id.cross);
            dottedLine1 = (DottedLine) itemView.findViewById(R.id.dottedView1);
            dottedLine2 = (DottedLine) itemView.findViewById(R.id.dottedView2);
            tvimage = (TView) itemView.findViewById(R.id.imgFirstStart);

            cross.setVisibility(View.VISIBLE);
            cross.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition() returns -1 (NO_POSITION) during a pending layout; such a
                    // tap is ignored.
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    // The point is removed from the shared list, the activity redraws from it, and
                    // every row is then rebound, which restarts each row's address lookup.
                    mlist.remove(getAdapterPosition());
                    showRouteActivity.drawRoute(mlist);
                    notifyDataSetChanged();
                }
            });

        }

        @Override
        public void onItemSelected() {
            // Light grey marks the row being dragged; onItemClear restores a transparent
            // background.
            itemView.setBackgroundColor(Color.LTGRAY);
        }


        @Override
        public void onItemClear() {
            itemView.setBackgroundColor(Color.TRANSPARENT);
        }
    }

}
