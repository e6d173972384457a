/*
 * Spinner listener that maps the chosen position to a class id in titles and reloads attendance
 * once a date has been picked.
 */
package app.fragment;

import android.view.View;
import android.widget.AdapterView;

class KelasSpinnerListener implements AdapterView.OnItemSelectedListener {
    final KelasCallback callback;

    KelasSpinnerListener(KelasCallback callback) {
        this.callback = callback;
    }

    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // The selection is applied only when currentPage is above zero, and the counter rises on
        // every call. Starting from 0, the first selection is skipped and every later one is
        // applied.
        if(this.callback.fragment.currentPage > 0) {
            this.callback.fragment.selectedClass = this.callback.fragment.titles.get(position);
            if(this.callback.fragment.selectedDate != null) {
                this.callback.fragment.loadStudentAttendance(this.callback.fragment.selectedClass, this.callback.fragment.selectedDate);
            }
        }

        this.callback.fragment.currentPage++;
    }

    /**
     * With no selection, it falls back to the first class id.
     */
    public void onNothingSelected(AdapterView<?> parent) {
        this.callback.fragment.selectedClass = this.callback.fragment.titles.get(0);
    }
}
