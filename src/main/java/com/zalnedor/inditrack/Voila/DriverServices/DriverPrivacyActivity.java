/*
 * Edits two driver settings kept in the session: an SOS phone number and whether leaving the hub
 * screen is allowed. Both are read when the screen opens and written only when Save is pressed,
 * after which the screen closes; leaving any other way discards the edits.
 */
package com.zalnedor.inditrack.Voila.DriverServices;

import MYView.EView;
import MYView.TView;

import Utils.SessionPraference;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatCheckBox;
import android.view.View;

import com.zalnedor.inditrack.R;
import com.zalnedor.inditrack.xssecure_mobile_tracker_pro.utils.P;

/** The driver's settings: "sos_number" and "DisAllowExit" ("1" allows leaving the hub screen, "0" blocks it). */
public class DriverPrivacyActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_driver_privacy);
        final SessionPraference session = SessionPraference.getIns(this);
        ((TView) findViewById(R.id.txtSosTitle)).setText(P.Lng("SOS_NUMBER"));
        final EView edtSosNumber = findViewById(R.id.edtSosNumber);
        edtSosNumber.setText(session.get("sos_number"));
        final AppCompatCheckBox chkAllowExit = findViewById(R.id.chkAllowExit);
        chkAllowExit.setText(P.Lng("ALLOW_EXIT"));
        // Only a stored "0" leaves the box unchecked; any other value shows it checked.
        chkAllowExit.setChecked(!session.get("DisAllowExit").equals("0"));
        TView btnSave = findViewById(R.id.btnSavePrivacy);
        btnSave.setText(P.Lng("TXT_SAVE"));
        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                session.save("sos_number", edtSosNumber.getText().toString().trim());
                // The checkbox maps back to "1" or "0", and the loading line above treats only "0"
                // as unchecked.
                session.save("DisAllowExit", chkAllowExit.isChecked() ? "1" : "0");
                finish();
            }
        });
    }
}
