/*
 * Handles the server reply to an action on a leave request. It reads responseData.results, shows
 * its textstatus as a toast, dismisses the progress dialog, clears izinList and idList, then
 * reloads page 1 for the session's userID. A parse failure, including a null result, also
 * dismisses the dialog and reloads page 1, but shows a generic error toast.
 */
package com.school.eduschool.app;

import android.widget.Toast;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.koushikdutta.async.future.FutureCallback;

class IzinActionCallback implements FutureCallback<JsonObject> {
    final ActivityIzin activity;

    IzinActionCallback(ActivityIzin activity) {
        this.activity = activity;
    }

    @Override
    public void onCompleted(Exception e, JsonObject result) {
        Toast toast;
        try {
            JsonElement results = result.getAsJsonObject("responseData").getAsJsonObject("results");
            android.util.Log.e("RESULTS", ""+results);
            String message = results.getAsJsonObject().get("textstatus").getAsString();
            int status = results.getAsJsonObject().get("statuspesan").getAsInt();

            if (status == 1) {
                toast = Toast.makeText(activity, message, Toast.LENGTH_SHORT);
            } else {
                toast = Toast.makeText(activity, message, Toast.LENGTH_SHORT);
            }

            toast.show();
            activity.progressDialog.dismiss();
            // Both lists are cleared before the reload because IzinListCallback appends to them,
            // and their entries must stay index-aligned.
            activity.izinList.clear();
            activity.idList.clear();
            activity.loadIzin(activity.sessionPrefs.getString("userID", ""), 1);
        } catch (Exception ex) {
            activity.progressDialog.dismiss();
            activity.loadIzin(activity.sessionPrefs.getString("userID", ""), 1);
            Toast.makeText(activity, "Ada kesalahan pada sistem.", Toast.LENGTH_SHORT).show();
            android.util.Log.e("Exception Data Siswa", "Exception : ", ex);
        }
    }
}
