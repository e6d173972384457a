/*
 * Shows a pie chart built from a recap fetched from the "absengurutendik?rekap=1" endpoint.
 * Creating the view prepares a progress dialog, posts a RefreshAttendanceRunnable to the UI thread
 * and styles the chart and its legend. c() reads the school and user ids from the "Session"
 * preferences and builds baseUrl, which fetchRecap needs. The refresh menu item calls fetchRecap
 * when a network is active and otherwise shows a notice dialog, and the JSON reply goes to
 * AttendanceSummaryCallback. populateChart installs a list of entries with a long color list, and
 * openDetail opens ActivityListGuru with the index of a highlight.
 */
package app.fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.github.mikephil.charting.charts.PieChart;
import com.school.eduschool.R;
import com.school.eduschool.app.ActivityListGuru;
import app.config.ApiEndpoints;

import java.util.ArrayList;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.builder.Builders;
import com.koushikdutta.ion.builder.LoadBuilder;
import com.koushikdutta.ion.builder.RequestBuilder;

public class AbsenGuruFragment extends b.i.a.h {

    /**
     * Filled by c() from the "Session" preferences, with empty strings when a key is missing.
     */
    private String userId, schoolId, baseUrl;
    private SharedPreferences sessionPrefs;
    ProgressDialog progressDialog;
    PieChart chart;

    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_absen_guru, container, false);
        // Created here, so the dialog exists before fetchRecap shows it; being cancelable, the
        // user can dismiss it while a request runs.
        progressDialog = new ProgressDialog(d());
        progressDialog.setMessage("Loading Data...");
        progressDialog.setCancelable(true);
        d().runOnUiThread(new RefreshAttendanceRunnable(this));

        chart = (PieChart) view.findViewById(R.id.chart1);
        chart.setOnChartValueSelectedListener(new ChartSelectionListener(this));

        chart.setUsePercentValues(true);
        chart.getDescription().a(false);
        chart.a(5f, 10f, 5f, 5f);

        // With the hole disabled, the hole and transparent circle colors and radii below only take
        // effect if it is turned back on.
        chart.setDrawHoleEnabled(false);
        chart.setHoleColor(Color.WHITE);

        chart.setTransparentCircleColor(Color.WHITE);
        chart.setTransparentCircleAlpha(110);

        chart.setHoleRadius(58f);
        chart.setTransparentCircleRadius(61f);

        chart.setDrawCenterText(true);

        chart.setRotationAngle(0);
        // enable rotation of the chart by touch
        chart.setRotationEnabled(true);
        chart.setHighlightPerTapEnabled(true);

        c.a.b.a.b.f_2 l = chart.getLegend();
        l.a(c.a.b.a.b.f_2.e_2.TOP);
        l.a(c.a.b.a.b.f_2.c_2.RIGHT);
        l.a(c.a.b.a.b.f_2.d_2.VERTICAL);
        l.b(false);
        l.b(7f);
        l.c(0f);
        l.a(0f);


