/*
 * Keeps the report form's chosen student id in step with its spinner. Each selection takes the id
 * from tagItems at the same position, stores it in tempValue and loads its template.
 */
package com.school.eduschool.app;

import android.view.View;
import android.widget.AdapterView;

class CategorySpinnerListener implements android.widget.AdapterView.OnItemSelectedListener {
    final ActivityAddLaporan activity;
    
    CategorySpinnerListener(ActivityAddLaporan activity) {
        this.activity = activity;
    }
    
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        activity.tempValue = activity.tagItems.get(position);
        activity.loadTemplate(activity, activity.tagItems.get(position));
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
        // With nothing selected it falls back to index 0, so it relies on tagItems holding at
        // least one id.
        activity.loadTemplate(activity, activity.tagItems.get(0));
        activity.tempValue = activity.tagItems.get(0);
    }
}
