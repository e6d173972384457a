package com.school.eduschool.app;

import android.content.DialogInterface;
import android.util.Log;

import app.config.ApiEndpoints;

/**
 * Asks the server to log out the current user when the positive dialog button is pressed.
 */
class DashboardLogoutListener implements DialogInterface.OnClickListener {
    final ActivityDashboard dashboardActivity;

    DashboardLogoutListener(ActivityDashboard dashboard) {
        dashboardActivity = dashboard;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // -1 is DialogInterface.BUTTON_POSITIVE; every other button does nothing here.
        if (which == -1) {
            String sekolahId = dashboardActivity.session.getString("sekolahID", "");
            // A failure while building the request is only logged; the dialog gives no feedback.
            try {
                c.c.b.b.o request = c.c.b.t.c(dashboardActivity);
                request.load(ApiEndpoints.API_URL + sekolahId + "/logout");
                c.c.b.b.r timedRequest = (c.c.b.b.d_2) request;
                timedRequest.a(6000);
                c.c.b.b.s params = (c.c.b.b.d_2) timedRequest;
                params.b("userid", dashboardActivity.session.getString("userID", ""));
                ((c.c.b.b.i) params).d().a(new LogoutResponseCallback(this));
            } catch (Exception exception) {
                Log.e("error2", "Something is wrong" + exception);
            }

        }
    }
}
