/*
 * Fetches one vehicle's summary for the current day and lists its rows. onCreate fills the fixed
 * labels and calls loadSummary, which shows the progress card and sends the request. On success it
 * fills the time range and sets a new SummaryAdapter; otherwise it shows the error card. Retry
 * calls loadSummary again. A row tap fills txtBTime and txtBValue and shows the rlBotm panel,
 * which the close icon or a tap on rlBotm itself hides.
 */
package com.zalnedor.inditrack.XSSecureReports.SummaryReports;

import MYView.TView;

import PojoResponse.DSummaryReport;
import PojoResponse.HSummaryReport;

import Utils.DateFormate;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.zalnedor.inditrack.GlobalApp;
import com.zalnedor.inditrack.R;
import com.zalnedor.inditrack.xssecure_mobile_tracker_pro.utils.P;

import fragments.HomeVehicle.Database.VehicleTable;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Today's summary of one vehicle (the VehicleTable under "data"), as the server computes it from the
 * day's track: running, idle and stopped time, distance and over-speed, a row each. A row opens the
 * bottom panel with its time and value.
 */
public class SummaryReportActivity extends AppCompatActivity {
    TView errorTitle, txtAssetName, txtAssetTimeRange, txtAssetDate, txtBTime, txtBValue, errorMessage, txtReportType,
            errorTryAgain, errorExit, txtProgressLoading;
    CardView errorLayout, cardProgressBar;
    RecyclerView recycleView;
    ImageView bottomClose;
    LinearLayout viewBottomSheet;

    /**
     * Read from the intent in onCreate; its assetName titles the screen and its assetID keys the
     * request.
     */
    private VehicleTable mAssetInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_summary_report);
        ButterKnife.bind(this);
        mAssetInfo = (VehicleTable) getIntent().getSerializableExtra("data");
        txtReportType.setText(P.Lng("TXT_SUMMARY_REPORT"));
        txtAssetName.setText(mAssetInfo.assetName);
        txtProgressLoading.setText(P.Lng("WAIT"));
        errorTryAgain.setText(P.Lng("TXT_TRY_AGAIN"));
        errorExit.setText(P.Lng("TXT_EXIT"));
        recycleView.setLayoutManager(new LinearLayoutManager(this));
        loadSummary();
    }

    private void loadSummary() {
        // The date is taken afresh on each load, so a retry after midnight asks for the new day;
        // Locale.ENGLISH keeps the digits Latin whatever the device language.
        String date = new SimpleDateFormat(DateFormate.SERVER_DATE, Locale.ENGLISH).format(new Date());
        txtAssetDate.setText(DateFormate.format_Date(date));
        // A retry hides the previous error card before the new request.
        errorLayout.setVisibility(View.GONE);
        cardProgressBar.setVisibility(View.VISIBLE);
        GlobalApp.getRestService().getSummaryReport(GlobalApp.session.getStringData("accountID"), mAssetInfo.assetID, date,
                new Callback<HSummaryReport>() {
                    @Override
                    public void success(HSummaryReport hSummaryReport, Response response) {
                        cardProgressBar.setVisibility(View.GONE);
                        if (hSummaryReport == null) {
                            // A null body is handled like a network failure, by calling failure
                            // with no error.
                            failure(null);
                        } else if (hSummaryReport.getCode() == 1001) {
                            // fromTime and toTime are each split on the space, and only the time
                            // part after it is formatted; the two results are joined with " - ".
                            txtAssetTimeRange.setText(DateFormate.formatTime(hSummaryReport.getFromTime().split(" ")[1])
                                    + " - " + DateFormate.formatTime(hSummaryReport.getToTime().split(" ")[1]));
                            // A new adapter on each success, so a retry replaces the rows instead
                            // of adding to them.
                            recycleView.setAdapter(new SummaryAdapter(hSummaryReport.getData()));
                        } else {
                            showError(P.Lng("NO_DATA_FOUND"), hSummaryReport.getMessage());
                        }
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        cardProgressBar.setVisibility(View.GONE);
                        showError(getString(R.string.internet_connection_failed), getString(R.string.there_is_no_internet));
                    }
                });
    }

    private void showError(String title, String message) {
        errorTitle.setText(title);
        errorMessage.setText(message);
        errorLayout.setVisibility(View.VISIBLE);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bottomClose:
            case R.id.rlBotm:
                // The close icon and the panel's backdrop both hide the panel.
                findViewById(R.id.rlBotm).setVisibility(View.GONE);
                break;
            case R.id.errorTryAgain:
                loadSummary();
                break;
            case R.id.errorExit:
            case R.id.backImage:
                finish();
                break;
            default:
                // viewBottomSheet: taps on the panel do not reach the dim behind it, which closes it
                break;
        }
    }

    /** The summary rows: what each measures and its time; a tap opens the detail panel. */
    class SummaryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * Held as given; the adapter neither copies nor changes it.
         */
        private final List<DSummaryReport> rows;

        SummaryAdapter(List<DSummaryReport> rows) {
            this.rows = rows;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass wraps the
            // inflated row, and its views are looked up again on each bind.
            return new RecyclerView.ViewHolder(getLayoutInflater().inflate(R.layout.item_summary_report, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            final DSummaryReport row = rows.get(position);
            ((TView) holder.itemView.findViewById(R.id.txtReportName)).setText(row.getReportName());
            ((TView) holder.itemView.findViewById(R.id.txtReportTime)).setText(row.getTime());
            // The listener is set on every bind, so a recycled row opens the panel for the row it
            // now shows.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    txtBTime.setText(row.getTime());
                    txtBValue.setText(row.getValue());
                    // The panel shows the tapped row's time and value; the row's name is not
                    // copied into it.
                    findViewById(R.id.rlBotm).setVisibility(View.VISIBLE);
                    P.upView(SummaryReportActivity.this, viewBottomSheet);
                }
            });
        }

        @Override
        public int getItemCount() {
            return rows.size();
        }
    }
}
