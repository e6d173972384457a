/*
 * Shows a pie chart of teacher attendance for one chosen month. One override reads the school id
 * from the Session preferences to build baseUrl; the view override inflates the layout, wires the
 * month button, sets the range to the current month, queues a retry task on the UI thread and
 * styles the chart. Picking a month recomputes the range and queues another task.
 * loadAttendanceSummary requests the recap from startDate to endDate and hands the reply to
 * AbsenCountCallback, while showPieChart turns the entries it is given into chart data.
 */
package app.fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.github.mikephil.charting.charts.PieChart;
import com.school.eduschool.R;

import app.config.ApiEndpoints;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.builder.Builders;
import com.koushikdutta.ion.builder.LoadBuilder;
import com.koushikdutta.ion.builder.RequestBuilder;

public class MonthlyTeacherAttendanceFragment extends b.i.a.h {
    private SharedPreferences sessionPrefs;

    /**
     * month is zero-based, as Calendar.MONTH gives it; 1 is added wherever it is written into a
     * string.
     */
    private int month, year;
    PieChart chart;
    private Button dateButton;
    private Calendar calendar;

    /**
     * baseUrl is API_URL plus the school id and a slash; sekolahID and userID fall back to empty
     * strings when Session lacks them.
     */
    private String baseUrl, sekolahID, userID;
    /**
     * startDate and endDate bound the reported month and keep their earlier values if a later
     * parse throws.
     */
    private Date startDate, endDate;
    private int minDay, maxDay;

    /**
     * Built as cancelable, so the user may dismiss it before a reply arrives.
     */
    ProgressDialog progressDialog;

    /**
     * Wraps the given entries in a single data set labelled Absen Guru, gives it a colour list
     * built by concatenating five int arrays and then one more value, and swaps the result into
     * the chart before redrawing.
     */
    void showPieChart(ArrayList<c.a.b.a.c.i> entries)
    {
        c.a.b.a.c.h dataSet = new c.a.b.a.c.h(entries, "Absen Guru");
        dataSet.a(false);
        dataSet.c(3f);
        dataSet.a(new c.a.b.a.j.e_2(0f, 40f));
        dataSet.b(5f);
        ArrayList<Integer> colors = new ArrayList<>();
        for (int c: c.a.b.a.j.a_2.d)
            colors.add(c);
        for (int c: c.a.b.a.j.a_2.e)
            colors.add(c);

        for (int c: c.a.b.a.j.a_2.b)
            colors.add(c);

        for (int c: c.a.b.a.j.a_2.a)
            colors.add(c);

        for (int c: c.a.b.a.j.a_2.c)
            colors.add(c);
        colors.add(c.a.b.a.j.a_2.a());
        dataSet.a(colors);

        c.a.b.a.c.g data = new c.a.b.a.c.g(dataSet);
        data.a(new c.a.b.a.d.e_2(chart));
        data.a(11f);
        data.b(Color.BLACK);
        // setData replaces any data already shown, so each call redraws from the new entries
        // alone; invalidate triggers the redraw.
        chart.setData(data);
        chart.a(null);
        chart.invalidate();
    }

    /**
     * The picker opens preset to the stored month and year, and its result goes to a
     * PageChangeListener bound to this fragment.
     */
    void openMonthPicker(View view) {
        c.a.a.a.c_2 monthPickerDialog = c.a.a.a.c_2.b(month, year);
        monthPickerDialog.a(new PageChangeListener(MonthlyTeacherAttendanceFragment.this));
        monthPickerDialog.a(this.p(), null);
    }

