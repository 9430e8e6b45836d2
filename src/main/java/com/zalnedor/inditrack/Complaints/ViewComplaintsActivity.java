/*
 * Lists the account's complaints as cards and lets the user search and add them. Every resume
 * reloads the list from the server into complaints, the latest reply that searches run against.
 * showComplaints filters that list by the search text into a fresh adapter, and it runs again on
 * every edit of the search box. showMessage is the shared path for empty results, server messages
 * and connection errors. The add button builds a form from vehicles in the local VehicleDatabase,
 * and a successful create triggers a fresh load.
 */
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
import com.zalnedor.inditrack.Complaints.ViewComplaintsModel.PdComplaints;
import com.zalnedor.inditrack.Complaints.ViewComplaintsModel.PhComplaints;
import com.zalnedor.inditrack.GlobalApp;
import com.zalnedor.inditrack.R;
import com.zalnedor.inditrack.xssecure_mobile_tracker_pro.utils.P;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import fragments.HomeVehicle.Database.VehicleTable;
import fragments.HomeVehicle.VehicleDatabase;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/** The account's complaints as cards, narrowed by the search text; reloads on resume. */
public class ViewComplaintsActivity extends AppCompatActivity {
    /**
     * The annotated fields are filled by ButterKnife.bind in onCreate and are null before that
     * call.
     */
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

    /**
     * Looked up by id rather than bound, so it is set after bind.
     */
    private EView edtSearch;
    /**
     * The source for every search. It is cleared and refilled on each load, never replaced, so an
     * empty list after a failure leaves searches with nothing to match.
     */
    private List<PdComplaints> complaints = new ArrayList<>();
    private SessionPraference session;
    /**
     * A new dialog is made on each load and dismissed by that load's callback.
     */
    private ProgressDialog dialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_complaints);
        // Must follow setContentView, since binding looks up ids in the inflated layout.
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
                // Each edit re-filters the whole list, and that includes the setText("") done by
                // the clear button.
                showComplaints();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading here instead of in onCreate refreshes the cards after returning from another
        // screen, such as the assign screen.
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
                // Focus moves to the field just made visible so the user can type at once.
                edtSearch.requestFocus();
                break;
            case R.id.appDltBtn:
                // Clearing the text first re-runs the filter, so the full list is back before the
                // search field hides.
                edtSearch.setText("");
                showSearch(false);
                break;
            case R.id.Fab_AddComplaint:
                showAddComplaint();
                break;
        }
    }

    /**
     * Swaps the title and search button with the search field and clear button as pairs, so only
     * one of each pair shows.
     */
    private void showSearch(boolean show) {
        edtSearch.setVisibility(show ? View.VISIBLE : View.GONE);
        appDltBtn.setVisibility(show ? View.VISIBLE : View.GONE);
        appTitle.setVisibility(show ? View.GONE : View.VISIBLE);
        appSearchbtn.setVisibility(show ? View.GONE : View.VISIBLE);
    }

    private void showMessage(String message) {
        // The adapter is cleared so old cards don't stay behind the message.
        recycleView.setAdapter(null);
        layoutNoDatafound.setVisibility(View.VISIBLE);
        textnoDatafound.setText(message);
    }

    /** Shows the cards whose texts contain the search text (all of them when it is empty). */
    private void showComplaints() {
        // The text is trimmed and lower-cased. For example, " Pump " becomes "pump" and matches a
        // card whose details read "Fuel PUMP leak". An empty text is contained in every string, so
        // every card shows.
        String text = edtSearch.getText().toString().trim().toLowerCase(Locale.ROOT);
        List<PdComplaints> shown = new ArrayList<>();
        for (PdComplaints c : complaints) {
            // Fields are joined with newlines so a match can't span the end of one field and the
            // start of the next. A null field joins as the text "null".
            String all = c.getTicketNo() + "\n" + c.getAssetName() + "\n" + c.getComplaintDetails() + "\n"
                    + c.getAddress() + "\n" + c.getAssignedTo() + "\n" + c.getComplaintStatus();
            if (all.toLowerCase(Locale.ROOT).contains(text)) {
                shown.add(c);
            }
        }
        // Also taken when the server returned code 1001 with an empty list.
        if (shown.isEmpty()) {
            showMessage(P.Lng("NO_DATA_FOUND"));
        } else {
            layoutNoDatafound.setVisibility(View.GONE);
            recycleView.setAdapter(new ViewComplaintsAdapter(this, shown));
        }
    }

    private void getComplaints() {
        dialog = P.getDialog(this);
        GlobalApp.getRestService().getComplaints(session.getStringData("accountID"), new Callback<PhComplaints>() {
            @Override
            public void success(PhComplaints model, Response response) {
                dialog.dismiss();
                // Cleared before branching so a rejected or failed load leaves no earlier
                // complaints to search.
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

    /** The new complaint's form: one of the account's vehicles and the details. */
    private void showAddComplaint() {
        // names is built in the same order as vehicles, so the spinner's position indexes vehicles
        // directly.
        final List<VehicleTable> vehicles = VehicleDatabase.getInstance(this).getVehiclesList();
        List<String> names = new ArrayList<>();
        for (VehicleTable v : vehicles) {
            names.add(v.assetName);
        }
        // Inflated with no parent because the dialog supplies its own container.
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_add_complaint, null);
        final Spinner spinner = view.findViewById(R.id.spinnerComplaintVehicle);
        spinner.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, names));
        final EView details = view.findViewById(R.id.edtComplaintDetails);
        details.setHint(P.Lng("COMPLAINT_DETAILS"));
        new AlertDialog.Builder(this)
                .setTitle(P.Lng("ADD_COMPLAINT"))
                .setView(view)
                .setPositiveButton(P.Lng("TXT_CREATE"), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        // With no vehicles the spinner is empty and has no valid position, so
                        // nothing is sent. The details text is sent even when empty.
                        if (!vehicles.isEmpty()) {
                            addComplaint(vehicles.get(spinner.getSelectedItemPosition()).assetID, details.getText().toString().trim());
                        }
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
                // Reloads only on code 1001, so the new complaint shows as a card; the toast
                // appears either way.
                if (model.getCode() == 1001) {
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
