/*
 * Runs the add-reminder form. onCreate binds and labels the views and starts in one-time mode. Tab
 * clicks go through showRepeatType, which keeps repeatType and the visible rows in step. The
 * pickers and the category dialog write their choices into the string fields. addReminder checks
 * those fields, stores an AlarmData through RealmController and schedules a broadcast with
 * AlarmManager. The fields are state shared by the click handlers and addReminder, and an empty
 * string means not chosen yet, which is what addReminder's checks test.
 */
package com.zalnedor.inditrack.Reminders.AddReminder;

import MYView.EView;
import MYView.TView;
import Utils.DateFormate;
import Utils.SessionPraference;

import android.app.AlarmManager;
import android.app.DatePickerDialog;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TimePicker;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalnedor.inditrack.GlobalApp;
import com.zalnedor.inditrack.R;
import com.zalnedor.inditrack.Reminders.AddReminder.AddRemindersDatabase.AlarmData;
import com.zalnedor.inditrack.xssecure_mobile_tracker_pro.realm.RealmController;
import com.zalnedor.inditrack.xssecure_mobile_tracker_pro.utils.P;

import java.text.DateFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/** The add-reminder form: stores the reminder and sets its alarm, which reaches AlarmBroadcastReceiver with REMID. */
public class AddRemindersActivity extends AppCompatActivity {
    /** Repeat intervals offered, in minutes. */
    private static final int[] INTERVALS = {15, 30, 60, 120, 240, 480, 720};

    @BindView(R.id.Tback)
    AppCompatImageView Tback;
    @BindView(R.id.Ttitle)
    TView Ttitle;
    @BindView(R.id.Tmenu1)
    AppCompatImageView Tmenu1;
    @BindView(R.id.valueRemtype)
    TView valueRemtype;
    @BindView(R.id.headingrem)
    TView headingrem;
    @BindView(R.id.etDesc)
    EView etDesc;
    @BindView(R.id.tv_Once)
    TView tvOnce;
    @BindView(R.id.tv_Multiple)
    TView tvMultiple;
    @BindView(R.id.tvTilldate)
    TView tvTilldate;
    @BindView(R.id.switchbutton)
    LinearLayout switchbutton;
    @BindView(R.id.img1)
    ImageView img1;
    @BindView(R.id.headingrefilldatetime)
    TView headingrefilldatetime;
    @BindView(R.id.rl4)
    RelativeLayout rl4;
    @BindView(R.id.valuerefilldatetime)
    TView valuerefilldatetime;
    @BindView(R.id.remDate)
    RelativeLayout remDate;
    @BindView(R.id.img11)
    ImageView img11;
    @BindView(R.id.headingtime)
    TView headingtime;
    @BindView(R.id.rl5)
    RelativeLayout rl5;
    @BindView(R.id.valueretime)
    TView valueretime;
    @BindView(R.id.remTime)
    RelativeLayout remTime;
    @BindView(R.id.daymon)
    AppCompatCheckBox daymon;
    @BindView(R.id.daytues)
    AppCompatCheckBox daytues;
    @BindView(R.id.daywed)
    AppCompatCheckBox daywed;
    @BindView(R.id.daythur)
    AppCompatCheckBox daythur;
    @BindView(R.id.dayfri)
    AppCompatCheckBox dayfri;
    @BindView(R.id.daysat)
    AppCompatCheckBox daysat;
    @BindView(R.id.daysun)
    AppCompatCheckBox daysun;
    @BindView(R.id.lay_weekview)
    LinearLayout layWeekview;
    @BindView(R.id.setTimeRButton)
    RadioButton setTimeRButton;
    @BindView(R.id.setIntervalRButton)
    RadioButton setIntervalRButton;
    @BindView(R.id.radioGroup)
    RadioGroup radioGroup;
    @BindView(R.id.intervalImg)
    ImageView intervalImg;
    @BindView(R.id.setInterval)
    TView setInterval;
    @BindView(R.id.intervalLayout)
    RelativeLayout intervalLayout;
    @BindView(R.id.imgStartAfter)
    ImageView imgStartAfter;
    @BindView(R.id.headingStartAfter)
    TView headingStartAfter;
    @BindView(R.id.set_StartAfterMulti)
    TView setStartAfterMulti;
    @BindView(R.id.startAfterlayout_multi)
    RelativeLayout startAfterlayoutMulti;
    @BindView(R.id.imgSleepLayout)
    ImageView imgSleepLayout;
    @BindView(R.id.tvsleepAfter)
    TView tvsleepAfter;
    @BindView(R.id.set_sleepAfterMulti)
    TView setSleepAfterMulti;
    @BindView(R.id.lay_sleepAfterMulti)
    RelativeLayout laySleepAfterMulti;
    @BindView(R.id.lay_setInterval)
    RelativeLayout laySetInterval;
    @BindView(R.id.foreverlayout)
    RelativeLayout foreverlayout;
    @BindView(R.id.rlEndDate)
    RelativeLayout rlEndDate;
    @BindView(R.id.valueEndDate)
    TView valueEndDate;
    @BindView(R.id.set_interval)
    TView tvsetinterval;
    @BindView(R.id.headingtillDate)
    TView headingtillDate;
    @BindView(R.id.addreminder)
    TView addreminder;

