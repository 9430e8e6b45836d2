package com.zalnedor.inditrack.Reminders.AddReminder;

/** One reminder category of the server's list. */
public class PojoGetCategoriesD {
    private String categoryName;

    public String getCategoryName() {
        return categoryName;
    }
}
