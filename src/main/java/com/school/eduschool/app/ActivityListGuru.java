/*
 * Lists teachers for one of two groups picked by the float extra hadir. onCreate turns hadir into
 * a title and a list code, then GuruLoadTask checks the network and loadGuru requests
 * absengurutendik with rekap=1 and that code. GuruResponseCallback passes the response to
 * parseGuruList, which appends a ClassSession per row to guruList and sets a new
 * TeacherAbsenceAdapter.
 */
package com.school.eduschool.app;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.util.Log;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.school.eduschool.R;
import app.adapter.TeacherAbsenceAdapter;
import app.config.ApiEndpoints;
import app.model.ClassSession;

import java.util.ArrayList;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.builder.Builders;
import com.koushikdutta.ion.builder.LoadBuilder;
import com.koushikdutta.ion.builder.RequestBuilder;

public class ActivityListGuru extends AppCompatActivity {

    private TeacherAbsenceAdapter adapter;
    private ArrayList<ClassSession> guruList = new ArrayList<ClassSession>();
    private String baseUrl;
    private ListView listView;
    private SharedPreferences sessionPrefs;
    private String sekolahId;
    private ProgressDialog progressDialog;

    /**
     * Reads the "results" array. Any exception is logged and shows an alert, and rows added before
     * it stay in guruList without the adapter being rebuilt.
     */
    private void parseGuruList(Exception paramException, JsonObject paramE_2) {
        try {
            // When the response is null, this call throws and the catch shows the system alert.
            JsonArray guruLists = paramE_2.getAsJsonArray("results");
            // An empty results array returns with no adapter set or changed.
            if (guruLists.size() == 0){
                return;
            }
            for (int i = 0; i < guruLists.size(); i++) {
                String nama = guruLists.get(i).getAsJsonObject().get("nama").getAsString();
                // id must be a numeric string: "12" becomes 12, while "x" throws
                // NumberFormatException into the outer catch.
                int id = Integer.parseInt(guruLists.get(i).getAsJsonObject().get("id").getAsString());
                String foto = "";
                // foto is optional: a missing key or a JSON null falls back to "" without ending
                // the loop.
                try {
                    foto = guruLists.get(i).getAsJsonObject().get("foto").getAsString();
                } catch (Exception localException) {
                    foto = "";
                }
                ClassSession classSesion = new ClassSession(nama, id);
                // The photo text is carried in the description field.
                classSesion.setDescription(foto);
                this.guruList.add(classSesion);
            }
            this.adapter = new TeacherAbsenceAdapter(this, this.guruList);
            this.listView.setAdapter(this.adapter);
            this.adapter.notifyDataSetChanged();
            return;
        } catch (Exception ee) {
            ee.printStackTrace();
            showAlert("Maaf, ada kesalahan pada sistem !.");
        }
    }

    private static class GuruResponseCallback implements FutureCallback<JsonObject> {
        private final ActivityListGuru activity;

        public GuruResponseCallback(ActivityListGuru paramActivityListGuru){
            this.activity = paramActivityListGuru;
        }

        public void onCompleted(Exception paramException, JsonObject paramE_2) {
            this.activity.parseGuruList(paramException, paramE_2);
        }
    }

    /**
     * Requests baseUrl + "absengurutendik?rekap=1&list=" plus the code, so code "2" ends in
     * list=2, with a timeout of 5 * 1200 = 6000 ms.
     */
    private void loadGuru(String paramInt){

        progressDialog.show();

        GuruResponseCallback callback = new GuruResponseCallback(this);

        LoadBuilder request = Ion.with(this);
        request.load(baseUrl + "absengurutendik?rekap=1&list=" + paramInt);
        ((RequestBuilder)request).setTimeout(5 * 1200);
        ((Builders.Any.B)request).asJsonObject().setCallback(callback);

        progressDialog.hide();
    }

    /**
     * Its onClick is empty; the dialog closes itself after the press.
     */
    private static class GuruDialogDismissListener implements DialogInterface.OnClickListener {
        private final ActivityListGuru activity;

        public GuruDialogDismissListener(ActivityListGuru paramActivityListGuru){
            this.activity = paramActivityListGuru;
        }
        @Override
        public void onClick(DialogInterface dialog, int which) {

        }
    }

    private void showAlert(String message){
        DialogInterface.OnClickListener listener = new GuruDialogDismissListener(this);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Pemberitahuan ! ");
        builder.setCancelable(false);
        builder.setIcon(R.drawable.ic_warning_black_24dp);
        builder.setMessage(message);
        builder.setNeutralButton("Tutup", listener);
        builder.show();
    }

    final boolean isOnline(){
        ConnectivityManager conn = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        return conn.getActiveNetworkInfo() != null;
    }

    @Override
    public void onBackPressed()
    {
        // Only finishes, without starting another screen.
        finish();
    }

    @Override
    protected void onCreate(Bundle paramBundle) {
        super.onCreate(paramBundle);
        setContentView(R.layout.activity_list_guru);

        // -1 is the value used when the extra is absent.
        float paramInt = getIntent().getFloatExtra("hadir", -1);
        Log.w("PieChart", String.valueOf(paramInt));
        double paramInt1 = paramInt;
        // Only exactly 0 gives the Hadir title: hadir 0 gives "Daftar Absen Guru Hadir", while 2.5
        // or a missing extra (-1) gives "Daftar Absen Guru Tidak/Belum Hadir".
        String title = "Daftar Absen Guru " + ((paramInt1 == 0.0D) ? "Hadir" : "Tidak/Belum Hadir");
        Toolbar toolBar = (Toolbar)findViewById(R.id.toolbar);
        toolBar.setTitle(title);
        setSupportActionBar(toolBar);

        this.progressDialog = new ProgressDialog(this);
        this.progressDialog.setMessage("Loading Data...");
        this.progressDialog.setCancelable(true);

        this.sessionPrefs = getSharedPreferences("Session", Context.MODE_PRIVATE);
        this.sekolahId = this.sessionPrefs.getString("sekolahID", "");
        this.baseUrl = ApiEndpoints.API_URL +  this.sekolahId + "/";

        this.listView = (ListView) findViewById(R.id.listview);
        String str = "";
        // The same test picks the list code: 0 sends "1", and any other value, including -1, sends
        // "2".
        if (paramInt1 == 0.0D){
            str = "1";
        }
        else{
            str = "2";
        }
        // onCreate is already on the UI thread, so the task runs at once.
        runOnUiThread(new GuruLoadTask(this, str));
    }

    /**
     * Holds the list code from onCreate and loads it when online; otherwise it shows the offline
     * alert.
     */
    private static class GuruLoadTask implements Runnable {
        private final ActivityListGuru activity;
        private final String type;

        public GuruLoadTask(ActivityListGuru paramActivityListGuru, String paramInt){
            this.activity = paramActivityListGuru;
            this.type = paramInt;
        }

        public void run(){
            if (activity.isOnline()) {
                activity.loadGuru( this.type);
            }
            else{
                activity.showAlert("Maaf, Anda Saat Ini Sedang Offline. Silahkan Cek Kembali Internet Anda !.");
            }
        }
    }
}
