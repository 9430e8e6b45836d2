/*
 * The reply read by AddRemindersActivity: when code is 1001, data holds the categories offered in
 * the dialog.
 */
package com.zalnedor.inditrack.Reminders.AddReminder;

import java.util.List;

/** The server's list of reminder categories. */
public class PojoGetCategoriesH {
    private int code;
    private List<PojoGetCategoriesD> data;

    public int getCode() {
        return code;
    }

    public List<PojoGetCategoriesD> getData() {
        return data;
    }
}
