/*
 * Shows report search results for a keyword. onCreate builds a school-specific base URL from the
 * session's sekolahID, sets up a cancelable loading dialog and titles the toolbar with the keyword
 * intent extra. It then runs ResultReloadRunnable. loadResults posts the query as form fields to
 * the datalaporan endpoint and hands the JSON reply, along with the search term, to
 * ResultReportCallback. Warnings appear in a dialog that cannot be cancelled and whose single
 * button is handled by ResultExitDialogClickListener.
 */
package com.school.eduschool.app;

import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;

import app.adapter.ReportAdapter;
import app.config.ApiEndpoints;
import app.model.Curriculum;

import com.school.eduschool.R;

import java.util.ArrayList;

import mehdi.sakout.fancybuttons.FancyButton;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.builder.Builders;
import com.koushikdutta.ion.builder.LoadBuilder;
import com.koushikdutta.ion.builder.RequestBuilder;
import com.koushikdutta.ion.builder.UrlEncodedBuilder;

public class ResultActivity extends androidx.appcompat.app.o {

    private Toolbar toolbar;

    ListView resultList;

    ReportAdapter resultAdapter;

    FancyButton searchButton;
    private String baseUrl;
    LinearLayout emptyLayout;
    int currentPage;
    ProgressDialog loadingDialog;
    int totalPages;

    Curriculum selectedResult;
    ArrayList<Curriculum> results = new ArrayList<>();

    SharedPreferences sessionPrefs;
    private boolean loading = false;
    int page = 1;
    private boolean hasMore = false;

    ArrayList<String> selectedKeys = new ArrayList<>();
    /**
     * categoryTitles, sampleMessages and levels are parallel arrays of three entries each, matched
     * by index.
     */
    private String[] categoryTitles = {"Sarana dan Prasarana", "BK", "BK"};
    private String[] sampleMessages = {"Lantai ruangan kelas R1/TKJ hancur.", "Siswa ini ketahuan merokok ditoilet.", "Siswa ini juara Kompetisi Robotik sekota Bandung."};
    private String[] levels = {"1", "2", "2"};

    /**
     * Two-argument form, as ResultReportCallback calls it.
     */
    static void showWarningDialog(ResultActivity activity, String message) {
        activity.showWarningDialog(message);
    }

    void showWarningDialog(String message) {
        ResultExitDialogClickListener exitListener = new ResultExitDialogClickListener(this);
        androidx.appcompat.app.AlertDialog.Builder dialogBuilder = new androidx.appcompat.app.AlertDialog.Builder(this);
        dialogBuilder.setTitle("Pemberitahuan ! ");
        // Because the dialog is not cancelable, back presses and outside taps do not close it;
        // only the neutral button, routed to ResultExitDialogClickListener, does.
        dialogBuilder.setCancelable(false);
        dialogBuilder.setIcon(R.drawable.ic_warning_black_24dp);
        dialogBuilder.setMessage(message);
        dialogBuilder.setNeutralButton("Tutup", exitListener);
        dialogBuilder.show();
    }

    final void loadResults(String userId, String userEmail, String jenisPtk, int pageNumber, String search) {
        // This method shows the loading dialog but never dismisses it.
        loadingDialog.show();
        LoadBuilder request = Ion.with(this);
        // baseUrl ends in "/", so this resolves to API_URL + sekolahID + "/datalaporan". baseUrl
        // is set only in onCreate, so this method depends on onCreate having run first.
        request.load(baseUrl + "datalaporan");
        RequestBuilder timedRequest = (Builders.Any.B) request;
        // Six-second timeout, given in milliseconds.
        timedRequest.setTimeout(6000);
        UrlEncodedBuilder params = timedRequest;
        params.setBodyParameter("jenisptk", jenisPtk);
        UrlEncodedBuilder params2 = params;
        params2.setBodyParameter("userEmail", userEmail);
        UrlEncodedBuilder params3 = params2;
        params3.setBodyParameter("userId", userId);
        UrlEncodedBuilder params4 = params3;
        // The page number is sent as decimal text; for example, 2 is sent as "2".
        params4.setBodyParameter("page", String.valueOf(pageNumber));
        UrlEncodedBuilder params5 = params4;
        params5.setBodyParameter("search", search);
        ((Builders.Any.U) params5).asJsonObject().setCallback(new ResultReportCallback(this, search));
    }

    final boolean isOnline() {
        // Any active network counts as online, even one that cannot reach the server. Only a null
        // result from getActiveNetworkInfo means offline.
        return ((ConnectivityManager) getSystemService("connectivity")).getActiveNetworkInfo() != null;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        resultList = (ListView) findViewById(R.id.listview);
        sessionPrefs = getSharedPreferences("Session", MODE_PRIVATE);
        // A missing sekolahID gives API_URL followed directly by "/".
        baseUrl = ApiEndpoints.API_URL + sessionPrefs.getString("sekolahID", "") + "/";
        loadingDialog = new ProgressDialog(this);
        loadingDialog.setMessage("Loading Data...");
        // The loading dialog is cancelable, so the user can close it before a reply arrives.
        loadingDialog.setCancelable(true);
        a(toolbar);
        j().a("Hasil Pencarian : " + getIntent().getStringExtra("keyword"));
        j().d(true);
        // onCreate already runs on the UI thread, so runOnUiThread runs the runnable at once,
        // before the item click listener on the next line is set.
        runOnUiThread(new ResultReloadRunnable(this));
        resultList.setOnItemClickListener(new ResultItemClickListener(this));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the item with ID 16908332 is handled. It runs the default back action without
        // calling finish, and false is returned in every case.
        if (item.getItemId() == 16908332) {
            super.onBackPressed();
        }
        return false;
    }
}
