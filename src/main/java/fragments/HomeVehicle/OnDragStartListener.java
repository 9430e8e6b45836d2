package fragments.HomeVehicle;

import android.support.v7.widget.RecyclerView;

/** Starts a row's drag; VehicleListFragment names it both here and as VehicleAdapter's nested one. */
public interface OnDragStartListener {
    void onDragStarted(RecyclerView.ViewHolder holder);
}
