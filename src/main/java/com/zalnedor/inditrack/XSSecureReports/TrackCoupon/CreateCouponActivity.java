/*
 * A three-step form that creates a coupon for a phone number on the device whose id arrives in the
 * intent extra "DEVICEID". Step 1 accepts the number. Step 2 reads a start date and time from the
 * pickers. Step 3 reuses the same pickers for the end. mpage records which step the next Next
 * press handles, and reset goes back to step 1. The start values saved in step 2 are read in step
 * 3. If the start comes before the end, a confirmation dialog leads to createCoupon, which sends
 * the request through the app's REST service, and the response decides whether the screen closes.
 */
package com.zalnedor.inditrack.XSSecureReports.TrackCoupon;

import MYView.EView;
import MYView.TView;

import PojoResponse.CreateCouponResponse;

import Utils.DateFormate;
import Utils.SessionPraference;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.TimePicker;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalnedor.inditrack.GlobalApp;
import com.zalnedor.inditrack.R;
import com.zalnedor.inditrack.xssecure_mobile_tracker_pro.utils.P;

import java.util.Date;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class CreateCouponActivity extends AppCompatActivity {

    @BindView(R.id.Ttitle)
    TView Ttitle;

    /**
     * Kept as the context for dialogs and toasts inside anonymous listeners and callbacks, where
     * this refers to the inner class.
     */
    private Activity activity;

    @BindView(R.id.tv1)
    TView tv1;

    @BindView(R.id.timerheading)
    TView timerheading;

    @BindView(R.id.next)
    TView next;

    @BindView(R.id.edtPhoneNumber)
    EView edtPhoneNumber;

    // 1 = phone number entry, 2 = start date/time, 3 = end date/time
    private int mpage = 1;
    /**
     * Set only in step 2 and read in step 3; mpage becomes 3 only in step 2, so they are always
     * set before step 3 reads them.
     */
    private String timeSTART;
    private String dateSTART;
    private SessionPraference session;

    /**
     * getStringExtra returns null when the extra is absent, and the value is passed unchanged to
     * the request.
     */
    private String deviceid;

    @BindView(R.id.numberCard)
    CardView numberCard;

    @BindView(R.id.datePickerstart)
    DatePicker datePickerstart;

    @BindView(R.id.timePickerstart)
    TimePicker timePickerstart;

    @BindView(R.id.timeCard)
    CardView timeCard;

    @BindView(R.id.reset)
    ImageView reset;

    /**
     * The hour shown at startup; step 2 moves the hour picker forward, so reset restores it from
     * here.
     */
    private int currenthour;
    private String endDateTime;
    private String startDateTime;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_makecoupon);
        // The annotated view fields stay null until this binding runs, so it must come before any
        // of them is used.
        ButterKnife.bind(this);
        activity = this;
        session = SessionPraference.getIns(this);
        deviceid = getIntent().getStringExtra("DEVICEID");
        Ttitle.setText(P.Lng("CREATE_COUPON"));
        next.setText(P.Lng("TXT_NEXT"));
        // The minimum is 10000 ms before now, so today stays selectable while earlier days are
        // blocked.
        datePickerstart.setMinDate(new Date().getTime()-10000);
        timePickerstart.setIs24HourView(true);
        timePickerstart.setCurrentHour(timePickerstart.getCurrentHour());
        currenthour = timePickerstart.getCurrentHour();
    }


    /**
     * One handler serves three ids and dispatches on the clicked view's id.
     */
    @OnClick({R.id.finish,R.id.next,R.id.reset})
    public void onClick(View v)
    {
        switch (v.getId()) {
            case R.id.finish:
                finish();
                break;

            // Returns the form to step 1. The typed number, the picker date and the minute keep
            // their values; only the hour goes back to its startup value.
            case R.id.reset:
                datePickerstart.setMinDate(new Date().getTime()-10000);
                timePickerstart.setIs24HourView(true);
                timePickerstart.setCurrentHour(currenthour);
                mpage = 1;
                reset.setVisibility(View.GONE);
                numberCard.setVisibility(View.VISIBLE);
                timeCard.setVisibility(View.GONE);
                tv1.setText("");
                next.setText(P.Lng("TXT_NEXT"));
                break;

            case R.id.next:
                // Read on every Next press, but at steps 2 and 3 the number card is hidden, so the
                // text is still what step 1 accepted.
                String number = edtPhoneNumber.getText().toString();
                switch (mpage)
                {
                    case 1:
                        if (P.isOk(number))
                        {
                            numberCard.setVisibility(View.GONE);
                            timeCard.setVisibility(View.VISIBLE);
                            timerheading.setText(P.Lng("COUPON_START_DATE"));
                            next.setText(P.Lng("TXT_NEXT"));
                            tv1.setText(P.Lng("CREATE_COUPON_FOR") + " " + number);
                            mpage = 2;
                            reset.setVisibility(View.VISIBLE);
                        } else {
                            P.showDialog(activity, P.Lng("ENTER_VALID_NUMBER"));
                        }
                    break;
                    case 2:
                        // The seconds are fixed at 00, so the start carries only the picker's hour
                        // and minute.
                        timeSTART = P.correctNumber(timePickerstart.getCurrentHour())+":"+P.correctNumber(timePickerstart.getCurrentMinute())+":"+"00";
                        int day = datePickerstart.getDayOfMonth();
                        // DatePicker months are zero-based, so picker month 2 becomes 3. The date
                        // parts are joined without padding, so month 3 and day 7 give "year-3-7".
                        int month = datePickerstart.getMonth()+1;
                        int year = datePickerstart.getYear();
                        dateSTART = ""+ year + "-" + month+"-"+day ;
                        startDateTime = dateSTART+" "+timeSTART;
                        tv1.setText(P.Lng("CREATE_COUPON_FOR") + " " + number + " "+P.Lng("STARTS_AT")+" " +DateFormate.formateServerDate(startDateTime));
                        timerheading.setText(P.Lng("COUPON_END_DATE"));
                        next.setText(P.Lng("TXT_CREATE"));
                        // The same pickers now collect the end time. Moving the hour one past the
                        // chosen start gives the end a default later than the start.
                        datePickerstart.setMinDate(new Date().getTime()-10000);
                        timePickerstart.setIs24HourView(true);
                        timePickerstart.setCurrentHour(timePickerstart.getCurrentHour()+1);
                        mpage = 3;
                        break;
                    case 3:
                        // Reads the pickers again, now holding the end; the string is built the
                        // same way as the start in step 2.
                        String timeEND = P.correctNumber(timePickerstart.getCurrentHour())+":"+P.correctNumber(timePickerstart.getCurrentMinute())+":"+"00";
                        int day2 = datePickerstart.getDayOfMonth();
                        int month2 = datePickerstart.getMonth()+1;
                        int year2 = datePickerstart.getYear();
                        String dateEND = ""+ year2 + "-" + month2+"-"+day2 ;
                        endDateTime = dateEND+" "+timeEND;
                        // checktimings compares the whole start and end, dates included.
                        if (DateFormate.checktimings(startDateTime,endDateTime)) {
                            // The end is passed first and the start second, matching
                            // conformCreateCoupon's (dateTime, startDatetime, number) order; both
                            // are rebuilt from the same parts as endDateTime and startDateTime.
                            conformCreateCoupon(dateEND+" "+timeEND,dateSTART+" "+timeSTART,number);
                        } else {
                            // mpage stays 3, so the user can change the pickers and press Next
                            // again.
                            Toast.makeText(activity,P.Lng("START_TIME_MUST_BE_LESS_THAN_EXPIRE_TIME"), Toast.LENGTH_SHORT).show();
                        }
                        break;
                }
                break;
        }

    }


    /**
     * dateTime is the end of validity and is the only time shown in the message. Confirming passes
     * all three values unchanged to createCoupon, while cancelling only dismisses the dialog and
     * leaves the form at step 3.
     */
    private void conformCreateCoupon(final String dateTime,final String startDatetime, final String number)
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setMessage(P.Lng("DO_YOU_WANT_TO_CREATE_COUPON_FOR")+" "+number+"? "+P.Lng("COUPON")+P.Lng("VALID_TILL")+" "+DateFormate.formatSimpleServerDate(dateTime));
        builder.setPositiveButton(P.Lng("CREATE_COUPON"), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                createCoupon(dateTime,startDatetime,number);
            }
        });
        builder.setNegativeButton(P.Lng("TXT_CANCEL"), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
            }
        });
        builder.show();
    }

    private void createCoupon(final String dateTime,final String startDatetime, final String number)
    {
        // Dismissed on every path, in both success and failure.
        final ProgressDialog dialogCreate = P.getDialog(activity);
        // The argument order is device id, end, number, the "UserID" string, the "accountID"
        // string, the session's "UserID" value, then start.
        GlobalApp.getRestService().createCoupon(deviceid,dateTime,number,
                session.getStringData("UserID"),session.getStringData("accountID"),session.get("UserID"),startDatetime,new retrofit.Callback<CreateCouponResponse>(){

                    @Override
                    public void success(CreateCouponResponse createCouponResponse, Response response)
                    {
                        dialogCreate.dismiss();
                        if (createCouponResponse!=null)
                        {
                            // Only code 1001 closes the screen, its message shown as a toast that
                            // outlives it. Any other code leaves the form at step 3 so the user can
                            // try again, with the server message in a dialog.
                            if (createCouponResponse.getSuccess()==1001)
                            {
                                finish();
                                Toast.makeText(activity, createCouponResponse.getMessage(), Toast.LENGTH_SHORT).show();
                            }
                            else
                            {
                                P.showDialog(activity,createCouponResponse.getMessage());
                            }
                        }
                        else
                        {
                            // A null body gets the same message as a transport failure.
                            P.showDialog(activity,getResources().getString(R.string.there_is_no_internet));
                        }
                    }

                    @Override
                    public void failure(RetrofitError error)
                    {
                        dialogCreate.dismiss();
                        // Every RetrofitError gets this one message, whatever its kind.
                        P.showDialog(activity,getResources().getString(R.string.there_is_no_internet));
                    }
                });
    }
}
