/*
 * Loads the students shown in the report form's category spinner. Each entry adds a label of the
 * name with its point in parentheses to mahasiswaItems, and its id to tagItems at the same index,
 * which CategorySpinnerListener reads by position. After the adapter is rebuilt, the first id
 * becomes tempValue and its template is loaded.
 */
package com.school.eduschool.app;

import com.school.eduschool.R;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.koushikdutta.async.future.FutureCallback;

class StudentPointCallback implements FutureCallback<JsonObject> {
    final ActivityAddLaporan activity;
    
    StudentPointCallback(ActivityAddLaporan activity) {
        this.activity = activity;
    }
    
    @Override
    public void onCompleted(Exception e, JsonObject response) {
        // Both lists are cleared first so they stay aligned; a failed reply leaves them empty.
        activity.mahasiswaItems.clear();
        activity.tagItems.clear();

        try {
            JsonArray result = response.getAsJsonObject("responseData").getAsJsonArray("results");
            for (int i = 0; i < result.size(); i++) {
                String studentId = result.get(i).getAsJsonObject().get("id").getAsString();
                String studentName = result.get(i).getAsJsonObject().get("nama").getAsString();
                String studentPoint = result.get(i).getAsJsonObject().get("point").getAsString();
                String studentMessage;

                // Status "0" marks the point as negative: a name X with point 5 and status 0 gives
                // "X(-5)", and with status 1 gives "X(5)".
                if (result.get(i).getAsJsonObject().get("status").getAsString().equalsIgnoreCase("0")) {
                    studentMessage = "-" + studentPoint;
                } else {
                    studentMessage = "" + studentPoint;
                }

                activity.mahasiswaItems.add(studentName + "(" + studentMessage + ")");
                activity.tagItems.add(studentId);
            }

            activity.kategoriAdapter = new android.widget.ArrayAdapter<>(activity, R.layout.spinner_item_black, activity.mahasiswaItems);
            activity.kategoriAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            activity.kategoriSpinner.setAdapter(activity.kategoriAdapter);
            activity.kategoriAdapter.notifyDataSetChanged();

            activity.progressDialog.dismiss();
            activity.loadTemplate(activity, activity.tagItems.get(0));
            // A student id in tempValue sends SubmitReportClickListener down the
            // uploadLaporanKategori path, unless that id is "0".
            activity.tempValue = activity.tagItems.get(0);
        } catch (Exception ex) {
            // A parse failure is only logged after the dialog is dismissed.
            activity.progressDialog.dismiss();
            android.util.Log.e("Exception Data Siswa", "Exception : ", ex);
        }
    }
}
