/*
 * Adds an expense or edits one. onCreate picks the mode from ISUPDATE: an add takes the account id
 * from the session, while an update takes it from ACCOUNTID and fetches the expense by DEVICEID
 * and ID. fill then copies that expense into the fields through ExpensePickers. onClick sends each
 * row to an ExpensePickers picker, or starts an image pick whose result becomes evidence. submit
 * reads every field back and calls the add or the update service, and both use the callback from
 * ExpensePickers.closeWhenSaved. expenseID and evidence carry state from loading and picking
 * through to submit.
 */
package com.zalnedor.inditrack.FuelAssessment;

import MYView.EView;
import MYView.TView;

import Utils.SessionPraference;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalnedor.inditrack.FuelAssessment.PojoExpense.SaveExpenseH;
import com.zalnedor.inditrack.FuelAssessment.PojoExpense.ViewExpenseD;
import com.zalnedor.inditrack.FuelAssessment.PojoExpense.ViewExpenseH;
import com.zalnedor.inditrack.GlobalApp;
import com.zalnedor.inditrack.R;
import com.zalnedor.inditrack.xssecure_mobile_tracker_pro.utils.P;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/** Adds an expense or, opened with ISUPDATE, DEVICEID, ID and ACCOUNTID, loads and updates that one. */
public class AddExpenseActivity extends AppCompatActivity {
    /**
     * Request code that lets onActivityResult know which result belongs to the evidence pick.
     */
    private static final int PICK_EVIDENCE = 11;

    @BindView(R.id.Ttitle) TView Ttitle;
    @BindView(R.id.headingassetgroup) TView headingassetgroup;
    @BindView(R.id.valueassetgroup) TView valueassetgroup;
    @BindView(R.id.headingasset) TView headingasset;
    @BindView(R.id.valueasset) TView valueasset;
    @BindView(R.id.headingselectoption) TView headingselectoption;
    @BindView(R.id.valueoption) TView valueoption;
    @BindView(R.id.headingDatetime) TView headingDatetime;
    @BindView(R.id.valuedatetime) TView valuedatetime;
    @BindView(R.id.headingpayment) TView headingpayment;
    @BindView(R.id.valuepayment) TView valuepayment;
    @BindView(R.id.headingexpensetype) TView headingexpensetype;
    @BindView(R.id.valueexpensetype) TView valueexpensetype;
    @BindView(R.id.headingDistance) TView headingDistance;
    @BindView(R.id.etDistance) EView etDistance;
    @BindView(R.id.headingprice) TView headingprice;
    @BindView(R.id.etprice) EView etprice;
    @BindView(R.id.headingcomment) TView headingcomment;
    @BindView(R.id.etcomment) EView etcomment;
    @BindView(R.id.headingreceipt) TView headingreceipt;
    @BindView(R.id.etreceiptnum) EView etreceiptnum;
    @BindView(R.id.tvsubmit) TView tvsubmit;
    @BindView(R.id.valuerenewdatetime) TView valuerenewdatetime;
    @BindView(R.id.rlRenewDatetime) RelativeLayout rlRenewDatetime;
    @BindView(R.id.rlDistance) RelativeLayout rlDistance;
    @BindView(R.id.rlApprovedStatus) RelativeLayout rlApprovedStatus;
    @BindView(R.id.rlApprovedAmount) RelativeLayout rlApprovedAmount;
    @BindView(R.id.valueApprovedStatus) TView valueApprovedStatus;
    @BindView(R.id.etApprovedamount) EView etApprovedamount;

