/*
 * Draws one month as a 7-column grid under a header with previous and next buttons, all built in
 * code. render rebuilds every cell for the month held in month, which is kept on its first day.
 * Marks are stored as day keys, so they survive month changes and each render reapplies them,
 * while markDay also styles the cell at once when its month is shown. A day click moves the bold
 * selection and calls onDayClick; a month button shifts month, re-renders, and then reports the
 * new first day to the listener.
 */
package com.brivavo.boarstar.calendar;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

/** A month grid with previous/next buttons; days can be marked and report clicks. */
public class RobotoCalendarView extends LinearLayout {

    /**
     * Each Date passed carries the time of day at which the view was created, because every date
     * is derived from month, which starts as the current instant.
     */
    public interface RobotoCalendarListener {
        void onDayClick(Date date);

        void onDayLongClick(Date date);

        void onNextMonthClick(Date date);

        void onPreviousMonthClick(Date date);
    }

    /** Tag prefixes of a day's number and of the mark under it (see getView). */
    public static final String DAY_TEXT = "dayOfTheMonthText";
    public static final String DAY_TIME = "dayOfTheMonthTime";
    private static final String MARK = "\u2022";

    /**
     * Held on day 1 so that render's leading blank cells count from the month's first weekday and
     * getDate returns the first day.
     */
    private final Calendar month = Calendar.getInstance();
    private final Set<String> marks = new HashSet<>();
    /**
     * Keys are eight digits of year, month and day with Locale.US digits, so comparisons ignore
     * the time of day and the device locale.
     */
    private final SimpleDateFormat dayKey = new SimpleDateFormat("yyyyMMdd", Locale.US);
    private final TextView title;
    private final GridLayout grid;
    private RobotoCalendarListener listener;
    /**
     * Null until the first day click, and not reset when the month changes.
     */
    private Date selected;

    public RobotoCalendarView(Context context) {
        this(context, null);
    }

    public RobotoCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        month.set(Calendar.DAY_OF_MONTH, 1);
        LinearLayout header = new LinearLayout(context);
        header.setGravity(Gravity.CENTER_VERTICAL);
        Button previous = new Button(context);
        previous.setText("<");
        previous.setOnClickListener(v -> moveMonth(-1));
        title = new TextView(context);
        title.setGravity(Gravity.CENTER);
        title.setTextSize(16);
        Button next = new Button(context);
        next.setText(">");
        next.setOnClickListener(v -> moveMonth(1));
        header.addView(previous);
        header.addView(title, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        header.addView(next);
        addView(header);
        grid = new GridLayout(context);
        grid.setColumnCount(7);
        addView(grid);
        render();
    }

    public void setRobotoCalendarListener(RobotoCalendarListener listener) {
        this.listener = listener;
    }

    /** Marks the day of the given date; the mark shows whenever that month is displayed. */
    public void markDay(Date date) {
        marks.add(dayKey.format(date));
        Calendar day = Calendar.getInstance();
        day.setTime(date);
        // Null when that day is not in the shown month; the mark is then only stored, and the next
        // render of that month shows it.
        View time = getView(DAY_TIME, day);
        if (time != null) {
            styleDay((TextView) getView(DAY_TEXT, day), date);
            ((TextView) time).setText(MARK);
            time.setVisibility(VISIBLE);
        }
    }

    /** The first day of the month shown. */
    public Date getDate() {
        return month.getTime();
    }

    /**
     * A part of the cell of the given day: DAY_TEXT is its number, DAY_TIME the mark under it.
     * Null when the day is not in the month shown.
     */
    public View getView(String key, Calendar day) {
        // Tags hold only the day number, so year and month are checked here first; otherwise day
        // 15 of any month would match the shown 15th.
        if (day.get(Calendar.YEAR) != month.get(Calendar.YEAR) || day.get(Calendar.MONTH) != month.get(Calendar.MONTH)) {
            return null;
        }
        return grid.findViewWithTag(key + day.get(Calendar.DAY_OF_MONTH));
    }

