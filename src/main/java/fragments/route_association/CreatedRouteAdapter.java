/*
 * Shows created routes as cards in a RecyclerView, one row per DCreatedRoute in the list passed
 * in. Each bound row fills in its name, addresses and a localized distance line, and sets up two
 * taps. The assign label hands the row position back to the owning CreatedRouteActivity. The
 * show-route view starts ShowRouteActivity with the route as a serializable extra under "LIST".
 * The adapter keeps a reference to the caller's list rather than a copy, so the row count and
 * click lookups read whatever that list holds at the time.
 */
package fragments.route_association;

import MYView.TView;

import PojoResponse.DCreatedRoute;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalnedor.inditrack.R;
import com.zalnedor.inditrack.xssecure_mobile_tracker_pro.utils.P;

import java.io.Serializable;
import java.util.List;

public class CreatedRouteAdapter extends RecyclerView.Adapter<CreatedRouteAdapter.RouteView> {
    private LayoutInflater inflater;
    private List<DCreatedRoute> data;
    private Activity activity;
    private CreatedRouteActivity createdRouteActivity;

    /**
     * activity supplies the inflater and starts ShowRouteActivity; createdRouteActivity only
     * receives assign taps.
     */
    public CreatedRouteAdapter(Activity activity, List<DCreatedRoute> data, CreatedRouteActivity createdRouteActivity) {
        this.activity = activity;
        this.data = data;
        this.createdRouteActivity = createdRouteActivity;
        inflater = LayoutInflater.from(activity);
    }

    @NonNull
    @Override
    public RouteView onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; parent still
        // supplies the layout params.
        return new RouteView(inflater.inflate(R.layout.item_created_route, parent, false));

    }

    @Override
    public void onBindViewHolder(@NonNull RouteView holder, final int position) {
        final DCreatedRoute route = data.get(position);
        holder.txtRouteName.setText(route.getRouteName());
        holder.txtSourceAddress.setText(route.getSourceAddress());
        // The line is built from the localized distance label, the value formatted by
        // P.twoPlaceNumber, and the localized km label, with spaces between them.
        holder.txtRouteDistance.setText(P.Lng("TXT_DISTANCE") + " " + P.twoPlaceNumber(route.getDistance()) + " " + P.Lng("TXT_KM"));
        holder.txtDestinationAddress.setText(route.getDestinationAddress());
        holder.assign.setText(P.Lng("TXT_ASSIGN"));

        /*
         * On Clicking Assign text card
         */
        holder.assign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the row index is passed on, not the route object itself.
                createdRouteActivity.openAssignment(position);
            }
        });

        holder.showroute.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(activity, ShowRouteActivity.class);
                // The cast needs the route object to be Serializable at run time; otherwise it
                // throws ClassCastException before the activity starts.
                i.putExtra("LIST", (Serializable) data.get(position));
                Log.e("MSG ^^ ", " ^ 1 ^ " + data.get(position).getDistance());
                activity.startActivity(i);
            }
        });
    }

    @Override
    public int getItemCount() {
        // The count is read from the shared list on each call, so it follows additions or removals
        // once the adapter is notified.
        return data.size();
    }

    /**
     * Holds one row's views. The fields are filled by ButterKnife.bind in the constructor and are
     * package-visible so the binding class can set them.
     */
    class RouteView extends RecyclerView.ViewHolder {
        @BindView(R.id.txtRouteName)
        TView txtRouteName;
        @BindView(R.id.left)
        RelativeLayout left;
        @BindView(R.id.txtSourceAddress)
        TView txtSourceAddress;
        @BindView(R.id.txtDestinationAddress)
        TView txtDestinationAddress;
        @BindView(R.id.assign)
        TView assign;
        @BindView(R.id.showroute)
        View showroute;
        @BindView(R.id.txtRouteDistance)
        TView txtRouteDistance;

        RouteView(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
