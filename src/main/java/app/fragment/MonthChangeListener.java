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
    // In Date.toString() output, field 1 is the English month abbreviation and field 5 the year.
    String tmp = date + "";
    tmp = tmp.replace(" ", "-");
    String[] splitDate = tmp.split("-");
    Log.e("MonthChanged", date + "");
    fragment.loadMonth("" + splitDate[1], "" + splitDate[5]);
  }
}
