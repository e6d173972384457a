/*
 * Completion callback for the login request, reading and writing ActivityLoginBack's fields
 * directly. On success it copies the user fields from the reply into the session preferences,
 * together with the school id and the typed username. It then closes the progress dialog and
 * replaces the login screen with the dashboard. A rejection shows the server's text, and a parse
 * or network failure shows a generic toast; the dialog is dismissed on each of these three paths.
 */
package com.school.eduschool.app;

import android.content.Intent;
import android.util.Log;
import android.widget.Toast;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.koushikdutta.async.future.FutureCallback;

/**
 * Handles the login reply. Only the first entry of responseData.results is read, and status "1"
 * means success.
 */
class LoginResponseCallback implements FutureCallback<JsonObject> {
    /**
     * The login screen whose preferences, editor, progress dialog and school id this callback
     * uses.
     */
    final ActivityLoginBack loginActivity;
    /**
     * The typed username, saved into the session as "username"; no reply field is used for it.
     */
    final String username;

    LoginResponseCallback(ActivityLoginBack loginActivity, String username) {
        this.loginActivity = loginActivity;
        this.username = username;
    }

    @Override
    public void onCompleted(Exception exception, JsonObject jsonResponse) {
        // A null jsonResponse from a failed request throws here and takes the catch path.
        try {
            JsonArray responses = jsonResponse.getAsJsonObject("responseData").getAsJsonArray("results");
            if (responses.size() > 0) {
                // "textmessage" must exist even on success; a reply without it throws before the
                // status is checked.
                String message = responses.get(0).getAsJsonObject().get("textmessage").getAsString();
                // Status is compared as a string, so only "1" succeeds; "0", "2" or any other
                // value counts as a rejection.
                if (responses.get(0).getAsJsonObject().get("status").getAsString().equalsIgnoreCase("1")) {
                    // All eight fields must be present on success; a missing one throws before
                    // anything is written to the session.
                    String nip = responses.get(0).getAsJsonObject().get("usernip").getAsString();
                    String nama = responses.get(0).getAsJsonObject().get("usernama").getAsString();
                    String userId = responses.get(0).getAsJsonObject().get("userid").getAsString();
                    String email = responses.get(0).getAsJsonObject().get("useremail").getAsString();
                    String tahun = responses.get(0).getAsJsonObject().get("tahun").getAsString();
                    String jenisPtk = responses.get(0).getAsJsonObject().get("userJenisPTK").getAsString();
                    String waliKelas = responses.get(0).getAsJsonObject().get("userwalikelas").getAsString();
                    String userLevel = responses.get(0).getAsJsonObject().get("userlevel").getAsString();


                    // sekolahID comes from this screen, not from the response. Later requests use
                    // it to build the school URL.
                    loginActivity.sessionEditor = loginActivity.sessionPrefs.edit();
                    loginActivity.sessionEditor.putString("sekolahID", loginActivity.schoolId);
                    // A non-empty "userID" is what the login screen checks to skip login on its
                    // next start.
                    loginActivity.sessionEditor.putString("userID", userId);
                    loginActivity.sessionEditor.putString("nip", nip);
                    loginActivity.sessionEditor.putString("nama", nama);
                    loginActivity.sessionEditor.putString("email", email);
                    loginActivity.sessionEditor.putString("tahunSemester", tahun);
                    loginActivity.sessionEditor.putString("jenisPTK", jenisPtk);
                    loginActivity.sessionEditor.putString("userWaliKelas", waliKelas);
                    loginActivity.sessionEditor.putString("username", username);
                    loginActivity.sessionEditor.putString("userlevel", userLevel);
                    // commit() writes synchronously, so the values are stored before the dashboard
                    // starts and reads them.
                    loginActivity.sessionEditor.commit();
                    // Dismissed before finish(), so the dialog closes while its screen is still
                    // alive.
                    loginActivity.progressDialog.dismiss();



                    Intent intent = new Intent(loginActivity.getApplicationContext(), ActivityDashboard.class);
                    // 67108864 is Intent.FLAG_ACTIVITY_CLEAR_TOP.
                    intent.setFlags(67108864);
                    loginActivity.startActivity(intent);
                    // Finishing removes the login screen, so Back from the dashboard does not
                    // return to it.
                    loginActivity.finish();


                } else {
                    loginActivity.progressDialog.dismiss();
                    // Shows the server's own "textmessage" for a rejected login.
                    Toast.makeText(loginActivity.getApplicationContext(), message, Toast.LENGTH_LONG).show();
                    // Returns with the session untouched, leaving the user on the login screen to
                    // try again.
                    return;
                }
            }
        } catch (Exception ex) {
            // Dismissed here too, so a bad reply does not leave the dialog over the screen.
            loginActivity.progressDialog.dismiss();
            Log.e("Exception Login", "Exception : ", ex);
            // The exception only goes to the log; the user sees a generic message.
            Toast.makeText(loginActivity, "Maaf Login Gagal Dilakukan !", Toast.LENGTH_SHORT).show();
        }
    }
}
