/*
 * Shows the account's jobs that still need assigning. onResume calls getJobs every time, and the
 * server's answer either fills the list or replaces it with a message. Tapping a row passes that
 * job's id and assignee to AssignJobActivity in a "data" bundle.
 */
package com.zalnedor.inditrack.jobPlan;

import Utils.SessionPraference;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.zalnedor.inditrack.GlobalApp;
import com.zalnedor.inditrack.R;
import com.zalnedor.inditrack.jobPlan.Assignjob.AssignJobActivity;
import com.zalnedor.inditrack.xssecure_mobile_tracker_pro.utils.P;

import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/** The account's jobs waiting to be assigned (reloaded on resume); a tap opens AssignJobActivity. */
public class JobsToAssignActivity extends AppCompatActivity {
    private ListView listJobs;
    private TextView txtNoJobs;
    private ProgressDialog dialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jobs_to_assign);
        listJobs = findViewById(R.id.listJobs);
        txtNoJobs = findViewById(R.id.txtNoJobs);
        ((TextView) findViewById(R.id.txtJobsTitle)).setText(P.Lng("JOBS_TO_ASSIGN"));
        findViewById(R.id.backJobs).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume, not once in onCreate, refreshes the list after coming back
        // from AssignJobActivity.
        getJobs();
    }

    private void getJobs() {
        // The progress dialog is dismissed in both callbacks, so it closes on success, a server
        // error or a network failure.
        dialog = P.getDialog(this);
        String accountID = new SessionPraference(this).getStringData("accountID");
        GlobalApp.getRestService().getJobsToAssign(accountID, new Callback<JobsToAssignH>() {
            @Override
            public void success(JobsToAssignH model, Response response) {
                dialog.dismiss();
                // Only code 1001 fills the list; any other code shows the server's message in its
                // place.
                if (model.getCode() == 1001) {
                    showJobs(model.getData());
                } else {
                    showMessage(model.getMessage());
                }
            }

            @Override
            public void failure(RetrofitError error) {
                dialog.dismiss();
                showMessage(P.Lng("TXT_INTERNET_CONNECTION_ERROR"));
            }
        });
    }

    private void showMessage(String message) {
        // Removing the adapter clears rows from an earlier load, so the message never appears
        // beside stale jobs.
        listJobs.setAdapter(null);
        txtNoJobs.setVisibility(View.VISIBLE);
        txtNoJobs.setText(message);
    }

    private void showJobs(final List<JobsToAssignD> jobs) {
        txtNoJobs.setVisibility(View.GONE);
        List<String> rows = new ArrayList<>();
        for (JobsToAssignD job : jobs) {
            // Each row is two lines, the title over the address.
            rows.add(job.getJobTitle() + "\n" + job.getAddress());
        }
        listJobs.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
        listJobs.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle = new Bundle();
                // Rows were built in the same order as jobs, so the tapped position indexes the
                // matching job directly.
                bundle.putString("uid", jobs.get(position).getJobID());
                bundle.putString("assignto", jobs.get(position).getAssignTo());
                Intent intent = new Intent(JobsToAssignActivity.this, AssignJobActivity.class);
                intent.putExtra("data", bundle);
                startActivity(intent);
            }
        });
    }
}
