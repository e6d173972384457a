/*
 * Opens ActivityPictureView for one Photo, passing its getLabel() as the "url" extra and launching
 * from the adapter's activity.
 */
package app.adapter;

import android.content.Intent;
import android.view.View;

import com.school.eduschool.app.ActivityPictureView;

import app.model.Photo;

class ImageClickListener implements View.OnClickListener {
    final ImageAdapter adapter;
    final Photo image;

    ImageClickListener(ImageAdapter adapter, Photo image) {
        this.adapter = adapter;
        this.image = image;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(this.adapter.activity, ActivityPictureView.class);
        intent.putExtra("url", this.image.getLabel());
        // With FLAG_ACTIVITY_CLEAR_TOP, if an ActivityPictureView is already in the task, the
        // activities above it are closed rather than another copy being stacked on top.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        this.adapter.activity.startActivity(intent);
    }
}
