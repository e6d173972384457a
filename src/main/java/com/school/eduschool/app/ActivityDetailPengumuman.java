/*
 * Shows a progress dialog, posts the announcement ID to the school's detailpengumuman endpoint
 * with a 6-second timeout, and fills the title, date, text and picture from the first result of
 * the reply. The school comes from the "Session" preferences and the ID from the intent. The
 * callback always dismisses the dialog first. Any failure to read the reply, including a failed
 * request, ends in a log entry and an error dialog, while the views keep whatever was already set.
 */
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
import com.squareup.picasso.Picasso;

import com.google.gson.JsonObject;
import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.builder.Builders;
import com.koushikdutta.ion.builder.LoadBuilder;
import com.koushikdutta.ion.builder.RequestBuilder;
import com.koushikdutta.ion.builder.UrlEncodedBuilder;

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
        // This dialog keeps the default cancelable setting, so back can close it before the reply
        // arrives.
        progressDialog.show();

        SharedPreferences prefs = getSharedPreferences("Session", MODE_PRIVATE);
        LoadBuilder request = Ion.with(this);
        // With no school ID saved, the URL becomes API_URL + "/detailpengumuman".
        request.load(ApiEndpoints.API_URL + prefs.getString("sekolahID", "") + "/detailpengumuman");
        ((RequestBuilder) request).setTimeout(6000);
        ((UrlEncodedBuilder) request).setBodyParameter("pengumumanID", getIntent().getStringExtra("pengumumanID"));
        ((Builders.Any.U) request).asJsonObject().setCallback(new FutureCallback<JsonObject>() {
            @Override
            public void onCompleted(Exception e, JsonObject result) {
                progressDialog.dismiss();
                try {
                    // Only results[0] is read. Extra entries are ignored, and an empty array
                    // throws into the catch.
                    JsonObject item = result.getAsJsonObject("responseData").getAsJsonArray("results").get(0).getAsJsonObject();
                    title.setText(item.get("judul").getAsString());
                    date.setText(item.get("tglpublish").getAsString());
                    // The body text is read from the key "isis"; if the reply lacks that key, this
                    // line throws.
                    text.setText(item.get("isis").getAsString());
                    String url = item.get("urlgambar").getAsString();
                    // An empty URL skips Picasso, so the layout's own image stays. The fields are
                    // set one at a time, so a failure here still leaves the title, date and text
                    // filled while the error dialog appears.
                    if (!url.isEmpty()) Picasso.with(ActivityDetailPengumuman.this).load(url).into(picture);
                } catch (Exception ex) {
                    Log.e("Exception Pengumuman", "Exception : ", ex);
                    // A null listener means Tutup only closes the dialog; the screen stays open
                    // with whatever was filled in.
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
