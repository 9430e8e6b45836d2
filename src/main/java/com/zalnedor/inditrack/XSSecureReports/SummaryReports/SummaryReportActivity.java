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
import android.view.LayoutInflater;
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
 * day's track: running, idle and stopped time, distance and over-speed, one row each. A row opens
 * the bottom panel with its time and value.
 */
public class SummaryReportActivity extends AppCompatActivity {
    TView errorTitle;
    CardView errorLayout;
    TView txtAssetName;
    TView txtAssetTimeRange;
    TView txtAssetDate;
    CardView cardProgressBar;
    RecyclerView recycleView;
    TView txtBTime;
    TView txtBValue;
    ImageView bottomClose;
    LinearLayout viewBottomSheet;
    TView errorMessage;
    TView txtReportType;
    TView errorTryAgain;
    TView errorExit;
    TView txtProgressLoading;

    private VehicleTable mAssetInfo;
    /** The day shown, yyyy-MM-dd. */
    private String date;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_summary_report);
        ButterKnife.bind(this);
        mAssetInfo = (VehicleTable) getIntent().getSerializableExtra("data");
        date = new SimpleDateFormat(DateFormate.SERVER_DATE, Locale.ENGLISH).format(new Date());

        txtReportType.setText(P.Lng("TXT_SUMMARY_REPORT"));
        txtAssetName.setText(mAssetInfo.assetName);
        txtAssetDate.setText(DateFormate.format_Date(date));
        txtProgressLoading.setText(P.Lng("WAIT"));
        errorTryAgain.setText(P.Lng("TXT_TRY_AGAIN"));
        errorExit.setText(P.Lng("TXT_EXIT"));
        recycleView.setLayoutManager(new LinearLayoutManager(this));
        loadSummary();
    }

    private void loadSummary() {
        errorLayout.setVisibility(View.GONE);
        cardProgressBar.setVisibility(View.VISIBLE);
        GlobalApp.getRestService().getSummaryReport(GlobalApp.session.getStringData("accountID"), mAssetInfo.assetID, date,
                new Callback<HSummaryReport>() {
                    @Override
                    public void success(HSummaryReport hSummaryReport, Response response) {
                        if (isFinishing()) {
                            return;
                        }
                        cardProgressBar.setVisibility(View.GONE);
                        if (hSummaryReport == null) {
                            showError(getString(R.string.internet_connection_failed), getString(R.string.there_is_no_internet));
                        } else if (hSummaryReport.getCode() == 1001 && hSummaryReport.getData() != null) {
                            txtAssetTimeRange.setText(DateFormate.formatTime(hSummaryReport.getFromTime().split(" ")[1])
                                    + " - " + DateFormate.formatTime(hSummaryReport.getToTime().split(" ")[1]));
                            recycleView.setAdapter(new SummaryAdapter(hSummaryReport.getData()));
                        } else {
                            showError(P.Lng("NO_DATA_FOUND"), hSummaryReport.getMessage());
                        }
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        if (isFinishing()) {
                            return;
                        }
                        cardProgressBar.setVisibility(View.GONE);
                        showError(getString(R.string.internet_connection_failed), getString(R.string.there_is_no_internet));
                    }
                });
    }

    private void showError(String title, String message) {
        recycleView.setAdapter(null);
        txtAssetTimeRange.setText("");
        errorTitle.setText(title);
        errorMessage.setText(message);
        errorLayout.setVisibility(View.VISIBLE);
    }

    private void showDetail(DSummaryReport row) {
        txtBTime.setText(row.getTime());
        txtBValue.setText(row.getValue());
        findViewById(R.id.rlBotm).setVisibility(View.VISIBLE);
        P.upView(this, viewBottomSheet);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bottomClose:
            case R.id.rlBotm:
                findViewById(R.id.rlBotm).setVisibility(View.GONE);
                break;
            case R.id.viewBottomSheet:
                // taps on the panel itself do not reach the dim behind it, which would close it
                break;
            case R.id.errorTryAgain:
                loadSummary();
                break;
            case R.id.errorExit:
            case R.id.backImage:
                finish();
                break;
        }
    }

    /** The summary rows: what each measures and its time; a tap opens the detail panel. */
    class SummaryAdapter extends RecyclerView.Adapter<SummaryAdapter.Row> {
        private final List<DSummaryReport> rows;

        SummaryAdapter(List<DSummaryReport> rows) {
            this.rows = rows;
        }

        @Override
        public Row onCreateViewHolder(ViewGroup parent, int viewType) {
            return new Row(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_summary_report, parent, false));
        }

        @Override
        public void onBindViewHolder(Row row, int position) {
            final DSummaryReport report = rows.get(position);
            row.name.setText(report.getReportName());
            row.time.setText(report.getTime());
            row.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showDetail(report);
                }
            });
        }

        @Override
        public int getItemCount() {
            return rows.size();
        }

        class Row extends RecyclerView.ViewHolder {
            final TView name;
            final TView time;

            Row(View itemView) {
                super(itemView);
                name = itemView.findViewById(R.id.txtReportName);
                time = itemView.findViewById(R.id.txtReportTime);
            }
        }
    }
}
