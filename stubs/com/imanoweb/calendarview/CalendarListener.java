// Stand-in for Custom-Calendar-View's CalendarListener (no registry serves it): what the calendar
// (com.school.eduschool.view.CustomCalendarView) tells when a day is tapped or the month changes.
package com.imanoweb.calendarview;

import java.util.Date;

public interface CalendarListener {
    void onDateSelected(Date date);
    void onMonthChanged(Date date);
}
