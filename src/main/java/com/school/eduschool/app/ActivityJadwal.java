/*
 * Shows the signed-in user's schedule and uploads a photo for a chosen entry. onCreate calls
 * loadJadwal with the session email, and JadwalLoadCallback appends each row of the jadwal array
 * to jadwalList as a Message shown by a ScheduleAdapter. onClickProcess reads the tapped view's
 * tag into jadwalId and date. That must happen before a photo comes back, because the result
 * reaches onActivityResult and then JadwalPhotoCallback, which passes both fields to uploadPhoto.
 * A successful upload to fotoselfie replaces jadwalList and loads the schedule again.
 */
package com.school.eduschool.app;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.school.eduschool.R;
import app.adapter.ScheduleAdapter;
import app.config.ApiEndpoints;
import app.model.Message;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.async.http.body.FilePart;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.builder.Builders;
import com.koushikdutta.ion.builder.LoadBuilder;
import com.koushikdutta.ion.builder.MultipartBodyBuilder;
import com.koushikdutta.ion.builder.RequestBuilder;
import com.koushikdutta.ion.builder.UrlEncodedBuilder;

public class ActivityJadwal extends AppCompatActivity {
    ListView listView;
    ArrayList<Message> jadwalList = new ArrayList<>();
    Message selectedJadwal;
    ScheduleAdapter adapter;
    SharedPreferences sessionPrefs;
    private Toolbar toolbar;
    private String baseUrl;
    private String[] subjects = {"Agama", "Matematika", "Pendidikan Kewarganegaraan", "Seni Budaya"};
    private String[] times = {"08:00 s.d 08:45", "09:00 s.d 10:35", "10:35 s.d 12:00", "13:00 s.d 14:00"};
    /**
     * Set by onClickProcess from the tapped view's tag and read when a picked photo is uploaded;
     * both stay empty until a tap.
     */
    String date = "", jadwalId = "";

    /**
     * Its onClick is empty; the AlertDialog closes itself after the press.
     */
    private static class JadwalDismissListener implements DialogInterface.OnClickListener {
        private final ActivityJadwal activity;

        public JadwalDismissListener(ActivityJadwal paramActivityJadwal) {
            this.activity = paramActivityJadwal;
        }

        public void onClick(DialogInterface paramDialogInterface, int which) {
        }
    }

    /**
     * Sends the photo as a multipart request to baseUrl + "fotoselfie", with idjadwal, tanggal and
     * the session userID as iduser, and waits up to 3600000 ms, which is one hour. The progress
     * dialog is created by ProgressDialog.show before the try, so the catch can dismiss it when
     * building the request throws.
     */
    final void uploadPhoto(FilePart photos, String date, String jadwalid) {
        PhotoUploadCallback callBack = new PhotoUploadCallback(this, ProgressDialog.show(this, "", "Uploading. Please wait... ", true));
        try {
            // Preparation
            callBack.dialog.show();
            LoadBuilder request = Ion.with(getBaseContext());

            request.load("POST", this.baseUrl + "fotoselfie");
            ((RequestBuilder)request).setTimeout(3600000);
            ((RequestBuilder)request).uploadProgressHandler(new UploadProgressHandler(this));
            ((MultipartBodyBuilder)request).setMultipartParameter("idjadwal", jadwalid);
            ((MultipartBodyBuilder)request).setMultipartParameter("tanggal", date);
            ((MultipartBodyBuilder)request).setMultipartParameter("iduser", this.sessionPrefs.getString("userID", ""));
            ((MultipartBodyBuilder)request).addMultipartParts(photos);
            ((Builders.Any.M)request).asJsonObject().setCallback(callBack);
        } catch (Exception e) {
            callBack.dialog.dismiss();
            Log.e("Exception Upload File", "Exception", e);
            showAlert("Maaf, Data gagal disimpan !.");
        }
    }

    /**
     * onImagePicked hands the file to uploadPhoto as part "foto", together with the date and
     * jadwalId stored by the last onClickProcess. Picker errors are ignored.
     */
    private static class JadwalPhotoCallback implements pl.aprilapps.easyphotopicker.l.b {
        private final ActivityJadwal activity;

        public JadwalPhotoCallback(ActivityJadwal paramActivityJadwal) {
            this.activity = paramActivityJadwal;
        }

        public void onImagePickerError(Exception exception, pl.aprilapps.easyphotopicker.l.c paramC) {
        }

        public void onImagePicked(File imageF, pl.aprilapps.easyphotopicker.l.c paramC, int paramInt) {
            activity.uploadPhoto(new FilePart("foto", imageF), activity.date, activity.jadwalId);
        }
    }