    private SessionPraference session;
    private ProgressDialog dialog;
    /**
     * Fixed in onCreate; it decides which service submit calls and whether the approval rows show.
     */
    private boolean isUpdate;
    private String accountID;
    /**
     * Stays empty until fill runs, and update sends whatever it holds.
     */
    private String expenseID = "";
    /** The picked image, Base64. */
    private String evidence = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_expense);
        ButterKnife.bind(this);
        session = new SessionPraference(this);
        isUpdate = getIntent().getBooleanExtra("ISUPDATE", false);
        // In update mode the account comes from the caller, not from the session.
        accountID = isUpdate ? getIntent().getStringExtra("ACCOUNTID") : session.get("accountID");

        Ttitle.setText(P.Lng(isUpdate ? "TXT_EDIT_EXPENSE" : "TXT_ADD_EXPENSE"));
        headingassetgroup.setText(P.Lng("TXT_ASSET_GROUP"));
        headingasset.setText(P.Lng("TXT_ASSET"));
        headingselectoption.setText(P.Lng("TXT_EXPENSE_OPTION"));
        headingDatetime.setText(P.Lng("TXT_DATE_TIME"));
        headingpayment.setText(P.Lng("TXT_PAYMENT_MODE"));
        headingexpensetype.setText(P.Lng("TXT_EXPENSE_TYPE"));
        headingDistance.setText(P.Lng("TXT_DISTANCE"));
        headingprice.setText(P.Lng("TXT_PRICE"));
        headingcomment.setText(P.Lng("TXT_COMMENT"));
        headingreceipt.setText(P.Lng("TXT_RECEIPT_NUMBER"));
        valuerenewdatetime.setHint(P.Lng("TXT_RENEW_DATE_TIME"));
        valueApprovedStatus.setHint(P.Lng("TXT_APPROVED_STATUS"));
        etApprovedamount.setHint(P.Lng("APPROVED_AMOUNT"));
        tvsubmit.setText(P.Lng("TXT_SUBMIT"));

        // The group row has no binding of its own.
        findViewById(R.id.rl1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AddExpenseActivity.this.onClick(view);
            }
        });

        // The approval rows show only when editing; adding never sends approval values.
        rlApprovedStatus.setVisibility(isUpdate ? View.VISIBLE : View.GONE);
        rlApprovedAmount.setVisibility(isUpdate ? View.VISIBLE : View.GONE);
        if (isUpdate) {
            // Only update mode loads anything; an add starts with empty fields.
            getExpense(getIntent().getStringExtra("DEVICEID"), getIntent().getStringExtra("ID"));
        }
    }

    public void onClick(View view) {
        // Dispatches by the clicked row's id; an id not listed here does nothing.
        switch (view.getId()) {
            case R.id.rl1:
                ExpensePickers.pickGroup(this, valueassetgroup, valueasset);
                break;
            case R.id.rl2:
                ExpensePickers.pickAsset(this, valueassetgroup, valueasset);
                break;
            case R.id.rl9:
                ExpensePickers.pickOption(this, "option", valueoption);
                break;
            case R.id.rl5:
                ExpensePickers.pickDateTime(this, valuedatetime);
                break;
            case R.id.rl3:
                ExpensePickers.pickOption(this, "payment", valuepayment);
                break;
            case R.id.rl10:
                ExpensePickers.pickOption(this, "expensetype", valueexpensetype);
                break;
            case R.id.rlRenewDatetime:
                ExpensePickers.pickDateTime(this, valuerenewdatetime);
                break;
            case R.id.rlApprovedStatus:
                ExpensePickers.pickApprovedStatus(this, valueApprovedStatus);
                break;
            case R.id.clickableEvidence:
                // Asks for any image content; the reply comes back in onActivityResult under
                // PICK_EVIDENCE.
                Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
                pick.setType("image/*");
                startActivityForResult(pick, PICK_EVIDENCE);
                break;
            case R.id.tvsubmit:
                submit();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancel, another request code or a reply without a URI leaves evidence and the preview
        // as they were.
        if (requestCode != PICK_EVIDENCE || resultCode != RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        // try-with-resources closes the stream whether or not reading fails.
        try (InputStream in = getContentResolver().openInputStream(data.getData())) {
            byte[] bytes = readAll(in);
            // Decoding only checks that the bytes form an image and gives the preview. The
            // original bytes are what get encoded, not a re-compressed bitmap; bytes that don't
            // decode change nothing.
            Bitmap image = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            if (image != null) {
                // NO_WRAP keeps the Base64 string free of line breaks.
                evidence = Base64.encodeToString(bytes, Base64.NO_WRAP);
                ((ImageView) findViewById(R.id.clickableEvidence)).setImageBitmap(image);
            }
        } catch (IOException e) {
            P.showDialog(this, e.getMessage());
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        // read returns -1 at end of stream and blocks until at least one byte otherwise. A
        // 20000-byte file reads as 8192, 8192 and 3616 bytes before stopping.
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private void getExpense(String deviceID, String id) {
        dialog = P.getDialog(this);
        GlobalApp.getRestService().getExpense(deviceID, id, accountID, new Callback<ViewExpenseH>() {
            @Override
            public void success(ViewExpenseH res, Response response) {
                dialog.dismiss();
                // The reply must be code 1001 with at least one expense, and only the first one is
                // used.
                if (res.getCode() == 1001 && !res.getData().isEmpty()) {
                    fill(res.getData().get(0));
                } else {
                    P.showDialog(AddExpenseActivity.this, P.Lng("NO_DATA_FOUND"));
                }
            }

            @Override
            public void failure(RetrofitError error) {
                dialog.dismiss();
                P.showDialog(AddExpenseActivity.this, P.Lng("TXT_INTERNET_CONNECTION_ERROR"));
            }
        });
    }

    private void fill(ViewExpenseD expense) {
        // Kept so a later submit in update mode names this expense.
        expenseID = expense.getId();
        // Group and asset pass a name and an id, while option, payment and expense type pass the
        // same string for both arguments.
        ExpensePickers.show(valueassetgroup, expense.getGroupName(), expense.getGroupID());
        ExpensePickers.show(valueasset, expense.getAssetName(), expense.getDeviceID());
        ExpensePickers.show(valueoption, expense.getName(), expense.getName());
        ExpensePickers.showDateTime(valuedatetime, expense.getDateTime());
        ExpensePickers.show(valuepayment, expense.getPaymentMode(), expense.getPaymentMode());
        ExpensePickers.show(valueexpensetype, expense.getExpenseType(), expense.getExpenseType());
        etDistance.setText(expense.getDistance());
        etprice.setText(expense.getCost());
        etcomment.setText(expense.getRemarks());
        etreceiptnum.setText(expense.getReceiptNumber());
        ExpensePickers.showDateTime(valuerenewdatetime, expense.getRenewDateTime());
        ExpensePickers.showApprovedStatus(valueApprovedStatus, expense.getApprovedStatus());
        etApprovedamount.setText(expense.getApprovedAmount());
    }

    /**
     * Inputs are trimmed but not checked here, so empty fields are sent as they are.
     */
    private void submit() {
        String deviceID = ExpensePickers.value(valueasset);
        String option = ExpensePickers.value(valueoption);
        String dateTime = ExpensePickers.value(valuedatetime);
        String cost = etprice.getText().toString().trim();
        String payment = ExpensePickers.value(valuepayment);
        String type = ExpensePickers.value(valueexpensetype);
        String distance = etDistance.getText().toString().trim();
        String remarks = etcomment.getText().toString().trim();
        String receipt = etreceiptnum.getText().toString().trim();
        String renew = ExpensePickers.value(valuerenewdatetime);
        // The user id always comes from the session, even in update mode where the account comes
        // from the intent.
        String userID = session.get("UserID");
        dialog = P.getDialog(this);
        // One callback serves both services and receives the dialog just opened.
        Callback<SaveExpenseH> callback = ExpensePickers.closeWhenSaved(this, dialog);
        // The update also sends expenseID and the two approval fields, which the add call does not
        // take.
        if (isUpdate) {
            GlobalApp.getRestService().updateExpense(expenseID, accountID, userID, deviceID, option, dateTime, payment,
                    type, distance, cost, remarks, receipt, renew, evidence, ExpensePickers.value(valueApprovedStatus),
                    etApprovedamount.getText().toString().trim(), callback);
        } else {
            GlobalApp.getRestService().addExpense(accountID, userID, deviceID, option, dateTime, payment, type,
                    distance, cost, remarks, receipt, renew, evidence, callback);
        }
    }
}
