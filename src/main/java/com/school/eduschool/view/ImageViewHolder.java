/*
 * Holds the one ImageView of a RecyclerView row, found once by id when the holder is built so that
 * later binds can reuse it.
 */
package com.school.eduschool.view;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.school.eduschool.R;

/** Row of list_row_image_medium: one image. */
public class ImageViewHolder extends RecyclerView.ViewHolder {
    public ImageView image;

    public ImageViewHolder(View itemView) {
        super(itemView);
        // The lookup runs once per holder, and adapters set images through this field without
        // searching the row again.
        image = (ImageView) itemView.findViewById(R.id.image);
    }
}
