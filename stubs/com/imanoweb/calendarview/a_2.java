// Stand-in for Custom-Calendar-View's month-change callback under its shortened name (no registry
// serves it): a(date) with a day of the newly shown month.
package com.imanoweb.calendarview;

import java.util.Date;

public interface a_2 {
    void a(Date date);
}
