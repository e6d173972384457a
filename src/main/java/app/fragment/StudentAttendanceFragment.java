/*
 * Lets the user view student attendance for a class and date. The view override looks up its
 * widgets, reads the school id from the Session preferences into baseUrl, adds a list header,
 * creates a loading dialog that cannot be cancelled, queues a connectivity check on the UI thread
 * and binds the two buttons and list rows to listeners tied to this fragment. loadClassList
 * fetches datakelas and hands the reply to KelasCallback; loadStudentAttendance posts the chosen
 * class and date to absensiswa and hands the reply to ReportCallback. The home menu item builds a
 * dashboard intent with FLAG_ACTIVITY_CLEAR_TOP.
 */
package app.fragment;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.school.eduschool.R;
import com.school.eduschool.app.ActivityDashboard;

import app.adapter.AbsenceAdapter;
import app.config.ApiEndpoints;
import app.model.TeacherDetail;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import mehdi.sakout.fancybuttons.FancyButton;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.builder.Builders;
import com.koushikdutta.ion.builder.LoadBuilder;
import com.koushikdutta.ion.builder.RequestBuilder;
import com.koushikdutta.ion.builder.UrlEncodedBuilder;

public class StudentAttendanceFragment extends b.i.a.h {
    ArrayList<TeacherDetail> items = new ArrayList<>();
    TeacherDetail sessionStore;
    List<String> ids = new ArrayList<>();
    List<String> titles = new ArrayList<>();
    AbsenceAdapter selectedItem;

    /**
     * Fourteen fixed names; idKelas below holds the same count of entries, fourteen.
     */
    private String[] siswaName = new String[] {
            "Siswa Satu",
            "Siswa Dua",
            "Siswa Tiga",
            "Siswa Empat",
            "Siswa Lima",
            "Siswa Enam",
            "Siswa Tujuh",
            "Siswa Delapan",
            "Siswa Sembilan",
            "Siswa Sepuluh",
            "Siswa Sebelas",
            "Siswa Dua Belas",
            "Siswa Tiga Belas",
            "Siswa Empat Belas",
    };

    private String[] idKelas = new String[] {
            "1",
            "2",
            "2",
            "2",
            "1",
            "4",
            "1",
            "3",
            "2",
            "1",
            "4",
            "1",
            "3",
            "1",
    };

    int currentPage = 0;
    private String baseUrl;
    ListView listView;
    LinearLayout contentLayout, badgeLayout;
    private ImageButton dateButton;
    private FancyButton submitButton;
    TextView nomHadir, nomIzin, nomSakit, nomAlpa;
    private SharedPreferences sessionPrefs;
    EditText tanggal;
    Spinner kelas;
    ProgressDialog loadingDialog;
    /**
     * selectedDate is written by the dateSetListener field as year-month-day with the month padded
     * to two digits.
     */
    String selectedClass, selectedDate;
    ArrayAdapter<String> classAdapter;