    /**
     * The progress dialog is hidden on error paths and dismissed once a response arrives. A status
     * of "true" in any letter case counts as success; any other value, or a missing key, shows the
     * failure alert.
     */
    private static class PhotoUploadCallback implements FutureCallback<JsonObject> {
        ProgressDialog dialog;
        private final ActivityJadwal activity;

        public PhotoUploadCallback(ActivityJadwal paramActivityJadwal, ProgressDialog paramProgressDialog) {
            this.activity = paramActivityJadwal;
            this.dialog = paramProgressDialog;
        }

        public void onCompleted(Exception e, JsonObject response) {

            if (e != null) {
                if (dialog != null)
                    dialog.hide();
                this.activity.showAlert("Maaf, Data gagal disimpan ! ");
                e.printStackTrace();
                return;
            }
            try {
                dialog.dismiss();
                if (response.get("status").getAsString().equalsIgnoreCase("true")) {
                    this.activity.showAlert("Maaf, Data berhasil disimpan ! ");
                    // The list is cleared and replaced before loadJadwal because
                    // JadwalLoadCallback appends; without this, every entry would be listed twice.
                    this.activity.jadwalList.clear();
                    this.activity.jadwalList = new ArrayList<>();
                    this.activity.loadJadwal(this.activity.sessionPrefs.getString("email", ""));
                    return;
                }
                this.activity.showAlert("Maaf, Data gagal disimpan ! ");
                return;
            } catch (Exception e2) {
                if (dialog != null)
                    dialog.hide();
                this.activity.showAlert("Maaf, Data gagal disimpan ! ");
                e2.printStackTrace();
                return;
            }
        }
    }

    /**
     * Sends the email as a url-encoded body parameter to baseUrl + "jadwal" with a 6000 ms
     * timeout. No progress dialog is shown for this load.
     */
    private void loadJadwal(String paramString) {
        com.school.eduschool.app.JadwalLoadCallback callback = new com.school.eduschool.app.JadwalLoadCallback(this);

        LoadBuilder request = Ion.with(this);
        request.load(this.baseUrl + "jadwal");
        ((RequestBuilder)request).setTimeout(6000);
        ((UrlEncodedBuilder)request).setBodyParameter("email", paramString);
        ((Builders.Any.U)request).asJsonObject().setCallback(callback);
    }

    /**
     * Errors show the busy alert, and an empty jadwal array returns after only setting the title.
     * A row missing any of the seven keys throws into the catch, which shows a toast instead of an
     * alert.
     */
    private static class JadwalLoadCallback implements FutureCallback<JsonObject> {
        private final ActivityJadwal activity;