    public void clearMarks() {
        marks.clear();
        // A full render, because cells already drawn must also lose their marks.
        render();
    }

    private void moveMonth(int delta) {
        // Calendar.add carries into the year, so December plus one gives January of the next year.
        month.add(Calendar.MONTH, delta);
        render();
        if (listener != null) {
            if (delta > 0) {
                listener.onNextMonthClick(month.getTime());
            } else {
                listener.onPreviousMonthClick(month.getTime());
            }
        }
    }

    private void render() {
        title.setText(new SimpleDateFormat("yyyy-MM", Locale.getDefault()).format(month.getTime()));
        grid.removeAllViews();
        // 40 dp converted to pixels: at density 2.0 a cell is 80 px and the mark row under it 26
        // px (80 / 3, rounded down).
        int cell = (int) (40 * getResources().getDisplayMetrics().density);
        String[] weekDays = {"S", "M", "T", "W", "T", "F", "S"};
        for (String weekDay : weekDays) {
            grid.addView(cellView(weekDay, cell));
        }
        Calendar day = (Calendar) month.clone();
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, matching the Sunday-first header;
        // a month starting on Wednesday (4) gets 3 empty cells.
        for (int i = 1; i < day.get(Calendar.DAY_OF_WEEK); i++) {
            grid.addView(cellView("", cell));
        }
        int days = day.getActualMaximum(Calendar.DAY_OF_MONTH);
        for (int d = 1; d <= days; d++) {
            day.set(Calendar.DAY_OF_MONTH, d);
            final Date date = day.getTime();
            String key = dayKey.format(date);
            TextView view = cellView(String.valueOf(d), cell);
            view.setTag(DAY_TEXT + d);
            styleDay(view, date);
            // Every day gets a mark view, hidden unless marked, so markDay can find it by tag and
            // show it later.
            TextView time = cellView(marks.contains(key) ? MARK : "", cell);
            time.setTag(DAY_TIME + d);
            time.setVisibility(marks.contains(key) ? VISIBLE : GONE);
            LinearLayout dayCell = new LinearLayout(getContext());
            dayCell.setOrientation(VERTICAL);
            dayCell.addView(view, new LayoutParams(cell, cell));
            dayCell.addView(time, new LayoutParams(cell, cell / 3));
            view.setOnClickListener(v -> {
                // The old selection is restyled only if its cell is in the shown month; otherwise
                // getView returns null and nothing is redrawn.
                Date previous = selected;
                selected = date;
                if (previous != null) {
                    Calendar old = Calendar.getInstance();
                    old.setTime(previous);
                    View oldView = getView(DAY_TEXT, old);
                    if (oldView != null) {
                        styleDay((TextView) oldView, previous);
                    }
                }
                styleDay(view, date);
                if (listener != null) {
                    listener.onDayClick(date);
                }
            });
            view.setOnLongClickListener(v -> {
                if (listener != null) {
                    listener.onDayLongClick(date);
                }
                // Returning true consumes the long press, so no click follows it.
                return true;
            });
            grid.addView(dayCell);
        }
    }

    /** Marked days are white on orange; the selected day is bold. */
    private void styleDay(TextView view, Date date) {
        String key = dayKey.format(date);
        boolean marked = marks.contains(key);
        boolean isSelected = selected != null && key.equals(dayKey.format(selected));
        // A marked day stays white on orange even when selected, so selection then shows only as
        // bold.
        view.setBackgroundColor(marked ? 0xFFFF5722 : Color.TRANSPARENT);
        view.setTypeface(null, isSelected ? android.graphics.Typeface.BOLD : android.graphics.Typeface.NORMAL);
        view.setTextColor(marked ? Color.WHITE : isSelected ? 0xFF2196F3 : Color.BLACK);
    }

    private TextView cellView(String text, int size) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        GridLayout.LayoutParams params = new GridLayout.LayoutParams();
        params.width = size;
        params.height = size;
        view.setLayoutParams(params);
        return view;
    }
}
