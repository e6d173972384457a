/*
 * Reacts to the recipient spinner on the report form. listItems and kategoriItems are parallel
 * lists filled by StudentListCallback, so one position gives a recipient's type flag and id. Type
 * "0" hides the student and category sections and sets tempValue to "0", which sends
 * SubmitReportClickListener down the uploadLaporan path. Any other type shows both sections and
 * reloads categories. In both cases the recipient id becomes tempUrl and its template is loaded.
 */
package com.school.eduschool.app;

import android.view.View;
import android.widget.AdapterView;

class RecipientSpinnerListener implements android.widget.AdapterView.OnItemSelectedListener {
    final ActivityAddLaporan activity;
    
    RecipientSpinnerListener(ActivityAddLaporan activity) {
        this.activity = activity;
    }
    
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) 
    {
        if (activity.listItems.get(position).equalsIgnoreCase("0")) {
            activity.mahasiswaLayout.setVisibility(View.GONE);
            activity.kategoriLayout.setVisibility(View.GONE);
            activity.tempValue = "0";
            activity.nisnInput.setText("");
        } else {
            activity.mahasiswaLayout.setVisibility(View.VISIBLE);
            activity.kategoriLayout.setVisibility(View.VISIBLE);
            activity.loadKategori();
        }

        activity.tempUrl = activity.kategoriItems.get(position);
        activity.loadTemplate(activity, activity.kategoriItems.get(position));
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
        // With nothing selected it goes by the first recipient, but only toggles the student
        // section.
        if (activity.listItems.get(0).equalsIgnoreCase("0")) {
            activity.mahasiswaLayout.setVisibility(View.GONE);
            activity.tempValue = "0";
            activity.nisnInput.setText("");
        } else {
            activity.mahasiswaLayout.setVisibility(View.VISIBLE);
        }

        activity.loadTemplate(activity, activity.kategoriItems.get(0));
        activity.tempUrl = activity.kategoriItems.get(0);
    }
}
