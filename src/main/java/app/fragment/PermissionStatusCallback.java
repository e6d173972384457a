package app.fragment;

import android.util.Log;
import android.widget.Toast;

class PermissionStatusCallback implements c.c.a.b.g<c.b.c.e_2> {
    final IzinFragment fragment;

    PermissionStatusCallback(IzinFragment f) {
        this.fragment = f;
    }

    @Override
    public void a(Exception error, c.b.c.e_2 result) {
        try {
            c.b.c.b_2 json;
            Toast toast;

            json = result.c("responseData").c("results");
            Log.e("RESULTS", "" + json);

            // Both statuspesan outcomes show textstatus the same way.
            String status = json.c().a("textstatus").e();
            int statuspesan = json.c().a("statuspesan").a();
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
