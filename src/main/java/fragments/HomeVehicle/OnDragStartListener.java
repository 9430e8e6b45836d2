package fragments.HomeVehicle;

import android.support.v7.widget.RecyclerView;

/**
 * Starts a row's drag. VehicleListFragment names it both as VehicleAdapter.OnDragStartListener
 * (which it implements) and unqualified (its field), so both exist, the nested one extending this.
 */
public interface OnDragStartListener {
    void onDragStarted(RecyclerView.ViewHolder holder);
}
