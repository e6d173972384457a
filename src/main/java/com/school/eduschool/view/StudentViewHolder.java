/*
 * Caches three TextViews of a RecyclerView row and the row itself, all found once at construction.
 * An adapter can then fill the texts and attach one click listener to the whole row without
 * repeating the lookups on every bind.
 */
package com.school.eduschool.view;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.school.eduschool.R;

/** Row of item_row_siswa: name, info and nisn; the whole row is the tap target. */
public class StudentViewHolder extends RecyclerView.ViewHolder {
    public TextView textName, textInfo, textNisn;
    public View rowView;

    public StudentViewHolder(View itemView) {
        super(itemView);
        rowView = itemView;
        textName = (TextView) itemView.findViewById(R.id.textName);
        textInfo = (TextView) itemView.findViewById(R.id.textInfo);
        textNisn = (TextView) itemView.findViewById(R.id.textNisn);
    }
}
