/*
 * Shows one teacher leave request entirely from intent extras, with no network call: the status as
 * title, a formatted date, the note and an optional picture. It reuses the announcement detail
 * layout and its toolbar, and the up arrow simply finishes the activity.
 */
package com.school.eduschool.app;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.school.eduschool.R;
import app.config.IndonesianDateFormatter;
import com.squareup.picasso.Picasso;

/** One teacher leave request from the extras status, tgl, desk and image ("null" when absent). */
public class ActivityDetailIzinGuru extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_pengumuman);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        getSupportActionBar().setTitle("Detail Izin");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ((TextView) findViewById(R.id.judul)).setText(getIntent().getStringExtra("status"));
        ((TextView) findViewById(R.id.tgl_pengumuman)).setText(new IndonesianDateFormatter(this).formatDate(getIntent().getStringExtra("tgl")));
        String note = getIntent().getStringExtra("desk"), image = getIntent().getStringExtra("image");
        ((TextView) findViewById(R.id.desk)).setText("null".equalsIgnoreCase(note) ? "-" : note);
        if (image != null && !image.equalsIgnoreCase("null")) Picasso.with(this).load(image).into((ImageView) findViewById(R.id.gambar));
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }
}
