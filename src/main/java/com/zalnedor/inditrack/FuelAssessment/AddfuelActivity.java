/*
 * Records one vehicle's fuel refill. onCreate binds the views and sets their headings through
 * P.Lng. onClick sends each tapped row to an ExpensePickers picker, which writes a shown text into
 * the row's value view and keeps the value to send as that view's tag. calculateAmount multiplies
 * the litre and price fields into the amount view. submit collects the tags and typed fields and
 * passes them to addFuel of GlobalApp's REST service, with ExpensePickers.closeWhenSaved handling
 * the answer.
 */
package com.zalnedor.inditrack.FuelAssessment;

import MYView.EView;
import MYView.TView;

import Utils.SessionPraference;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalnedor.inditrack.GlobalApp;
import com.zalnedor.inditrack.R;
import com.zalnedor.inditrack.xssecure_mobile_tracker_pro.utils.P;

import java.util.Locale;


/** A fuel refill of one vehicle: litres times price give the amount. */
public class AddfuelActivity extends AppCompatActivity {

    /**
     * ButterKnife.bind in onCreate fills these fields, so no view here can be used before that
     * call.
     */
    @BindView(R.id.Ttitle) TView Ttitle;
    @BindView(R.id.headingassetgroup) TView headingassetgroup;
    @BindView(R.id.valueassetgroup) TView valueassetgroup;
    @BindView(R.id.headingasset) TView headingasset;
    @BindView(R.id.headinglitre) TView headinglitre;
    @BindView(R.id.valueasset) TView valueasset;
    @BindView(R.id.etlitre) EView etlitre;
    @BindView(R.id.etComment) EView etComment;
    @BindView(R.id.etreceiptnumber) EView etreceiptnumber;
    @BindView(R.id.etManualMeterReadin) EView etManualMeterReadin;
    @BindView(R.id.headingpayment) TView headingpayment;
    @BindView(R.id.valuepayment) TView valuepayment;
    @BindView(R.id.etprice) EView etprice;
    @BindView(R.id.headingAmount) TView headingAmount;
    @BindView(R.id.valueAmount) TView valueAmount;
    @BindView(R.id.headingcomment) TView headingcomment;
    @BindView(R.id.headingreceipt) TView headingreceipt;
    @BindView(R.id.headingmeter) TView headingmeter;
    @BindView(R.id.tvsubmit) TView tvsubmit;
    @BindView(R.id.headingrefilldatetime) TView headingrefilldatetime;
    @BindView(R.id.valuerefilldatetime) TView valuerefilldatetime;
    @BindView(R.id.valueApprovedStatus) TView valueApprovedStatus;
    @BindView(R.id.etApprovedamount) EView etApprovedamount;
    @BindView(R.id.rl8) RelativeLayout rlMeterReading;
    @BindView(R.id.rl9) RelativeLayout rlApprovedAmount;
    @BindView(R.id.rl10) RelativeLayout rlApprovedStatus;

    /**
     * submit reads the values stored under "accountID" and "UserID" from this session.
     */
    private SessionPraference session;
    /**
     * Holds the ProgressDialog from P.getDialog for a running save; the callback from
     * closeWhenSaved dismisses it on either answer.
     */
    private ProgressDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_addfuel);
        ButterKnife.bind(this);
        session = new SessionPraference(this);

        Ttitle.setText(P.Lng("TXT_ADD_FUEL"));
        headingassetgroup.setText(P.Lng("TXT_ASSET_GROUP"));
        headingasset.setText(P.Lng("TXT_ASSET"));
        headinglitre.setText(P.Lng("TXT_LITRE"));
        etprice.setHint(P.Lng("TXT_PRICE_PER_LITRE"));
        headingAmount.setText(P.Lng("TXT_AMOUNT"));
        headingpayment.setText(P.Lng("TXT_PAYMENT_MODE"));
        headingrefilldatetime.setText(P.Lng("TXT_REFILL_DATE_TIME"));
        headingmeter.setText(P.Lng("TXT_METER_READING"));
        headingreceipt.setText(P.Lng("TXT_RECEIPT_NUMBER"));
        headingcomment.setText(P.Lng("TXT_COMMENT"));
        tvsubmit.setText(P.Lng("TXT_SUBMIT"));
    }

    /**
     * Chooses the action by view id. The group and asset rows both pass both views, so each picker
     * can keep the pair consistent; submit sends only the asset's tag.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.Tback:
                finish();
                break;
            case R.id.rl1:
                ExpensePickers.pickGroup(this, valueassetgroup, valueasset);
                break;
            case R.id.rl2:
                ExpensePickers.pickAsset(this, valueassetgroup, valueasset);
                break;
            case R.id.rl3:
                ExpensePickers.pickOption(this, "payment", valuepayment);
                break;
            case R.id.rl5:
                ExpensePickers.pickDateTime(this, valuerefilldatetime);
                break;
            case R.id.headingAmount:
                calculateAmount();
                break;
            case R.id.tvsubmit:
                submit();
                break;
        }
    }

    /**
     * Trims and parses both fields, and leaves the amount blank when either is empty or not a
     * number. For example, 12.5 litres at 98.4 gives 1230.00. Locale.ENGLISH keeps the decimal
     * point a dot, so the shown text is also the text sent.
     */
    private String calculateAmount() {
        String amount = "";
        try {
            double litre = Double.parseDouble(etlitre.getText().toString().trim());
            double price = Double.parseDouble(etprice.getText().toString().trim());
            amount = String.format(Locale.ENGLISH, "%.2f", litre * price);
        } catch (NumberFormatException e) {
            // empty until both are numbers
        }
        valueAmount.setText(amount);
        return amount;
    }

    private void submit() {
        // Recomputed here so the sent amount matches the fields even when the amount heading was
        // never tapped; it may be blank.
        String amount = calculateAmount();
        dialog = P.getDialog(this);
        // A picker nothing was picked into sends an empty string, because value returns "" for a
        // view with no tag.
        GlobalApp.getRestService().addFuel(session.get("accountID"), session.get("UserID"),
                ExpensePickers.value(valueasset), etlitre.getText().toString().trim(),
                etprice.getText().toString().trim(), amount, ExpensePickers.value(valuepayment),
                ExpensePickers.value(valuerefilldatetime), etManualMeterReadin.getText().toString().trim(),
                etreceiptnumber.getText().toString().trim(), etComment.getText().toString().trim(),
                ExpensePickers.closeWhenSaved(this, dialog));
    }
}
