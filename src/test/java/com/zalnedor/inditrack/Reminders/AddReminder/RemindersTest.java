/*
 * Tests the reminder feature end to end with Robolectric: the form's category dialog loads from
 * the test server, saving a reminder stores it in Realm and schedules an AlarmManager alarm, and
 * AlarmBroadcastReceiver opens ReminderDetails only when the stored reminder's day, sleep-after
 * time and dates allow it. setUp shifts the default time zone so the local time is close to noon,
 * which makes times such as 11:00 and 13:00 surely past and surely ahead, and tearDown restores
 * the zone. Receiver rules are checked through fire(), which stores an AlarmData, delivers its
 * REMID to the receiver and returns the activity intent it started, if any.
 */
package com.zalnedor.inditrack.Reminders.AddReminder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalnedor.inditrack.MainActivity;
import com.zalnedor.inditrack.R;
import com.zalnedor.inditrack.Reminders.AddReminder.AddRemindersDatabase.AlarmData;
import com.zalnedor.inditrack.TestSupport;
import com.zalnedor.inditrack.xssecure_mobile_tracker_pro.realm.RealmController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;

/** Reminders: the form stores and schedules, the alarm opens the alert only inside its rules. */
@RunWith(RobolectricTestRunner.class)
public class RemindersTest {
    /**
     * Captured when the instance is built, before setUp changes the default, so tearDown can put
     * the original zone back.
     */
    private final TimeZone zone = TimeZone.getDefault();
    private Application app;
    /**
     * Calendar day of week, 1 for Sunday through 7 for Saturday, read after the zone shift.
     */
    private int today;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        TestSupport.startServer();
        TestSupport.login("demo");
        // The clock: a time zone in which it is now about 12:00, so times of day in the tests are certain.
        long minutes = 720 - System.currentTimeMillis() % 86400000L / 60000;
        TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%s%02d:%02d", minutes < 0 ? "-" : "+", Math.abs(minutes) / 60, Math.abs(minutes) % 60)));
        today = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
    }

    @After
    public void tearDown() {
        TimeZone.setDefault(zone);
    }

    @Test
    public void categoryDialogListsServerCategories() {
        AddRemindersActivity form = Robolectric.buildActivity(AddRemindersActivity.class).setup().get();
        RecyclerView list = openCategories(form);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // Reads laid-out children directly, so all four categories must fit in the dialog's
            // layout.
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.item_catTv)).getText().toString());
        }
        assertEquals(Arrays.asList("Service due", "Insurance renewal", "Pollution check", "Tyre change"), names);
        list.getChildAt(1).performClick();
        assertEquals("Insurance renewal", form.valueRemtype.getText().toString());
        // Clicking a category sets both the shown label and the form's category field.
        assertEquals("Insurance renewal", form.category);
    }

    @Test
    public void oneTimeReminderIsStoredAndScheduled() {
        // Opened from the home menu.
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        RoboMenu menu = new RoboMenu(home);
        home.onCreateOptionsMenu(menu);
        // Every item titled "Reminders" is selected; the started intent is then replayed to open
        // the form.
        for (int i = 0; i < menu.size(); i++) {
            if (menu.getItem(i).getTitle().toString().equals("Reminders")) {
                home.onOptionsItemSelected(menu.getItem(i));
            }
        }
        Intent open = shadowOf(home).getNextStartedActivity();
        AddRemindersActivity form = Robolectric.buildActivity(AddRemindersActivity.class, open).setup().get();
        openCategories(form).getChildAt(0).performClick();
        form.etDesc.setText("Oil change");
        Calendar at = Calendar.getInstance();
        at.add(Calendar.DAY_OF_MONTH, 1);
        click(form.remDate);
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        date.updateDate(at.get(Calendar.YEAR), at.get(Calendar.MONTH), at.get(Calendar.DAY_OF_MONTH));
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        click(form.remTime);
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        time.updateTime(9, 30);
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        click(form.addreminder);

        ShadowAlarmManager.ScheduledAlarm alarm = alarms().getNextScheduledAlarm();
        // The expected trigger is tomorrow at 9:30 with seconds and milliseconds zeroed, matching
        // what the pickers set; an interval of 0 means the alarm does not repeat.
        at.set(at.get(Calendar.YEAR), at.get(Calendar.MONTH), at.get(Calendar.DAY_OF_MONTH), 9, 30, 0);
        at.set(Calendar.MILLISECOND, 0);
        assertEquals(at.getTimeInMillis(), alarm.triggerAtTime);
        assertEquals(0, alarm.interval);
        // The alarm's saved intent carries the REMID that keys the Realm record, linking the
        // schedule to the stored reminder.
        String remId = shadowOf(alarm.operation).getSavedIntent().getStringExtra("REMID");
        AlarmData stored = RealmController.getInstance(app).getAlarmByID(remId).get(0);
        assertEquals("ONETIME", stored.getRepeatType());
        assertEquals("Service due", stored.getCategoryName());
        assertEquals("Oil change", stored.getReminder());
        assertTrue(form.isFinishing());
    }

    @Test
    public void alarmInsideItsWindowOpensTheAlert() {
        AddRemindersActivity form = Robolectric.buildActivity(AddRemindersActivity.class).setup().get();
        openCategories(form).getChildAt(2).performClick();
        form.etDesc.setText("Check the van");
        click(form.tvTilldate);
        click(form.remDate);
        ((DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        click(form.rlEndDate);
        DatePickerDialog end = (DatePickerDialog) ShadowDialog.getLatestDialog();
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        end.updateDate(tomorrow.get(Calendar.YEAR), tomorrow.get(Calendar.MONTH), tomorrow.get(Calendar.DAY_OF_MONTH));
        end.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        click(form.laySleepAfterMulti);
        TimePickerDialog sleep = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // With local time near noon, a sleep-after of 23:00 is still ahead, so the alarm falls
        // inside its window.
        sleep.updateTime(23, 0);
        sleep.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // No weekday ticked: nothing is stored (the receiver needs at least one day).
        click(form.addreminder);
        assertNull(alarms().peekNextScheduledAlarm());
        // The days array is indexed from 0, so today's box sits at today - 1.
        form.days[today - 1].setChecked(true);
        click(form.addreminder);

        ShadowAlarmManager.ScheduledAlarm alarm = alarms().peekNextScheduledAlarm();
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.interval);
        // fireAlarm sends the alarm's pending intent, and idling the looper lets the receiver run
        // and start the alert activity.
        alarms().fireAlarm(alarm);
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(ReminderDetails.class.getName(), started.getComponent().getClassName());
        ReminderDetails alert = Robolectric.buildActivity(ReminderDetails.class, started).setup().get();
        assertEquals("Pollution check", alert.remtitle.getText().toString());
        assertEquals("Check the van", alert.remdesc.getText().toString());
        click(alert.btngotit);
        assertTrue(alert.isFinishing());
    }

    @Test
    public void weekdayReminderFiresOnlyOnItsDays() {
        // The next two weekdays, wrapping past Saturday: today 3 gives "4,5", today 7 gives "1,2".
        String otherDays = (today % 7 + 1) + "," + ((today + 1) % 7 + 1);
        assertNull(fire(multiple(otherDays, "00:00:00")));
        assertNotNull(fire(multiple(otherDays + "," + today, "00:00:00")));
        // A REMID that names no stored reminder shows nothing.
        new AlarmBroadcastReceiver().onReceive(app, new Intent().putExtra("REMID", "999"));
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void pastSleepAfterOrTillDateShowsNothing() {
        // Near noon, an 11:00 sleep-after has passed and 13:00 has not, so only the second
        // reminder shows.
        assertNull(fire(multiple(String.valueOf(today), "11:00:00")));
        assertNotNull(fire(multiple(String.valueOf(today), "13:00:00")));
        // Sleep-after 13:00 is still ahead here, so only the two dates, three days back and one
        // day back, differ from the firing case above.
        assertNull(fire(new AlarmData("Service due", "Old", "", String.valueOf(today), day(-3), "00:00:00", "13:00:00", day(-1))));
    }

    private static AlarmData multiple(String days, String sleepAfter) {
        return new AlarmData("Tyre change", "Rotate tyres", "MULTIPLE", days, "", "00:00:00", sleepAfter, "");
    }

    private static String day(int offset) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, offset);
        // %tF formats the calendar as year-month-day, for example 2024-05-06.
        return String.format("%tF", c);
    }

    /** Stores the reminder, delivers its alarm to the receiver; the alert intent it started, or null. */
    private Intent fire(AlarmData reminder) {
        String remId = RealmController.getInstance(app).addReminder(reminder);
        new AlarmBroadcastReceiver().onReceive(app, new Intent().putExtra("REMID", remId));
        // getNextStartedActivity removes the intent it returns, so each call sees only what this
        // delivery started, or null.
        return shadowOf(app).getNextStartedActivity();
    }

    private ShadowAlarmManager alarms() {
        return shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
    }

    /** Clicks a bound view and idles, so the next click is not debounced. */
    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the category row and waits for the server's list in its dialog. */
    private static RecyclerView openCategories(AddRemindersActivity form) {
        click(form.valueRemtype);
        // The check is on the dialog's type, so a latest dialog of another class does not end the
        // wait; the idle then lets the list bind its rows.
        assertTrue(TestSupport.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog));
        shadowOf(Looper.getMainLooper()).idle();
        return findList(ShadowDialog.getLatestDialog().getWindow().getDecorView());
    }

    private static RecyclerView findList(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        // Depth-first: the first RecyclerView found in child order is returned, and a leaf that is
        // not one yields null.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            RecyclerView found = findList(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