        public JadwalLoadCallback(ActivityJadwal paramActivityJadwal) {
            this.activity = paramActivityJadwal;
        }
        @Override
        public void onCompleted(Exception e, JsonObject response) {
            if (e != null){
                this.activity.showAlert("Maaf, Data Sedang Sibuk. " + e.getMessage());
                e.printStackTrace();
                return;
            }
            try {
                this.activity.getSupportActionBar().setTitle("Jadwal");
                JsonArray list = response.getAsJsonArray("jadwal");
                if (list.size() == 0){
                    return;
                }
                for (int i = 0; i < list.size(); i++) {
                    String id = list.get(i).getAsJsonObject().get("id").getAsString();
                    String name = list.get(i).getAsJsonObject().get("nama").getAsString();
                    String dscription =list.get(i).getAsJsonObject().get("deskripsi").getAsString();
                    String meet = list.get(i).getAsJsonObject().get("pertemuan").getAsString();
                    String hour = list.get(i).getAsJsonObject().get("isi_jam").getAsString();
                    String start = list.get(i).getAsJsonObject().get("jam_mulai").getAsString();
                    String finish = list.get(i).getAsJsonObject().get("jam_selesai").getAsString();

                    Message jadwal = new Message();
                    jadwal.setDate(id);
                    jadwal.setId(name);
                    jadwal.setContent(dscription);
                    jadwal.setPhoto(meet);
                    jadwal.setDate_add(hour);
                    jadwal.setFrom(start);
                    jadwal.setTo(finish);
                    this.activity.jadwalList.add(jadwal);
                }
                this.activity.adapter = new ScheduleAdapter(this.activity, this.activity.jadwalList);
                this.activity.listView.setAdapter(this.activity.adapter);
                this.activity.adapter.notifyDataSetChanged();
            }catch (Exception exception){
                exception.printStackTrace();
                Toast.makeText(this.activity, "Mohon maaf ada kesalahan pada sistem", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Non-cancelable alert with a single Tutup button that only closes it.
     */
    private void showAlert(String message){
        DialogInterface.OnClickListener listener = new JadwalDismissListener(this);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Pemberitahuan ! ");
        builder.setCancelable(false);
        builder.setIcon(R.drawable.ic_warning_black_24dp);
        builder.setMessage(message);
        builder.setNeutralButton("Tutup", listener);
        builder.show();
    }

    /**
     * A non-null active network entry is enough to count as online.
     */
    final boolean isOnline(){
        ConnectivityManager conn = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        return conn.getActiveNetworkInfo() != null;
    }

    /**
     * Formats the current time as four-digit year, two-digit month and two-digit day joined by
     * hyphens, using the device's default time zone.
     */
    public String getToday(){
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    /**
     * -1 is Activity.RESULT_OK, so only successful results are passed on together with a new
     * JadwalPhotoCallback; any exception there is only printed.
     */
    protected void onActivityResult(int paramInt1, int paramInt2, Intent paramIntent)
    {
        super.onActivityResult(paramInt1, paramInt2, paramIntent);
        if (paramInt2 != -1) {
            return;
        }
        try
        {
            pl.aprilapps.easyphotopicker.c_2.a(paramInt1, paramInt2, paramIntent, this, new com.school.eduschool.app.JadwalPhotoCallback(this));
            return;
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Goes to the dashboard with FLAG_ACTIVITY_CLEAR_TOP and finishes, without calling super.
     */
    public void onBackPressed() {
        Intent intent = new Intent(this, ActivityDashboard.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    /**
     * The view's tag must be text of the form id__date: tag "A__B" sets jadwalId to A and date to
     * B. A tag without "__" gives a one-element array, and tag[1] throws before the try is
     * reached.
     */
    public void onClickProcess(View paramView) {
        String[] tag = paramView.getTag().toString().split("__");
        date = tag[1];
        jadwalId = tag[0];
        try {
            int i = ContextCompat.checkSelfPermission(this, "android.permission.READ_EXTERNAL_STORAGE");
            int j = ContextCompat.checkSelfPermission(this, "android.permission.MANAGE_DOCUMENTS");
            int k = ContextCompat.checkSelfPermission(this, "android.permission.CAMERA");
            // 0 is PERMISSION_GRANTED and -1 is PERMISSION_DENIED. So c_2.a is called with request
            // code 99 only when storage read and camera are granted and MANAGE_DOCUMENTS is
            // denied. Every other combination requests all three permissions with request code 1
            // and returns.
            if ((i == 0) && (j == -1) && (k == 0)) {
                pl.aprilapps.easyphotopicker.c_2.a(this, 99);
                return;
            }
            ActivityCompat.requestPermissions(this, new String[] { "android.permission.READ_EXTERNAL_STORAGE", "android.permission.MANAGE_DOCUMENTS", "android.permission.CAMERA" }, 1);
            return;
        } catch (Exception localException) {
            localException.printStackTrace();
        }
    }

    protected void onCreate(Bundle paramBundle) {
        super.onCreate(paramBundle);
        setContentView(R.layout.activity_jadwal);
        this.toolbar = (Toolbar)findViewById(R.id.toolbar);
        this.listView = (ListView)findViewById(R.id.listview);
        // The same file the other screens open by name.
        this.sessionPrefs = getSharedPreferences("Session", MODE_PRIVATE);
        // API_URL plus the school id and a slash; for example, school id "7" gives API_URL + "7/".
        this.baseUrl = ApiEndpoints.API_URL + this.sessionPrefs.getString("sekolahID", "") + "/";
        setSupportActionBar(this.toolbar);
        getSupportActionBar().setTitle("Jadwal");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The schedule loads once here; offline, only a toast is shown.
        if (isOnline()) {
            loadJadwal(this.sessionPrefs.getString("email", ""));
            return;
        }
        Toast.makeText(this, "Maaf, Anda Saat Ini Sedang Offline. Silahkan Cek Kembali Internet Anda !.", Toast.LENGTH_SHORT).show();
    }

    public boolean onCreateOptionsMenu(Menu paramMenu) {
        getMenuInflater().inflate(R.menu.main, paramMenu);
        return true;
    }

    /**
     * Refresh is consumed without reloading; home opens the dashboard with FLAG_ACTIVITY_CLEAR_TOP
     * and finishes.
     */
    public boolean onOptionsItemSelected(MenuItem paramMenuItem) {
        int id = paramMenuItem.getItemId();
        if (id == R.id.refresh){
            return true;
        }
        if (id == android.R.id.home){
            Intent intent = new Intent(this, ActivityDashboard.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
            return true;
        }
        return super.onOptionsItemSelected(paramMenuItem);
    }
}
