/*
 * Builds its month grid entirely in code: a header, a weekday row and 42 DayView cells in six
 * rows, all created once and reused. Every change goes through refresh, whether it comes from a
 * setter, b, the arrow buttons or a tapped day. refresh rewrites the title, the weekday names and
 * every cell from month, selected, firstDayOfWeek, showOverflow and decorators.
 */
package com.school.eduschool.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.imanoweb.calendarview.CalendarListener;
import com.imanoweb.calendarview.DayView;
import com.imanoweb.calendarview.b_2;

import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;

/**
 * Month calendar: a header with the month and year between previous/next buttons, a row of
 * weekday names and six weeks of day cells that the decorators colour. Month changes and tapped
 * days go to the CalendarListener.
 */
public class CustomCalendarView extends LinearLayout {
    private final TextView title;
    private final LinearLayout weekdays;
    private final List<LinearLayout> weeks = new ArrayList<>();
    private final List<DayView> days = new ArrayList<>();
    /**
     * Always the first day of the shown month at midnight; b sets it and changeMonth moves it.
     */
    private Calendar month;
    /**
     * Date of the last tapped cell; it is null until a day is tapped, so no cell starts out bold.
     */
    private Date selected;
    /**
     * A Calendar weekday constant from 1 (SUNDAY) to 7 (SATURDAY); the index arithmetic in refresh
     * relies on that range.
     */
    private int firstDayOfWeek = Calendar.SUNDAY;
    private boolean showOverflow = true;
    private List<b_2> decorators = new ArrayList<>();
    private CalendarListener listener;

    public CustomCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // Each cell is 40 dp tall; at density 2.0, for example, that is 80 px.
        int cell = (int) (40 * getResources().getDisplayMetrics().density);
        LinearLayout header = new LinearLayout(context);
        header.setGravity(Gravity.CENTER_VERTICAL);
        Button prev = new Button(context), next = new Button(context);
        prev.setText("<");
        next.setText(">");
        prev.setOnClickListener(v -> changeMonth(-1));
        next.setOnClickListener(v -> changeMonth(1));
        title = new TextView(context);
        title.setGravity(Gravity.CENTER);
        title.setTextSize(18);
        title.setTypeface(null, Typeface.BOLD);
        header.addView(prev);
        // Zero width with weight 1 lets the title take all the space between the two buttons.
        header.addView(title, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        header.addView(next);
        addView(header);
        weekdays = new LinearLayout(context);
        // Seven empty labels are created here; refresh fills in their text.
        for (int k = 0; k < 7; k++) {
            TextView name = new TextView(context);
            name.setGravity(Gravity.CENTER);
            weekdays.addView(name, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        addView(weekdays);
        // Six rows of seven cover any month: a 31-day month whose first day falls in the last
        // column uses cells 6 to 36, which spans six rows.
        for (int w = 0; w < 6; w++) {
            LinearLayout week = new LinearLayout(context);
            for (int k = 0; k < 7; k++) {
                DayView day = new DayView(context);
                day.setGravity(Gravity.CENTER);
                day.setOnClickListener(v -> {
                    // The date is read back from the tapped view, so the same listener works for
                    // every reused cell whatever date refresh last gave it.
                    selected = ((DayView) v).getDate();
                    refresh();
                    if (listener != null) listener.onDateSelected(selected);
                });
                week.addView(day, new LayoutParams(0, cell, 1));
                days.add(day);
            }
            weeks.add(week);
            addView(week);
        }
        // Must come last, because refresh uses the title, the weekday row and the cell lists built
        // above.
        b(Calendar.getInstance());
    }

    public void setCalendarListener(CalendarListener listener) {
        this.listener = listener;
    }

    public void setFirstDayOfWeek(int day) {
        firstDayOfWeek = day;
        refresh();
    }

    public void setShowOverflowDate(boolean show) {
        showOverflow = show;
        refresh();
    }

    public void setDecorators(List<b_2> decorators) {
        this.decorators = decorators;
        refresh();
    }

    /** Shows the month of the given calendar. */
    public void b(Calendar calendar) {
        // Only the year and month are kept, so 17 March 14:30 becomes 1 March 00:00. Starting from
        // day 1 also stops changeMonth from clamping, which would turn 31 January plus one month
        // into the end of February.
        month = new GregorianCalendar(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), 1);
        refresh();
    }

    private void changeMonth(int delta) {
        // Changes month in place; b built a fresh calendar, so the caller's calendar is not
        // affected.
        month.add(Calendar.MONTH, delta);
        refresh();
        // The listener gets the first day of the new month after the grid has been redrawn.
        if (listener != null) listener.onMonthChanged(month.getTime());
    }

    private void refresh() {
        // The title follows the device locale: the full month name, then a four-digit year.
        title.setText(new SimpleDateFormat("MMMM yyyy", Locale.getDefault()).format(month.getTime()));
        // getShortWeekdays returns eight entries; index 0 is not a weekday, and 1 to 7 are SUNDAY
        // to SATURDAY, hence the + 1 below.
        String[] names = new DateFormatSymbols().getShortWeekdays();
        // Maps column k to a weekday starting at firstDayOfWeek. With MONDAY (2), k = 0 gives
        // index 2, and k = 6 gives (1 + 6) % 7 + 1 = 1, SUNDAY.
        for (int k = 0; k < 7; k++) {
            ((TextView) weekdays.getChildAt(k)).setText(names[(firstDayOfWeek - 1 + k) % 7 + 1]);
        }
        Calendar day = (Calendar) month.clone();
        // Steps back to the start of the first row. A month beginning on Wednesday (4) goes back
        // (4 - 1 + 7) % 7 = 3 days with SUNDAY first, and 2 days with MONDAY first. The + 7 keeps
        // the remainder non-negative.
        day.add(Calendar.DAY_OF_MONTH, -((day.get(Calendar.DAY_OF_WEEK) - firstDayOfWeek + 7) % 7));
        // day moves forward one date per cell across all 42 cells, running into the next month as
        // needed.
        for (int k = 0; k < days.size(); k++, day.add(Calendar.DAY_OF_MONTH, 1)) {
            DayView view = days.get(k);
            boolean inMonth = day.get(Calendar.MONTH) == month.get(Calendar.MONTH);
            // Decided at each row's first cell. With overflow off, a row that starts after the
            // month ends is hidden; row 0 always stays, since only its first cell can fall in the
            // previous month.
            if (k % 7 == 0) weeks.get(k / 7).setVisibility(inMonth || showOverflow || k == 0 ? VISIBLE : GONE);
            view.setDate(day.getTime());
            view.setText(String.valueOf(day.get(Calendar.DAY_OF_MONTH)));
            // Out-of-month cells in a visible row become INVISIBLE rather than GONE, so the
            // remaining cells keep their columns.
            view.setVisibility(inMonth || showOverflow ? VISIBLE : INVISIBLE);
            view.setTextColor(inMonth ? Color.BLACK : Color.LTGRAY);
            // A cell is bold only when its date equals selected exactly; grid dates are at
            // midnight because they are stepped from month.
            view.setTypeface(null, day.getTime().equals(selected) ? Typeface.BOLD : Typeface.NORMAL);
            // Colour, typeface and background are reset on every refresh, so a reused cell carries
            // nothing over from the previous month before the decorators are called.
            view.setBackgroundColor(Color.TRANSPARENT);
            // Hidden cells skip the decorators.
            if (inMonth || showOverflow) {
                for (b_2 decorator : decorators) decorator.decorate(view);
            }
        }
    }
}
