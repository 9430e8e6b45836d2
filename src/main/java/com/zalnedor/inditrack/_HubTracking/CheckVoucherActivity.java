/*
 * Checks a voucher code with the server and hands the checked voucher back to the calling screen.
 * onCreate pre-fills the field with the code saved in the session under MVOUCHERCODE. The Check
 * button passes the trimmed text to checkVoucher, which sends it with the driver registration id
 * from the session and shows a progress bar until the server answers.
 */
package com.zalnedor.inditrack._HubTracking;

import MYView.EView;
import MYView.TView;

import PojoResponse.DAddVoucher;

import Utils.ProgressBar;
import Utils.SessionPraference;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.zalnedor.inditrack.GlobalApp;
import com.zalnedor.inditrack.R;
import com.zalnedor.inditrack.Voila.Pojo.HubResponse;
import com.zalnedor.inditrack.xssecure_mobile_tracker_pro.utils.P;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/** The voucher check: the server's checked DAddVoucher is returned as extra "data" with RESULT_OK. */
public class CheckVoucherActivity extends AppCompatActivity {
    private EView edtVoucher;
    /**
     * Supplies both the pre-filled code and the driver registration id sent with the check.
     */
    private SessionPraference session;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check_voucher);
        session = SessionPraference.getIns(this);
        ((TView) findViewById(R.id.txtVoucherTitle)).setText(P.Lng("ENTER_VOUCHER_CODE"));
        edtVoucher = findViewById(R.id.edtVoucher);
        edtVoucher.setText(session.get("MVOUCHERCODE"));
        TView btnCheck = findViewById(R.id.btnCheckVoucher);
        btnCheck.setText(P.Lng("TXT_CHECK"));
        btnCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                checkVoucher(edtVoucher.getText().toString().trim());
            }
        });
    }

    private void checkVoucher(String code) {
        // A code that fails P.isOk is not sent; a dialog asks for one instead.
        if (!P.isOk(code)) {
            P.showDialog(this, P.Lng("ENTER_VOUCHER_CODE"));
            return;
        }
        final ProgressBar dialog = ProgressBar.getInsatnce(this);
        dialog.showProgress();
        GlobalApp.getRestService().checkVoucher(code, session.get("KEY_DRIVER_REGID"), new Callback<HubResponse<DAddVoucher>>() {
            @Override
            public void success(HubResponse<DAddVoucher> answer, Response response) {
                dialog.hideProgress();
                // Only code 1001 with data sets RESULT_OK and finishes. Any other answer leaves
                // the screen open with the server's message, or the connection-error text for a
                // null body, so the code can be edited and checked again.
                if (answer != null && answer.getCode() == 1001 && answer.getData() != null) {
                    setResult(RESULT_OK, new Intent().putExtra("data", answer.getData()));
                    finish();
                } else {
                    P.showDialog(CheckVoucherActivity.this, answer == null ? P.Lng("TXT_INTERNET_CONNECTION_ERROR") : answer.getMessage());
                }
            }

            @Override
            public void failure(RetrofitError error) {
                dialog.hideProgress();
                P.showDialog(CheckVoucherActivity.this, P.Lng("TXT_INTERNET_CONNECTION_ERROR"));
            }
        });
    }
}
