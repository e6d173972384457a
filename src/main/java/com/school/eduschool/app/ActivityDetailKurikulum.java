/*
 * Loads one subject's curriculum detail and lets the teacher upload missing files and mark
 * meetings as held, all through endpoints under the school's base URL. onCreate builds baseUrl
 * from the session and runs KurikulumLoader. access$300 posts the detail request and passes the
 * activity and subject ID to KurikulumDataCallback. The visibility of the KI/KD and RPP layouts
 * decides which file the picker uploads, and a successful upload runs KurikulumLoader again.
 * Uploads and meeting updates share reply(), which dismisses progressDialog, toasts the server's
 * message and reports whether the status was "1".
 */
package com.school.eduschool.app;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.school.eduschool.R;
import com.school.eduschool.util.FileUtil;

import java.util.ArrayList;
import java.util.function.Consumer;

import app.adapter.CurriculumAdapter;
import app.config.ApiEndpoints;
import app.model.Course;
import com.google.gson.JsonObject;
import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.async.http.body.FilePart;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.builder.Builders;
import com.koushikdutta.ion.builder.LoadBuilder;
import com.koushikdutta.ion.builder.MultipartBodyBuilder;
import com.koushikdutta.ion.builder.RequestBuilder;
import com.koushikdutta.ion.builder.UrlEncodedBuilder;

/**
 * One subject's curriculum (extra matpelID): teacher, class, the KI/KD and RPP files (opened by URL,
 * or picked and uploaded when missing) and the meetings, each marked done after a confirmation.
 */
public class ActivityDetailKurikulum extends AppCompatActivity {
    SharedPreferences session;
    /**
     * The backing list of meetingAdapter. confirmStatusChange replaces entries in place by
     * position, so positions must match the adapter's rows.
     */
    ArrayList<Course> meetings = new ArrayList<>();
    Course currentMeeting;
    CurriculumAdapter meetingAdapter;
    ListView meetingList;
    ProgressDialog progressDialog;
    TextView teacherNameText, subjectNameText, classNameText;
    View kikdLayout, rppLayout, kikdUploadLayout, rppUploadLayout;
    /**
     * pickFile sets uploadKind before the chooser opens, and onActivityResult reads it when the
     * file comes back.
     */
    private String baseUrl, uploadKind;

    /**
     * Shows a non-cancelable warning with the given message; the only way out is the Tutup button,
     * handled by DismissDialogListener.
     */
    static void access$200(ActivityDetailKurikulum activity, String message) {
        new AlertDialog.Builder(activity).setTitle("Pemberitahuan ! ").setCancelable(false).setIcon(R.drawable.ic_warning_black_24dp)
                .setMessage(message).setNeutralButton("Tutup", new DismissDialogListener(activity)).show();
    }

    /**
     * Reads baseUrl, so it must run after onCreate has built it. With an empty sekolahID the URL
     * is API_URL + "/detailkurikulum".
     */
    static void access$300(ActivityDetailKurikulum activity, String email, String matpelId) {
        LoadBuilder request = Ion.with(activity);
        request.load(activity.baseUrl + "detailkurikulum");
        ((RequestBuilder) request).setTimeout(10000);
        ((UrlEncodedBuilder) request).setBodyParameter("email", email);
        ((UrlEncodedBuilder) request).setBodyParameter("matpelID", matpelId);
        ((Builders.Any.U) request).asJsonObject().setCallback(new KurikulumDataCallback(activity, matpelId));
    }

    /**
     * True when any active network is reported, whether or not it is connected; it says nothing
     * about whether the server is reachable.
     */
    boolean hasNetwork() {
        return ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo() != null;
    }

    /** Both files missing: asks which one; otherwise the missing one. */
    public void openFilePicker() {
        // A file counts as missing when its layout is anything but VISIBLE, so both GONE and
        // INVISIBLE qualify. With only RPP missing, kikd is false and rpp is true, so the else
        // branch picks "rpp".
        boolean kikd = kikdLayout.getVisibility() != View.VISIBLE, rpp = rppLayout.getVisibility() != View.VISIBLE;
        if (kikd && rpp)
            new AlertDialog.Builder(this).setTitle("Upload file").setItems(new String[] {"KI/KD", "RPP"}, (d, w) -> pickFile(w == 0 ? "kikd" : "rpp")).show();
        else pickFile(kikd ? "kikd" : "rpp");
    }

