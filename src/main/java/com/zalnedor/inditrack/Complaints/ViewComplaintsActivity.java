package com.zalnedor.inditrack.Complaints;

import MYView.EView;
import MYView.TView;

import Utils.SessionPraference;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalnedor.inditrack.Complaints.AddComplaintsModel.AddComplaintH;
import com.zalnedor.inditrack.Complaints.AddComplaintsModel.ComplaintVehicleD;
import com.zalnedor.inditrack.Complaints.AddComplaintsModel.ComplaintVehicleH;
import com.zalnedor.inditrack.Complaints.ViewComplaintsModel.PdComplaints;
import com.zalnedor.inditrack.Complaints.ViewComplaintsModel.PhComplaints;
import com.zalnedor.inditrack.GlobalApp;
import com.zalnedor.inditrack.R;
import com.zalnedor.inditrack.xssecure_mobile_tracker_pro.utils.P;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * The account's complaints as cards. The search field narrows the cards by text, the clear button
 * shows them all again, and the add button raises a new complaint for one of the account's
 * vehicles (the list then scrolls to its card). The list reloads on every resume, so an assignment made on the card's screen shows.
 */
public class ViewComplaintsActivity extends AppCompatActivity {
    @BindView(R.id.appBackBtn)
    AppCompatImageView appBackBtn;
    @BindView(R.id.appTitle)
    TView appTitle;
    @BindView(R.id.appSearchbtn)
    AppCompatImageView appSearchbtn;
    @BindView(R.id.toolbar_Complaint)
    Toolbar toolbarComplaint;
    @BindView(R.id.recycleView)
    RecyclerView recycleView;
    @BindView(R.id.imgNoDatafound)
    AppCompatImageView imgNoDatafound;
    @BindView(R.id.textnoDatafound)
    AppCompatTextView textnoDatafound;
    @BindView(R.id.layoutNoDatafound)
    LinearLayout layoutNoDatafound;
    @BindView(R.id.Fab_AddComplaint)
    FloatingActionButton FabAddComplaint;
    @BindView(R.id.appDltBtn)
    AppCompatImageView appDltBtn;