    /**
     * Builds an argument bundle with today's year, zero-based month and day so the picker opens on
     * today, and routes the chosen date to a DateSetListener bound to this fragment.
     */
    void showDatePicker() {
        DatePickerFragment fragment = new DatePickerFragment();
        final Calendar calendar = Calendar.getInstance();
        Bundle argsfDate = new Bundle();
        argsfDate.putInt("year", calendar.get(Calendar.YEAR));
        argsfDate.putInt("month", calendar.get(Calendar.MONTH));
        argsfDate.putInt("day", calendar.get(Calendar.DATE));
        fragment.m(argsfDate);
        fragment.setDateSetListener(new DateSetListener(this));
        fragment.a(d().e(), "Date Picker");
    }
    /**
     * Shows a warning notice that cannot be cancelled, with the given text; its Tutup button is
     * the neutral case of the inline listener and dismisses the dialog.
     */
    void showErrorDialog (String header) {
        DialogInterface.OnClickListener dialogDismissListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int i) {
                switch (i) {
                    case DialogInterface.BUTTON_NEUTRAL: dialog.dismiss();
                        break;
                    case DialogInterface.BUTTON_NEGATIVE: dialog.dismiss();
                        break;
                }
            }
        };
        androidx.appcompat.app.AlertDialog.Builder dialogBuilder = new androidx.appcompat.app.AlertDialog.Builder(d());
        dialogBuilder.setTitle("Pemberitahuan ! ");
        dialogBuilder.setCancelable(false);
        dialogBuilder.setIcon(R.drawable.ic_warning_black_24dp);
        dialogBuilder.setMessage(header);
        dialogBuilder.setNeutralButton("Tutup", dialogDismissListener);
        dialogBuilder.show();
    }

    /**
     * Logs the URL and both values, shows the loading dialog, then posts kelas and tanggal as
     * URL-encoded form fields to absensiswa with a 10000 ms timeout.
     */
    void loadStudentAttendance(String idKelas, String tanggal){
        Log.e("URL", baseUrl + "absensiswa");
        Log.e("tanggal", tanggal);
        Log.e("kelas", idKelas);
        loadingDialog.show();
        LoadBuilder request = Ion.with(StudentAttendanceFragment.this);
        request.load(baseUrl + "absensiswa");
        RequestBuilder timeoutBuilder = (Builders.Any.B) request;
        timeoutBuilder.setTimeout(10000);
        // classBody and dateBody are the same builder object under other types, so each
        // setBodyParameter adds one field to the single request.
        UrlEncodedBuilder classBody = timeoutBuilder;
        classBody.setBodyParameter("kelas", idKelas);
        UrlEncodedBuilder dateBody = classBody;
        dateBody.setBodyParameter("tanggal", tanggal);
        ((Builders.Any.U) dateBody).asJsonObject().setCallback(new ReportCallback(StudentAttendanceFragment.this));
    }

    /**
     * The picker reports a zero-based month, so 1 is added first. A month index of 2 becomes 3 and
     * is written as "03". The field text and selectedDate always get the same string.
     */
    DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker datePicker, int year, int month, int day) {
            // Only the month is padded; month index 0 with day 5 gives year-01-5, since the day is
            // written as is.
            month += 1;
            if (month < 10) {
                tanggal.setText(year+"-0"+month+"-"+day);
                selectedDate = year+"-0"+month+"-"+day;
            }else{
                tanggal.setText(year+"-"+month+"-"+day);
                selectedDate = year+"-"+month+"-"+day;
            }
        }
    };

    /**
     * Requests datakelas with a 6000 ms timeout and passes the JSON reply to KelasCallback.
     */
    void loadClassList(){
        LoadBuilder request = Ion.with(StudentAttendanceFragment.this);
        request.load(baseUrl + "datakelas");
        RequestBuilder timeoutBuilder = (Builders.Any.B) request;
        timeoutBuilder.setTimeout(6000);
        ((Builders.Any.B) timeoutBuilder).asJsonObject().setCallback(new KelasCallback(StudentAttendanceFragment.this));
    }

    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_absen, container, false);

        contentLayout = (LinearLayout) view.findViewById(R.id.contentData);
        listView = (ListView) view.findViewById(R.id.listview);
        submitButton = (FancyButton) view.findViewById(R.id.btnSubmit);
        dateButton = (ImageButton) view.findViewById(R.id.date);
        tanggal = (EditText) view.findViewById(R.id.tanggal);
        kelas = (Spinner) view.findViewById(R.id.kelas);
        badgeLayout = (LinearLayout) view.findViewById(R.id.badge);
        nomHadir = (TextView) view.findViewById(R.id.nomHadir);
        nomIzin = (TextView) view.findViewById(R.id.nomIzin);
        nomSakit = (TextView) view.findViewById(R.id.nomSakit);
        nomAlpa = (TextView) view.findViewById(R.id.nomAlpa);

        // The same "Session" file the other fragments read.
        sessionPrefs = d().getSharedPreferences("Session", Context.MODE_PRIVATE);

        // A list header shifts click positions by one, so the first data row reaches the item
        // listener as position 1.
        View header = (View) d().getLayoutInflater().inflate(R.layout.header_absen, null);
        listView.addHeaderView(header);

        // A missing sekolahID leaves baseUrl as API_URL followed by a single slash.
        baseUrl = ApiEndpoints.API_URL + sessionPrefs.getString("sekolahID", "") + "/";

        loadingDialog = new ProgressDialog(d());
        loadingDialog.setMessage("Loading Data...");
        // Cannot be cancelled, so the back button does not close it while a request is running.
        loadingDialog.setCancelable(false);

        // baseUrl and loadingDialog are set before this point because runOnUiThread may run the
        // check at once when called on the UI thread.
        d().runOnUiThread(new ConnectivityCheckRunnable(StudentAttendanceFragment.this));

        submitButton.setOnClickListener(new SaveClickListener(StudentAttendanceFragment.this));
        dateButton.setOnClickListener(new SubmitClickListener(StudentAttendanceFragment.this));
        listView.setOnItemClickListener(new ItemClickListener(StudentAttendanceFragment.this));
        return view;
    }
    @Override
    public void a(Menu menu, MenuInflater inflater) {
        super.a(menu, inflater);
        inflater.inflate(R.menu.main, menu);
    }
    @Override
    public void b(Bundle savedInstanceState) {
        super.b(savedInstanceState);
        f(true);
    }
    @Override
    public boolean b(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case android.R.id.home:
                Intent homeIntent = new Intent(d(), ActivityDashboard.class);
                homeIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                a(homeIntent);
                return true;
            case R.id.refresh:
                return true;
        }
        return super.b(menuItem);
    }
    @Override
    public void c(Bundle savedInstanceState) {
        super.c(savedInstanceState);
    }
}
