// Stand-in for Custom-Calendar-View's DayView (no registry serves it): the text cell of one day in
// the calendar grid, knowing its date.
package com.imanoweb.calendarview;

import android.content.Context;
import android.widget.TextView;
import java.util.Date;

public class DayView extends TextView {
    Date date;

    public DayView(Context context) { super(context); }

    public void setDate(Date date) { this.date = date; }
    public Date getDate() { return date; }
}
