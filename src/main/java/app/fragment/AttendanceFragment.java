/*
 * Shows the stored user's attendance for a month on a calendar. On view creation it checks for a
 * network, turns the current month into a form POST sent through Ion, and hands the JSON reply to
 * AbsenCallback. DayColorizer colours day cells through getDayColor, which looks each day up in
 * attendanceDates and reads the matching entry of attendanceList. Tapping a day lists the statuses
 * entries that share that date, and month navigation goes to MonthChangeListener. attendanceDates,
 * attendanceList and statuses are read as parallel lists by index, so they must stay aligned.
 */
package app.fragment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import app.adapter.AbsenceHistoryAdapter;
import app.config.ApiEndpoints;
import app.model.Attachment;
import app.model.ClassSession;

import com.github.paolorotolo.expandableheightlistview.ExpandableHeightListView;
import com.imanoweb.calendarview.CalendarListener;
import com.imanoweb.calendarview.DayDecorator;
import com.imanoweb.calendarview.DayView;
import com.school.eduschool.R;
import com.school.eduschool.view.CustomCalendarView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Set;
import java.util.TreeSet;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.builder.Builders;
import com.koushikdutta.ion.builder.LoadBuilder;
import com.koushikdutta.ion.builder.RequestBuilder;
import com.koushikdutta.ion.builder.UrlEncodedBuilder;

public class AttendanceFragment extends b.i.a.h {

    CustomCalendarView calendarView;
    ExpandableHeightListView listView;
    LinearLayout contentLayout;
    private LinearLayout warningLayout;
    AbsenceHistoryAdapter dataSource;
    /**
     * Indexed by the position of a date in attendanceDates: getDayColor reads entry i for the date
     * found at attendanceDates index i.
     */
    ArrayList<Attachment> attendanceList = new ArrayList<Attachment>();
    ProgressDialog progressDialog;

    Calendar calendar;

    /**
     * Dates as yyyy-MM-dd strings, the keys searched by both getDayColor and the date-selection
     * handler. A date may repeat, and its repeats are expected to sit next to each other.
     */
    ArrayList<String> attendanceDates = new ArrayList<String>();
    /**
     * Same order and at least the same length as attendanceDates. onDateSelected slices it using
     * the first and last index of the chosen date.
     */
    ArrayList<ClassSession> statuses = new ArrayList<ClassSession>();

    private SharedPreferences sessionPrefs;
    private String schoolId,userId,apiUrl;

    // Argument keys of the fragment initialization parameters
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    boolean loaded;

    private String paramOne;
    private String paramTwo;

    private AttendanceCallback callback;

    public AttendanceFragment() {
        // Required empty public constructor
    }

    @Override
    public void a(Context context) {
        super.a(context);
    }

    @Override
    public void N() {
        super.N();
        callback = null;
    }

    @Override
    public void c(Bundle savedInstanceState) {
        super.c(savedInstanceState);

        // Session values come from the private "Session" preferences, and a missing key yields an
        // empty string. schoolId later goes into apiUrl and userId into the guruid parameter, both
        // unchanged.
        sessionPrefs = ((Activity) d()).getSharedPreferences("Session", Context.MODE_PRIVATE);
        schoolId = sessionPrefs.getString("sekolahID", "");
        userId = sessionPrefs.getString("userID", "");
        // Arguments are optional; without them paramOne and paramTwo stay null.
        if (i() != null) {
            paramOne = i().getString(ARG_PARAM1);
            paramTwo = i().getString(ARG_PARAM2);
        }


    }

    @Override
    public View a(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_absenku, container, false);

        calendarView = (CustomCalendarView) view.findViewById(R.id.calendar_view);
        listView = (ExpandableHeightListView) view.findViewById(R.id.listview);
        contentLayout = (LinearLayout) view.findViewById(R.id.contentData);
        warningLayout = (LinearLayout) view.findViewById(R.id.warningData);

        // List header
        View header = ((Activity)d()).getLayoutInflater().inflate(R.layout.header_absenku, null);
        listView.addHeaderView(header);


        apiUrl = ApiEndpoints.API_URL + schoolId + "/";

