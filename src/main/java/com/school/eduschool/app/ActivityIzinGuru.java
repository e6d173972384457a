/*
 * Shows the teacher leave requests of the signed-in user. onCreate checks the network once and
 * calls loadIzinGuru, which sends the session userID as body parameter guruid to listizinguru.
 * IzinGuruLoadCallback turns each row of requestizins into a NewsItem appended to izinGuruList and
 * shown through a new TeacherLeaveAdapter. In this class the list is loaded only from onCreate and
 * is never cleared. The menu opens ActivityAddIzinGuru, and both home and back return to the
 * dashboard.
 */
package com.school.eduschool.app;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.school.eduschool.R;
import app.adapter.TeacherLeaveAdapter;
import app.config.ApiEndpoints;
import app.model.NewsItem;

import java.util.ArrayList;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.builder.Builders;
import com.koushikdutta.ion.builder.LoadBuilder;
import com.koushikdutta.ion.builder.RequestBuilder;
import com.koushikdutta.ion.builder.UrlEncodedBuilder;

public class ActivityIzinGuru extends AppCompatActivity {

    private Toolbar toolbar;
    ListView listView;
    /**
     * Filled only by IzinGuruLoadCallback, which appends without clearing.
     */
    ArrayList<NewsItem> izinGuruList = new ArrayList<>();
    NewsItem selectedIzinGuru;
    TeacherLeaveAdapter adapter;
    private SharedPreferences sessionPrefs;
    ProgressDialog progressDialog;
    private boolean paused = false ;
    private String baseUrl;
    private int page = 1;

    /**
     * Non-cancelable alert whose "Tutup" button only closes it.
     */
    void showAlert(String message){
        com.school.eduschool.app.DialogDismissListener listener = new com.school.eduschool.app.DialogDismissListener(this);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Pemberitahuan ! ");
        builder.setCancelable(false);
        builder.setIcon(R.drawable.ic_warning_black_24dp);
        builder.setMessage(message);
        builder.setNeutralButton("Tutup", listener);
        builder.show();
    }

    /**
     * Its onClick is empty; the AlertDialog closes itself after a button press.
     */
    private static class DialogDismissListener implements DialogInterface.OnClickListener {
        private final ActivityIzinGuru activity;

        public DialogDismissListener(ActivityIzinGuru paramActivityIzinGuru){
            this.activity = paramActivityIzinGuru;
        }
        @Override
        public void onClick(DialogInterface dialog, int which) {

        }
    }

    /**
     * Any active network entry counts as online, connected or not; only a null entry gives false.
     */
    final boolean isOnline(){
        ConnectivityManager conn = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        return conn.getActiveNetworkInfo() != null;
    }

    /**
     * Shows progress and sends guruid, taken from the session userID with "" as default, as a
     * url-encoded body parameter to baseUrl + "listizinguru" with a 6000 ms timeout. The callback
     * hides progress.
     */
    final void loadIzinGuru(){
        progressDialog.show();

        com.school.eduschool.app.IzinGuruLoadCallback callback = new com.school.eduschool.app.IzinGuruLoadCallback(this);

        LoadBuilder request = Ion.with(this);
        request.load(this.baseUrl + "listizinguru");
        ((RequestBuilder)request).setTimeout(6000);
        ((UrlEncodedBuilder)request).setBodyParameter("guruid", sessionPrefs.getString("userID", ""));
        ((Builders.Any.U)request).asString().setCallback(callback);
    }

    /**
     * Appends each returned row to izinGuruList and rebuilds the adapter over it. Every path hides
     * progress; an error or a parse exception also shows an alert.
     */
    private static class IzinGuruLoadCallback implements FutureCallback<JsonObject> {
        private final ActivityIzinGuru activity;

