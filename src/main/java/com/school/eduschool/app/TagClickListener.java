/*
 * Inserts the tapped tag's text into the report description at the cursor, reaching the field
 * through the TagLoadCallback that created this listener.
 */
package com.school.eduschool.app;

import android.view.View;
import android.widget.TextView;

class TagClickListener implements android.view.View.OnClickListener {
    final TagLoadCallback owner;
    final TextView tagView;

    TagClickListener(TagLoadCallback owner, TextView tagView) {
        this.owner = owner;
        this.tagView = tagView;
    }

    @Override
    public void onClick(View v) {
        // The text is read from the view at click time, so it matches what the chip currently
        // shows.
        owner.activity.deskripsiInput.getText().insert(owner.activity.deskripsiInput.getSelectionStart(), tagView.getText().toString());
    }
}
