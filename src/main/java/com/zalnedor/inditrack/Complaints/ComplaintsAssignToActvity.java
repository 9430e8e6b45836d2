/*
 * Assigns a complaint to a client. onCreate reads the complaint from the "pojo" extra, fills the
 * read-only texts and sends three clicks through onClick. Tapping the assignee text fetches the
 * account's candidates and shows them in a dialog; picking one sets both the shown name and
 * assigneeID. Tapping assign sends the complaint id with assigneeID, toasts the reply and closes
 * the screen only on code 1001. assigneeID is the one piece of state the picker and assign share.
 */
package com.zalnedor.inditrack.Complaints;

import MYView.TView;

import PojoResponse.PojoAssignJob.PdSelectClient;
import PojoResponse.PojoAssignJob.PhSelectClient;
import PojoResponse.PojoAssignJob.pojoAssignJob;

import Utils.DateFormate;
import Utils.SessionPraference;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.zalnedor.inditrack.Complaints.ViewComplaintsModel.PdComplaints;
import com.zalnedor.inditrack.GlobalApp;
import com.zalnedor.inditrack.R;
import com.zalnedor.inditrack.jobPlan.Assignjob.Adapter.ClientAdapter;
import com.zalnedor.inditrack.xssecure_mobile_tracker_pro.utils.P;

import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/** Shows the complaint passed under "pojo" and assigns it to one of the account's clients. */
public class ComplaintsAssignToActvity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Set once in onCreate and read again by assign for its complaint id.
     */
    private PdComplaints complaint;
    private TView txtSelectAssignee;
    /**
     * Stays null until a row is picked in the assignee dialog.
     */
    private String assigneeID;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_complaints_assign_to);
        // The caller must put a PdComplaints under "pojo"; the cast and every getter below depend
        // on it.
        complaint = (PdComplaints) getIntent().getSerializableExtra("pojo");
        ((TView) findViewById(R.id.txtAssignComplaintTitle)).setText(P.Lng("ASSIGN_COMPLAINT"));
        ((TView) findViewById(R.id.txtComplaintTicket)).setText(complaint.getTicketNo());
        ((TView) findViewById(R.id.txtComplaintVehicle)).setText(complaint.getAssetName());
        ((TView) findViewById(R.id.txtComplaintDate)).setText(DateFormate.format_Date(complaint.getComplaintDate()));
        ((TView) findViewById(R.id.txtComplaintAddress)).setText(complaint.getAddress());
        ((TView) findViewById(R.id.txtComplaintDetails)).setText(complaint.getComplaintDetails());
        ((TView) findViewById(R.id.txtComplaintStatus)).setText(complaint.getComplaintStatus());
        txtSelectAssignee = findViewById(R.id.txtSelectAssignee);
        txtSelectAssignee.setHint(P.Lng("SELECT_ASSIGNEE"));
        // Shows the current assignee only; assigneeID is not set from it.
        txtSelectAssignee.setText(complaint.getAssignedTo());
        TView btnAssign = findViewById(R.id.btnAssignComplaint);
        btnAssign.setText(P.Lng("TXT_ASSIGN"));
        txtSelectAssignee.setOnClickListener(this);
        btnAssign.setOnClickListener(this);
        findViewById(R.id.backAssignComplaint).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Dispatches by view id because all three views share this one listener.
        switch (view.getId()) {
            case R.id.backAssignComplaint:
                finish();
                break;
            case R.id.txtSelectAssignee:
                getAssignees();
                break;
            case R.id.btnAssignComplaint:
                assign();
                break;
        }
    }

    private void getAssignees() {
        String accountID = new SessionPraference(this).getStringData("accountID");
        GlobalApp.getRestService().getComplaintAssignees(accountID, new Callback<PhSelectClient>() {
            @Override
            public void success(PhSelectClient model, Response response) {
                // Only code 1001 opens the picker; any other code just toasts the server's
                // message.
                if (model.getCode() == 1001) {
                    showAssignees(model.getData());
                } else {
                    Toast.makeText(ComplaintsAssignToActvity.this, model.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void failure(RetrofitError error) {
                Toast.makeText(ComplaintsAssignToActvity.this, P.Lng("TXT_INTERNET_CONNECTION_ERROR"), Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void showAssignees(final List<PdSelectClient> assignees) {
        // Inflated with no parent because the dialog supplies its own container.
        View view = LayoutInflater.from(this).inflate(R.layout.listviewcity, null);
        ListView listView = view.findViewById(R.id.listviewcityy);
        listView.setAdapter(new ClientAdapter(this, assignees));
        // show() returns the dialog, which the row listener needs so it can close it after a pick.
        final AlertDialog alertDialog = new AlertDialog.Builder(this)
                .setTitle(P.Lng("SELECT_ASSIGNEE")).setView(view).show();
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // position indexes the same list the adapter was given, so name and id come from
                // the same client.
                txtSelectAssignee.setText(assignees.get(position).getName());
                assigneeID = assignees.get(position).getElementID();
                alertDialog.dismiss();
            }
        });
    }

    private void assign() {
        // Sends assigneeID as it stands, which is null when no assignee was picked on this screen.
        GlobalApp.getRestService().assignComplaint(complaint.getComplaintID(), assigneeID, new Callback<pojoAssignJob>() {
            @Override
            public void success(pojoAssignJob model, Response response) {
                // The toast appears on any reply, but the screen closes only on code 1001 so the
                // user can try again otherwise.
                Toast.makeText(ComplaintsAssignToActvity.this, model.getMessage(), Toast.LENGTH_SHORT).show();
                if (model.getCode() == 1001) {
                    finish();
                }
            }

            @Override
            public void failure(RetrofitError error) {
                Toast.makeText(ComplaintsAssignToActvity.this, P.Lng("TXT_INTERNET_CONNECTION_ERROR"), Toast.LENGTH_SHORT).show();
            }
        });
    }
}
