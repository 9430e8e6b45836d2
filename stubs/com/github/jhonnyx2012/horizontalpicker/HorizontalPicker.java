// Stand-in for com.github.jhonnyx2012:horizontal-picker (not served): a scrolling strip of `days` day buttons from
// `offset` days before today, under the month line and an optional "Today" button. A tapped day (or setDate, posted
// as in the library) is marked and reported to the listener. Each day button carries its LocalDate as tag.
package com.github.jhonnyx2012.horizontalpicker;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Locale;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;

public class HorizontalPicker extends LinearLayout {
    private DatePickerListener listener;
    private int days, offset, selectedColor, selectedTextColor, monthTextColor, todayButtonTextColor, todayTextColor,
            todayBackgroundColor, dayTextColor, weekDayTextColor;
    private boolean showTodayButton;
    private TextView month;
    private HorizontalScrollView scroll;
    private LinearLayout strip;
    private LocalDate selected;

    public HorizontalPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public HorizontalPicker setListener(DatePickerListener listener) { this.listener = listener; return this; }
    public HorizontalPicker setDays(int days) { this.days = days; return this; }
    public HorizontalPicker setOffset(int offset) { this.offset = offset; return this; }
    public HorizontalPicker setDateSelectedColor(int color) { selectedColor = color; return this; }
    public HorizontalPicker setDateSelectedTextColor(int color) { selectedTextColor = color; return this; }
    public HorizontalPicker setMonthAndYearTextColor(int color) { monthTextColor = color; return this; }
    public HorizontalPicker setTodayButtonTextColor(int color) { todayButtonTextColor = color; return this; }
    public HorizontalPicker setTodayDateTextColor(int color) { todayTextColor = color; return this; }
    public HorizontalPicker setTodayDateBackgroundColor(int color) { todayBackgroundColor = color; return this; }
    public HorizontalPicker setUnselectedDayTextColor(int color) { dayTextColor = color; return this; }
    public HorizontalPicker setDayOfWeekTextColor(int color) { weekDayTextColor = color; return this; }
    public HorizontalPicker showTodayButton(boolean show) { showTodayButton = show; return this; }

    public void init() {
        removeAllViews();
        LinearLayout header = new LinearLayout(getContext());
        month = new TextView(getContext());
        month.setTextColor(monthTextColor);
        header.addView(month, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        if (showTodayButton) {
            TextView today = new TextView(getContext());
            today.setText("Today");
            today.setTextColor(todayButtonTextColor);
            today.setOnClickListener(v -> setDate(new DateTime()));
            header.addView(today);
        }
        addView(header);
        scroll = new HorizontalScrollView(getContext());
        strip = new LinearLayout(getContext());
        for (int i = 0; i < days; i++) {
            final LocalDate day = LocalDate.now().minusDays(offset - i);
            LinearLayout button = new LinearLayout(getContext());
            button.setOrientation(VERTICAL);
            button.setTag(day);
            TextView weekDay = new TextView(getContext());
            weekDay.setText(day.dayOfWeek().getAsShortText(Locale.ENGLISH));
            button.addView(weekDay);
            TextView number = new TextView(getContext());
            number.setText(String.valueOf(day.getDayOfMonth()));
            button.addView(number);
            button.setOnClickListener(v -> select(day));
            strip.addView(button, new LayoutParams((int) (48 * getResources().getDisplayMetrics().density), LayoutParams.WRAP_CONTENT));
        }
        scroll.addView(strip);
        addView(scroll);
        paint();
    }

    public void setDate(final DateTime date) {
        post(() -> select(date.toLocalDate()));
    }

    private void select(LocalDate day) {
        selected = day;
        paint();
        final View button = strip.findViewWithTag(day);
        if (button != null) {
            scroll.post(() -> scroll.scrollTo(button.getLeft() - scroll.getWidth() / 2, 0));
        }
        if (listener != null) {
            listener.onDateSelected(day.toDateTimeAtStartOfDay());
        }
    }

    private void paint() {
        LocalDate today = LocalDate.now();
        month.setText((selected == null ? today : selected).toString("MMMM yyyy", Locale.ENGLISH));
        for (int i = 0; i < strip.getChildCount(); i++) {
            LinearLayout button = (LinearLayout) strip.getChildAt(i);
            boolean isSelected = button.getTag().equals(selected), isToday = button.getTag().equals(today);
            button.setBackgroundColor(isSelected ? selectedColor : isToday ? todayBackgroundColor : Color.TRANSPARENT);
            ((TextView) button.getChildAt(0)).setTextColor(isSelected ? selectedTextColor : weekDayTextColor);
            ((TextView) button.getChildAt(1)).setTextColor(isSelected ? selectedTextColor : isToday ? todayTextColor : dayTextColor);
        }
    }
}
