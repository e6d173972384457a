/*
 * Drives the report form through a sequence of server requests. onCreate wires the spinners, the
 * tindak switch and the buttons to listener classes, then loads the recipient groups for
 * tindakValue. loadKategori and loadTemplate fetch further lists, keyed by the tempUrl field or a
 * given id. A student can come from the intent or from a scan. Photos picked with request code 0
 * are queued in uploadFiles and previewed in fotoList. uploadLaporan and uploadLaporanKategori
 * both build their request through upload, differing only in the kategori they send and the
 * callbacks they use.
 */
package com.school.eduschool.app;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.school.eduschool.R;
import com.school.eduschool.util.FileUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.config.ApiEndpoints;
import com.koushikdutta.async.http.body.FilePart;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.ProgressCallback;
import com.koushikdutta.ion.builder.Builders;

/**
 * New report form: recipient (by the "tindak" switch), student and category when the recipient
 * concerns a student, template tags, description and photos; saved to "simpanlaporan".
 */
public class ActivityAddLaporan extends AppCompatActivity {
    /**
     * Request code for the scanner activity. Photo picks come back with request code 0, so the two
     * codes must stay different.
     */
    static final int SCAN = 2;

    EditText deskripsiInput, nisnInput;
    /**
     * Working state shared with the listener classes. tindakValue "0" is what the first
     * kelompokuser load sends, and the student strings stay empty unless the intent or a scan
     * fills them.
     */
    String deskripsiTemp = "", namaSiswa = "", nisnSiswa = "", tempUrl = "", tempValue = "0", tindakValue = "0";
    LayoutInflater inflater;
    LinearLayout tagList, fotoList;
    ProgressDialog progressDialog;
    List<String> tujuanItems = new ArrayList<>(), kategoriItems = new ArrayList<>(), listItems = new ArrayList<>();
    List<String> mahasiswaItems = new ArrayList<>(), tagItems = new ArrayList<>();
    ArrayAdapter<String> tujuanAdapter, kategoriAdapter;
    Spinner tujuanSpinner, kategoriSpinner;
    View mahasiswaLayout, kategoriLayout;
    TextView recipientLabel;
    /**
     * Files queued for upload. Each picked photo adds one "foto" part, and nothing in this class
     * removes them.
     */
    List<FilePart> uploadFiles = new ArrayList<>();
    SharedPreferences sessionPrefs;
    String baseUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_laporan);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        getSupportActionBar().setTitle("Buat Laporan");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        sessionPrefs = getSharedPreferences("Session", MODE_PRIVATE);
        // Built once here, so an ApiEndpoints.use call made later does not change where this
        // screen sends its requests.
        baseUrl = ApiEndpoints.API_URL + sessionPrefs.getString("sekolahID", "") + "/";
        // A single dialog is reused for every request. Because it cannot be cancelled, it stays on
        // screen until some callback dismisses it.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading...");
        progressDialog.setCancelable(false);

        deskripsiInput = findViewById(R.id.deskripsi);
        nisnInput = findViewById(R.id.nisn);
        tagList = findViewById(R.id.tags);
        fotoList = findViewById(R.id.listFoto);
        tujuanSpinner = findViewById(R.id.tujuan);
        kategoriSpinner = findViewById(R.id.kategori);
        mahasiswaLayout = findViewById(R.id.layoutSiswa);
        kategoriLayout = findViewById(R.id.layoutKategori);
        recipientLabel = findViewById(R.id.labelTujuan);
        tujuanSpinner.setOnItemSelectedListener(new RecipientSpinnerListener(this));
        kategoriSpinner.setOnItemSelectedListener(new CategorySpinnerListener(this));
        ((Switch) findViewById(R.id.tindak)).setOnCheckedChangeListener(new StatusCheckedListener(this));
        findViewById(R.id.scan).setOnClickListener(new AddLaporanClickListener(this));
        findViewById(R.id.foto).setOnClickListener(new PermissionClickListener(this));
        findViewById(R.id.simpan).setOnClickListener(new SubmitReportClickListener(this));

        // Opened from a student's attendance row: that student is the report's subject.
        if (getIntent().getStringExtra("nisnSiswa") != null) {
            // Both deskripsiTemp and nisnSiswa receive the NISN. The field then shows the NISN and
            // the name separated by " / ".
            deskripsiTemp = nisnSiswa = getIntent().getStringExtra("nisnSiswa");
            namaSiswa = getIntent().getStringExtra("namaSiswa");
            nisnInput.setText(nisnSiswa + " / " + namaSiswa);
        }
        // This first group load runs on every creation, including after a configuration change,
        // using tindakValue as it stands, which is "0" on a new instance.
        loadKelompokUser(tindakValue);
    }

    /**
     * Every lookup shows the shared progress dialog before the request is built. Hiding it is left
     * to the callbacks, not to this method.
     */
    private Builders.Any.B post(String name) {
        progressDialog.show();
        return Ion.with(this).load(baseUrl + name);
    }

    void loadKelompokUser(String tindak) {
        // tindak is sent as a body parameter, and the JSON reply goes to StudentListCallback.
        post("kelompokuser").setBodyParameter("tindak", tindak).asJsonObject().setCallback(new StudentListCallback(this));
    }

    void loadKategori() {
        // Sends the tempUrl field as tujuan, so tempUrl must be set before this is called.
        post("kategori").setBodyParameter("tujuan", tempUrl).asJsonObject().setCallback(new StudentPointCallback(this));
    }

    /**
     * Works on the activity passed in rather than on this instance, so the dialog shown and the
     * callback's target are those of self.
     */
    void loadTemplate(ActivityAddLaporan self, String id) {
        self.post("template").setBodyParameter("id", id).asJsonObject().setCallback(new TagLoadCallback(self));
    }

    void openScanner() {
        // The result returns to onActivityResult under SCAN, with the scanned text in the
        // SCAN_RESULT extra.
        startActivityForResult(new Intent(this, scanner.ScanActivity.class), SCAN);
    }

    void uploadLaporan(List<FilePart> files, String siswa, String deskripsi, String tujuan, String tindak) {
        // Sends an empty kategori and routes the reply to LaporanUploadCallback.
        // uploadLaporanKategori instead sends a category and uses LaporanSaveCallback.
        upload(files, siswa, deskripsi, tujuan, "", tindak, new AddLaporanUploadProgressListener(this)).asJsonObject()
                .setCallback(new LaporanUploadCallback(this, progressDialog));
    }

    void uploadLaporanKategori(List<FilePart> files, String siswa, String deskripsi, String tujuan, String kategori, String tindak) {
        upload(files, siswa, deskripsi, tujuan, kategori, tindak, new LaporanUploadProgressListener(this)).asJsonObject()
                .setCallback(new LaporanSaveCallback(this, progressDialog));
    }

    private Builders.Any.B upload(List<FilePart> files, String siswa, String deskripsi, String tujuan, String kategori, String tindak, ProgressCallback progress) {
        progressDialog.show();
        // The timeout is 3600000 ms (one hour), so long photo uploads are not cut off early.
        // Upload progress is reported to the handler passed in.
        Builders.Any.B request = Ion.with(this).load("POST", baseUrl + "simpanlaporan").setTimeout(3600000).uploadProgressHandler(progress);
        // userId comes from the session. The other five values are sent exactly as passed, with no
        // check for empty strings.
        request.setMultipartParameter("userId", sessionPrefs.getString("userID", "")).setMultipartParameter("siswa", siswa).setMultipartParameter("deskripsi", deskripsi)
                .setMultipartParameter("tujuan", tujuan).setMultipartParameter("kategori", kategori).setMultipartParameter("tindak", tindak);
        // Each file in the list is sent as its own part. The list is used as given, so the caller
        // decides whether uploadFiles is what gets sent.
        for (FilePart f : files) request.addMultipartParts(f);
        return request;
    }

    void showAlert(String message) {
        // The notice cannot be cancelled, so only the Tutup button, handled by
        // AddLaporanDialogClickListener, closes it.
        new AlertDialog.Builder(this).setTitle("Pemberitahuan ! ").setCancelable(false).setIcon(R.drawable.ic_warning_black_24dp)
                .setMessage(message).setNeutralButton("Tutup", new AddLaporanDialogClickListener(this)).show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or scan, or a result with no data, is ignored.
        if (resultCode != RESULT_OK || data == null) return;
        if (requestCode == SCAN) {
            // The scanned text is sent to scansiswa as nisn, and StudentLookupCallback handles the
            // reply.
            post("scansiswa").setBodyParameter("nisn", String.valueOf(data.getStringExtra("SCAN_RESULT"))).asJsonObject().setCallback(new StudentLookupCallback(this));
        } else if (requestCode == 0) {
            try {
                // FileUtil.from turns the picked content Uri into a File for the FilePart. Any
                // exception here skips this photo and only logs it.
                File file = FileUtil.from(this, data.getData());
                // Every photo uses the part name "foto", so several files are sent under the same
                // field name.
                uploadFiles.add(new FilePart("foto", file));
                // Inflated with fotoList as the parent but not attached, so the row gets
                // fotoList's layout params before addView adds it.
                View item = getLayoutInflater().inflate(R.layout.upload_image, fotoList, false);
                ((ImageView) item.findViewById(R.id.images)).setImageBitmap(BitmapFactory.decodeFile(file.getPath()));
                fotoList.addView(item);
            } catch (Exception e) {
                Log.e("Exception Foto", "Exception", e);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back always returns to the dashboard with CLEAR_TOP and closes this form, discarding any
        // input not yet sent.
        Intent intent = new Intent(this, ActivityDashboard.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up navigation behaves exactly like back.
        onBackPressed();
        return true;
    }
}
