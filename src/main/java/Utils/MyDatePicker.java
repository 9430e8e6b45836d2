/*
 * Opens either a date dialog or a 24-hour time dialog, both starting at the current moment. When
 * the user confirms, the pick is formatted in the server's text form and passed with the caller's
 * code to the listener.
 */
package Utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.widget.DatePicker;
import android.widget.TimePicker;

import java.util.Calendar;
import java.util.Locale;

/** A date or time dialog that hands the pick to an OnMyDateSelected in the server's forms. */
public class MyDatePicker {
    public static void showPicker(Activity activity, String title, final int code, boolean isDate, final OnMyDateSelected listener) {
        Calendar now = Calendar.getInstance();
        AlertDialog dialog = isDate ? new DatePickerDialog(activity, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int day) {
                // DatePicker months count from 0, so month 2 with day 5 is written as -03-05 after
                // the zero-padded year.
                listener.onDateSelected(String.format(Locale.ENGLISH, "%04d-%02d-%02d", year, month + 1, day), code);
            }
        }, now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH))
                : new TimePickerDialog(activity, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int hour, int minute) {
                // Seconds are always 00; hour 9 and minute 5 become 09:05:00, the HH:mm:ss form
                // the time checks parse.
                listener.onDateSelected(String.format(Locale.ENGLISH, "%02d:%02d:00", hour, minute), code);
            }
        }, now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE), true);
        dialog.setTitle(title);
        dialog.show();
    }
}
