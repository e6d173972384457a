// Stand-in for Custom-Calendar-View's DayDecorator (no registry serves it): styles one day cell.
package com.imanoweb.calendarview;

public interface DayDecorator {
    void decorate(DayView dayView);
}
