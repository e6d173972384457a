/*
 * Opens a confirmation for a tapped leave-request row. It copies the row's izinList entry into a
 * fresh Announcement and passes that, the matching idList id and the position to confirmDelete.
 */
package com.school.eduschool.app;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Switch;

import com.school.eduschool.R;

class IzinItemClickListener implements android.widget.AdapterView.OnItemClickListener {
    final ActivityIzin activity;
    
    IzinItemClickListener(ActivityIzin activity) {
        this.activity = activity;
    }
    
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Log.e("POSITION", "asdajsda");
        // The view can be null, so the row's switch is read only when a view exists.
        if (view != null) {
            Switch selectedApprove = (Switch) view.findViewById(R.id.btnApprove);
            app.model.Announcement selected = activity.izinList.get(position);
            app.model.Announcement selectedItem = new app.model.Announcement();

            selectedItem.setNote(selected.getNote());
            selectedItem.setCode(selected.getCode());
            selectedItem.setSubtitle(selected.getSubtitle());
            selectedItem.setLink(selected.getLink());
            selectedItem.setTitle(selected.getTitle());

            // A row qualifies only while its approve switch is off and dialogState is 1, which the
            // confirm dialog sets back after either answer.
            if (!selectedApprove.isChecked() && activity.dialogState == 1) {
                activity.confirmDelete(activity.idList.get(position), selectedItem, position);
            }
        }
    }
}
