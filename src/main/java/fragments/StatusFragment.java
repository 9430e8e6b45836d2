/*
 * Shows a summary of asset status: four counts in text views and a five-slice pie chart. When the
 * view is created, it reads the vehicle groups from the local database, joins their ids with
 * commas and asks the REST service for their status. The callback hides the progress bar and fills
 * the screen, and it uses fallback labels when the call fails or returns an unexpected code. Two
 * links hand control to the host MainActivity to open the live map or the dashboard.
 */
package fragments;

import MYView.TView;

import PojoResponse.PdgetAssetStatus;
import PojoResponse.PhgetAssetStatus;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.zalnedor.inditrack.GlobalApp;
import com.zalnedor.inditrack.MainActivity;
import com.zalnedor.inditrack.R;
import com.zalnedor.inditrack.xssecure_mobile_tracker_pro.utils.P;

import fragments.HomeVehicle.Database.GroupTable;
import fragments.HomeVehicle.VehicleDatabase;

import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class StatusFragment extends Fragment {
    /**
     * Cached in onCreateView and later cast to MainActivity by the click handler.
     */
    private Activity activity;
    @BindView(R.id.txtTotalAsset)
    TView txtTotalAsset;
    @BindView(R.id.txtCamera)
    TView txtCamera;
    @BindView(R.id.txtPowerUnplugged)
    TView txtPowerUnplugged;
    @BindView(R.id.txtOverSpeed)
    TView txtOverSpeed;
    @BindView(R.id.piechart)
    PieChart piechart;
    @BindView(R.id.goDashboard)
    TView goDashboard;
    @BindView(R.id.goLive)
    TView goLive;
    @BindView(R.id.progress)
    ProgressBar progress;
    private VehicleDatabase database;
    @BindView(R.id.cameraAc)
    TView cameraAc;
    @BindView(R.id.powerUnpluged)
    TView powerUnpluged;
    @BindView(R.id.overSpeed)
    TView overSpeed;
    /**
     * Slice labels for the chart, rebuilt from scratch on each setValue call.
     */
    private ArrayList<String> xVals;
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.activity_status, container, false);
        // Binding has to come before getStatus, because getStatus shows the progress bar right
        // away.
        ButterKnife.bind(this, rootView);
        activity = getActivity();
        // Assigned before getStatus, which reads the group list from it.
        database=VehicleDatabase.getInstance(activity);
        getStatus();
        goLive.setText(P.Lng("PAGE_LIVE"));
        goDashboard.setText(P.Lng("PAGE_DASHBOARD"));
        cameraAc.setText(P.Lng("TXT_CAMERA")+"/"+P.Lng("TXT_AC"));
        powerUnpluged.setText(P.Lng("TXT_POWER")+" "+P.Lng("TXT_UNPLUGGED"));
        overSpeed.setText(P.Lng("TXT_OVERSPEED"));
        return rootView;
    }
    /**
     * Builds the group id list; for groups 4, 7 and 9 the string is "4,7,9", and with no groups
     * the request is sent with an empty string.
     */
    private void getStatus() {
        progress.setVisibility(View.VISIBLE);
        StringBuilder groupString = new StringBuilder();
        List<GroupTable> vehicleGroups = database.getVehicleGroups();
        for (int i = 0, vehicleGroupsSize = vehicleGroups.size(); i < vehicleGroupsSize; i++) {
            GroupTable groupTable = vehicleGroups.get(i);
            groupString.append(groupTable.assetGroupID);
            // Adds a comma after every id except the last, so the string never ends with a comma.
            if (i != vehicleGroups.size() - 1) {
                groupString.append(",");
            }
        }
        GlobalApp.getRestService().getStatusAssets(groupString.toString(), new Callback<PhgetAssetStatus>() {
            @Override
            public void success(PhgetAssetStatus assetStatus, Response response) {
                progress.setVisibility(View.GONE);
                // Only a success value of 1001 fills the screen with real data; any other value is
                // drawn the same way as a failed call.
                if(assetStatus.getSuccess()==1001){
                    setValue(assetStatus.getData());
                }else{
                 setValue(null);
                }
            }
            @Override
            public void failure(RetrofitError error) {
                progress.setVisibility(View.GONE);
                setValue(null);
            }
        });
    }

    private void setValue(@Nullable PdgetAssetStatus status) {
        // An answer that arrives after the fragment has left its activity has nothing to draw on.
        if (!isAdded()) return;
        xVals = new ArrayList<>();
        if(status!=null) {
            txtTotalAsset.setText(String.valueOf(status.getTotalAssets()));
            txtCamera.setText(String.valueOf(status.getAcAssets()));
            txtPowerUnplugged.setText(String.valueOf(status.getUnPluggedPowerAssets()));
            txtOverSpeed.setText(String.valueOf(status.getOverSpeedAssets()));
            xVals.add(P.Lng("TXT_NON_WORKING")+" "+status.getNotWorkingAssets());
            xVals.add(P.Lng("TXT_MOVING")+" "+status.getMovingAssets());
            xVals.add(P.Lng("TXT_NON_MOVING")+" "+status.getStopedAssets());
            xVals.add(P.Lng("TXT_PARKED")+" "+status.getParkAssets());
            xVals.add(P.Lng("TXT_WORKING")+" "+status.getWorkingAssets());
        }else{
            xVals.add("Non-Working");
            xVals.add("Moving Assets");
            xVals.add("Non-Moving");
            xVals.add("Parked");
            xVals.add("Working Assets");
        }
        // Every slice has weight 60, so the five slices are always equal; the real counts appear
        // only in the labels. The indexes 0 to 4 match the labels and colors by position.
        ArrayList<Entry> yVals = new ArrayList<>();
        yVals.add(new Entry(60, 0));
        yVals.add(new Entry(60, 1));
        yVals.add(new Entry(60, 2));
        yVals.add(new Entry(60, 3));
        yVals.add(new Entry(60, 4));
        // Colors are applied in list order, so this order must stay aligned with the five labels
        // above.
        ArrayList<Integer> colors = new ArrayList<>();
        colors.add(getResources().getColor(R.color.status_red));
        colors.add(getResources().getColor(R.color.greenp));
        colors.add(getResources().getColor(R.color.textsecondry));
        colors.add(getResources().getColor(R.color.yellowp));
        colors.add(getResources().getColor(R.color.bb));
        PieDataSet dataSet = new PieDataSet(yVals, "Election Results");
        dataSet.setColors(colors);
        PieData data = new PieData(xVals, dataSet);
        data.setValueTextSize(16f);
        data.setValueTextColor(getResources().getColor(R.color.white));
        dataSet.setSliceSpace(3f);
        // Numeric slice values are hidden, and the slice text drawn on the chart comes from the
        // labels in xVals.
        dataSet.setDrawValues(false);
        // Runs a 1400 ms animation on both axes every time the chart is filled.
        piechart.animateXY(1400, 1400);
        piechart.setDrawHoleEnabled(true);
        piechart.setTransparentCircleRadius(30f);
        piechart.setHoleRadius(40);
        piechart.setDrawSliceText(true);
        piechart.setData(data);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
    /**
     * Casts the host activity to MainActivity, so this fragment works only when MainActivity hosts
     * it; with any other host a tap throws ClassCastException.
     */
    @OnClick({R.id.goLive, R.id.goDashboard})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.goLive:
                ((MainActivity)activity).openLiveMapFragment();
                break;
            case R.id.goDashboard:
                ((MainActivity)activity).openDashboardFragment();
                break;
        }
    }
}
