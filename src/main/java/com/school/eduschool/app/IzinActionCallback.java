package com.school.eduschool.app;

import android.widget.Toast;

class IzinActionCallback implements c.c.a.b.g<c.b.c.e_2> {
    final ActivityIzin activity;

    IzinActionCallback(ActivityIzin activity) {
        this.activity = activity;
    }

    @Override
    public void a(Exception e, c.b.c.e_2 result) {
        Toast toast;
        try {
            // Here results is a single object, not an array.
            c.b.c.b_2 results = result.c("responseData").c("results");
            android.util.Log.e("RESULTS", ""+results);
            String message = results.c().a("textstatus").e();
            int status = results.c().a("statuspesan").a();

            if (status == 1) {
                toast = Toast.makeText(activity, message, Toast.LENGTH_SHORT);
            } else {
                toast = Toast.makeText(activity, message, Toast.LENGTH_SHORT);
            }

            toast.show();
            activity.progressDialog.dismiss();
            // Both lists are cleared and page 1 is reloaded, so the list shows the change from
            // scratch.
            activity.izinList.clear();
            activity.idList.clear();
            activity.loadIzin(activity.sessionPrefs.getString("userID", ""), 1);
        } catch (Exception ex) {
            // The list is reloaded from page 1 even when parsing fails.
            activity.progressDialog.dismiss();
            activity.loadIzin(activity.sessionPrefs.getString("userID", ""), 1);
            Toast.makeText(activity, "Ada kesalahan pada sistem.", Toast.LENGTH_SHORT).show();
            android.util.Log.e("Exception Data Siswa", "Exception : ", ex);
        }
    }
}
