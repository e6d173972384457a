/*
 * Responds to a tap on a permission row in IzinFragment. When the row's approve switch is off, it
 * copies the tapped item into a new Announcement and asks the fragment to confirm deletion with
 * the matching id and position.
 */
package app.fragment;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Switch;

import com.school.eduschool.R;
import com.school.eduschool.app.ActivityAddLaporan;

import app.model.Announcement;

class PermissionItemClickListener implements android.widget.AdapterView.OnItemClickListener {
    final IzinFragment fragment;

    PermissionItemClickListener(IzinFragment f) {
        this.fragment = f;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Log.e("POSITION", "asdajsda");
        Intent intent = new Intent(this.fragment.d(), ActivityAddLaporan.class);

        // A null row view is ignored, because the switch lookup needs it.
        if (view != null) {
            Switch sw = (Switch) view.findViewById(R.id.btnApprove);
            // items and ids are filled together in PermissionLoadCallback, so one position indexes
            // the same record in both.
            Announcement item = this.fragment.items.get(position);

            // Copies the five fields that PermissionLoadCallback sets, so confirmDelete receives a
            // separate object rather than the list entry.
            Announcement announcement = new Announcement();
            announcement.setNote(item.getNote());
            announcement.setCode(item.getCode());
            announcement.setSubtitle(item.getSubtitle());
            announcement.setLink(item.getLink());
            announcement.setTitle(item.getTitle());

            // Deletion is offered only while the switch is unchecked; a checked row does nothing.
            if (!sw.isChecked()) {
                fragment.confirmDelete((String) this.fragment.ids.get(position), announcement, position);
            }
        } //if (view != null)
    }
}
