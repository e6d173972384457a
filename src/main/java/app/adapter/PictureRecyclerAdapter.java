/*
 * Feeds a RecyclerView with image URLs, inflating list_row_image_medium into an ImageViewHolder
 * and loading each URL with Picasso resized to 50 by 50 pixels. Each bound image gets a
 * PictureClickListener for its own URL.
 */
package app.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import com.school.eduschool.R;
import com.school.eduschool.view.ImageViewHolder;

import java.util.ArrayList;

public class PictureRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Package-visible so PictureClickListener can start activities from it; it also serves as the
     * Picasso context.
     */
    Activity activity;
    private int selectedPosition = -1;
    private ArrayList<String> urls;

    public PictureRecyclerAdapter(ArrayList<String> urls, Activity activity) {
        this.urls = urls;
        this.activity = activity;
    }

    @Override
    public int getItemCount() {
        return this.urls.size();
    }

    @Override
    public int getItemViewType(int position) {
        // There is a single view type, so every row is created as the same ImageViewHolder.
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false gives the row layout params from the
        // RecyclerView while leaving attachment to the RecyclerView.
        return new ImageViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_row_image_medium, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Any exception while binding is printed and swallowed, so the row keeps whatever image or
        // listener it had before the failing step.
        try {
            String url = (String) this.urls.get(position);
            RequestCreator creator = Picasso.with(this.activity).load(url);
            creator.resize(50, 50);
            creator.into(((ImageViewHolder) holder).image);
            ((ImageViewHolder) holder).image.setOnClickListener(new PictureClickListener(this, url));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
