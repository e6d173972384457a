package com.school.eduschool.app;

import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.school.eduschool.R;
import app.config.ApiEndpoints;
import com.google.gson.JsonObject;

/**
 * One announcement in full: title, publish date, picture and text of the "pengumumanID" extra,
 * read from detailpengumuman.
 */
public class ActivityDetailPengumuman extends AppCompatActivity {
    TextView title, date, text;
    ImageView picture;
    ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_pengumuman);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        getSupportActionBar().setTitle("Pengumuman");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        title = (TextView) findViewById(R.id.judul);
        date = (TextView) findViewById(R.id.tgl_pengumuman);
        text = (TextView) findViewById(R.id.desk);
        picture = (ImageView) findViewById(R.id.gambar);
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading Data...");
        progressDialog.show();

        SharedPreferences prefs = getSharedPreferences("Session", MODE_PRIVATE);
        c.c.b.b.o request = c.c.b.t.c(this);
        request.load(ApiEndpoints.API_URL + prefs.getString("sekolahID", "") + "/detailpengumuman");
        ((c.c.b.b.r) request).a(6000);
        ((c.c.b.b.s) request).b("pengumumanID", getIntent().getStringExtra("pengumumanID"));
        ((c.c.b.b.i) request).d().a(new c.c.a.b.g<JsonObject>() {
            @Override
            public void a(Exception e, JsonObject result) {
                progressDialog.dismiss();
                try {
                    JsonObject item = result.getAsJsonObject("responseData").getAsJsonArray("results").get(0).getAsJsonObject();
                    title.setText(item.get("judul").getAsString());
                    date.setText(item.get("tglpublish").getAsString());
                    text.setText(item.get("isis").getAsString());
                    String url = item.get("urlgambar").getAsString();
                    if (!url.isEmpty()) c.h.a.C.a(ActivityDetailPengumuman.this).a(url).a(picture);
                } catch (Exception ex) {
                    Log.e("Exception Pengumuman", "Exception : ", ex);
                    new AlertDialog.Builder(ActivityDetailPengumuman.this).setTitle("Pemberitahuan ! ")
                            .setMessage("Maaf, ada kesalahan pada sistem !.").setNeutralButton("Tutup", null).show();
                }
            }
        });
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }
}
