/*
 * Draws the current month as a seven-column grid under a row of weekday labels, marking signed-in
 * days, today and selected days. The constructor fixes year, month, today, month length and the
 * column of the 1st once. rowCount, onMeasure, onDraw and onTouchEvent all derive cell geometry
 * from these and the view width, so drawing and hit-testing agree. Day numbers of that month are
 * the keys of both day sets: siginArrays and sigin edit the signed set, taps edit the selected
 * set, and each change calls invalidate to redraw.
 */
package com.ixmeza.ybg_app.widget.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

/**
 * A month grid of the current month. Signed-in days are drawn on a filled circle, today has a ring,
 * and a tapped day is selected (one at a time unless setSelectMore(true)).
 */
public class CalendarView extends View {

    /**
     * Label order starts on Sunday to match firstColumn, where column 0 is Sunday.
     */
    private static final String[] WEEK = {"日", "一", "二", "三", "四", "五", "六"};
    private static final int SIGIN_COLOR = 0xFFFF6A6A;
    private static final int SELECT_COLOR = 0xFF999999;

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private final Set<Integer> siginDays = new HashSet<Integer>();
    private final Set<Integer> selectedDays = new HashSet<Integer>();
    private boolean selectMore;

    private int year;
    private int month;
    private int today;
    /** Column (0 = Sunday) of the 1st of the month. */
    private int firstColumn;
    private int daysInMonth;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Calendar calendar = Calendar.getInstance();
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH);
        today = calendar.get(Calendar.DAY_OF_MONTH);
        daysInMonth = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        // Calendar.SUNDAY is 1, so a month starting on Sunday gives column 0 and one starting on
        // Saturday gives column 6.
        firstColumn = calendar.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(14 * getResources().getDisplayMetrics().scaledDensity);
    }

    /** Whether taps may select several days at once. */
    public void setSelectMore(boolean selectMore) {
        this.selectMore = selectMore;
    }

    /** Marks the given dates of the current month as signed in; null entries are skipped. */
    public void siginArrays(Date[] dates) {
        // The previous set is always replaced, with an empty set when dates is null.
        siginDays.clear();
        if (dates != null) {
            Calendar calendar = Calendar.getInstance();
            for (Date date : dates) {
                if (date == null) {
                    continue;
                }
                calendar.setTime(date);
                // Dates outside the month fixed at construction are ignored.
                if (calendar.get(Calendar.YEAR) == year && calendar.get(Calendar.MONTH) == month) {
                    siginDays.add(calendar.get(Calendar.DAY_OF_MONTH));
                }
            }
        }
        invalidate();
    }

    /** Marks (true) or unmarks (false) today as signed in. */
    public void sigin(boolean sigin) {
        // Only today is added or removed; other signed days stay, unlike siginArrays, which
        // replaces the whole set.
        if (sigin) {
            siginDays.add(today);
        } else {
            siginDays.remove(today);
        }
        invalidate();
    }

    private int rowCount() {
        // Ceiling of the cells used divided by seven. Example: a 31-day month starting on
        // Wednesday (column 3) needs (3 + 31 + 6) / 7 = 5 rows.
        return (firstColumn + daysInMonth + 6) / 7;
    }

    private float cellWidth() {
        return (getWidth() - getPaddingLeft() - getPaddingRight()) / 7f;
    }

    private float cellHeight() {
        // Cells are 0.8 times as tall as they are wide.
        return cellWidth() * 0.8f;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            width = (int) (320 * getResources().getDisplayMetrics().density);
        }
        // Same as cellHeight(), but computed from the measured width, since getWidth() is not yet
        // set while measuring. Example: 720 pixels wide with no padding gives cells about 82
        // pixels tall, and five rows plus the weekday row give a height of 493.
        float cellHeight = (width - getPaddingLeft() - getPaddingRight()) / 7f * 0.8f;
        int height = (int) (cellHeight * (rowCount() + 1)) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cellWidth = cellWidth();
        float cellHeight = cellHeight();
        float left = getPaddingLeft();
        float top = getPaddingTop();
        // ascent is negative, so subtracting this half-sum from a centre y puts the text's
        // vertical middle on that line.
        float textOffset = (textPaint.descent() + textPaint.ascent()) / 2;
        float radius = Math.min(cellWidth, cellHeight) * 0.4f;

        textPaint.setColor(Color.GRAY);
        for (int i = 0; i < 7; i++) {
            canvas.drawText(WEEK[i], left + cellWidth * (i + 0.5f), top + cellHeight / 2 - textOffset, textPaint);
        }
        for (int day = 1; day <= daysInMonth; day++) {
            int index = firstColumn + day - 1;
            float cx = left + cellWidth * (index % 7 + 0.5f);
            // The + 1.5 skips the weekday label row and centres the day within its row.
            float cy = top + cellHeight * (index / 7 + 1.5f);
            boolean signed = siginDays.contains(day);
            if (signed) {
                // The shared paint's style and colour are reset before each circle because a
                // signed day may get a ring drawn right after its fill.
                circlePaint.setStyle(Paint.Style.FILL);
                circlePaint.setColor(SIGIN_COLOR);
                canvas.drawCircle(cx, cy, radius, circlePaint);
            }
            // Today's ring keeps its own colour even when today is also selected; the ring is
            // drawn over the fill and the text over both.
            if (day == today || selectedDays.contains(day)) {
                circlePaint.setStyle(Paint.Style.STROKE);
                circlePaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
                circlePaint.setColor(day == today ? SIGIN_COLOR : SELECT_COLOR);
                canvas.drawCircle(cx, cy, radius, circlePaint);
            }
            textPaint.setColor(signed ? Color.WHITE : Color.DKGRAY);
            canvas.drawText(String.valueOf(day), cx, cy - textOffset, textPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // Claiming ACTION_DOWN is needed for the view to receive the later ACTION_UP of the
            // same gesture.
            return true;
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            int column = (int) ((event.getX() - getPaddingLeft()) / cellWidth());
            // Minus one because the first band of cells is the weekday label row.
            int row = (int) ((event.getY() - getPaddingTop()) / cellHeight()) - 1;
            // Example: with firstColumn 3, a tap in column 5 of the first day row gives 0 * 7 + 5
            // - 3 + 1 = day 3. Taps on blank cells before the 1st or after the last day fall
            // outside 1..daysInMonth and are ignored.
            int day = row * 7 + column - firstColumn + 1;
            if (row >= 0 && column >= 0 && column < 7 && day >= 1 && day <= daysInMonth) {
                // A tap on a selected day deselects it. A tap on another day replaces the
                // selection, unless selectMore is set, in which case the day is added.
                if (selectedDays.contains(day)) {
                    selectedDays.remove(day);
                } else {
                    if (!selectMore) {
                        selectedDays.clear();
                    }
                    selectedDays.add(day);
                }
                invalidate();
            }
            return true;
        }
        return super.onTouchEvent(event);
    }
}
