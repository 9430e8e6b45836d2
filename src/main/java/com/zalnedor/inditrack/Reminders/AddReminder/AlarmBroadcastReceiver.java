/*
 * Handles an alarm broadcast for one reminder and decides whether to open the ReminderDetails
 * screen for it. It loads the reminder by the REMID extra through RealmController and branches on
 * the repeat type. A "ONETIME" reminder always opens the screen. Any other non-empty type must
 * match today's weekday and pass a sleep-time check. An empty type must also pass date-time window
 * checks from DateFormate. The screen receives the repeat type, the category name and the reminder
 * text as extras.
 */
package com.zalnedor.inditrack.Reminders.AddReminder;

import Utils.DateFormate;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.zalnedor.inditrack.Reminders.AddReminder.AddRemindersDatabase.AlarmData;
import com.zalnedor.inditrack.xssecure_mobile_tracker_pro.realm.RealmController;
import com.zalnedor.inditrack.xssecure_mobile_tracker_pro.utils.P;

import java.util.Calendar;
import java.util.List;

public class AlarmBroadcastReceiver extends BroadcastReceiver {




    @Override
    public void onReceive(Context context, Intent intent){


        // Reminder ID carried by the alarm intent. It is null if the extra is absent.
        String REMID = intent.getStringExtra("REMID");
        Log.e("MSG * ",  " alarmbroadcastreceiver REMID " +REMID);

        RealmController mRealmController = RealmController.getInstance(context);
        mRealmController.getAllForRem();

        // Several records may share the ID. The loop leaves the last one in alarmData. If the list
        // is empty, alarmData stays the freshly constructed object.
        List<AlarmData> alarm=mRealmController.getAlarmByID(REMID);
        AlarmData alarmData=new AlarmData() ;

        for (int i=0;i<alarm.size();i++) {

            alarmData = alarm.get(i);

        }




            // The repeat type chooses one of three paths: "ONETIME" in any letter case, any other
            // non-empty value, or the empty string.
            String repeat = alarmData.getRepeatType();

                if (repeat.equalsIgnoreCase ("ONETIME")) {

                    // A receiver's context is not an Activity, so starting an activity from it
                    // requires FLAG_ACTIVITY_NEW_TASK.
                    Intent notificationIntent = new Intent(context, ReminderDetails.class);
                    notificationIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // ReminderDetails reads only ALARMTITLE and ALARMDESC. The alarmcode extra is
                    // passed along but is not read by that screen.
                    notificationIntent.putExtra("alarmcode",repeat);
                    notificationIntent.putExtra("ALARMTITLE",alarmData.getCategoryName());
                    notificationIntent.putExtra("ALARMDESC",alarmData.getReminder());


                    context.startActivity(notificationIntent);
                }else
                    {
                        if (!repeat.equalsIgnoreCase(""))
                        {

                                String sleep = alarmData.getReminderSleepAfter();
                                String repeatdays = alarmData.getRepeatDays(); //5,3,4

                                // Each token must be a bare integer, because Integer.parseInt
                                // throws on anything else, including surrounding spaces. Tokens
                                // are matched against Calendar.DAY_OF_WEEK, where Sunday is 1 and
                                // Saturday is 7. For example, "2,6" on a Friday (6) fails at j=0
                                // and matches at j=1.
                                String[] splitRepeatdays=repeatdays.split(",");

                                Calendar cal = Calendar.getInstance();
                                int calDay = cal.get(Calendar.DAY_OF_WEEK);

                                for (int j=0;j<splitRepeatdays.length;j++) {
                                    int selectedDay = Integer.parseInt(splitRepeatdays[j]);

                                    if (calDay == selectedDay) {


                                        // A sleep-after of exactly "00:00:00" skips the time check
                                        // and opens the screen whenever the weekday matches.
                                        if (sleep.equalsIgnoreCase("00:00:00")) {


                                            Intent notificationIntent = new Intent(context, ReminderDetails.class);
                                            notificationIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            notificationIntent.putExtra("alarmcode",repeat);
                                            notificationIntent.putExtra("ALARMTITLE",alarmData.getCategoryName());
                                            notificationIntent.putExtra("ALARMDESC",alarmData.getReminder());


                                            context.startActivity(notificationIntent);
                                            return;
                                        }

                                        // For any other sleep-after value, the screen opens only
                                        // when DateFormate.compareTwoTimes returns true for it.
                                        Boolean check=DateFormate.compareTwoTimes(sleep);


                                        if (check)
                                        {

                                            Intent notificationIntent = new Intent(context, ReminderDetails.class);
                                            notificationIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            notificationIntent.putExtra("alarmcode",repeat);

                                            notificationIntent.putExtra("ALARMTITLE",alarmData.getCategoryName());
                                            notificationIntent.putExtra("ALARMDESC",alarmData.getReminder());


                                            context.startActivity(notificationIntent);
                                        }

                                        // The method returns after the first matching weekday
                                        // whether or not the screen opened, so later tokens and
                                        // duplicates are never checked. If no token matches, the
                                        // receiver does nothing.
                                        return;
                                    }
                                }


                        } else
                            {
                                // In the empty-repeat path, both window ends are built as "date
                                // time" strings. The end combines the till date with the
                                // sleep-after time, and the start combines the reminder date with
                                // the start-after time.
                                String tilldate = alarmData.getReminderTillDate();
                                String tilltime = alarmData.getReminderSleepAfter();
                                String todate = tilldate + " " + tilltime;


                                String reminderdate = alarmData.getReminderDate();
                                String remindertime = alarmData.getReminderStartAfter();
                                String from = reminderdate + " " + remindertime;




                                // Nothing happens unless DateFormate.comparetwoDateTimes returns
                                // true for the end value.
                                Boolean comparetoTill = DateFormate.comparetwoDateTimes(todate);

                                if (comparetoTill) {

                                    String repeatdays = alarmData.getRepeatDays(); //5,3,4

                                    String[] splitRepeatdays=repeatdays.split(",");

                                    Calendar cal = Calendar.getInstance();
                                    int calDay = cal.get(Calendar.DAY_OF_WEEK);

                                    for (int j=0;j<splitRepeatdays.length;j++) {
                                        int selectedDay = Integer.parseInt(splitRepeatdays[j]);

                                        if (calDay == selectedDay) {

                                            Boolean comparetoFrom=DateFormate.comparetwoDateTimes(from);
                                            // This branch requires comparetwoDateTimes to be false
                                            // for the start value, then requires compareTwoTimes
                                            // to be true for the sleep-after time, before the
                                            // screen opens.
                                            if (!comparetoFrom) {

                                                P.rint("MSG ^^");

                                                String sleepaftermulti=alarmData.getReminderSleepAfter();

                                                Boolean check=DateFormate.compareTwoTimes(sleepaftermulti);
                                                if (check)
                                                {

                                                    P.rint("MSG ^*^");

                                                    Intent notificationIntent = new Intent(context, ReminderDetails.class);
                                                    notificationIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                                    notificationIntent.putExtra("alarmcode",repeat);
                                                    notificationIntent.putExtra("ALARMTITLE",alarmData.getCategoryName());
                                                    notificationIntent.putExtra("ALARMDESC",alarmData.getReminder());

                                                    context.startActivity(notificationIntent);

                                                }


                                            }
                                            // As in the other repeating path, the first matching
                                            // weekday ends the method whatever the checks
                                            // returned.
                                            return;

                                        }
                                    }
                                }
                            }
                        }


    }
}
