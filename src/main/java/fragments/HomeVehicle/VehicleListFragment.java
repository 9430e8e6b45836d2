/*
 * Shows the vehicles stored in a local VehicleDatabase in a RecyclerView and keeps it current
 * through VehicleUpdateService, whose "refresh" broadcasts make the receiver reload the list and
 * stop the pull-to-refresh spinner. The field filterDashboard selects one of two modes. When it is
 * null, the full list is refilled in place and rows can be dragged through an ItemTouchHelper.
 * When it holds the result from FilterDashboardActivity, database.superVehicleFilter supplies a
 * new list, a filter summary card is shown and dragging is detached. onCreateView must run first:
 * it binds the views, and on a new fragment its first refresh creates the ItemTouchHelper that
 * setFinalAdapter and onDragStarted later use.
 */
package fragments.HomeVehicle;

import MYView.TView;

import Utils.helper.SimpleItemTouchHelperCallback;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.zalnedor.inditrack.AddDevice.ScanBarCodeActivity;
import com.zalnedor.inditrack.MainActivity;
import com.zalnedor.inditrack.R;
import com.zalnedor.inditrack.xssecure_mobile_tracker_pro.utils.P;

import fragments.FilterDashboardVehicles.FilterDashboardActivity;
import fragments.FilterDashboardVehicles.ModelFilterDashboard;
import fragments.HomeVehicle.Database.VehicleTable;

import java.util.ArrayList;
import java.util.List;

import smartdevelop.ir.eram.showcaseviewlib.GuideView;

public class VehicleListFragment extends Fragment implements VehicleAdapter.OnDragStartListener {
    Unbinder unbinder;
    @BindView(R.id.filterIMage)
    AppCompatImageView filterIMage;
    @BindView(R.id.filterLayout)
    LinearLayout filterLayout;
    @BindView(R.id.filterGroupName)
    TView filterGroupName;
    @BindView(R.id.filterSpeedValue)
    TView filterSpeedValue;
    @BindView(R.id.fltLLSpeed)
    LinearLayout fltLLSpeed;
    @BindView(R.id.filterDistanceValue)
    TView filterDistanceValue;
    @BindView(R.id.fltLLDistance)
    LinearLayout fltLLDistance;
    @BindView(R.id.filterLLMeasurement)
    LinearLayout filterLLMeasurement;
    @BindView(R.id.vMoving)
    View vMoving;
    @BindView(R.id.vParking)
    View vParking;
    @BindView(R.id.vTow)
    View vTow;
    @BindView(R.id.vIdle)
    View vIdle;
    @BindView(R.id.vUnreachable)
    View vUnreachable;
    @BindView(R.id.filterCardView)
    CardView filterCardView;
    @BindView(R.id.errorTitle)
    TView errorTitle;
    @BindView(R.id.errorLayout)
    LinearLayout errorLayout;
    @BindView(R.id.recycleView)
    RecyclerView recycleView;
    @BindView(R.id.fabSort)
    FloatingActionButton fabSort;
    @BindView(R.id.layoutAddDevice)
    ImageView layoutAddDevice;
    @BindView(R.id.swipeView)
    SwipeRefreshLayout swipeView;
    //Data
    private Activity activity;
    private VehicleDatabase database;
    /**
     * Shared with the adapter. In unfiltered mode it is cleared and refilled in place, so
     * notifyDataSetChanged shows the new rows; setFinalAdapter instead replaces the reference.
     */
    private List<VehicleTable> mDataVehicle = new ArrayList<>();
    private VehicleAdapter mVehicleAdapter;
    /**
     * Set to this fragment in onCreateView and passed to each VehicleAdapter so a row can start a
     * drag.
     */
    private OnDragStartListener onDragStartListener;
    /**
     * Created only in getVehiclesList, when a new adapter is built; setFinalAdapter detaches it
     * from the RecyclerView.
     */
    private ItemTouchHelper mItemTouchHelper;
    @BindView(R.id.filterText)
    TView filterText;

