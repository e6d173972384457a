/*
 * Completes a logout started from the dashboard, which it reaches through the
 * DashboardLogoutListener that created it. Only a null result counts as failure. Any reply,
 * whatever it contains, clears every session value and opens the login screen.
 */
package com.school.eduschool.app;

import android.content.Intent;
import android.widget.Toast;
import com.google.gson.JsonObject;
import com.koushikdutta.async.future.FutureCallback;

/** After the server's logout reply: clears the session and returns to the login screen. */
class LogoutResponseCallback implements FutureCallback<JsonObject> {
    final DashboardLogoutListener listener;

    LogoutResponseCallback(DashboardLogoutListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCompleted(Exception e, JsonObject result) {
        ActivityDashboard activity = listener.dashboardActivity;
        // The reply's content is never read; the session is kept only when there is no reply at
        // all.
        if (result == null) {
            Toast.makeText(activity, "Logout gagal, silahkan periksa koneksi internet anda.", Toast.LENGTH_SHORT).show();
            return;
        }
        // clear() removes every key, including "userID", so the login screen will not skip login
        // next time. commit() finishes before the login screen starts.
        activity.session.edit().clear().commit();
        activity.startActivity(new Intent(activity, ActivityLoginBack.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK));
        activity.finish();
    }
}
