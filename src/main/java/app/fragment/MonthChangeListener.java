package app.fragment;

import android.util.Log;

import java.util.Date;

class MonthChangeListener
  implements com.imanoweb.calendarview.a_2
{
  final AttendanceFragment fragment;

  MonthChangeListener(AttendanceFragment fragment)
  {
    this.fragment = fragment;
  }
  
  @Override
  public void a(Date date)
  {
    // In Date.toString() output, field 1 is the English month abbreviation and the last field the
    // year (a zone such as GMT-03:00 adds a field before it).
    String tmp = date + "";
    tmp = tmp.replace(" ", "-");
    String[] splitDate = tmp.split("-");
    Log.e("MonthChanged", date + "");
    fragment.loadMonth("" + splitDate[1], "" + splitDate[splitDate.length - 1]);
  }
}
