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
import c.c.b.b.d_2;

/**
 * New report form: recipient (by the "tindak" switch), student and category when the recipient
 * concerns a student, template tags, description and photos; saved to "simpanlaporan".
 */
public class ActivityAddLaporan extends AppCompatActivity {
    static final int SCAN = 2;

    EditText deskripsiInput, nisnInput;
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
    List<c.c.a.c.a.l> uploadFiles = new ArrayList<>();
    SharedPreferences sessionPrefs;
    String baseUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_laporan);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        getSupportActionBar().setTitle("Buat Laporan");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        sessionPrefs = getSharedPreferences("Session", 0);
        baseUrl = ApiEndpoints.API_URL + sessionPrefs.getString("sekolahID", "") + "/";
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
            deskripsiTemp = nisnSiswa = getIntent().getStringExtra("nisnSiswa");
            namaSiswa = getIntent().getStringExtra("namaSiswa");
            nisnInput.setText(nisnSiswa + " / " + namaSiswa);
        }
        loadKelompokUser(tindakValue);
    }

    private d_2 post(String name) {
        progressDialog.show();
        return c.c.b.t.c(this).load(baseUrl + name);
    }

    void loadKelompokUser(String tindak) {
        post("kelompokuser").b("tindak", tindak).d().a(new StudentListCallback(this));
    }

    void loadKategori() {
        post("kategori").b("tujuan", tempUrl).d().a(new StudentPointCallback(this));
    }

    void loadTemplate(ActivityAddLaporan self, String id) {
        self.post("template").b("id", id).d().a(new TagLoadCallback(self));
    }

    void openScanner() {
        startActivityForResult(new Intent(this, scanner.ScanActivity.class), SCAN);
    }

    void uploadLaporan(List<c.c.a.c.a.l> files, String siswa, String deskripsi, String tujuan, String tindak) {
        upload(files, siswa, deskripsi, tujuan, "", tindak, new AddLaporanUploadProgressListener(this)).d()
                .a(new LaporanUploadCallback(this, progressDialog));
    }

    void uploadLaporanKategori(List<c.c.a.c.a.l> files, String siswa, String deskripsi, String tujuan, String kategori, String tindak) {
        upload(files, siswa, deskripsi, tujuan, kategori, tindak, new LaporanUploadProgressListener(this)).d()
                .a(new LaporanSaveCallback(this, progressDialog));
    }

    private d_2 upload(List<c.c.a.c.a.l> files, String siswa, String deskripsi, String tujuan, String kategori, String tindak, c.c.b.Z progress) {
        progressDialog.show();
        d_2 request = c.c.b.t.c(this).c("POST", baseUrl + "simpanlaporan").a(3600000).a(progress);
        request.a("userId", sessionPrefs.getString("userID", "")).a("siswa", siswa).a("deskripsi", deskripsi)
                .a("tujuan", tujuan).a("kategori", kategori).a("tindak", tindak);
        for (c.c.a.c.a.l f : files) request.a(f);
        return request;
    }

    void showAlert(String message) {
        new AlertDialog.Builder(this).setTitle("Pemberitahuan ! ").setCancelable(false).setIcon(R.drawable.ic_warning_black_24dp)
                .setMessage(message).setNeutralButton("Tutup", new AddLaporanDialogClickListener(this)).show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK || data == null) return;
        if (requestCode == SCAN) {
            post("scansiswa").b("nisn", String.valueOf(data.getStringExtra("SCAN_RESULT"))).d().a(new StudentLookupCallback(this));
        } else if (requestCode == 0) {
            try {
                File file = FileUtil.from(this, data.getData());
                uploadFiles.add(new c.c.a.c.a.l(file));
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
        Intent intent = new Intent(this, ActivityDashboard.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }
}