    void pickFile(String kind) {
        uploadKind = kind;
        startActivityForResult(Intent.createChooser(new Intent(Intent.ACTION_GET_CONTENT).setType("*/*").addCategory(Intent.CATEGORY_OPENABLE), "Pilih file"), 1);
    }

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks, other request codes and empty results return here, before
        // progressDialog is shown.
        if (requestCode != 1 || resultCode != RESULT_OK || data == null || data.getData() == null) return;
        try {
            LoadBuilder request = Ion.with(this);
            request.load("POST", baseUrl + "uploadkurikulum");
            ((MultipartBodyBuilder) request).setMultipartParameter("matpelID", getIntent().getStringExtra("matpelID"));
            ((MultipartBodyBuilder) request).setMultipartParameter("jenis", uploadKind);
            ((MultipartBodyBuilder) request).addMultipartParts(new FilePart("file", FileUtil.from(this, data.getData())));
            // Shown only once the request is fully built; reply() dismisses it whether the upload
            // succeeds or not.
            progressDialog.show();
            ((Builders.Any.U) request).asJsonObject().setCallback(reply(ok -> { if (ok) runOnUiThread(new KurikulumLoader(this)); }));
        } catch (Exception e) {
            access$200(this, "Maaf, file gagal diupload !.");
        }
    }

    public void confirmStatusChange(String matpelId, String meetingCode, boolean done, Course newItem, int position) {
        // Non-cancelable, so the user must answer. Tidak leaves meetings unchanged and only
        // refreshes the adapter, so the row is redrawn from the stored item.
        new AlertDialog.Builder(this).setTitle("Konfirmasi").setCancelable(false)
                .setMessage("Pertemuan " + meetingCode + (done ? " sudah" : " belum") + " terlaksana?")
                .setNegativeButton("Tidak", (d, w) -> meetingAdapter.notifyDataSetChanged())
                .setPositiveButton("Ya", (d, w) -> {
                    LoadBuilder request = Ion.with(this);
                    request.load(baseUrl + "pertemuan");
                    ((UrlEncodedBuilder) request).setBodyParameter("matpelID", matpelId);
                    ((UrlEncodedBuilder) request).setBodyParameter("pertemuan", meetingCode);
                    ((UrlEncodedBuilder) request).setBodyParameter("terlaksana", done ? "1" : "0");
                    ((Builders.Any.U) request).asJsonObject().setCallback(reply(ok -> {
                        // The entry is replaced only on status "1". The adapter refreshes either
                        // way, so a rejected change redraws the old item.
                        if (ok) meetings.set(position, newItem);
                        meetingAdapter.notifyDataSetChanged();
                    }));
                }).show();
    }

    /** Reads {status, textmessage} from responseData.results[0], toasts the message, then calls done(status == "1"). */
    private FutureCallback<JsonObject> reply(Consumer<Boolean> done) {
        return (e, response) -> {
            progressDialog.dismiss();
            // These defaults stand when the reply cannot be read: a null or malformed response
            // yields false and the generic failure message.
            boolean ok = false;
            String message = "Maaf, data gagal disimpan !.";
            try {
                JsonObject result = response.getAsJsonObject("responseData").getAsJsonArray("results").get(0).getAsJsonObject();
                // Status is read before the message, so a reply that has a status but no
                // textmessage still reports its status while toasting the default text.
                ok = result.get("status").getAsString().equals("1");
                message = result.get("textmessage").getAsString();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
            done.accept(ok);
        };
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_kurikulum);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        getSupportActionBar().setTitle("Kurikulum");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        session = getSharedPreferences("Session", MODE_PRIVATE);
        // Every endpoint in this class is appended to this base, which ends in "/". A missing
        // sekolahID leaves just API_URL + "/".
        baseUrl = ApiEndpoints.API_URL + session.getString("sekolahID", "") + "/";
        subjectNameText = findViewById(R.id.matpel);
        teacherNameText = findViewById(R.id.guru);
        classNameText = findViewById(R.id.kelas);
        kikdLayout = findViewById(R.id.kikd);
        kikdUploadLayout = findViewById(R.id.uploadkikd);
        rppLayout = findViewById(R.id.rpp);
        rppUploadLayout = findViewById(R.id.uploadrpp);
        meetingList = findViewById(R.id.listview);
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading Data...");
        // Back cannot close it. In this class, only reply() dismisses it.
        progressDialog.setCancelable(false);
        // onCreate already runs on the main thread, so runOnUiThread executes the loader at once
        // instead of posting it.
        runOnUiThread(new KurikulumLoader(this));
    }

    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }
}