    /** The weekday boxes by Calendar.DAY_OF_WEEK - 1 (Sunday first). */
    AppCompatCheckBox[] days;
    /** What AlarmBroadcastReceiver reads: "ONETIME", "MULTIPLE", or "" for till date. */
    String repeatType;
    /**
     * Empty until chosen; addReminder refuses to save while category is empty, and the same holds
     * for date, time and endDate where the repeat type needs them.
     */
    String category = "";
    /**
     * Written by pickDate as yyyy-MM-dd and left empty for MULTIPLE, which has no date row.
     */
    String date = "";
    String time = "";
    String endDate = "";
    /** "HH:mm:ss"; "00:00:00" = from midnight / no limit. */
    String startAfter = "00:00:00";
    String sleepAfter = "00:00:00";
    /**
     * The default 60 is one of the INTERVALS; it takes effect only when the interval radio button
     * is checked.
     */
    int intervalMinutes = 60;
    /**
     * Created by getCategories and dismissed in both of its callback branches.
     */
    ProgressDialog progressDialog;
    SessionPraference session;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_reminders);
        // Must run before any bound view is used, as every line below does.
        ButterKnife.bind(this);
        session = new SessionPraference(this);

        Tmenu1.setVisibility(View.GONE);
        Ttitle.setText(P.Lng("ADD_REMINDER"));
        valueRemtype.setText(P.Lng("SELECT_CATEGORY"));
        headingrem.setText(P.Lng("TXT_REMINDER"));
        etDesc.setHint(P.Lng("ENTER_REMINDER"));
        tvOnce.setText(P.Lng("TXT_ONCE"));
        tvMultiple.setText(P.Lng("TXT_MULTIPLE"));
        tvTilldate.setText(P.Lng("TXT_TILL_DATE"));
        headingrefilldatetime.setText(P.Lng("TXT_DATE"));
        valuerefilldatetime.setText(P.Lng("SELECT_DATE"));
        headingtime.setText(P.Lng("TXT_TIME"));
        valueretime.setText(P.Lng("SELECT_TIME"));
        tvsetinterval.setText(P.Lng("TXT_REPEAT"));
        setTimeRButton.setText(P.Lng("SET_TIME"));
        setIntervalRButton.setText(P.Lng("SET_INTERVAL"));
        // Shows "60 min" until pickInterval sets another value.
        setInterval.setText(intervalMinutes + " min");
        headingStartAfter.setText(P.Lng("TXT_START_AFTER"));
        // substring(0, 5) drops the seconds, so 00:00:00 shows as 00:00.
        setStartAfterMulti.setText(startAfter.substring(0, 5));
        tvsleepAfter.setText(P.Lng("TXT_SLEEP_AFTER"));
        setSleepAfterMulti.setText(sleepAfter.substring(0, 5));
        headingtillDate.setText(P.Lng("TXT_TILL_DATE"));
        valueEndDate.setText(P.Lng("SELECT_DATE"));
        addreminder.setText(P.Lng("ADD_REMINDER"));

        days = new AppCompatCheckBox[]{daysun, daymon, daytues, daywed, daythur, dayfri, daysat};
        String[] dayNames = new DateFormatSymbols().getShortWeekdays();
        for (int i = 0; i < days.length; i++) {
            // getShortWeekdays is indexed by Calendar.DAY_OF_WEEK, where 1 is Sunday, so
            // dayNames[i + 1] labels days[i]; for i = 0 that is Sunday.
            days[i].setText(dayNames[i + 1]);
        }
        // With the fixed-time button checked, a repeating reminder repeats daily unless an
        // interval is chosen.
        setTimeRButton.setChecked(true);
        showRepeatType("ONETIME");
    }

    @OnClick({R.id.Tback, R.id.valueRemtype, R.id.tv_Once, R.id.tv_Multiple, R.id.tvTilldate, R.id.remDate, R.id.remTime,
            R.id.intervalLayout, R.id.startAfterlayout_multi, R.id.lay_sleepAfterMulti, R.id.lay_setInterval,
            R.id.rlEndDate, R.id.addreminder})
    public void onClick(View view) {
        // remDate and rlEndDate share pickDate, and the three time rows share pickTime; the view
        // id passed along tells the picker which field to fill.
        switch (view.getId()) {
            case R.id.Tback:
                finish();
                break;
            case R.id.valueRemtype:
                getCategories();
                break;
            case R.id.tv_Once:
                showRepeatType("ONETIME");
                break;
            case R.id.tv_Multiple:
                showRepeatType("MULTIPLE");
                break;
            case R.id.tvTilldate:
                showRepeatType("");
                break;
            case R.id.remDate:
            case R.id.rlEndDate:
                pickDate(view.getId());
                break;
            case R.id.remTime:
            case R.id.startAfterlayout_multi:
            case R.id.lay_sleepAfterMulti:
                pickTime(view.getId());
                break;
            case R.id.intervalLayout:
                pickInterval();
                break;
            case R.id.lay_setInterval:
                // Only switches to interval mode; the interval stays at its last value until the
                // intervalLayout row is tapped.
                setIntervalRButton.setChecked(true);
                break;
            case R.id.addreminder:
                addReminder();
                break;
        }
    }

    /** Shows the rows the repeat type uses; the tab of the chosen type is marked. */
    void showRepeatType(String type) {
        // repeatType is set before any view changes and is what addReminder reads, so the marked
        // tab and the saved type always agree.
        repeatType = type;
        boolean once = type.equals("ONETIME");
        boolean till = type.isEmpty();
        mark(tvOnce, once);
        mark(tvMultiple, type.equals("MULTIPLE"));
        mark(tvTilldate, till);
        // ONETIME shows date and time. MULTIPLE hides both and shows the weekday, interval,
        // start-after and sleep-after rows. The empty type shows the date, those repeating rows
        // and the till-date row.
        remDate.setVisibility(once || till ? View.VISIBLE : View.GONE);
        remTime.setVisibility(once ? View.VISIBLE : View.GONE);
        int repeating = once ? View.GONE : View.VISIBLE;
        layWeekview.setVisibility(repeating);
        laySetInterval.setVisibility(repeating);
        intervalLayout.setVisibility(repeating);
        startAfterlayoutMulti.setVisibility(repeating);
        laySleepAfterMulti.setVisibility(repeating);
        foreverlayout.setVisibility(till ? View.VISIBLE : View.GONE);
    }

    private void mark(TView tab, boolean chosen) {
        // The chosen tab gets the primary colour with white text; the others get white with the
        // primary text colour.
        tab.setBackgroundColor(getResources().getColor(chosen ? R.color.colorPrimary : R.color.white));
        tab.setTextColor(getResources().getColor(chosen ? R.color.white : R.color.primaryTextColor));
    }

    private void pickDate(final int row) {
        Calendar c = Calendar.getInstance();
        new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker picker, int year, int month, int day) {
                // DatePicker months count from 0, hence month + 1: month 0 and day 5 give a -01-05
                // ending. The field keeps this raw text; only the label gets
                // DateFormate.format_Date's result.
                String picked = String.format(Locale.ENGLISH, "%04d-%02d-%02d", year, month + 1, day);
                // Any row other than remDate is taken as the till date, because pickDate is only
                // called for remDate and rlEndDate.
                if (row == R.id.remDate) {
                    date = picked;
                    valuerefilldatetime.setText(DateFormate.format_Date(picked));
                } else {
                    endDate = picked;
                    valueEndDate.setText(DateFormate.format_Date(picked));
                }
            }
        }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH)).show();
    }

    private void pickTime(final int row) {
        Calendar c = Calendar.getInstance();
        // The true argument opens a 24-hour picker, matching the HH hours stored.
        new TimePickerDialog(this, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker picker, int hour, int minute) {
                // Hour 9 and minute 5 give 09:05:00, shown as 09:05; the seconds are always 00.
                String picked = String.format(Locale.ENGLISH, "%02d:%02d:00", hour, minute);
                // remTime sets time and startAfterlayout_multi sets startAfter; any other row,
                // which here can only be lay_sleepAfterMulti, sets sleepAfter.
                if (row == R.id.remTime) {
                    time = picked;
                    valueretime.setText(picked.substring(0, 5));
                } else if (row == R.id.startAfterlayout_multi) {
                    startAfter = picked;
                    setStartAfterMulti.setText(picked.substring(0, 5));
                } else {
                    sleepAfter = picked;
                    setSleepAfterMulti.setText(picked.substring(0, 5));
                }
            }
        }, c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE), true).show();
    }

    private void pickInterval() {
        final String[] labels = new String[INTERVALS.length];
        for (int i = 0; i < INTERVALS.length; i++) {
            labels[i] = INTERVALS[i] + " min";
        }
        new AlertDialog.Builder(this).setItems(labels, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // which indexes labels, built from INTERVALS in the same order, so
                // INTERVALS[which] is the matching number of minutes: index 2 gives 60.
                intervalMinutes = INTERVALS[which];
                setInterval.setText(labels[which]);
                // Picking an interval also switches to interval mode, so addReminder uses it.
                setIntervalRButton.setChecked(true);
            }
        }).show();
    }

    private void getCategories() {
        progressDialog = P.getDialog(this);
        // Sends the session's accountID; the reply comes later through the callback.
        GlobalApp.getRestService().getReminderCategories(session.get("accountID"), new Callback<PojoGetCategoriesH>() {
            @Override
            public void success(PojoGetCategoriesH reply, Response response) {
                // Closed first in each branch, so the progress dialog goes away whatever the
                // outcome.
                progressDialog.dismiss();
                // 1001 counts as success; any other code shows the no-data toast and opens no
                // dialog.
                if (reply.getCode() == 1001) {
                    showCategories(reply.getData());
                } else {
                    Toast.makeText(AddRemindersActivity.this, P.Lng("NO_DATA_FOUND"), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void failure(RetrofitError error) {
                progressDialog.dismiss();
                Toast.makeText(AddRemindersActivity.this, P.Lng("TXT_INTERNET_CONNECTION_ERROR"), Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void showCategories(final List<PojoGetCategoriesD> list) {
        final RecyclerView rv = new RecyclerView(this);
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setAdapter(new DialogCategoriesAdapter(this, list));
        final AlertDialog dialog = new AlertDialog.Builder(this).setTitle(P.Lng("SELECT_CATEGORY")).setView(rv).create();
        // The adapter handles no clicks: each row gets its click here as it is attached.
        rv.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(final View row) {
                row.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read when the row is clicked, so it matches the row's
                        // current item even after rows are recycled and attached again.
                        category = list.get(rv.getChildAdapterPosition(row)).getCategoryName();
                        valueRemtype.setText(category);
                        // Once a category is picked it is non-empty and passes the first check in
                        // addReminder.
                        dialog.dismiss();
                    }
                });
            }

            @Override
            public void onChildViewDetachedFromWindow(View row) {
            }
        });
        dialog.show();
    }

    /** Checks the form, stores the reminder and sets its alarm. */
    private void addReminder() {
        // Trimmed, so text of only spaces counts as empty.
        String text = etDesc.getText().toString().trim();
        boolean once = repeatType.equals("ONETIME");
        boolean multiple = repeatType.equals("MULTIPLE");
        StringBuilder repeatDays = new StringBuilder();
        for (int i = 0; i < days.length; i++) {
            if (days[i].isChecked()) {
                // Stores DAY_OF_WEEK numbers as index + 1, with a comma before each but the first:
                // Monday and Wednesday checked give 2,4.
                repeatDays.append(repeatDays.length() == 0 ? "" : ",").append(i + 1);
            }
        }
        // The first failing check names the message. The order is category, text, date (not for
        // MULTIPLE), time (ONETIME only), till date (empty type only), then weekdays (not for
        // ONETIME). Example: a till-date form with both dates set but no day checked stops at
        // SELECT_DAYS.
        String missing = category.isEmpty() ? "SELECT_CATEGORY" : text.isEmpty() ? "ENTER_REMINDER"
                : !multiple && date.isEmpty() ? "SELECT_DATE" : once && time.isEmpty() ? "SELECT_TIME"
                : repeatType.isEmpty() && endDate.isEmpty() ? "SELECT_DATE"
                : !once && repeatDays.length() == 0 ? "SELECT_DAYS" : null;
        if (missing != null) {
            Toast.makeText(this, P.Lng(missing), Toast.LENGTH_SHORT).show();
            return;
        }
        // A one-time reminder keeps its time as the start; it has no days, limit or till date.
        AlarmData alarm = new AlarmData(category, text, repeatType, once ? "" : repeatDays.toString(), multiple ? "" : date,
                once ? time : startAfter, once ? "00:00:00" : sleepAfter, repeatType.isEmpty() ? endDate : "");
        // The returned id becomes the REMID extra and, parsed as an int, the PendingIntent request
        // code. It must therefore be a decimal number in int range, or parseInt throws.
        String remId = RealmController.getInstance(this).addReminder(alarm);

        // Repeating alarms come every interval or daily, from the start-after time of today (multiple) or of the
        // reminder date (till date); the receiver decides on each whether to show it.
        long interval = once ? 0 : setIntervalRButton.isChecked() ? intervalMinutes * 60000L : AlarmManager.INTERVAL_DAY;
        // MULTIPLE stores no date, so today's date in SERVER_DATE form is used; the other types
        // use the picked date. For ONETIME, getReminderStartAfter holds the picked time.
        String start = multiple ? new SimpleDateFormat(DateFormate.SERVER_DATE, Locale.ENGLISH).format(new Date()) : date;
        long at;
        try {
            // Joins date and time with a space and parses them in the device's default time zone;
            // if parsing fails the alarm starts now.
            at = new SimpleDateFormat(DateFormate.SERVER_DATE_TIME, Locale.ENGLISH).parse(start + " " + alarm.getReminderStartAfter()).getTime();
        } catch (ParseException e) {
            at = System.currentTimeMillis();
        }
        // Moves a repeating start past now in whole intervals. Example: a start at 09:00, now
        // 10:20 and a 30-minute interval give 10:30.
        while (interval > 0 && at < System.currentTimeMillis()) {
            at += interval;
        }
        Intent intent = new Intent(this, AlarmBroadcastReceiver.class);
        intent.putExtra("REMID", remId);
        // FLAG_IMMUTABLE exists only from API 23, hence the version check. FLAG_UPDATE_CURRENT
        // updates the extras of a matching PendingIntent already held for the same request code.
        int flags = PendingIntent.FLAG_UPDATE_CURRENT | (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE : 0);
        // Different reminder ids give different request codes, so each reminder keeps its own
        // PendingIntent and alarm.
        PendingIntent operation = PendingIntent.getBroadcast(this, Integer.parseInt(remId), intent, flags);
        AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
        // RTC_WAKEUP reads at as wall-clock milliseconds and wakes the device. A one-time reminder
        // gets a single alarm; the others repeat every interval.
        if (once) {
            alarmManager.set(AlarmManager.RTC_WAKEUP, at, operation);
        } else {
            alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, at, interval, operation);
        }
        Toast.makeText(this, P.Lng("REMINDER_ADDED"), Toast.LENGTH_SHORT).show();
        // Closes the form only after the reminder is stored and its alarm is set.
        finish();
    }
}