    /**
     * Null means unfiltered mode. onActivityResult sets it, and a click on filterDashboardCard
     * clears it.
     */
    private ModelFilterDashboard filterDashboard;
    /**
     * Request code for FilterDashboardActivity; onActivityResult acts only on results that carry
     * it.
     */
    private final int FILTER_CODE = 100;
    private GuideView.Builder builder;
    private GuideView mGuideView;

    /**
     * Counts "refresh" broadcasts; the receiver uses it to rebuild the adapter periodically.
     */
    private int ADDRESS_REF_COUNT=0;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_vehicle_list, container, false);
        unbinder = ButterKnife.bind(this, view);
        activity = getActivity();
        database = VehicleDatabase.getInstance(activity);
        recycleView.setLayoutManager(new LinearLayoutManager(activity));
        onDragStartListener = this;
        swipeView.setOnRefreshListener(swipe);
        // Runs the refresh listener once right away. Opening the view therefore starts or restarts
        // the service and, with no filter, loads the list and creates the adapter and
        // ItemTouchHelper. swipe is initialized when the fragment is constructed, so it already
        // exists here.
        swipe.onRefresh();
        recycleView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // The card toggles only while a filter is active and the list has at least 10
                // rows. For example, with 12 rows, scrolling with dy > 0 hides a visible card and
                // dy < 0 shows it again; the visibility checks keep each animation from replaying
                // on every scroll event.
                if (filterDashboard == null) {
                } else if (mDataVehicle.size() >= 10) {
                    if (dy > 0 && filterCardView.getVisibility() == View.VISIBLE) {
                        filterCardView.setVisibility(View.GONE);
                        P.downViewZero(activity,filterCardView);

                    } else if (dy < 0 && filterCardView.getVisibility() != View.VISIBLE) {
                        filterCardView.setVisibility(View.VISIBLE);
                        P.upView(activity,filterCardView);
                    }
                }

            }
        });
        return view;
    }

    @Override
    public void onDragStarted(RecyclerView.ViewHolder holder) {
        // mItemTouchHelper is built by getVehiclesList; in filtered mode it stays detached from
        // the RecyclerView.
        mItemTouchHelper.startDrag(holder);
    }


    SwipeRefreshLayout.OnRefreshListener swipe = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            // Only the receiver turns the spinner off, after the service sends its next "refresh"
            // broadcast.
            swipeView.setRefreshing(true);
            startVehicle();
            // With a filter active, the list is not reloaded here; the broadcast that follows
            // rebuilds it through setFinalAdapter.
            if (filterDashboard == null) {
                mVehicleAdapter = null;
                getVehiclesList();
            }
        }
    };

    @Override
    public void onResume() {
        // The receiver is registered before super.onResume and unregistered in onStop, which runs
        // before onDestroyView clears the bound views the receiver touches.
        activity.registerReceiver(receiver, new IntentFilter("refresh"));
        super.onResume();
        if (!P.isMyServiceRunning(activity, VehicleUpdateService.class)) {
            activity.startService(new Intent(activity, VehicleUpdateService.class));
        }
        if (filterDashboard == null) {
            getVehiclesList();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // The service stops while the fragment is not visible; onResume starts it again if it is
        // not running.
        activity.stopService(new Intent(activity, VehicleUpdateService.class));
        try {
            // Exceptions from unregistering, such as when the receiver is not registered, are
            // ignored.
            activity.unregisterReceiver(receiver);
        } catch (Exception e) {
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls every bound view field, so any code that touches them afterwards throws.
        unbinder.unbind();
    }

    @OnClick({R.id.errorLayout, R.id.filterDashboardCard, R.id.filterIMage, R.id.filterCardView, R.id.fabSort, R.id.layoutAddDevice})
    public void onViewClicked(View view) {
        // errorLayout is bound to this handler but has no case, so clicking it does nothing.
        switch (view.getId()) {
            case R.id.filterIMage: {


                // Reloads the full database list into a new adapter without clearing
                // filterDashboard.
                mVehicleAdapter = null;
                recycleView.setAdapter(null);
                getVehiclesList();


                break;
            }
            case R.id.fabSort:
            case R.id.filterCardView: {
                Intent intent = new Intent(activity, FilterDashboardActivity.class);
                // Passes the current filter, null on first use, so the filter screen can start
                // from it; the result comes back in onActivityResult.
                intent.putExtra("data", filterDashboard);
                startActivityForResult(intent, FILTER_CODE);
                break;
            }

            // Leaves filtered mode: brings back the sort button, hides the summary card and
            // rebuilds the unfiltered list with a new adapter and drag helper.
            case R.id.filterDashboardCard: {
                fabSort.setVisibility(View.VISIBLE);
                P.upView(activity,fabSort);

                filterDashboard = null;
                P.downViewZero(activity,filterCardView);
                filterCardView.setVisibility(View.GONE);
                mVehicleAdapter = null;
                recycleView.setAdapter(null);
                getVehiclesList();
                break;
            }
            case R.id.layoutAddDevice: {
                startActivity(new Intent(activity, ScanBarCodeActivity.class));
                break;
            }
        }
    }

    private void startVehicle() {
        // If at least one group is stored, the service is stopped and started again to force a
        // fresh run; otherwise it is only started when it is not already running.
        if (database.getGroupCount() > 0) {
            activity.stopService(new Intent(getContext(), VehicleUpdateService.class));
            activity.startService(new Intent(getContext(), VehicleUpdateService.class));
        } else if (!P.isMyServiceRunning(activity, VehicleUpdateService.class)) {
            activity.startService(new Intent(activity, VehicleUpdateService.class));
        }
    }

    /**
     * Loads every stored vehicle. It reuses the adapter when one exists; otherwise it builds one
     * with the false flag and a new ItemTouchHelper bound to it.
     */
    private void getVehiclesList() {
        mDataVehicle.clear();
        mDataVehicle.addAll(database.getVehiclesList());
        if (mVehicleAdapter == null) {
            mVehicleAdapter = new VehicleAdapter(activity, mDataVehicle, onDragStartListener, false);
            recycleView.setAdapter(mVehicleAdapter);
            ItemTouchHelper.Callback callback = new SimpleItemTouchHelperCallback(mVehicleAdapter);
            mItemTouchHelper = new ItemTouchHelper(callback);
            mItemTouchHelper.attachToRecyclerView(recycleView);
        } else {
            mVehicleAdapter.notifyDataSetChanged();
        }
        // A non-empty list hides the add-device and error views and shows MainActivity's btnMic,
        // so the host must be MainActivity. An empty list only shows the add-device button and
        // leaves the error layout as it was.
        if (mDataVehicle.size() > 0) {
            layoutAddDevice.setVisibility(View.GONE);
            errorLayout.setVisibility(View.GONE);
            ((MainActivity)getActivity()).btnMic.setVisibility(View.VISIBLE);
        } else {
            layoutAddDevice.setVisibility(View.VISIBLE);
        }
    }

    @SuppressLint("SetTextI18n")
    private void showErrorLayout() {
        P.rint("No Vehicle found");
        errorLayout.setVisibility(View.VISIBLE);
        errorTitle.setText("No vehicle found");
        layoutAddDevice.setVisibility(View.GONE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == FILTER_CODE) {
                // Dropping the adapter first makes setFinalAdapter build a new one over the
                // filtered list instead of notifying the old one.
                mVehicleAdapter = null;
                recycleView.setAdapter(null);
                this.filterDashboard = (ModelFilterDashboard) data.getSerializableExtra("data");
                filterVehicleData();
            }
        }
        // Called for every result, including cancelled ones and other request codes, which this
        // fragment otherwise ignores.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @SuppressLint("SetTextI18n")
    private void filterVehicleData() {
        // Switches the screen to filtered mode. The summary card replaces the sort button, and
        // each status marker and each speed or distance row is shown only when its flag in the
        // filter is on; for example, an overSpeedLimit of 80 displays "80 km/h ".
        P.upView(activity,filterCardView);
        fabSort.setVisibility(View.GONE);
        filterCardView.setVisibility(View.VISIBLE);
        vMoving.setVisibility(P.isOk(filterDashboard.isMoving) ? View.VISIBLE : View.GONE);
        vTow.setVisibility(P.isOk(filterDashboard.isTow) ? View.VISIBLE : View.GONE);
        vParking.setVisibility(P.isOk(filterDashboard.isParked) ? View.VISIBLE : View.GONE);
        vIdle.setVisibility(P.isOk(filterDashboard.isIdle) ? View.VISIBLE : View.GONE);
        vUnreachable.setVisibility(filterDashboard.isUnreachable ? View.VISIBLE : View.GONE);
        fltLLSpeed.setVisibility(filterDashboard.isOverSpeedShow ? View.VISIBLE : View.GONE);
        fltLLDistance.setVisibility(filterDashboard.isDistanceTravelledShow ? View.VISIBLE : View.GONE);
        filterSpeedValue.setText(filterDashboard.overSpeedLimit + " km/h ");
        filterDistanceValue.setText(filterDashboard.travelledDistance + " km ");
        // A null groupTable means no group was chosen, so the group name is hidden.
        if (filterDashboard.groupTable != null) {
            filterGroupName.setVisibility(View.VISIBLE);
            filterGroupName.setText(filterDashboard.groupTable.groupname);
        } else {
            filterGroupName.setVisibility(View.GONE);
        }
        setFinalAdapter();
    }

    private void setFinalAdapter() {
        // Replaces the list reference rather than refilling it; the adapter is always dropped
        // first (mVehicleAdapter = null), so a new one is built over the new list.
        mDataVehicle = database.superVehicleFilter(filterDashboard);
        P.rint(" Last Position " + mDataVehicle.size());
        // A non-empty result gets a fresh adapter built with the true flag.
        if (mDataVehicle.size() > 0) {
            errorLayout.setVisibility(View.GONE);
            if (mVehicleAdapter == null) {
                mVehicleAdapter = new VehicleAdapter(activity, mDataVehicle, onDragStartListener, true);
                recycleView.setAdapter(mVehicleAdapter);
            } else {
                mVehicleAdapter.notifyDataSetChanged();
            }
            // Detaching the ItemTouchHelper stops rows from being dragged in filtered mode. This
            // relies on getVehiclesList having created mItemTouchHelper earlier.
            mItemTouchHelper.attachToRecyclerView(null);
        } else {
            // An empty result clears the RecyclerView and shows the error layout instead.
            mVehicleAdapter = null;
            recycleView.setAdapter(null);
            showErrorLayout();
        }
    }

    /**
     * Handles each "refresh" broadcast from the service: it stops the spinner and reloads the list
     * in the current mode, and filtered mode always rebuilds its adapter.
     */
    BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            swipeView.setRefreshing(false);
            if (filterDashboard == null) {
                getVehiclesList();
            } else {
                mVehicleAdapter = null;
                setFinalAdapter();
            }

            // Every ninth broadcast also rebuilds the unfiltered adapter from scratch instead of
            // only notifying it. Counts 1 to 8 do nothing here; the ninth makes the count 9, which
            // is > 8, and the count then resets to 0, even in filtered mode.
            ADDRESS_REF_COUNT= ADDRESS_REF_COUNT+1;
            if(ADDRESS_REF_COUNT>8){
                if (filterDashboard == null) {
                    mVehicleAdapter = null;
                    getVehiclesList();
                }
                ADDRESS_REF_COUNT=0;
            }
        }
    };
}
