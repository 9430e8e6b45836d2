/*
 * Shows the account's expenses in a list. Each time the fragment resumes, it shows a blocking
 * progress dialog and asks the REST service for expenses for the account id stored in the session.
 * On reply it either builds a new ExpenseAdapter over the returned records or shows a no-data
 * message and clears the list. Views are bound in onCreateView and released in onDestroyView, and
 * the floating add button opens AddExpenseActivity.
 */
package com.zalnedor.inditrack.FuelAssessment;

import MYView.TView;

import Utils.SessionPraference;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.zalnedor.inditrack.FuelAssessment.PojoExpense.ViewExpenseD;
import com.zalnedor.inditrack.FuelAssessment.PojoExpense.ViewExpenseH;
import com.zalnedor.inditrack.GlobalApp;
import com.zalnedor.inditrack.R;
import com.zalnedor.inditrack.xssecure_mobile_tracker_pro.utils.P;

import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class ExpenseFragment extends Fragment {
    private Activity activity;

    /**
     * Set in onCreateView and used in onDestroyView to null the bound views.
     */
    Unbinder unbinder;
    /**
     * Replaced by each successful load; the new adapter holds this same list reference.
     */
    private List<ViewExpenseD> list;
    private SessionPraference session;
    private ProgressDialog dialog;

    @BindView(R.id.expanserv)
    RecyclerView expanserv;

    @BindView(R.id.nodataExpense)
    TView nodataExpense;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_exense, container, false);

        activity = getActivity();

        session=new SessionPraference(activity);
        unbinder = ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Loading on every resume means the list is fetched again after returning from
        // AddExpenseActivity.
        getExpense();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the views are null; callbacks that arrive late leave them alone.
        unbinder.unbind();
    }

    @OnClick(R.id.fabAddExpense)
    public void onClick() {
        P.open(activity, AddExpenseActivity.class, false);
    }
    private void setAdapter(){
        ExpenseAdapter adapter = new ExpenseAdapter(activity, list);
        // Each successful load installs a fresh layout manager and adapter rather than updating
        // the existing ones, so the list starts again from its top.
        expanserv.setLayoutManager(new LinearLayoutManager(activity));
        expanserv.setAdapter(adapter);

    }

    private void getExpense(){
        showdilog();
        // The first two arguments are empty strings and the third is the accountID stored in the
        // session. The reply arrives later through the callback, possibly after the view was
        // destroyed.
        GlobalApp.getRestService().getExpense("", "", session.get("accountID"), new Callback<ViewExpenseH>() {
            @Override
            public void success(ViewExpenseH res, Response response) {
                // The dialog is dismissed before the view check, so it closes even when the
                // fragment's views were released in the meantime.
                if (dialog != null) {
                    dialog.dismiss();
                    dialog = null;
                }
                // Checking expanserv alone is enough because unbind() nulls it together with
                // nodataExpense.
                if (expanserv == null) return;
                // Only code 1001 shows the returned list. Any other code takes the same no-data
                // path as a network failure.
                if (res.getCode()==1001){
                    nodataExpense.setVisibility(View.GONE);
                    list= res.getData();
                    setAdapter();

                }
                else {
                    nodataExpense.setVisibility(View.VISIBLE);
                    nodataExpense.setText(P.Lng("NO_DATA_FOUND"));
                    // Removing the adapter clears rows left over from an earlier load.
                    expanserv.setAdapter(null);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                if (dialog != null) {
                    dialog.dismiss();
                    dialog = null;
                }
                if (expanserv == null) return;
                nodataExpense.setVisibility(View.VISIBLE);
                nodataExpense.setText(P.Lng("NO_DATA_FOUND"));
                expanserv.setAdapter(null);
            }
        });
    }


    private void showdilog() {
        // A new dialog is created on every load and replaces the field; one still showing from an
        // earlier load is dismissed first.
        if (dialog != null) {
            dialog.dismiss();
        }
        // The dialog is not cancelable, so only the success or failure callback, or the next load,
        // closes it.
        dialog = new ProgressDialog(getActivity());
        dialog.setMessage(P.Lng("WAIT"));
        dialog.setCancelable(false);
        dialog.setIndeterminateDrawable(getResources().getDrawable(R.drawable.rotate));
        dialog.show();
    }

}