        // The dialog is non-cancellable, so back presses and outside taps cannot close it while a
        // request is in flight.
        progressDialog = new ProgressDialog(d());
        progressDialog.setMessage("Loading Data...");
        progressDialog.setCancelable(false);

        // Relies on the Date.toString layout "EEE MMM dd HH:mm:ss zzz yyyy", which uses English
        // names whatever the locale. Once spaces become dashes, index 1 is the month abbreviation
        // and the last part the year (a zone such as GMT-03:00 adds a part before it).
        String date = Calendar.getInstance().getTime().toString();
        // A string like "Tue Mar 05 10:15:30 GMT ..." splits into Tue, Mar, 05, 10:15:30, and so
        // on. Index 1 is "Mar" and index 2 is the day of month, "05".
        String[] dateParts = date.replace(" ", "-").split("-");
        Log.e("MonthNow", "" + dateParts[2]);
        Log.e("YearNow", "" + dateParts[dateParts.length - 1]);
        Log.e("DateNow", "" + date);

        // Without an active network only the warning dialog appears and no request is sent. The
        // calendar listener below is still installed.
        if (isNetworkAvailable()) {

            String sDate = date;
            Log.e("datenow", "" + sDate);
            // Passes the month abbreviation and the year text. loadMonth turns these into the
            // request's month number and a 0-based month index.
            loadMonth("" + dateParts[1], "" + dateParts[dateParts.length - 1]);
        } else {
            showWarning("Maaf tidak ada koneksi internet. Silahkan hidupkan koneksi internet anda.");
        }
        calendar = Calendar.getInstance(Locale.getDefault());


