package com.brivavo.boarstar.calendar;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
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

    public interface RobotoCalendarListener {
        void onDayClick(Date date);

        void onDayLongClick(Date date);

        void onNextMonthClick(Date date);

        void onPreviousMonthClick(Date date);
    }

    private final Calendar month = Calendar.getInstance();
    private final Set<String> marks = new HashSet<>();
    private final SimpleDateFormat dayKey = new SimpleDateFormat("yyyyMMdd", Locale.US);
    private final TextView title;
    private final GridLayout grid;
    private RobotoCalendarListener listener;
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
        render();
    }

    public void clearMarks() {
        marks.clear();
        render();
    }

    private void moveMonth(int delta) {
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
        int cell = (int) (40 * getResources().getDisplayMetrics().density);
        String[] weekDays = {"S", "M", "T", "W", "T", "F", "S"};
        for (String weekDay : weekDays) {
            grid.addView(cellView(weekDay, cell));
        }
        Calendar day = (Calendar) month.clone();
        for (int i = 1; i < day.get(Calendar.DAY_OF_WEEK); i++) {
            grid.addView(cellView("", cell));
        }
        int days = day.getActualMaximum(Calendar.DAY_OF_MONTH);
        for (int d = 1; d <= days; d++) {
            day.set(Calendar.DAY_OF_MONTH, d);
            final Date date = day.getTime();
            String key = dayKey.format(date);
            TextView view = cellView(String.valueOf(d), cell);
            if (marks.contains(key)) {
                view.setTextColor(Color.WHITE);
                view.setBackgroundColor(0xFFFF5722);
            }
            if (selected != null && key.equals(dayKey.format(selected))) {
                view.setTypeface(null, android.graphics.Typeface.BOLD);
                view.setTextColor(marks.contains(key) ? Color.WHITE : 0xFF2196F3);
            }
            view.setOnClickListener(v -> {
                selected = date;
                render();
                if (listener != null) {
                    listener.onDayClick(date);
                }
            });
            view.setOnLongClickListener(v -> {
                if (listener != null) {
                    listener.onDayLongClick(date);
                }
                return true;
            });
            grid.addView(view);
        }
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
