/*
 * Shows either a login form or two service buttons and moves between them. onCreate picks which
 * one from whether an accountID is already stored in the session, so a stored login goes straight
 * to the services. A login posts the typed id and password to the REST service. On code 1001 the
 * account data is written into the session and the services appear; any other answer or a network
 * failure shows a message in the error label. The service buttons open MainActivity or
 * TrackHubActivity.
 */
package com.zalnedor.inditrack.StartupLogin;

import PojoResponse.PdLogin;
import PojoResponse.PhLogin;

import Utils.SessionPraference;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zalnedor.inditrack.GlobalApp;
import com.zalnedor.inditrack.MainActivity;
import com.zalnedor.inditrack.R;
import com.zalnedor.inditrack._HubTracking.TrackHubActivity;
import com.zalnedor.inditrack.xssecure_mobile_tracker_pro.utils.P;

import java.util.Map;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/** The start screen: logs in, then offers the services (at once when the session is logged in). */
public class ServiceSelectionActivity extends AppCompatActivity implements View.OnClickListener {
    private EditText edtUserId;
    private EditText edtPassword;
    private TextView txtLoginError;
    private View loginLayout;
    private View servicesLayout;
    private SessionPraference session;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_selection);
        session = SessionPraference.getIns(this);
        edtUserId = findViewById(R.id.edtUserId);
        edtPassword = findViewById(R.id.edtPassword);
        txtLoginError = findViewById(R.id.txtLoginError);
        loginLayout = findViewById(R.id.loginLayout);
        servicesLayout = findViewById(R.id.servicesLayout);
        findViewById(R.id.btnLogin).setOnClickListener(this);
        findViewById(R.id.btnVehicleTracking).setOnClickListener(this);
        findViewById(R.id.btnHubTracking).setOnClickListener(this);
        // The stored accountID decides the first screen, and the login callback writes that key,
        // so the choice holds for later launches while the session keeps it.
        showServices(P.isOk(session.getStringData("accountID")));
    }

    /**
     * Exactly one of the two layouts is visible at a time: true hides the form and shows the
     * services, false does the reverse.
     */
    private void showServices(boolean loggedIn) {
        loginLayout.setVisibility(loggedIn ? View.GONE : View.VISIBLE);
        servicesLayout.setVisibility(loggedIn ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnLogin:
                login();
                break;
            case R.id.btnVehicleTracking:
                P.open(this, MainActivity.class, false);
                break;
            case R.id.btnHubTracking:
                P.open(this, TrackHubActivity.class, false);
                break;
        }
    }

    private void showError(String message) {
        txtLoginError.setText(message);
        txtLoginError.setVisibility(View.VISIBLE);
    }

    private void login() {
        // The user id is trimmed, but the password is sent exactly as typed, so leading or
        // trailing spaces stay part of it.
        final String userID = edtUserId.getText().toString().trim();
        final String password = edtPassword.getText().toString();
        // Hides the previous attempt's message so that only the outcome of this call is shown.
        txtLoginError.setVisibility(View.GONE);
        final ProgressDialog dialog = P.getDialog(this);
        GlobalApp.getRestService().login(userID, password, new Callback<PhLogin>() {
            @Override
            public void success(PhLogin reply, Response response) {
                // The dialog is dismissed first in both callbacks, so it closes whatever the
                // outcome.
                dialog.dismiss();
                // Only code 1001 counts as a login; any other code leaves the session untouched
                // and shows the server's message.
                if (reply.getCode() != 1001) {
                    showError(reply.getMessage());
                    return;
                }
                PdLogin data = reply.getData();
                session.save("accountID", data.accountID);
                session.save("UserID", userID);
                session.save("Password", password);
                session.save("xssecure_userid", data.xssecure_userid);
                session.save("ELEMENTID", data.elementID);
                session.save("KEY_DRIVER_REGID", data.driverRegId);
                session.save("phoneN_um", data.phone);
                session.save("accountName", data.accountName);
                session.save("accountEmail", data.email);
                // The server's texts are saved under their own keys after the fixed ones, so a
                // text whose key matches a field above replaces that value.
                for (Map.Entry<String, String> text : data.texts.entrySet()) {
                    session.save(text.getKey(), text.getValue());
                }
                showServices(true);
            }

            @Override
            public void failure(RetrofitError error) {
                dialog.dismiss();
                showError(P.Lng("TXT_INTERNET_CONNECTION_ERROR"));
            }
        });
    }
}
