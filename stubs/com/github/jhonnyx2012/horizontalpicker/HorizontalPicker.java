// Stand-in for com.github.jhonnyx2012:horizontal-picker (not served): a horizontal strip of day buttons,
// `days` long and starting `offset` days before today, under a month-and-year line and an optional "Today"
// button. A tapped day (or setDate, posted as in the library) is marked and reported to the listener.
// Each day button carries its org.joda.time.LocalDate as tag.
package com.github.jhonnyx2012.horizontalpicker;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Locale;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;

public class HorizontalPicker extends LinearLayout {
    private DatePickerListener listener;
    private int days = 30;
    private int offset = 0;
    private int dateSelectedColor = Color.DKGRAY;
    private int dateSelectedTextColor = Color.WHITE;
    private int monthAndYearTextColor = Color.DKGRAY;
    private int todayButtonTextColor = Color.BLUE;
    private int todayDateTextColor = Color.BLUE;
    private int todayDateBackgroundColor = Color.TRANSPARENT;
    private int unselectedDayTextColor = Color.DKGRAY;
    private int dayOfWeekTextColor = Color.DKGRAY;
    private boolean showTodayButton = true;
    private TextView monthAndYear;
    private HorizontalScrollView scroll;
    private LinearLayout strip;
    private LocalDate selected;

    public HorizontalPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public HorizontalPicker setListener(DatePickerListener listener) {
        this.listener = listener;
        return this;
    }

    public HorizontalPicker setDays(int days) {
        this.days = days;
        return this;
    }

    public HorizontalPicker setOffset(int offset) {
        this.offset = offset;
        return this;
    }

    public HorizontalPicker setDateSelectedColor(int color) {
        dateSelectedColor = color;
        return this;
    }

    public HorizontalPicker setDateSelectedTextColor(int color) {
        dateSelectedTextColor = color;
        return this;
    }

    public HorizontalPicker setMonthAndYearTextColor(int color) {
        monthAndYearTextColor = color;
        return this;
    }

    public HorizontalPicker setTodayButtonTextColor(int color) {
        todayButtonTextColor = color;
        return this;
    }

    public HorizontalPicker setTodayDateTextColor(int color) {
        todayDateTextColor = color;
        return this;
    }

    public HorizontalPicker setTodayDateBackgroundColor(int color) {
        todayDateBackgroundColor = color;
        return this;
    }

    public HorizontalPicker setUnselectedDayTextColor(int color) {
        unselectedDayTextColor = color;
        return this;
    }

    public HorizontalPicker setDayOfWeekTextColor(int color) {
        dayOfWeekTextColor = color;
        return this;
    }

    public HorizontalPicker showTodayButton(boolean show) {
        showTodayButton = show;
        return this;
    }

    /** Builds the strip with the settings given so far. */
    public void init() {
        removeAllViews();
        float density = getResources().getDisplayMetrics().density;
        int pad = (int) (8 * density);
        LinearLayout header = new LinearLayout(getContext());
        monthAndYear = new TextView(getContext());
        monthAndYear.setTextColor(monthAndYearTextColor);
        monthAndYear.setPadding(pad, pad, pad, 0);
        header.addView(monthAndYear, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        if (showTodayButton) {
            TextView today = new TextView(getContext());
            today.setText("Today");
            today.setTextColor(todayButtonTextColor);
            today.setPadding(pad, pad, pad, 0);
            today.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setDate(new DateTime());
                }
            });
            header.addView(today);
        }
        addView(header);
        scroll = new HorizontalScrollView(getContext());
        scroll.setHorizontalScrollBarEnabled(false);
        strip = new LinearLayout(getContext());
        LocalDate first = LocalDate.now().minusDays(offset);
        for (int i = 0; i < days; i++) {
            final LocalDate day = first.plusDays(i);
            LinearLayout button = new LinearLayout(getContext());
            button.setOrientation(VERTICAL);
            button.setPadding(0, pad / 2, 0, pad / 2);
            button.setTag(day);
            TextView dayOfWeek = new TextView(getContext());
            dayOfWeek.setText(day.dayOfWeek().getAsShortText(Locale.ENGLISH));
            TextView number = new TextView(getContext());
            number.setText(String.valueOf(day.getDayOfMonth()));
            dayOfWeek.setGravity(Gravity.CENTER);
            number.setGravity(Gravity.CENTER);
            button.addView(dayOfWeek, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            button.addView(number, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            button.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    select(day);
                }
            });
            strip.addView(button, new LayoutParams((int) (48 * density), LayoutParams.WRAP_CONTENT));
        }
        scroll.addView(strip);
        addView(scroll);
        paint();
    }

    /** Selects that date once the view can take it, as the library does, and reports it. */
    public void setDate(final DateTime date) {
        post(new Runnable() {
            @Override
            public void run() {
                select(date.toLocalDate());
            }
        });
    }

    private void select(LocalDate day) {
        selected = day;
        paint();
        final View button = strip.findViewWithTag(day);
        if (button != null) {
            scroll.post(new Runnable() {
                @Override
                public void run() {
                    scroll.scrollTo(Math.max(0, button.getLeft() - scroll.getWidth() / 2), 0);
                }
            });
        }
        if (listener != null) {
            listener.onDateSelected(day.toDateTimeAtStartOfDay());
        }
    }

    private void paint() {
        LocalDate today = LocalDate.now();
        monthAndYear.setText((selected == null ? today : selected).toString("MMMM yyyy", Locale.ENGLISH));
        for (int i = 0; i < strip.getChildCount(); i++) {
            LinearLayout button = (LinearLayout) strip.getChildAt(i);
            Object day = button.getTag();
            int background = Color.TRANSPARENT;
            int text = unselectedDayTextColor;
            int weekText = dayOfWeekTextColor;
            if (day.equals(selected)) {
                background = dateSelectedColor;
                text = dateSelectedTextColor;
                weekText = dateSelectedTextColor;
            } else if (day.equals(today)) {
                background = todayDateBackgroundColor;
                text = todayDateTextColor;
            }
            button.setBackgroundColor(background);
            ((TextView) button.getChildAt(0)).setTextColor(weekText);
            ((TextView) button.getChildAt(1)).setTextColor(text);
        }
    }
}
