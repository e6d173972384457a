/*
 * Shows a grid of report photos. onCreate sets the toolbar, builds the school's base URL and the
 * progress dialog, then runs ImageLoadRunnable with this activity. loadImages posts the report and
 * history IDs to fotolaporan with a 6-second timeout and hands the reply to
 * ImageListResponseCallback. showErrorDialog is the shared failure path, and its Tutup button is
 * handled by ImageDialogClickListener.
 */
package com.school.eduschool.app;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.widget.GridView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.school.eduschool.R;

import java.util.ArrayList;
import java.util.List;

import app.adapter.ImageAdapter;
import app.config.ApiEndpoints;
import app.model.Photo;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.builder.Builders;
import com.koushikdutta.ion.builder.LoadBuilder;

/** The photos of one history entry ("laporanID", "timelineID" extras) from fotolaporan; a tap opens one full size. */
public class ActivityImage extends AppCompatActivity {
    Bitmap bitmap;
    Photo currentImage;
    List<Photo> imageItems = new ArrayList<>();
    ImageAdapter imageAdapter;
    GridView imageList;
    ProgressDialog loadingDialog;
    private String baseUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("Foto Laporan");
        setSupportActionBar(toolbar);
        baseUrl = ApiEndpoints.API_URL + getSharedPreferences("Session", MODE_PRIVATE).getString("sekolahID", "") + "/";
        imageList = (GridView) findViewById(R.id.gridview);
        loadingDialog = new ProgressDialog(this);
        loadingDialog.setMessage("Loading Data...");
        // Cancelable, so back can hide the dialog while a request is still running.
        loadingDialog.setCancelable(true);
        // Runs right away on the main thread. By then baseUrl and loadingDialog exist, which
        // loadImages needs.
        runOnUiThread(new ImageLoadRunnable(this));
    }

    final boolean isNetworkAvailable() {
        // "connectivity" is the value of Context.CONNECTIVITY_SERVICE. A non-null active network
        // only means that some network is present.
        return ((ConnectivityManager) getSystemService("connectivity")).getActiveNetworkInfo() != null;
    }

    void loadImages(String laporanId, String timelineId) {
        // Shown before the request is built. It is closed by the response callback, or by the user
        // because it is cancelable.
        loadingDialog.show();
        LoadBuilder request = Ion.with(this);
        request.load(baseUrl + "fotolaporan");
        ((Builders.Any.B) request).setTimeout(6000);
        ((Builders.Any.B) request).setBodyParameter("laporanID", laporanId);
        ((Builders.Any.B) request).setBodyParameter("timelineID", timelineId);
        ((Builders.Any.B) request).asJsonObject().setCallback(new ImageListResponseCallback(this));
    }

    void showErrorDialog(String message) {
        new AlertDialog.Builder(this).setTitle("Pemberitahuan ! ").setCancelable(false).setIcon(R.drawable.ic_warning_black_24dp)
                .setMessage(message).setNeutralButton("Tutup", new ImageDialogClickListener(this)).show();
    }
}
