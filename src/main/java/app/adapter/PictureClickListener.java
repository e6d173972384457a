/*
 * Opens ActivityPictureView for one image URL from PictureRecyclerAdapter, passing it as the "url"
 * extra and launching from the adapter's activity with FLAG_ACTIVITY_CLEAR_TOP, as
 * ImageClickListener does for Photo labels.
 */
package app.adapter;

import android.content.Intent;
import android.view.View;

import com.school.eduschool.app.ActivityPictureView;

class PictureClickListener implements View.OnClickListener {
    final PictureRecyclerAdapter adapter;
    final String url;

    PictureClickListener(PictureRecyclerAdapter adapter, String url) {
        this.adapter = adapter;
        this.url = url;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(this.adapter.activity, ActivityPictureView.class);
        intent.putExtra("url", this.url);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        this.adapter.activity.startActivity(intent);
    }
}
