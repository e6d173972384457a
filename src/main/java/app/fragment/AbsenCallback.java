/*
 * Turns a JSON attendance response into the AttendanceFragment's month view by writing straight
 * into the fragment's fields. Each entry of the "results" array adds a ClassSession to statuses,
 * an Attachment to attendanceList and its date string to attendanceDates. The calendar view and
 * list adapter are then rebuilt. Any exception, from a missing field to a non-numeric year, ends
 * in the catch, which logs, shows a toast and still dismisses the progress dialog.
 */
package app.fragment;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import app.adapter.AbsenceHistoryAdapter;
import app.model.Attachment;
import app.model.ClassSession;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.koushikdutta.async.future.FutureCallback;

class AbsenCallback
  implements FutureCallback<JsonObject>
{
  final AttendanceFragment fragment;
  final String year;
  final int month;

  AbsenCallback(AttendanceFragment fragment, String year, int month)
  {
    this.fragment = fragment;
    this.year = year;
    this.month = month;
  }

  @Override
  public void onCompleted(Exception error, JsonObject result)
  {
    try
    {
      // Clearing first means each response replaces the previous month's rows instead of appending
      // to them.
      fragment.attendanceList.clear();
      fragment.statuses.clear();
      fragment.attendanceDates.clear();

      JsonArray resultArr = result.getAsJsonArray("results");
      for (int x = 0; x < resultArr.size(); x++)
      {
        String tanggal = resultArr.get(x).getAsJsonObject().get("tanggal").getAsString();
        String masuk = resultArr.get(x).getAsJsonObject().get("masuk").getAsString();
        String pulang = resultArr.get(x).getAsJsonObject().get("pulang").getAsString();
        String status = resultArr.get(x).getAsJsonObject().get("status").getAsString();
        String kesiangan = resultArr.get(x).getAsJsonObject().get("kesiangan").getAsString();
        ClassSession classSession = new ClassSession();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date date = new Date();
        try {
          // If tanggal does not parse, date keeps the current time, so the row is filed under
          // today; text after a valid yyyy-MM-dd prefix is ignored by parse.
          date = sdf.parse(tanggal);
        } catch (ParseException e) {
          e.printStackTrace();
        }
        // Reformatting normalizes the date, so attendanceDates and the Attachment id share one
        // yyyy-MM-dd string.
        String newFormat = new SimpleDateFormat("yyyy-MM-dd").format(date);
        classSession.setStartTime(newFormat+"");
        classSession.setDay(masuk);
        classSession.setDate(pulang);
        classSession.setEndTime(status);
        classSession.setDescription(kesiangan);
        fragment.statuses.add(classSession);
        fragment.attendanceDates.add(newFormat);
        Attachment model = new Attachment();
        model.setId(""+newFormat);
        model.setName(masuk);
        model.setUrl(pulang);
        model.setPhotoUrl(status);
        fragment.attendanceList.add(model);
        // Becomes true once any row arrives; this callback never sets it back to false.
        fragment.loaded = true;
      }


      // 2 is Calendar.MONDAY, so weeks start on Monday.
      fragment.calendarView.setFirstDayOfWeek(2);
      fragment.calendarView.setShowOverflowDate(false);
      List<com.imanoweb.calendarview.b_2> decorators = new ArrayList<>();
      decorators.add(fragment.new AttendanceDayDecorator());
      fragment.calendarView.setDecorators(decorators);
      Calendar currentCalendar = Calendar.getInstance();
      // Integer.parseInt throws on a non-numeric year, and month goes into Calendar.MONTH, which
      // counts January as 0.
      fragment.calendar.set(Calendar.YEAR, Integer.parseInt(year));
      fragment.calendar.set(Calendar.MONTH, month);
      fragment.calendar.set(Calendar.DAY_OF_MONTH, 10);
      fragment.calendarView.b(fragment.calendar);
      // A fresh adapter is built on every response, over the same statuses list.
      fragment.dataSource = new AbsenceHistoryAdapter(fragment.d(),fragment.statuses);
      fragment.listView.setAdapter(fragment.dataSource);
      fragment.dataSource.notifyDataSetChanged();
      if(fragment.loaded){
        fragment.contentLayout.setVisibility(View.VISIBLE);
        fragment.listView.setExpanded(true);
      }else{
        fragment.contentLayout.setVisibility(View.GONE);
      }
      fragment.progressDialog.dismiss();
    }catch (Exception e){
      Log.e("Exception Get Absen", "Exception : ", e);
      Toast.makeText(fragment.k(), "Something is Wrong", Toast.LENGTH_LONG).show();
      fragment.progressDialog.dismiss();
    }
  }
}