        calendarView.setCalendarListener(new CalendarListener() {
            @Override
            public void onDateSelected(Date date) {
                // The pattern matches the yyyy-MM-dd keys in attendanceDates, and the formatting
                // uses the default time zone.
                String tanggal = new SimpleDateFormat("yyyy-MM-dd").format(date);
                // Slices statuses from the first to the last occurrence of the date. If the date
                // is absent, indexOf and lastIndexOf both give -1, so the range becomes subList(0,
                // 0), an empty list. If the date sits at indices 3 to 5, the slice is subList(3,
                // 6), three entries. statuses must be at least as long as attendanceDates or
                // subList throws.
                dataSource = new AbsenceHistoryAdapter((Activity) d(), statuses.subList(Math.max(0, attendanceDates.indexOf(tanggal)), attendanceDates.lastIndexOf(tanggal) + 1));
                dataSource.notifyDataSetChanged();
                listView.setAdapter(dataSource);
                listView.setVisibility(View.VISIBLE);
                // The warning is hidden even when the slice is empty, so an empty list shows
                // instead.
                warningLayout.setVisibility(View.GONE);

            }

            @Override
            public void onMonthChanged(Date date) {
                // Any exception thrown while handling the new month is printed and swallowed
                // rather than passed back to the calendar.
                try {
                    new MonthChangeListener(AttendanceFragment.this).a(date);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        return view;
    }


    /**
     * Maps an English three-letter month abbreviation, case-insensitively, to two values: the
     * 1-based month number sent to the server and the 0-based monthIndex handed to the callback.
     * For "Mar" these are bulan "3" and index 2. The year is passed through as text, and every
     * branch ends in the same loadAttendance call with flag 1.
     */
    public void loadMonth(String month, String year) {

        int monthIndex = 0;
        String gm = "";
        String ty = "";



        if (month.equalsIgnoreCase("Jan")) {
            monthIndex = 0;
            gm = "" + 1;
            ty = "" + year;

            loadAttendance(userId, 1, gm, ty, monthIndex);

        } else if (month.equalsIgnoreCase("Feb")) {
            monthIndex = 1;
            gm = "" + 2;
            ty = "" + year;

            loadAttendance(userId, 1, gm, ty, monthIndex);

        } else if (month.equalsIgnoreCase("Mar")) {
            monthIndex = 2;
            gm = "" + 3;
            ty = "" + year;

            loadAttendance(userId, 1, gm, ty, monthIndex);

        } else if (month.equalsIgnoreCase("Apr")) {
            monthIndex = 3;
            gm = "" + 4;
            ty = "" + year;

            loadAttendance(userId, 1, gm, ty, monthIndex);

        } else if (month.equalsIgnoreCase("May")) {
            monthIndex = 4;
            gm = "" + 5;
            ty = "" + year;

            loadAttendance(userId, 1, gm, ty, monthIndex);

        } else if (month.equalsIgnoreCase("Jun")) {
            monthIndex = 5;
            gm = "" + 6;
            ty = "" + year;

            loadAttendance(userId, 1, gm, ty, monthIndex);

        } else if (month.equalsIgnoreCase("Jul")) {
            monthIndex = 6;
            gm = "" + 7;
            ty = "" + year;

            loadAttendance(userId, 1, gm, ty, monthIndex);

        } else if (month.equalsIgnoreCase("Aug")) {
            monthIndex = 7;
            gm = "" + 8;
            ty = "" + year;

            loadAttendance(userId, 1, gm, ty, monthIndex);

        } else if (month.equalsIgnoreCase("Sep")) {
            monthIndex = 8;
            gm = "" + 9;
            ty = "" + year;

            loadAttendance(userId, 1, gm, ty, monthIndex);

        } else if (month.equalsIgnoreCase("Oct")) {
            monthIndex = 9;
            gm = "" + 10;
            ty = "" + year;

            loadAttendance(userId, 1, gm, ty, monthIndex);

        } else if (month.equalsIgnoreCase("Nov")) {
            monthIndex = 10;
            gm = "" + 11;
            ty = "" + year;

            loadAttendance(userId, 1, gm, ty, monthIndex);

        } else {
            monthIndex = 11;
            gm = "" + 12;
            ty = "" + year;

            loadAttendance(userId, 1, gm, ty, monthIndex);

        }


    }


    /**
     * Sends one form-encoded POST to apiUrl + "absengurutendik" with guruid, bulan, tahun and the
     * fixed values rekap=1 and absenku=1. The reply is parsed as a JSON object and given to
     * AbsenCallback together with the year text and monthIndex. The progress dialog opened here is
     * not closed anywhere in this method.
     */
    private void loadAttendance(String guruid, int flag, String bulan, String tahun, int monthIndex) {
        warningLayout.setVisibility(View.GONE);
        progressDialog.show();
        // Builds the request step by step on the same builder object
        LoadBuilder loadBuilder = Ion.with(this);
        loadBuilder.load(apiUrl + "absengurutendik");
        RequestBuilder loggingBuilder = (Builders.Any.B) loadBuilder;
        // Request logging uses the tag "absenku" at level 6, which is Log.ERROR in
        // android.util.Log.
        loggingBuilder.setLogging("absenku", 6);
        UrlEncodedBuilder guruBuilder = loggingBuilder;
        guruBuilder.setBodyParameter("guruid", guruid);
        UrlEncodedBuilder bulanBuilder = guruBuilder;
        // Month and year are trimmed, while guruid is sent exactly as given.
        bulanBuilder.setBodyParameter("bulan", bulan.trim());
        UrlEncodedBuilder tahunBuilder = bulanBuilder;
        tahunBuilder.setBodyParameter("tahun", tahun.trim());
        UrlEncodedBuilder rekapBuilder = tahunBuilder;
        rekapBuilder.setBodyParameter("rekap", "1");
        UrlEncodedBuilder absenkuBuilder = rekapBuilder;
        absenkuBuilder.setBodyParameter("absenku", "1");
        ((Builders.Any.U) absenkuBuilder).asJsonObject().setCallback(new AbsenCallback(this, "" + tahun, monthIndex));
    }

    /**
     * Modal warning that can be closed only through its "Tutup" button, whose handling is left to
     * DismissListener.
     */
    private void showWarning(String message) {
        AlertDialog.Builder alertBuilder = new AlertDialog.Builder(d());
        alertBuilder.setTitle("Pemberitahuan ! ");
        alertBuilder.setCancelable(false);
        alertBuilder.setIcon(R.drawable.ic_warning_black_24dp);
        alertBuilder.setMessage(message);
        alertBuilder.setPositiveButton("Tutup", new DismissListener(this));
        alertBuilder.show();
    }

    /**
     * Availability here means only that an active NetworkInfo exists; its connection state is not
     * read.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) d().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null;
    }

    /**
     * Colours each calendar day cell by turning its date into the yyyy-MM-dd key and asking
     * getDayColor for the background.
     */
    class DayColorizer implements DayDecorator {

        @Override
        public void decorate(DayView dayView) {
            Log.e("DayView","" + dayView.getDate());
            String date = new SimpleDateFormat("yyyy-MM-dd").format(dayView.getDate());
            dayView.setBackgroundColor(getDayColor(date, attendanceList, attendanceDates));

        }
    }
    class AttendanceDayDecorator extends DayColorizer implements com.imanoweb.calendarview.b_2 {}

    /**
     * Returns a background colour for one yyyy-MM-dd date. The entry is found by the date's first
     * index in attendanceDates, not in the classDates argument. Statuses "1" to "4" give green,
     * colorPrimaryDark, red and yellow_dark, logged as Hadir, Izin, Alpa and Sakit. A listed date
     * whose stored string differs from myDate gives white. An unlisted date, or any other status,
     * gives 0, a fully transparent colour.
     */
    public int getDayColor(String myDate, ArrayList<Attachment> classes, ArrayList<String> classDates) {
        // myDate format is yyyy-MM-dd
        Set<Long> eventByTimeStamp = new TreeSet<>();
        Log.e("Total", "" + classes.size() + " " + classDates.size());
        if (attendanceDates.contains(myDate)) {
            // class date is available

            Log.e("ayaan", "" + classDates.indexOf(myDate));
            // Only the first match is used, so for a date listed more than once its earliest entry
            // decides the colour.
            Attachment classes2 = classes.get(attendanceDates.indexOf(myDate));
            String classDate = classes2.b();
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            Date classDateObject = new Date();
            // A parse failure is only printed, and classDateObject then keeps the current time.
            try {
                classDateObject = format.parse(classDate);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            String status = classes2.a();
            // The stored value must start with yyyy-MM-dd, and anything after the first space is
            // ignored here. A non-numeric part throws NumberFormatException, which nothing in this
            // method catches.
            String[] date2 = classDate.split(" ");
            String[] date1 = date2[0].split("-");
            int y1 = Integer.parseInt(date1[0]);
            int m1 = Integer.parseInt(date1[1]);
            int d1 = Integer.parseInt(date1[2]);
            Log.e("absen", "" + y1 + "-" + m1 + "-" + d1);
            Calendar mDate = Calendar.getInstance();
            mDate.set(Calendar.YEAR, y1);
            mDate.set(Calendar.MONTH, m1 - 1);
            mDate.set(Calendar.DAY_OF_MONTH, d1);
            eventByTimeStamp.add(mDate.getTimeInMillis());
            Log.e("Compare", "" + myDate + " " + classDate + " " + status);
            // The full stored string is compared, so a trailing time such as " 08:00:00" makes
            // this false and the day white even though the parsed day matches.
            if (myDate.equalsIgnoreCase("" + classDate)) {
                Log.e("Warna", "Netral");
                if (status.equalsIgnoreCase("1")) {
                    Log.e("Stat", "Hadir");
                    return ContextCompat.getColor(k(), R.color.green);

                } else if (status.equalsIgnoreCase("2")) {
                    Log.e("Stat", "Izin");
                    return ContextCompat.getColor(k(), R.color.colorPrimaryDark);

                } else if (status.equalsIgnoreCase("3")) {
                    Log.e("Stat", "Alpa");
                    return ContextCompat.getColor(k(), R.color.red);

                } else if (status.equalsIgnoreCase("4")) {
                    Log.e("Stat", "Sakit");
                    return ContextCompat.getColor(k(), R.color.yellow_dark);

                }

            } else {
                return ContextCompat.getColor(k(), R.color.white);
            }


        }

        return 0;

    }

    public interface AttendanceCallback {
    }
}