    /**
     * Stores the picked month and year, recomputes the first and last day of that month, updates
     * the button label, then queues a retry task on the UI thread.
     */
    void updateDateRange(int selectedYear, int selectedMonth) {
        month = selectedMonth;
        year = selectedYear;
        calendar = Calendar.getInstance();

        // start from the first day so that a shorter month does not roll over into the next one
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.set(Calendar.MONTH, month);
        calendar.set(Calendar.YEAR, year);
        // With month set to 3, which is April because months are zero-based, minDay is 1 and
        // maxDay is 30.
        minDay = calendar.getActualMinimum(Calendar.DAY_OF_MONTH);
        maxDay = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        SimpleDateFormat dayFormat = new SimpleDateFormat("dd/mm/yyyy");
        try {
            // The strings are built as day, one-based month and year separated by slashes; maxDay
            // 30 with month 3 gives a day part of 30 and a month part of 4.
            startDate = dayFormat.parse(String.valueOf(minDay)+"/"+String.valueOf(month+1)+"/"+String.valueOf(year));
            endDate = dayFormat.parse(String.valueOf(maxDay)+"/"+String.valueOf(month+1)+"/"+String.valueOf(year));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        SimpleDateFormat format = new SimpleDateFormat("mm/yyyy");
        try {
            Date date = format.parse(String.valueOf(month+1) + "/" + String.valueOf(year));
            // The label uses the same one-based month as the range, so button and query refer to
            // the same month.
            dateButton.setText(format.format(date));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        d().runOnUiThread(new ReportRetryTask(MonthlyTeacherAttendanceFragment.this));
    }

    /**
     * Shows a notice that cannot be cancelled, with the given message and a single Tutup button
     * whose clicks go to AttendanceDialogDismissListener.
     */
    void showErrorDialog (String header) {
        AttendanceDialogDismissListener dialogDismissListener = new AttendanceDialogDismissListener(MonthlyTeacherAttendanceFragment.this);
        androidx.appcompat.app.AlertDialog.Builder dialogBuilder = new androidx.appcompat.app.AlertDialog.Builder(d());
        dialogBuilder.setTitle("Pemberitahuan ! ");
        dialogBuilder.setCancelable(false);
        dialogBuilder.setIcon(R.drawable.ic_warning_black_24dp);
        dialogBuilder.setMessage(header);
        dialogBuilder.setNeutralButton("Tutup", dialogDismissListener);
        dialogBuilder.show();
    }

    /**
     * Returns true whenever getActiveNetworkInfo yields a non-null NetworkInfo, false otherwise.
     */
    boolean hasNetworkConnection() {
        ConnectivityManager connectivityManager = (ConnectivityManager) d().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return networkInfo != null;
    }
    /**
     * Needs startDate and endDate already set; both are formatted into the query string of the
     * absengurutendik recap request, which times out after 6000 ms. The progress dialog is shown
     * before the request is sent.
     */
    void loadAttendanceSummary(){
        progressDialog.show();

        SimpleDateFormat ft = new SimpleDateFormat("yyyy-mm-dd");
        String start = ft.format(startDate);
        String end = ft.format(endDate);
        LoadBuilder builder = Ion.with(MonthlyTeacherAttendanceFragment.this);
        builder.load(baseUrl + "absengurutendik?rekap=1&start_date="+start+"&end_date="+end);
        RequestBuilder timeoutBuilder = (Builders.Any.B) builder;
        timeoutBuilder.setTimeout(6000);
        ((Builders.Any.B) timeoutBuilder).asJsonObject().setCallback(new AbsenCountCallback(MonthlyTeacherAttendanceFragment.this));
    }

    /**
     * Only logs; clearing a selection changes nothing else on screen.
     */
    void onNothingSelected() {
        Log.i("PieChart", "nothing selected");
    }
    /**
     * Only logs the selected value, its index and the data set index; no other view reacts to the
     * tap.
     */
    void openDetail(c.a.b.a.c.f_2 e, c.a.b.a.e.b_2 h) {
        Log.w("PieChart", "Value: " + e.c() + ", index: " + h.d()
                + ", DataSet index: " + h.a());
    }
    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_monthly_absen_guru, container, false);

        progressDialog = new ProgressDialog(d());
        progressDialog.setMessage("Loading Data...");
        progressDialog.setCancelable(true);

        dateButton = (Button) view.findViewById(R.id.dateButton);
        dateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openMonthPicker(v);
            }
        });

        // The initial range is the whole current month, computed the same way as in
        // updateDateRange.
        calendar = Calendar.getInstance();
        // calendar holds the current moment, so these give this month's zero-based index and its
        // first and last day.
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH);
        minDay = calendar.getActualMinimum(Calendar.DAY_OF_MONTH);
        maxDay = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);

        SimpleDateFormat format = new SimpleDateFormat("mm/yyyy");
        try {
            Date date = format.parse(String.valueOf(month+1) + "/" +String.valueOf(year));
            dateButton.setText(format.format(date));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        SimpleDateFormat sM = new SimpleDateFormat("dd/mm/yyyy");
        try {
            startDate = sM.parse(String.valueOf(minDay)+"/"+String.valueOf(month+1)+"/"+String.valueOf(year));
            endDate = sM.parse(String.valueOf(maxDay)+"/"+String.valueOf(month+1)+"/"+String.valueOf(year));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        d().runOnUiThread(new AttendanceRetryTask(MonthlyTeacherAttendanceFragment.this));

        chart = (PieChart) view.findViewById(R.id.chart1);
        chart.setOnChartValueSelectedListener(new c.a.b.a.g.c_2() {
            @Override
            public void a(c.a.b.a.c.f_2 e, c.a.b.a.e.b_2 h) {
                openDetail(e,h);
            }

            @Override
            public void a() {
                onNothingSelected();
            }
        });
        // Slices show their share of the total, so 18 present and 6 absent display as 75% and 25%.
        chart.setUsePercentValues(true);
        chart.getDescription().a(false);
        chart.a(5, 10, 5, 5);

        // With the hole disabled, the hole colour and radius settings that follow only matter if
        // the hole is turned back on.
        chart.setDrawHoleEnabled(false);
        chart.setHoleColor(Color.WHITE);

        chart.setTransparentCircleColor(Color.WHITE);
        chart.setTransparentCircleAlpha(110);

        chart.setHoleRadius(58f);
        chart.setTransparentCircleRadius(61f);

        chart.setDrawCenterText(true);

        chart.setRotationAngle(0);
        chart.setRotationEnabled(true);
        chart.setHighlightPerTapEnabled(true);
        c.a.b.a.b.f_2 leg = chart.getLegend();
        leg.a(c.a.b.a.b.f_2.e_2.TOP);
        leg.a(c.a.b.a.b.f_2.c_2.RIGHT);
        leg.a(c.a.b.a.b.f_2.d_2.VERTICAL);
        leg.b(false);
        leg.b(7f);
        leg.c(0f);
        leg.a(0f);
        chart.setEntryLabelColor(Color.BLACK);
        chart.setEntryLabelTextSize(12f);

        return view;
    }
    @Override
    public void c(Bundle savedInstanceState) {
        super.c(savedInstanceState);
        sessionPrefs = d().getSharedPreferences("Session", Context.MODE_PRIVATE);
        sekolahID = sessionPrefs.getString("sekolahID", "");
        userID = sessionPrefs.getString("userID", "");
        baseUrl = ApiEndpoints.API_URL + sekolahID + "/";
    }
}
