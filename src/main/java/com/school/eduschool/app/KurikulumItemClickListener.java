/*
 * Toggles a meeting's done checkbox when its row is tapped and asks the curriculum activity to
 * confirm the change. It copies the tapped Course into a new Course whose active flag is the
 * checkbox's new state. It then passes the subject ID, meeting code, new state, the copy and the
 * row position to confirmStatusChange. The stored Course is not changed here.
 */
package com.school.eduschool.app;

import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;

import androidx.appcompat.widget.AppCompatCheckBox;

import app.model.Course;

import com.school.eduschool.R;

class KurikulumItemClickListener implements AdapterView.OnItemClickListener {
    final KurikulumDataCallback holder;

    KurikulumItemClickListener(KurikulumDataCallback holder) {
        this.holder = holder;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long j) {
        // Clicks that arrive with a null row view are ignored.
        if (view != null) {
            CheckBox box = (AppCompatCheckBox) view.findViewById(R.id.done);
            // position indexes the same meetings list that KurikulumDataCallback gave to the
            // adapter.
            Course item = (Course) holder.kurikulumActivity.meetings.get(position);
            Course newItem = new Course();
            box.setChecked(!box.isChecked());
            newItem.setCode(item.getCode());
            newItem.setName(item.getName());
            newItem.setType(item.getType());
            newItem.setDescription(item.getDescription());
            newItem.setActive(box.isChecked());
            KurikulumDataCallback callback = holder;
            callback.kurikulumActivity.confirmStatusChange(
                    callback.matpelId,
                    item.getCode(),
                    box.isChecked(),
                    newItem,
                    position);
        }
    }
}
