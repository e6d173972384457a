/*
 * Turns the report form's action switch into the flag "1" or "0". It reloads user groups for that
 * flag and stores it as tindakValue, which both upload paths in SubmitReportClickListener send.
 */
package com.school.eduschool.app;

import android.widget.CompoundButton;

class StatusCheckedListener implements android.widget.CompoundButton.OnCheckedChangeListener {
    final ActivityAddLaporan activity;
    
    StatusCheckedListener(ActivityAddLaporan activity) {
        this.activity = activity;
    }
    
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        String tindakStatus;

        if (isChecked) {
            tindakStatus = "1";
        } else {
            tindakStatus = "0";
        }

        activity.loadKelompokUser(tindakStatus);
        activity.tindakValue = tindakStatus;
    }
}
