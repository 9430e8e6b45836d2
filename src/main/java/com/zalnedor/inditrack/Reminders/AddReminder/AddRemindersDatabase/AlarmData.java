package com.zalnedor.inditrack.Reminders.AddReminder.AddRemindersDatabase;

/**
 * One stored reminder. Repeat type "ONETIME" (once), "MULTIPLE" (on the repeat days) or "" (on the
 * repeat days from the reminder date till the till date); repeat days are Calendar.DAY_OF_WEEK numbers
 * joined by commas; dates "yyyy-MM-dd", times "HH:mm:ss" ("00:00:00" = no limit).
 */
public class AlarmData {
    private String categoryName = "";
    private String reminder = "";
    private String repeatType = "";
    private String repeatDays = "";
    private String reminderDate = "";
    private String reminderStartAfter = "";
    private String reminderSleepAfter = "";
    private String reminderTillDate = "";

    public AlarmData() {
    }

    public AlarmData(String categoryName, String reminder, String repeatType, String repeatDays, String reminderDate,
                     String reminderStartAfter, String reminderSleepAfter, String reminderTillDate) {
        this.categoryName = categoryName;
        this.reminder = reminder;
        this.repeatType = repeatType;
        this.repeatDays = repeatDays;
        this.reminderDate = reminderDate;
        this.reminderStartAfter = reminderStartAfter;
        this.reminderSleepAfter = reminderSleepAfter;
        this.reminderTillDate = reminderTillDate;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getReminder() {
        return reminder;
    }

    public String getRepeatType() {
        return repeatType;
    }

    public String getRepeatDays() {
        return repeatDays;
    }

    public String getReminderDate() {
        return reminderDate;
    }

    public String getReminderStartAfter() {
        return reminderStartAfter;
    }

    public String getReminderSleepAfter() {
        return reminderSleepAfter;
    }

    public String getReminderTillDate() {
        return reminderTillDate;
    }
}
