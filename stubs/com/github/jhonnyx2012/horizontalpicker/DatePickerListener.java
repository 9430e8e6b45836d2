// Stand-in for com.github.jhonnyx2012:horizontal-picker (not served): the listener of the date strip.
package com.github.jhonnyx2012.horizontalpicker;

import org.joda.time.DateTime;

public interface DatePickerListener {
    void onDateSelected(DateTime dateSelected);
}