// entry label styling
        chart.setEntryLabelColor(Color.BLACK);
        chart.setEntryLabelTextSize(12f);

        return view;
    }

    final void onNothingSelected() {
        Log.i("PieChart", "nothing selected");
    }


    @Override
    public void a(Context context) {
        super.a(context);
    }

    @Override
    public void b(Bundle savedState) {
        super.b(savedState);
        f(true);
    }

    @Override
    public void N() {
        super.N();
    }

    @Override
    public void a(Menu menu, MenuInflater inflater) {
        super.a(menu, inflater);
        inflater.inflate(R.menu.main, menu);
        MenuItem item = menu.findItem(R.id.refresh);
        item.setShowAsAction(MenuItem.SHOW_AS_ACTION_COLLAPSE_ACTION_VIEW);
        menu.findItem(R.id.refresh).setVisible(true);
    }

    @Override
    public boolean b(MenuItem item) {
        int id = item.getItemId();
        // Returns true when the refresh item is handled, whether or not a request was sent; other
        // items go to the superclass.
        if (id == R.id.refresh) {
            if(isOnline()){
                fetchRecap();
            }else{
                showDialog("Maaf, Anda Saat Ini Sedang Offline. Silahkan Cek Kembali Internet Anda !.");
            }
            return true;
        }
        return super.b(item);
    }

    @Override
    public void c(Bundle savedState) {
        super.c(savedState);
        sessionPrefs = d().getSharedPreferences("Session", d().MODE_PRIVATE);
        schoolId = sessionPrefs.getString("sekolahID","");
        userId = sessionPrefs.getString("userID","");
        // Joins the API root, the school id and a trailing slash; with school id "12" it is
        // API_URL + "12/", so endpoint paths are appended directly.
        baseUrl = ApiEndpoints.API_URL+schoolId+"/";
    }

    /**
     * Shows the progress dialog, then asks Ion for a JSON object from baseUrl plus the recap path
     * with a 6000 ms timeout; the result or error is delivered to AttendanceSummaryCallback.
     */
    final void fetchRecap() {
        progressDialog.show();
        String url = baseUrl+"absengurutendik?rekap=1";
        LoadBuilder http = Ion.with(this);
        http.load(url);
        // Each cast reuses the same builder object, so the load URL and timeout apply to the
        // single request made below.
        RequestBuilder loaded = (Builders.Any.B) http;
        loaded.setTimeout(6000);
        ((Builders.Any.B) loaded).asJsonObject().setCallback(new AttendanceSummaryCallback(this));
    }

    /**
     * Shows an alert whose only button, "Tutup", is wired to AbsenGuruDismissListener;
     * setCancelable(false) keeps back presses and outside taps from closing it.
     */
    void showDialog(String pesan){
        AbsenGuruDismissListener al = new AbsenGuruDismissListener(this);
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(d());
        builder.setTitle("Pemberitahuan ! ");
        builder.setCancelable(false);
        builder.setIcon(R.drawable.ic_warning_black_24dp);
        builder.setMessage(pesan);
        builder.setNeutralButton("Tutup", al);
        builder.show();
    }

    /**
     * Only checks that getActiveNetworkInfo returns non-null; no request to the server is made.
     */
    final boolean isOnline() {
        ConnectivityManager cm =
                (ConnectivityManager) d().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        return netInfo != null;
    }

    /**
     * Wraps the given entries in a dataset labelled "Absen Guru", attaches a color list and value
     * styling, sets the data on the chart and redraws it; an empty list is still installed.
     */
    void populateChart(ArrayList<c.a.b.a.c.i> yVals1) {

        c.a.b.a.c.h dataSet = new c.a.b.a.c.h(yVals1, "Absen Guru");
        dataSet.a(false);
        dataSet.c(3f);

        dataSet.a(new c.a.b.a.j.e_2(0f, 40f));

        dataSet.b(5f);

        // collect the colors of the library's color templates
        ArrayList<Integer> colors = new ArrayList<>();

        // The color list is the five template arrays concatenated in this order plus one extra
        // value at the end; slices beyond its length reuse colors from the start.
        for (int c : c.a.b.a.j.a_2.d)
            colors.add(c);

        for (int c : c.a.b.a.j.a_2.e)
            colors.add(c);

        for (int c : c.a.b.a.j.a_2.b)
            colors.add(c);

        for (int c : c.a.b.a.j.a_2.a)
            colors.add(c);

        for (int c : c.a.b.a.j.a_2.c)
            colors.add(c);

        colors.add(c.a.b.a.j.a_2.a());

        dataSet.a(colors);

        c.a.b.a.c.c_2<c.a.b.a.f.b.g> data = new c.a.b.a.c.g(dataSet);
        data.a(new c.a.b.a.d.e_2(chart));
        data.a(11f);
        data.b(Color.BLACK);
        chart.setData(data);

        // undo all highlights
        chart.a(null);
        // invalidate forces a redraw so the new data appears at once.
        chart.invalidate();
    }

    /**
     * Logs the selection, then starts ActivityListGuru with the highlight's d() value, the same
     * number logged as index, under the "hadir" extra.
     */
    void openDetail(c.a.b.a.c.f_2 e, c.a.b.a.e.b_2 h) {
        Log.w("PieChart", "Value: " + e.c() + ", index: " + h.d()
                + ", DataSet index: " + h.a());
        Intent intent = new Intent(d(), ActivityListGuru.class);
        // FLAG_ACTIVITY_CLEAR_TOP brings back an existing ActivityListGuru in the task and closes
        // activities above it instead of stacking another.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("hadir",h.d());
        a(intent);
    }
}
