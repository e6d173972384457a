/*
 * Sends a logout request when the positive button of a dashboard dialog is pressed; other buttons
 * do nothing. It reads the school ID and user ID from the activity's session preferences. It posts
 * the user ID as a form field to a URL built from the school ID, and hands the JSON reply to
 * LogoutResponseCallback.
 */
package com.school.eduschool.app;

import android.content.DialogInterface;
import android.util.Log;

import app.config.ApiEndpoints;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.builder.Builders;
import com.koushikdutta.ion.builder.LoadBuilder;
import com.koushikdutta.ion.builder.RequestBuilder;
import com.koushikdutta.ion.builder.UrlEncodedBuilder;

class DashboardLogoutListener implements DialogInterface.OnClickListener {
    final ActivityDashboard dashboardActivity;

    DashboardLogoutListener(ActivityDashboard dashboard) {
        dashboardActivity = dashboard;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            // A missing sekolahID gives an empty string, so the URL becomes API_URL followed
            // directly by "/logout".
            String sekolahId = dashboardActivity.session.getString("sekolahID", "");
            try {
                LoadBuilder request = Ion.with(dashboardActivity);
                request.load(ApiEndpoints.API_URL + sekolahId + "/logout");
                RequestBuilder timedRequest = (Builders.Any.B) request;
                // Ion timeouts are in milliseconds, so 6000 allows six seconds.
                timedRequest.setTimeout(6000);
                UrlEncodedBuilder params = timedRequest;
                params.setBodyParameter("userid", dashboardActivity.session.getString("userID", ""));
                ((Builders.Any.U) params).asJsonObject().setCallback(new LogoutResponseCallback(this));
            } catch (Exception exception) {
                // Only errors thrown while the request is being built are logged here. The request
                // runs asynchronously, so its outcome reaches LogoutResponseCallback instead.
                Log.e("error2", "Something is wrong" + exception);
            }

        }
    }
}
