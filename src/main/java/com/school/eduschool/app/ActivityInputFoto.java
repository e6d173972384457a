/*
 * Collects a student and a photo, then uploads the photo as a multipart POST to the school's
 * fotosiswa endpoint. Picking a student goes through an activity started with request code 2,
 * whose result fills selectedSiswaId and the name label. Every other result, including code 1,
 * goes to the photo picker library along with InputFotoPhotoPickerCallback. The camera permission
 * is checked before the picker opens, and uploadPhoto reports progress and completion to listener
 * classes that receive this activity.
 */
package com.school.eduschool.app;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.school.eduschool.R;

import app.config.ApiEndpoints;

import java.util.ArrayList;
import com.koushikdutta.async.http.body.FilePart;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.builder.Builders;
import com.koushikdutta.ion.builder.LoadBuilder;
import com.koushikdutta.ion.builder.MultipartBodyBuilder;
import com.koushikdutta.ion.builder.RequestBuilder;

/**
 * Student photo form: choose a student (ActivityPilihSiswa), take or pick a photo, and upload it
 * to "fotosiswa".
 */
public class ActivityInputFoto extends AppCompatActivity {
    /**
     * Serves as both the permission request code and the picker's request code, so
     * onRequestPermissionsResult and onActivityResult both act on 1.
     */
    static final int PHOTO_REQUEST = 1;
    final int siswaRequestCode = 2;
    TextView namaView;
    ImageView uploadButton;
    ArrayList<FilePart> photos = new ArrayList<>();
    int selectedCount = 0;
    /**
     * Stays empty until a student result arrives with RESULT_OK.
     */
    String selectedSiswaId = "";
    private String baseUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_input_foto);
        setSupportActionBar(findViewById(R.id.toolbar));
        getSupportActionBar().setTitle("Foto Siswa");
        baseUrl = ApiEndpoints.API_URL + getSharedPreferences("Session", MODE_PRIVATE).getString("sekolahID", "") + "/";
        namaView = findViewById(R.id.namaSiswa);
        uploadButton = findViewById(R.id.uploadButton);
        findViewById(R.id.pilihSiswa).setOnClickListener(new InputFotoPickStudentClickListener(this));
        uploadButton.setOnClickListener(new InputFotoClickListener(this));
        findViewById(R.id.simpan).setOnClickListener(new InputFotoSubmitClickListener(this));
    }

    /** The chooser offers the camera too, so the camera permission is asked first. */
    void requestPhotoPermissions() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED)
            pl.aprilapps.easyphotopicker.c_2.a(this, PHOTO_REQUEST);
        else ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, PHOTO_REQUEST);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] results) {
        super.onRequestPermissionsResult(requestCode, permissions, results);
        // Without the camera the gallery still works.
        if (requestCode == PHOTO_REQUEST) pl.aprilapps.easyphotopicker.c_2.a(this, PHOTO_REQUEST);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == siswaRequestCode) {
            // A cancelled pick keeps the previous student, and data is read only after RESULT_OK.
            if (resultCode != RESULT_OK) return;
            selectedSiswaId = data.getStringExtra("id");
            // The label shows the name followed by the NISN in brackets, in the form "nama
            // (nisn)".
            namaView.setText(data.getStringExtra("nama") + " (" + data.getStringExtra("nisn") + ")");
        } else {
            // Every request code except 2 is passed on here, so photo results arrive through
            // InputFotoPhotoPickerCallback.
            pl.aprilapps.easyphotopicker.c_2.a(requestCode, resultCode, data, this, new InputFotoPhotoPickerCallback(this));
        }
    }

    void uploadPhoto(FilePart photo, String siswaId) {
        // Indeterminate, and shown before the request is built, so the catch has to dismiss it. On
        // the normal path InputFotoUploadCallback receives the dialog.
        ProgressDialog dialog = ProgressDialog.show(this, "", "Uploading. Please wait... ", true);
        try {
            LoadBuilder request = Ion.with(this);
            // The timeout set below, 3600000 ms, is one hour.
            request.load("POST", baseUrl + "fotosiswa");
            ((RequestBuilder) request).setTimeout(3600000);
            ((RequestBuilder) request).uploadProgressHandler(new InputFotoUploadProgressListener(this));
            ((MultipartBodyBuilder) request).setMultipartParameter("idsiswa", siswaId);
            ((MultipartBodyBuilder) request).addMultipartParts(photo);
            ((Builders.Any.M) request).asString().setCallback(new InputFotoUploadCallback(this, dialog));
        } catch (Exception e) {
            // Only exceptions thrown while building the request reach this catch; failures of the
            // request itself arrive in InputFotoUploadCallback.
            dialog.dismiss();
            Log.e("Exception Upload File", "Exception", e);
            showErrorDialog("Maaf, data gagal disimpan !.");
        }
    }

    void showErrorDialog(String message) {
        // Non-cancelable, so the dialog closes only through Tutup, which CancelDialogListener
        // handles.
        new AlertDialog.Builder(this).setTitle("Pemberitahuan ! ").setCancelable(false)
                .setIcon(R.drawable.ic_warning_black_24dp).setMessage(message)
                .setNeutralButton("Tutup", new CancelDialogListener(this)).show();
    }
}
