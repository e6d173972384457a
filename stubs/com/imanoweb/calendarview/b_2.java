// Stand-in for Custom-Calendar-View's DayDecorator under its shortened name (no registry serves
// it): the same decorator, decorate(DayView); CustomCalendarView.setDecorators takes a list of these.
package com.imanoweb.calendarview;

public interface b_2 extends DayDecorator {
}