        public IzinGuruLoadCallback(ActivityIzinGuru paramActivityIzinGuru){
            this.activity = paramActivityIzinGuru;
        }
        @Override
        public void onCompleted(Exception e, JsonObject response) {
            if (e != null){
                activity.showAlert("Maaf, Data Sedang Sibuk. " + e.getMessage());
                activity.progressDialog.hide();
                e.printStackTrace();
                return;
            }
            try {
                // A response without requestizins gives null here, and calling size on it throws
                // into the catch, which ends in the system alert.
                JsonArray requests = response.getAsJsonArray("requestizins");
                // An empty "requestizins" array only hides progress, without touching the list or
                // adapter.
                if (requests.size() == 0){
                    activity.progressDialog.hide();
                    return;
                }
                // Each row must carry all eight keys read below. One missing key throws into the
                // catch, and rows added earlier in the loop stay in izinGuruList without reaching
                // an adapter.
                for (int i = 0; i < requests.size(); i++) {
                    String id = requests.get(i).getAsJsonObject().get("id").getAsString();
                    String title = requests.get(i).getAsJsonObject().get("judulizin").getAsString();
                    String description = requests.get(i).getAsJsonObject().get("deskripsi").getAsString();
                    // tanggal1 is stored as the request date and tanggal2 as the approval date.
                    String reqDate = requests.get(i).getAsJsonObject().get("tanggal1").getAsString();
                    String approveDate = requests.get(i).getAsJsonObject().get("tanggal2").getAsString();
                    String status = requests.get(i).getAsJsonObject().get("status").getAsString();
                    String idUser = requests.get(i).getAsJsonObject().get("iduser").getAsString();
                    String reason = requests.get(i).getAsJsonObject().get("alasan").getAsString();

                    // The id goes into the constructor; the other fields are set one by one.
                    NewsItem news = new NewsItem(id);
                    news.setTitle(title);
                    news.setDescription(description);
                    news.setReason(reason);
                    news.setUserId(idUser);
                    news.setStatus(status);
                    news.setApproveDate(approveDate);
                    news.setReqDate(reqDate);
                    activity.izinGuruList.add(news);
                }
                // A new adapter is built each time over the same izinGuruList and then set on the
                // list view.
                activity.adapter = new TeacherLeaveAdapter(activity, activity.izinGuruList);
                activity.listView.setAdapter(activity.adapter);
                activity.adapter.notifyDataSetChanged();
                activity.progressDialog.hide();
            }catch (Exception exception){
                exception.printStackTrace();
                activity.progressDialog.hide();
                activity.showAlert("Maaf, ada kesalahan pada sistem !.");
            }
        }
    }

    @Override
    public void onBackPressed() {
        // super is not called; this screen goes straight to the dashboard with
        // FLAG_ACTIVITY_CLEAR_TOP and then finishes.
        Intent intent = new Intent(this, ActivityDashboard.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onCreate(Bundle paramBundle) {
        super.onCreate(paramBundle);

        setContentView(R.layout.activity_izin_guru);
        this.toolbar = (Toolbar) findViewById(R.id.toolbar);
        this.listView = (ListView) findViewById(R.id.list);
        this.sessionPrefs = getSharedPreferences("Session", MODE_PRIVATE);
        // For example, school id "7" gives API_URL + "7/", to which listizinguru is appended.
        this.baseUrl = ApiEndpoints.API_URL + sessionPrefs.getString("sekolahID", "") + "/";
        this.progressDialog = new ProgressDialog(this);
        this.progressDialog.setMessage("Loading Data...");
        this.progressDialog.setCancelable(true);

        setSupportActionBar(this.toolbar);
        getSupportActionBar().setTitle("Izin Guru");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Called from onCreate on the UI thread, so the runnable runs immediately rather than
        // being queued.
        runOnUiThread(new com.school.eduschool.app.IzinGuruLoadRunnable(this));
    }

    /**
     * Starts the single load when a network is present; offline, it only shows the alert.
     */
    private static class IzinGuruLoadRunnable implements Runnable {
        private final ActivityIzinGuru activity;

        public IzinGuruLoadRunnable(ActivityIzinGuru paramActivityIzinGuru){
            this.activity = paramActivityIzinGuru;
        }
        @Override
        public void run() {
            if (this.activity.isOnline())
            {
                this.activity.loadIzinGuru();
                return;
            }
            this.activity.showAlert("Maaf, Anda Saat Ini Sedang Offline. Silahkan Cek Kembali Internet Anda !.");
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu paramMenu) {
        // Inflates the izin menu, which supplies the tambahizinguru item handled below.
        getMenuInflater().inflate(R.menu.izin, paramMenu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem paramMenuItem) {
        int id = paramMenuItem.getItemId();
        if (id == R.id.tambahizinguru){
            // setFlags replaces any flags with FLAG_ACTIVITY_CLEAR_TOP. This screen is not
            // finished, so it stays beneath the add screen.
            Intent intent = new Intent(this, ActivityAddIzinGuru.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            return true;
        }
        if (id == android.R.id.home){
            // Unlike the add item, home finishes this screen after starting the dashboard.
            Intent intent = new Intent(this, ActivityDashboard.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
            return true;
        }
        return super.onOptionsItemSelected(paramMenuItem);
    }
}
