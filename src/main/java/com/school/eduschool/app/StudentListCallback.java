/*
 * Loads the recipients for the report form into three parallel lists at the same index: names in
 * tujuanItems for the spinner, ids in kategoriItems and type flags in listItems. After rebuilding
 * the spinner adapter, it sets up the form for the first recipient. Type "0" hides the student and
 * category sections, clears the NISN field and labels the field as the addressee; any other type
 * shows the student section and labels it CC. The first id then becomes tempUrl and its template
 * is loaded.
 */
package com.school.eduschool.app;

import android.view.View;

import com.school.eduschool.R;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.koushikdutta.async.future.FutureCallback;

class StudentListCallback implements FutureCallback<JsonObject> {
    final ActivityAddLaporan activity;
    
    StudentListCallback(ActivityAddLaporan activity) {
        this.activity = activity;
    }

    @Override
    public void onCompleted(Exception e, JsonObject response) {
        // The lists are cleared before parsing, so a failed reply leaves them empty rather than
        // holding the previous recipients.
        activity.tujuanItems.clear();
        activity.kategoriItems.clear();
        activity.listItems.clear();

        try {
            JsonArray result = response.getAsJsonObject("responseData").getAsJsonArray("results");
            for (int i = 0; i < result.size(); i++) {
                String recipientId = result.get(i).getAsJsonObject().get("id").getAsString();
                String recipientName = result.get(i).getAsJsonObject().get("nama").getAsString();
                String recipientType = result.get(i).getAsJsonObject().get("siswa").getAsString();

                activity.tujuanItems.add(recipientName);
                activity.kategoriItems.add(recipientId);
                activity.listItems.add(recipientType);
            }
            // The adapter is rebuilt over tujuanItems only, and the ids and flags are found again
            // by position in RecipientSpinnerListener.
            activity.tujuanAdapter = new android.widget.ArrayAdapter<>(activity, R.layout.spinner_item_black, activity.tujuanItems);
            activity.tujuanAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            activity.tujuanSpinner.setAdapter(activity.tujuanAdapter);
            activity.tujuanAdapter.notifyDataSetChanged();

            activity.progressDialog.dismiss();

            if (activity.listItems.get(0).equalsIgnoreCase("0")) {
                activity.mahasiswaLayout.setVisibility(View.GONE);
                activity.kategoriLayout.setVisibility(View.GONE);
                activity.nisnInput.setText("");
                activity.recipientLabel.setText("Ditujukan Ke");
            } else {
                activity.mahasiswaLayout.setVisibility(View.VISIBLE);
                activity.recipientLabel.setText("CC");
            }

            activity.loadTemplate(activity, activity.kategoriItems.get(0));
            activity.tempUrl = activity.kategoriItems.get(0);
        } catch (Exception ex) {
            // A parse failure is only logged, and the progress dialog is still dismissed so it is
            // not left showing.
            activity.progressDialog.dismiss();
            android.util.Log.e("Exception Data Siswa", "Exception : ", ex);
        }
    }
}
