/*
 * Forwards a click on its view to the report-adding activity's openScanner, keeping only a
 * reference to that activity.
 */
package com.school.eduschool.app;

import android.view.View;

class AddLaporanClickListener implements android.view.View.OnClickListener {
    final ActivityAddLaporan activity;
    
    AddLaporanClickListener(ActivityAddLaporan activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v) {
        activity.openScanner();
    }
}
