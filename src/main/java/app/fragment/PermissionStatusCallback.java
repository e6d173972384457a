/*
 * Handles the server's reply to a permission status change. It shows the returned textstatus as a
 * short toast, dismisses the progress dialog, empties the item and id lists and reloads the
 * current page. If parsing fails, including when the result is null, it still dismisses the dialog
 * and reloads the page, but shows a generic error toast and leaves the lists as they are.
 */
package app.fragment;

import android.util.Log;
import android.widget.Toast;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.koushikdutta.async.future.FutureCallback;

class PermissionStatusCallback implements FutureCallback<JsonObject> {
    final IzinFragment fragment;

    PermissionStatusCallback(IzinFragment f) {
        this.fragment = f;
    }

    @Override
    public void onCompleted(Exception error, JsonObject result) {
        try {
            JsonElement json;
            Toast toast;

            // Status fields are read from responseData.results; if either key is missing, the
            // method throws into the catch.
            json = result.getAsJsonObject("responseData").getAsJsonObject("results");
            Log.e("RESULTS", "" + json);

            String status = json.getAsJsonObject().get("textstatus").getAsString();
            int statuspesan = json.getAsJsonObject().get("statuspesan").getAsInt();
            // Either value of statuspesan shows the same textstatus as a short toast.
            if (statuspesan == 1) {
                toast = Toast.makeText(fragment.d(), status, Toast.LENGTH_SHORT);
            } else {
                toast = Toast.makeText(fragment.d(), status, Toast.LENGTH_SHORT);
            }
            toast.show();
            fragment.progressDialog.dismiss();
            // The current page is requested again after both success and failure, into emptied lists.
            fragment.items.clear();
            fragment.ids.clear();
            fragment.loadIzin(fragment.prefs.getString("userID", ""), fragment.page);
        } catch (Exception e) {
            fragment.progressDialog.dismiss();
            fragment.loadIzin(fragment.prefs.getString("userID", ""), fragment.page);
            Toast.makeText(fragment.d(), "Ada kesalahan pada sistem.", Toast.LENGTH_SHORT).show();
            Log.e("Exception Data Siswa", "Exception : ", e);
        }
    }
}