    private EView edtSearch;
    private List<PdComplaints> complaints = new ArrayList<>();
    private SessionPraference session;
    private ProgressDialog dialog;
    /** The complaint just added; the list scrolls to its card once it shows. */
    private String newComplaintID;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_complaints);
        ButterKnife.bind(this);
        session = new SessionPraference(this);
        appTitle.setText(P.Lng("COMPLAINTS"));
        recycleView.setLayoutManager(new LinearLayoutManager(this));
        edtSearch = findViewById(R.id.edtSearchComplaint);
        edtSearch.setHint(P.Lng("SEARCH"));
        edtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                showComplaints();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        getComplaints();
    }

    @OnClick({R.id.appBackBtn, R.id.appSearchbtn, R.id.Fab_AddComplaint, R.id.appDltBtn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.appBackBtn:
                finish();
                break;
            case R.id.appSearchbtn:
                showSearch(true);
                edtSearch.requestFocus();
                break;
            case R.id.appDltBtn:
                edtSearch.setText("");
                showSearch(false);
                break;
            case R.id.Fab_AddComplaint:
                getVehicles();
                break;
        }
    }

    private void showSearch(boolean show) {
        edtSearch.setVisibility(show ? View.VISIBLE : View.GONE);
        appDltBtn.setVisibility(show ? View.VISIBLE : View.GONE);
        appTitle.setVisibility(show ? View.GONE : View.VISIBLE);
        appSearchbtn.setVisibility(show ? View.GONE : View.VISIBLE);
    }

    private void showMessage(String message) {
        recycleView.setAdapter(null);
        layoutNoDatafound.setVisibility(View.VISIBLE);
        textnoDatafound.setText(message);
    }

    /** Shows the cards whose texts contain the search text (all of them when it is empty). */
    private void showComplaints() {
        String text = edtSearch.getText().toString().trim().toLowerCase(Locale.ROOT);
        List<PdComplaints> shown = new ArrayList<>();
        for (PdComplaints c : complaints) {
            String all = c.getTicketNo() + "\n" + c.getAssetName() + "\n" + c.getComplaintDetails() + "\n"
                    + c.getAddress() + "\n" + c.getAssignedTo() + "\n" + c.getComplaintStatus();
            if (all.toLowerCase(Locale.ROOT).contains(text)) {
                shown.add(c);
            }
        }
        if (shown.isEmpty()) {
            showMessage(P.Lng("NO_DATA_FOUND"));
        } else {
            layoutNoDatafound.setVisibility(View.GONE);
            recycleView.setAdapter(new ViewComplaintsAdapter(this, shown));
            for (int i = 0; i < shown.size(); i++) {
                if (shown.get(i).getComplaintID().equals(newComplaintID)) {
                    recycleView.scrollToPosition(i);
                }
            }
        }
    }

    private void getComplaints() {
        dialog = P.getDialog(this);
        GlobalApp.getRestService().getComplaints(session.getStringData("accountID"), new Callback<PhComplaints>() {
            @Override
            public void success(PhComplaints model, Response response) {
                dialog.dismiss();
                complaints.clear();
                if (model.getCode() == 1001) {
                    complaints.addAll(model.getData());
                    showComplaints();
                } else {
                    showMessage(model.getMessage());
                }
            }

            @Override
            public void failure(RetrofitError error) {
                dialog.dismiss();
                complaints.clear();
                showMessage(P.Lng("TXT_INTERNET_CONNECTION_ERROR"));
            }
        });
    }

    private void getVehicles() {
        GlobalApp.getRestService().getComplaintVehicles(session.getStringData("accountID"), new Callback<ComplaintVehicleH>() {
            @Override
            public void success(ComplaintVehicleH model, Response response) {
                if (model.getCode() == 1001) {
                    showAddComplaint(model.getData());
                } else {
                    Toast.makeText(ViewComplaintsActivity.this, model.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void failure(RetrofitError error) {
                Toast.makeText(ViewComplaintsActivity.this, P.Lng("TXT_INTERNET_CONNECTION_ERROR"), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /** The new complaint's form: a vehicle and the details. */
    private void showAddComplaint(List<ComplaintVehicleD> vehicles) {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_add_complaint, null);
        final Spinner spinner = view.findViewById(R.id.spinnerComplaintVehicle);
        spinner.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, vehicles));
        final EView details = view.findViewById(R.id.edtComplaintDetails);
        details.setHint(P.Lng("COMPLAINT_DETAILS"));
        new AlertDialog.Builder(this)
                .setTitle(P.Lng("ADD_COMPLAINT"))
                .setView(view)
                .setPositiveButton(P.Lng("TXT_CREATE"), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        ComplaintVehicleD vehicle = (ComplaintVehicleD) spinner.getSelectedItem();
                        addComplaint(vehicle.getAssetID(), details.getText().toString().trim());
                    }
                })
                .setNegativeButton(P.Lng("TXT_CANCEL"), null)
                .show();
    }

    private void addComplaint(String assetID, String details) {
        GlobalApp.getRestService().addComplaint(session.getStringData("accountID"), assetID, details, new Callback<AddComplaintH>() {
            @Override
            public void success(AddComplaintH model, Response response) {
                Toast.makeText(ViewComplaintsActivity.this, model.getMessage(), Toast.LENGTH_SHORT).show();
                if (model.getCode() == 1001) {
                    newComplaintID = model.getData().getComplaintID();
                    getComplaints();
                }
            }

            @Override
            public void failure(RetrofitError error) {
                Toast.makeText(ViewComplaintsActivity.this, P.Lng("TXT_INTERNET_CONNECTION_ERROR"), Toast.LENGTH_SHORT).show();
            }
        });
    }
}
