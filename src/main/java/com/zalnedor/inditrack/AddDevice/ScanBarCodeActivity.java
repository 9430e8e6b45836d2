/*
 * Takes a device code typed into a field and asks the server to add it to the account whose id the
 * session holds. The dialog from P.getDialog is dismissed when the request ends. Code 1001 closes
 * the screen, any other code shows the server's message, and a network failure shows the localized
 * connection error.
 */
package com.zalnedor.inditrack.AddDevice;

import PojoResponse.PhAddDevice;

import Utils.SessionPraference;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zalnedor.inditrack.GlobalApp;
import com.zalnedor.inditrack.R;
import com.zalnedor.inditrack.xssecure_mobile_tracker_pro.utils.P;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/** Adds a device by the code on its label, typed in (no camera scanner here). */
public class ScanBarCodeActivity extends AppCompatActivity {
    private EditText edtDeviceCode;
    private TextView txtMessage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_bar_code);
        edtDeviceCode = findViewById(R.id.edtDeviceCode);
        txtMessage = findViewById(R.id.txtMessage);
        findViewById(R.id.btnAddDevice).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The code is trimmed but not checked, so an empty field is still sent.
                addDevice(edtDeviceCode.getText().toString().trim());
            }
        });
    }

    private void addDevice(String code) {
        final ProgressDialog dialog = P.getDialog(this);
        // Read from the session on each request; the session returns "" for a key that was never
        // saved.
        String accountID = SessionPraference.getIns(this).getStringData("accountID");
        GlobalApp.getRestService().addDevice(accountID, code, new Callback<PhAddDevice>() {
            @Override
            public void success(PhAddDevice reply, Response response) {
                // Dismissed first in both callbacks so the dialog does not stay up once a reply or
                // failure arrives.
                dialog.dismiss();
                if (reply.getCode() == 1001) {
                    finish();
                } else {
                    // The screen stays open on a non-1001 code, so the user can correct the code
                    // and try again.
                    txtMessage.setText(reply.getMessage());
                }
            }

            @Override
            public void failure(RetrofitError error) {
                dialog.dismiss();
                txtMessage.setText(P.Lng("TXT_INTERNET_CONNECTION_ERROR"));
            }
        });
    }
}
