/*
 * Screen for assigning a job: it reads the job id and assignee from the launching intent,
 * pre-fills today's date and time and a default estimate, and lets the user pick a category, a
 * client, a date and a time before posting the job. Picking a category fetches categories from the
 * REST service and stores categoryId, which selectClient later sends to fetch clients; choosing a
 * client stores employeeId. The date picker and the time picker share year, month and day, so the
 * past-time check always uses the date currently chosen. addAssignJob joins the time field text
 * with jobDate and submits everything, closing the screen when the reply code is 1001.
 */
package com.zalnedor.inditrack.jobPlan.Assignjob;

import PojoResponse.PojoAssignJob.PdCategoryType;
import PojoResponse.PojoAssignJob.PdSelectClient;
import PojoResponse.PojoAssignJob.PhCategoryType;
import PojoResponse.PojoAssignJob.PhSelectClient;
import PojoResponse.PojoAssignJob.pojoAssignJob;

import Utils.DateFormate;
import Utils.SessionPraference;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TimePicker;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalnedor.inditrack.GlobalApp;
import com.zalnedor.inditrack.R;
import com.zalnedor.inditrack.jobPlan.Assignjob.Adapter.CategoryAdapter;
import com.zalnedor.inditrack.jobPlan.Assignjob.Adapter.ClientAdapter;
import com.zalnedor.inditrack.xssecure_mobile_tracker_pro.utils.P;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class AssignJobActivity extends AppCompatActivity {

    @BindView(R.id.toolbar)
    RelativeLayout toolbar;
    @BindView(R.id.eployeeType_asignJob)
    AppCompatTextView eployeeTypeAsignJob;
    @BindView(R.id.lay_phone)
    LinearLayout layPhone;
    @BindView(R.id.category_asignJob)
    AppCompatTextView categoryAsignJob;
    @BindView(R.id.jobTime_asignJob)
    AppCompatEditText jobTimeAsignJob;
    @BindView(R.id.estimatedTime_asignJob)
    AppCompatEditText estimatedTimeAsignJob;
    @BindView(R.id.addDscrptn_asignJob)
    AppCompatEditText addDscrptnAsignJob;
    @BindView(R.id.btnAddAssignJob)
    AppCompatTextView btnAddAssignJob;

    /**
     * Context used for toasts shown from the REST callbacks.
     */
    private Activity activity;

    /**
     * jobId comes from the intent; categoryId and employeeId stay null until the user picks from
     * the category and client dialogs.
     */
    private String jobId, categoryId, employeeId;
    @BindView(R.id.date_asignJob)
    AppCompatEditText dateAsignJob;
    @BindView(R.id.backHome)
    ImageView backHome;
    /**
     * Id passed to showDialog and matched in onCreateDialog; any other id yields no dialog.
     */
    private static final int DATE_PICKER_ID = 1111;
    /**
     * Currently chosen date, with month zero-based as in Calendar; seeded with today, replaced by
     * onDateSet, and read by both the date picker and the past-time check.
     */
    int year, month, day;
    /**
     * Today's date ("yyyy-MM-dd") until the date picker sets it in "yyyy-M-d" form without zero
     * padding; later appended to the job time in addAssignJob.
     */
    String jobDate;
    /**
     * Set to the formatted time each time a future time is accepted in the time picker.
     */
    String selectedTime;

    private String assignTo;
    /**
     * Supplies accountID for the category request and ELEMENTID for the assignment request.
     */
    private SessionPraference sessionPraference;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.assign_job);
        ButterKnife.bind(this);
        activity = this;
        // The launching intent must carry a "data" bundle holding "uid" and "assignto"; if the
        // bundle is absent, getBundleExtra returns null and the next line throws.
        Bundle bundle = getIntent().getBundleExtra("data");
        jobId = bundle.getString("uid");
        sessionPraference = new SessionPraference(activity);
        assignTo = bundle.getString("assignto");
        // Today's date seeds the date picker and gives the past-time check a date even if the user
        // never opens the date picker.
        Calendar calendar = Calendar.getInstance();
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH);
        day = calendar.get(Calendar.DAY_OF_MONTH);
        // getCurrentTime is expected to return the date and time separated by a space; without
        // one, parts[1] throws.
        String[] parts = DateFormate.getCurrentTime().split(" ");
        String date = parts[0];
        String time = parts[1];
        // jobDate holds the raw date part, so a job can be submitted without ever opening the date
        // picker.
        jobDate = date;
        jobTimeAsignJob.setText(DateFormate.formatTime(time));
        dateAsignJob.setText(DateFormate.format_Date(date));
        // Default estimate that is sent unless the user edits the field.
        estimatedTimeAsignJob.setText("30");
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        switch (id) {
            case DATE_PICKER_ID:
                return new DatePickerDialog(this, pickerListener, year, month, day);
        }
        return null;
    }

    /**
     * Stores the picked date, rebuilds jobDate without zero padding and shows it reformatted; for
     * example selectedMonth 2 and selectedDay 5 end jobDate with "-3-5", because DatePicker months
     * are zero-based.
     */
    private DatePickerDialog.OnDateSetListener pickerListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int selectedYear, int selectedMonth, int selectedDay) {
            year = selectedYear;
            month = selectedMonth;
            day = selectedDay;
            jobDate = year + "-" + (month + 1) + "-" + day;
            // If parsing fails, the date field keeps its old text while jobDate already holds the
            // new value.
            try {
                dateAsignJob.setText(formatDate(jobDate));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Parses with the padded pattern, which SimpleDateFormat also accepts for unpadded parts such
     * as "-3-5", then prints day, short month name and year, e.g. "05-Mar-" followed by the year;
     * the month name follows the default locale.
     */
    private static String formatDate
            (String pickerDate) throws ParseException {
        DateFormat inputFormat = new SimpleDateFormat(
                "yyyy-MM-dd");
        Date date = inputFormat.parse(pickerDate);
        SimpleDateFormat df = new SimpleDateFormat("dd-MMM-yyyy");
        return df.format(date);
    }

    @OnClick({R.id.category_asignJob, R.id.btnAddAssignJob, R.id.jobTime_asignJob, R.id.estimatedTime_asignJob, R.id.date_asignJob, R.id.backHome, R.id.eployeeType_asignJob})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.eployeeType_asignJob:
                selectClient();
                break;
            case R.id.category_asignJob:
                selectClientType();
                break;
            case R.id.jobTime_asignJob:
                // The picker always opens at the current clock time, not at the time shown in the
                // field.
                Calendar mcurrentTime = Calendar.getInstance();
                int hour = mcurrentTime.get(Calendar.HOUR_OF_DAY);
                int minute = mcurrentTime.get(Calendar.MINUTE);
                TimePickerDialog mTimePicker;
                mTimePicker = new TimePickerDialog(this, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker timePicker, int selectedHour, int selectedMinute) {
                        // Builds the chosen date at the chosen hour and minute and compares it
                        // with now. A time already past is rejected, and the field keeps its old text.
                        Calendar datetime = Calendar.getInstance();
                        Calendar c = Calendar.getInstance();
                        // Only the date, hour and minute are replaced; seconds and milliseconds
                        // stay at the moment datetime was created.
                        datetime.set(year, month, day);
                        datetime.set(Calendar.HOUR_OF_DAY, selectedHour);
                        datetime.set(Calendar.MINUTE, selectedMinute);
                        if (datetime.getTimeInMillis() >= c.getTimeInMillis()) {
                            //it's after current
                            int hour = selectedHour % 12;
                            selectedTime = String.format("%02d:%02d %s", hour == 0 ? 12 : hour,
                                    selectedMinute, selectedHour < 12 ? "am" : "pm");
                            jobTimeAsignJob.setText(selectedTime);
                        } else {
                            //it's before current
                            dialogAvailableTill();
                        }
                    }
                }, hour, minute, false);// 12 hour time
                mTimePicker.setTitle(P.Lng("SELECT_TIME"));
                mTimePicker.show();
                break;
            case R.id.estimatedTime_asignJob:
                break;
            case R.id.btnAddAssignJob:
                addAssignJob();
                break;
            case R.id.date_asignJob:
                // showDialog returns before a date is picked, so the next line reformats the
                // current jobDate; the newly picked date reaches the field later through
                // pickerListener.
                showDialog(DATE_PICKER_ID);
                dateAsignJob.setText(DateFormate.format_Date(jobDate));
                break;
            case R.id.backHome:
                finish();
                break;
        }
    }

    /**
     * Shows an alert using the dialog_availabletill layout with an OK button that only dismisses
     * it; no field changes.
     */
    private void dialogAvailableTill() {
        LayoutInflater inflater = LayoutInflater.from(this);
        View promptView = inflater.inflate(R.layout.dialog_availabletill, null);
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setView(promptView);
        alertDialogBuilder.setTitle(P.Lng("TXT_ALERT"));
        AppCompatTextView txtTimeView = findViewById(R.id.txtTime);
        alertDialogBuilder.setPositiveButton(
                P.Lng("TXT_OK"), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        alertDialogBuilder.show();
    }


    /**
     * Fetches clients for the current categoryId, null if no category has been picked yet. Only
     * code 1001 with a non-empty list opens the picker; 1001 with an empty list shows nothing, any
     * other code toasts NO_DATA_FOUND, and a network failure toasts a connection error.
     */
    private void selectClient() {
        GlobalApp.getRestService().selectClient(categoryId, new Callback<PhSelectClient>() {
            @Override
            public void success(PhSelectClient model, Response response) {
                if (model.getCode() == 1001) {
                    final List<PdSelectClient> selectClients = model.getData();
                    if (selectClients.size() > 0) {
                        showDialogClient(selectClients);
                    }
                } else {
                    Toast.makeText(activity, P.Lng("NO_DATA_FOUND"), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void failure(RetrofitError error) {
                Toast.makeText(activity, P.Lng("TXT_INTERNET_CONNECTION_ERROR"), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Lists the clients in a dialog; tapping a row shows its name and stores its element id in
     * employeeId for addAssignJob. The dialog is kept from show() so that the row listener can
     * dismiss it.
     */
    private void showDialogClient(final List<PdSelectClient> selectClients) {
        AlertDialog.Builder myDialog = new AlertDialog.Builder(this);
        LayoutInflater inflater = LayoutInflater.from(this);
        View myView = inflater.inflate(R.layout.listviewcity, null);
        myDialog.setView(myView);
        myDialog.setTitle(P.Lng("SELECT_CLIENT"));
        ListView listView = myView.findViewById(R.id.listviewcityy);
        ClientAdapter clientAdapter = new ClientAdapter(this, selectClients);
        listView.setAdapter(clientAdapter);
        final AlertDialog alertDialog = myDialog.show();
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                PdSelectClient selectedClient = selectClients.get(position);
                eployeeTypeAsignJob.setText(selectedClient.getName());
                employeeId = selectedClient.getElementID();
                alertDialog.dismiss();
            }
        });
    }


    //Category API

    public void selectClientType() {
        String accountId = sessionPraference.getStringData("accountID");
        GlobalApp.getRestService().selectCategory(accountId, new Callback<PhCategoryType>() {
            @Override
            public void success(PhCategoryType model, Response response) {
                if (model.getCode() == 1001) {
                    final List<PdCategoryType> listcategory = model.getData();
                    if (listcategory.size() > 0) {
                        showDialogCategory(listcategory);
                    } else {
                        Toast.makeText(activity, P.Lng("NO_DATA_FOUND"), Toast.LENGTH_SHORT).show();
                    }

                }
            }

            @Override
            public void failure(RetrofitError error) {
                Toast.makeText(activity, P.Lng("TXT_INTERNET_CONNECTION_ERROR"), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Same pattern as showDialogClient: a row tap shows the category name and sets categoryId for
     * the next selectClient call; an already chosen client is not cleared.
     */
    private void showDialogCategory(final List<PdCategoryType> listcategory) {
        AlertDialog.Builder myDialog = new AlertDialog.Builder(this);
        LayoutInflater inflater = LayoutInflater.from(this);
        View myView = inflater.inflate(R.layout.listviewcategory, null);
        myDialog.setView(myView);
        myDialog.setTitle(P.Lng("SELECT_CATEGORY"));
        ListView listView = myView.findViewById(R.id.listviewcategoryy);
        CategoryAdapter cateAdapter = new CategoryAdapter(this, listcategory);
        listView.setAdapter(cateAdapter);
        final AlertDialog alertDialog = myDialog.show();
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                PdCategoryType selectedCategory = listcategory.get(position);
                categoryAsignJob.setText(selectedCategory.getCategoryName());
                categoryId = selectedCategory.getCategoryID();
                alertDialog.dismiss();
            }
        });
    }

    /**
     * Sends employee id, job id, estimate, the session's ELEMENTID, description, the combined
     * date-time and assignTo, all as they stand, empty text or null ids included.
     */
    public void addAssignJob() {
        // For example, "09:30 am" plus a space plus jobDate as built in onDateSet.
        String jobDateTime = jobTimeAsignJob.getText().toString() + " " + jobDate;
        GlobalApp.getRestService().assignJob(employeeId, jobId, estimatedTimeAsignJob.getText().toString(), sessionPraference.getStringData("ELEMENTID"), addDscrptnAsignJob.getText().toString(), jobDateTime, assignTo, new Callback<pojoAssignJob>() {
            @Override
            public void success(pojoAssignJob model, Response response) {
                // A null model or response ends without feedback. On code 1001 the screen
                // finishes; in every non-null case the server message is toasted, and a null
                // message prints as "null".
                if (model != null && response != null) {
                    if (model.getCode() == 1001) {
                        finish();
                    }
                    Toast.makeText(activity, "" + model.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void failure(RetrofitError error) {
                Toast.makeText(activity, P.Lng("TXT_INTERNET_CONNECTION_ERROR"), Toast.LENGTH_SHORT).show();
            }
        });
    }
}
