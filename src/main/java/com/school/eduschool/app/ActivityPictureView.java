/*
 * Full-screen viewer that loads one image with Picasso from the "url" extra into the layout's
 * ImageView.
 */
package com.school.eduschool.app;

import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.school.eduschool.R;
import com.squareup.picasso.Picasso;

/** One picture full size, loaded from the "url" extra. */
public class ActivityPictureView extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_picture_view);
        // Picasso loads asynchronously, so the ImageView stays empty until the download completes.
        Picasso.with(this).load(getIntent().getStringExtra("url")).into((ImageView) findViewById(R.id.imageView));
    }
}
