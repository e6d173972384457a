/*
 * Runs the leave form. onCreate wires the date field, the photo button and the submit button.
 * Every activity result is passed on, together with a new IzinGuruPhotoCallback, which fills
 * images. save then posts the teacher id, date, reason and those images as one multipart request,
 * and IzinGuruSaveCallback handles the outcome. progressDialog is created only in save, and
 * showErrorDialog dismisses it, so showErrorDialog must only be called after a save has started.
 */
package com.school.eduschool.app;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.school.eduschool.R;
import app.config.ApiEndpoints;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;
import com.koushikdutta.async.http.body.FilePart;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.builder.Builders;
import com.koushikdutta.ion.builder.LoadBuilder;
import com.koushikdutta.ion.builder.MultipartBodyBuilder;
import com.koushikdutta.ion.builder.RequestBuilder;

/**
 * The teacher's leave request form: date, reason and one photo (IzinGuruPhotoCallback keeps it in
 * images and its preview in imageListLayout), sent to simpanizinguru.
 */
public class ActivityAddIzinGuru extends AppCompatActivity {
    /**
     * Each FilePart here becomes one multipart part when save runs. save does not clear the list,
     * so photos added earlier are sent again on a repeated submit.
     */
    ArrayList<FilePart> images = new ArrayList<>();
    LinearLayout imageListLayout;
    LayoutInflater inflater;
    EditText dateInput, reasonInput;
    ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_izin_guru);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        getSupportActionBar().setTitle("Tambah Izin");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        imageListLayout = (LinearLayout) findViewById(R.id.list_image);
        dateInput = (EditText) findViewById(R.id.tanggal);
        reasonInput = (EditText) findViewById(R.id.deskripsi);
        // Defaults the date to today in yyyy-MM-dd form, the same shape the picker writes and the
        // server receives as tanggal.
        dateInput.setText(new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Calendar.getInstance().getTime()));
        dateInput.setOnClickListener(v -> {
            Calendar c = Calendar.getInstance();
            // DatePickerDialog numbers months 0 to 11, so m + 1 is written. Picking 5 March 2026
            // gives m = 2 and the text "2026-03-05". The picker always opens on today, not on the
            // date already in the field.
            new DatePickerDialog(this, (p, y, m, d) -> dateInput.setText(String.format(Locale.US, "%04d-%02d-%02d", y, m + 1, d)),
                    c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH)).show();
        });
        findViewById(R.id.add).setOnClickListener(v -> pl.aprilapps.easyphotopicker.c_2.a(this, 0));
        findViewById(R.id.btnSubmit).setOnClickListener(v -> save());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        pl.aprilapps.easyphotopicker.c_2.a(requestCode, resultCode, data, this, new IzinGuruPhotoCallback(this));
    }

    void save() {
        // The dialog is stored in the field so that showErrorDialog can close the same one the
        // save callback was given.
        progressDialog = ProgressDialog.show(this, null, "Menyimpan Data...");
        SharedPreferences prefs = getSharedPreferences("Session", MODE_PRIVATE);
        LoadBuilder request = Ion.with(this);
        // The endpoint is API_URL, then the stored sekolahID, then "/simpanizinguru".
        request.load("POST", ApiEndpoints.API_URL + prefs.getString("sekolahID", "") + "/simpanizinguru");
        ((RequestBuilder) request).setTimeout(60000);
        ((RequestBuilder) request).uploadProgressHandler(new IzinGuruUploadProgressListener(this));
        ((MultipartBodyBuilder) request).setMultipartParameter("guruid", prefs.getString("userID", ""));
        ((MultipartBodyBuilder) request).setMultipartParameter("tanggal", dateInput.getText().toString());
        ((MultipartBodyBuilder) request).setMultipartParameter("keterangan", reasonInput.getText().toString());
        // Each picked photo is sent as its own part after the three text fields. With no photos,
        // the request carries only guruid, tanggal and keterangan.
        for (FilePart part : images) ((MultipartBodyBuilder) request).addMultipartParts(part);
        ((Builders.Any.M) request).asString().setCallback(new IzinGuruSaveCallback(this, progressDialog));
    }

    void showErrorDialog(String message) {
        // progressDialog is null until save has run, so calling this method before any save fails
        // here.
        progressDialog.dismiss();
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Pemberitahuan ! ");
        // The notice cannot be cancelled, so only the Tutup button, handled by
        // IzinGuruDialogClickListener, closes it.
        builder.setCancelable(false);
        builder.setIcon(R.drawable.ic_warning_black_24dp);
        builder.setMessage(message);
        builder.setNeutralButton("Tutup", new IzinGuruDialogClickListener(this));
        builder.show();
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up navigation just finishes this screen and does not reopen the dashboard.
        finish();
        return true;
    }
}
