/*
 * Shows one report's fields, photos and history from the school's "detaillaporan" endpoint.
 * onCreate prepares the list, the progress dialog and the base URL, then runs a
 * TimelineLoadRunnable. loadReportDetail sends the report id and passes the single reply both to
 * showReport and to TimelineResponseCallback. The fields are package-private, so the helper
 * classes given this activity can reach them.
 */
package com.school.eduschool.app;

import android.app.ProgressDialog;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.school.eduschool.R;

import java.util.ArrayList;
import java.util.List;

import app.adapter.PictureRecyclerAdapter;
import app.adapter.TimelineAdapter;
import app.config.ApiEndpoints;
import app.model.Resource;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.builder.Builders;
import com.koushikdutta.ion.builder.LoadBuilder;

/**
 * A report ("laporanID" extra) from detaillaporan: its fields and photos (results[0]) and its
 * history (results[1], TimelineResponseCallback); a history entry opens its photos. Opened as
 * ActivityDetailLaporan.
 */
public class ActivityTimeline extends AppCompatActivity {
    TimelineAdapter listAdapter;
    ListView listView;
    ProgressDialog progressDialog;
    List<Resource> reports = new ArrayList<>();
    Resource selectedReport;
    private String baseUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_laporan);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("Detail Laporan");
        setSupportActionBar(toolbar);
        // Same per-school base URL as the other screens: the login-time school id followed by a
        // slash.
        baseUrl = ApiEndpoints.API_URL + getSharedPreferences("Session", MODE_PRIVATE).getString("sekolahID", "") + "/";
        listView = (ListView) findViewById(R.id.listview);
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading Data...");
        // Being cancelable lets Back close the dialog if the request hangs.
        progressDialog.setCancelable(true);
        listView.setOnItemClickListener(new TimelineItemClickListener(this));
        // onCreate already runs on the UI thread, so the runnable executes immediately rather than
        // being queued.
        runOnUiThread(new TimelineLoadRunnable(this));
    }

    final boolean isOnline() {
        // The literal "connectivity" is the value of Context.CONNECTIVITY_SERVICE.
        return ((ConnectivityManager) getSystemService("connectivity")).getActiveNetworkInfo() != null;
    }

    void loadReportDetail(String laporanId) {
        progressDialog.show();
        LoadBuilder request = Ion.with(this);
        // The request uses a 6000 ms timeout and sends the report id as the "laporanID" body
        // parameter.
        request.load(baseUrl + "detaillaporan");
        ((Builders.Any.B) request).setTimeout(6000);
        ((Builders.Any.B) request).setBodyParameter("laporanID", laporanId);
        // Created before the request so that one reply serves both parts: showReport reads the
        // first result, then the history callback gets the same e and result.
        TimelineResponseCallback history = new TimelineResponseCallback(this);
        ((Builders.Any.B) request).asJsonObject().setCallback((e, result) -> {
            // showReport catches all of its own exceptions, so the history callback still runs
            // even when result is null.
            showReport(result);
            history.onCompleted(e, result);
        });
    }

    /** Shows the report row and its photos, or the server's message when there is no such report. */
    private void showReport(JsonObject result) {
        try {
            JsonObject row = result.getAsJsonObject("responseData").getAsJsonArray("results").get(0).getAsJsonObject();
            JsonArray foto = row.getAsJsonArray("foto");
            // A row without a "foto" array is treated as the server's no-report reply, and its
            // "pesan" text is shown instead.
            if (foto == null) {
                showNotice(row.get("pesan").getAsString());
                return;
            }
            // When both student fields are empty the joined text is exactly " | ", and the student
            // line is dropped from the info text.
            String siswa = row.get("namasiswa").getAsString() + " | " + row.get("kelassiswa").getAsString();
            ((TextView) findViewById(R.id.textInfo)).setText((siswa.equals(" | ") ? "" : siswa + "\n")
                    + "From : " + row.get("namauser").getAsString() + "\nTo : " + row.get("namatujuan").getAsString() + "\n" + row.get("deskripsi").getAsString()
                    + "\n" + row.get("tanggal").getAsString() + " | lama penanganan : " + row.get("lamaselesai").getAsString());
            ArrayList<String> urls = new ArrayList<>();
            // Each photo entry must be a JSON string; anything else throws into the catch.
            for (int i = 0; i < foto.size(); i++) urls.add(foto.get(i).getAsString());
            RecyclerView photos = (RecyclerView) findViewById(R.id.recyclerView);
            // Photos scroll horizontally in a single row.
            photos.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
            photos.setAdapter(new PictureRecyclerAdapter(urls, this));
        } catch (Exception ex) {
            // Any missing field, or a null result, ends here with a generic notice.
            showNotice("Maaf, ada kesalahan pada sistem !.");
        }
    }

    void showNotice(String message) {
        // With setCancelable(false) only the Tutup button closes the dialog, so its
        // TimelineDialogClickListener is the only way out.
        new AlertDialog.Builder(this).setTitle("Pemberitahuan ! ").setCancelable(false).setIcon(R.drawable.ic_warning_black_24dp)
                .setMessage(message).setNeutralButton("Tutup", new TimelineDialogClickListener(this)).show();
    }
}
