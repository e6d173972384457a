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
        baseUrl = ApiEndpoints.API_URL + getSharedPreferences("Session", 0).getString("sekolahID", "") + "/";
        imageList = (GridView) findViewById(R.id.gridview);
        loadingDialog = new ProgressDialog(this);
        loadingDialog.setMessage("Loading Data...");
        loadingDialog.setCancelable(true);
        runOnUiThread(new ImageLoadRunnable(this));
    }

    final boolean isNetworkAvailable() {
        return ((ConnectivityManager) getSystemService("connectivity")).getActiveNetworkInfo() != null;
    }

    void loadImages(String laporanId, String timelineId) {
        loadingDialog.show();
        c.c.b.b.o request = c.c.b.t.c(this);
        request.load(baseUrl + "fotolaporan");
        ((c.c.b.b.d_2) request).a(6000);
        ((c.c.b.b.d_2) request).b("laporanID", laporanId);
        ((c.c.b.b.d_2) request).b("timelineID", timelineId);
        ((c.c.b.b.d_2) request).d().a(new ImageListResponseCallback(this));
    }

    void showErrorDialog(String message) {
        new AlertDialog.Builder(this).setTitle("Pemberitahuan ! ").setCancelable(false).setIcon(R.drawable.ic_warning_black_24dp)
                .setMessage(message).setNeutralButton("Tutup", new ImageDialogClickListener(this)).show();
    }
}
