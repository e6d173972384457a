/*
 * Loads a paged list of rows from the gururequestizin endpoint for the session's userID and can
 * send one approval through approverequestizin. a(LayoutInflater, ...) sets listView, prefs,
 * baseUrl and progressDialog and then hands the first load to PermissionOnlineRunnable, so it has
 * to run before loadIzin or approveIzin, which read those fields. Each row sits in items, and its
 * request ID sits at the same index in ids. O() marks the list stale and the next P() reloads page
 * 1 once. The refresh menu item clears both lists and reloads whenever a network is active.
 */
package app.fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.school.eduschool.R;
import com.school.eduschool.app.ActivityDashboard;

import java.util.ArrayList;

import app.adapter.LeaveRequestAdapter;
import app.config.ApiEndpoints;
import app.model.Announcement;
import mehdi.sakout.fancybuttons.FancyButton;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.builder.Builders;
import com.koushikdutta.ion.builder.LoadBuilder;

public class IzinFragment extends b.i.a.h {

    /**
     * Set up as cancelable in a(...). It is shown at the start of loadIzin and approveIzin, and
     * approveIzin's catch dismisses it when sending fails.
     */
    ProgressDialog progressDialog;
    LeaveRequestAdapter adapter;
    ListView listView;
    /**
     * Parallel to ids: index n in both lists belongs to the same row. Every reset clears or
     * replaces the two lists together, as the refresh item and P() do, and any new reset must do
     * the same.
     */
    ArrayList<Announcement> items = new ArrayList<>();
    Announcement selectedItem;
    SharedPreferences prefs;
    /**
     * page is the page number sent with each loadIzin request. It starts at 1, and both the
     * refresh item and O() set it back to 1.
     */
    int page = 1, nextPage, currentPage;
    /**
     * P() removes this footer from listView before it reloads page 1.
     */
    LinearLayout loadMoreFooter;
    FancyButton loadMoreButton;
    private FloatingActionButton addButton;
    /**
     * Built once in a(...) as API_URL + sekolahID + "/", and each endpoint path is appended to it.
     * For example, sekolahID "7" gives API_URL followed by "7/".
     */
    private String baseUrl;
    /**
     * O() sets this flag and P() clears it, so each O()/P() pair reloads at most once. It starts
     * false, so P() loads nothing until O() has run.
     */
    private boolean needsReload = false;
    ArrayList<String> ids = new ArrayList<String>();

    /**
     * getDetails() holds the "statusapprove" value and getId() holds the "statusrequest" value
     * stored by loadIzin, so the branches below test those response fields.
     */
    private class ListItemClickListener implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
            selectedItem = items.get(i);
            String idLeave = ids.get(i);

            // A null status or request status throws here, and the catch block then shows its
            // notice.
            try {
                String status = selectedItem.getDetails();
                if (status.equalsIgnoreCase("0") || status.equalsIgnoreCase(null)) {
                    // An approval is sent only when status is "0" and the request status is "1".
                    // Any other pair does nothing.
                    if (selectedItem.getId().equalsIgnoreCase("1")) {
                        approveIzin(idLeave);
                    }
                } else if (status.equalsIgnoreCase("1")) {
                    String stateB = "Request Approve Sudah Diterima. Terimakasih";
                    showNotice(stateB);
                } else if (status.equalsIgnoreCase("2")) {
                    String stateB = "Request Approve Sudah Ditolak. Terimakasih";
                    showNotice(stateB);
                }
            } catch (Exception e) {
                String stateB = "Request Approve Sudah Diterima. Terimakasih";
                showNotice(stateB);
            }
        }
    }

    private class OnlineRunnable implements Runnable {

        @Override
        public void run() {
            if (isOnline()) {
                loadIzin(prefs.getString("userID", ""), page);
            } else {
                showNotice("Maaf tidak ada koneksi internet. Silahkan hidupkan koneksi internet anda.");
            }
        }
    }

    /**
     * Inflates fragment_izin without attaching it to container. prefs and baseUrl must be assigned
     * before PermissionOnlineRunnable is handed the first load, because a load reads both.
     */
    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View layout = inflater.inflate(R.layout.fragment_izin, container, false);

        listView = (ListView) layout.findViewById(R.id.listviewIzin);
        addButton = (FloatingActionButton) layout.findViewById(R.id.add);

        prefs = d().getSharedPreferences("Session", Context.MODE_PRIVATE);
        baseUrl = ApiEndpoints.API_URL + prefs.getString("sekolahID", "") + "/";

        progressDialog = new ProgressDialog(d());
        progressDialog.setMessage("Loading Data...");
        // Cancelable, so the user can close the dialog with back while a request is still running.
        // Nothing here cancels the request itself.
        progressDialog.setCancelable(true);

        d().runOnUiThread(new PermissionOnlineRunnable(this));

        listView.setOnItemClickListener(new PermissionItemClickListener(this));
        return layout;
    }

    /**
     * Requests page i for userID. For example, userID "42" and i 2 end the URL with
     * "gururequestizin/?userid=42&page=2". Both values are joined into the URL as they are, with
     * no encoding. The dialog is shown before sending, and the reply goes to
     * PermissionLoadCallback.
     */
    void loadIzin(final String userID, int i) {
        progressDialog.show();

        Log.e("INPUTAN", "" + userID);

        LoadBuilder httpClient = Ion.with(this);
        // The value returned by load is not kept. The next lines cast httpClient itself to
        // Builders.Any.B, so they depend on the object from Ion.with also being that type, or a
        // ClassCastException follows. The timeout of 6000 ms is set before the callback is
        // attached.
        httpClient.load(baseUrl + "gururequestizin/?userid=" + userID + "&page=" + String.valueOf(i));
        ((Builders.Any.B) httpClient).setTimeout(6000);
        ((Builders.Any.B) httpClient).asJsonObject().setCallback(new PermissionLoadCallback(this));
        FutureCallback<JsonObject> unusedArrayReader = (new FutureCallback<JsonObject>() {
                    @Override
                    public void onCompleted(Exception e, JsonObject response) {
                        try {
                            JsonArray results = response.getAsJsonObject("responseData").getAsJsonArray("results");
                            if (results.size() > 0) {
                                for (int i = 0; i < results.size(); i++) {
                                    JsonArray object = results.get(i).getAsJsonArray();
                                    for (int j = 0; j < object.size(); j++) {
                                        String msgID = object.get(j).getAsJsonObject().get("id").getAsString();
                                        String userID = object.get(j).getAsJsonObject().get("userid").getAsString();
                                        String userName = object.get(j).getAsJsonObject().get("namauser").getAsString();
                                        String userPic = object.get(j).getAsJsonObject().get("usergambar").getAsString();
                                        String titleMsg = object.get(j).getAsJsonObject().get("statusrequest").getAsString();
                                        String contentMsg = object.get(j).getAsJsonObject().get("statusapprove").getAsString();
                                        String tglPosting = object.get(j).getAsJsonObject().get("tglrequest").getAsString();
                                        String tglMulai = object.get(j).getAsJsonObject().get("tglmulai").getAsString();
                                        String tglSelesai = object.get(j).getAsJsonObject().get("tglselesai").getAsString();

                                        String lamaHari = object.get(j).getAsJsonObject().get("hari").getAsString();
                                        String alasan = object.get(j).getAsJsonObject().get("keterangan").getAsString();


                                        // Announcement fields carry leave data: author=namauser,
                                        // profile=usergambar, unit=tglselesai, status=hari,
                                        // address=keterangan, date=tglmulai,
                                        // details=statusapprove, id=statusrequest, title=id.
                                        // onItemClick relies on details and id.
                                        selectedItem = new Announcement();
                                        selectedItem.setAuthor(userName);
                                        selectedItem.setProfile(userPic);
                                        selectedItem.setUnit(tglSelesai);
                                        selectedItem.setStatus(lamaHari);
                                        selectedItem.setAddress(alasan);
                                        selectedItem.setDate(tglMulai);

                                        selectedItem.setDetails(contentMsg);
                                        selectedItem.setId(titleMsg);
                                        selectedItem.setTitle(msgID);

                                        items.add(selectedItem);
                                        ids.add(msgID);
                                    }
                                }

                                if (items.size() > 0) {
                                    adapter = new LeaveRequestAdapter(d(), items);
                                    listView.setAdapter(adapter);

                                    adapter.notifyDataSetChanged();
                                } else {
                                    showNotice("Maaf, Data Tidak Ditemukan !.");
                                }

                                progressDialog.dismiss();
                            } else {
                                progressDialog.dismiss();
                                showNotice("Maaf, Data Tidak Ditemukan !.");
                            }
                        } catch (Exception ex) {
                            Log.e("Exception Data Pengumuman", "Exception : ", ex);
                            progressDialog.dismiss();
                            showNotice("Maaf, Data Tidak Ditemukan !.");
                        }
                    }
                });
    }

    @Override
    public void b(Bundle savedInstanceState) {
        super.b(savedInstanceState);
        f(true);
    }

    /**
     * Adds R.menu.main after any items the superclass adds and makes its refresh entry visible,
     * because b(MenuItem) handles that ID.
     */
    @Override
    public void a(Menu menu, MenuInflater inflater) {
        super.a(menu, inflater);
        inflater.inflate(R.menu.main, menu);
        menu.findItem(R.id.refresh).setShowAsAction(MenuItem.SHOW_AS_ACTION_COLLAPSE_ACTION_VIEW);
        menu.findItem(R.id.refresh).setVisible(true);
    }

    /**
     * Returns true for the home and refresh IDs and passes every other ID to super.b. Home builds
     * an ActivityDashboard intent with FLAG_ACTIVITY_CLEAR_TOP added to its flags and hands it to
     * a(...).
     */
    @Override
    public boolean b(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                Intent intent = new Intent(d(), ActivityDashboard.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                a(intent);
                return true;

            case R.id.refresh:
                if (isOnline()) {
                    // Both lists are emptied and page goes back to 1, so the reply replaces the
                    // rows instead of adding to them. When offline, nothing is cleared and the
                    // current rows stay on screen.
                    items.clear();
                    ids.clear();
                    page = 1;
                    loadIzin(prefs.getString("userID", ""), page);
                } else {
                    showNotice("Maaf, Anda Saat Ini Sedang Offline. Silahkan Cek Kembali Internet Anda !.");
                }
                return true;

            default:
        }
        return super.b(item);
    }

    @Override
    public void c(Bundle savedInstanceState) {
        super.c(savedInstanceState);
    }

    /**
     * Returns true whenever getActiveNetworkInfo gives a non-null result. isConnected() is not
     * checked.
     */
    final boolean isOnline() {
        final ConnectivityManager cmgr = (ConnectivityManager) d().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo nInfo = cmgr.getActiveNetworkInfo();
        return nInfo != null;
    }

    private class PositiveDismissListener implements DialogInterface.OnClickListener {

        @Override
        public void onClick(DialogInterface dialog, int which) {
            if (which == DialogInterface.BUTTON_POSITIVE) {
                dialog.dismiss();
            }
        }
    }

    /**
     * Builds a non-cancelable alert with one neutral "Tutup" button, so back or a tap outside does
     * not close it. Each call shows a new dialog, so several failures in a row stack several
     * dialogs.
     */
    void showNotice(String msg) {
        PositiveDismissListener clickListener = new PositiveDismissListener();
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(d());
        builder.setTitle("Pemberitahuan ! ");
        builder.setCancelable(false);
        builder.setIcon(R.drawable.ic_warning_black_24dp);
        builder.setMessage(msg);
        builder.setNeutralButton("Tutup", clickListener);
        builder.show();
    }

    private class ConfirmDialogListener implements DialogInterface.OnClickListener {

        private String mode;

        public ConfirmDialogListener(String mode) {
            this.mode = mode;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            if (which == DialogInterface.BUTTON_NEGATIVE) {
                dialog.dismiss();
            }
        }

    }

    /**
     * The fully qualified name picks the package-level ConfirmDialogListener, built with this
     * fragment and mode, not the private inner class of the same name. Both buttons share that one
     * listener, and the dialog cannot be cancelled with back.
     */
    public void confirmDelete(String mode, Announcement selectedItem, int position) {
        app.fragment.ConfirmDialogListener clickListener = new app.fragment.ConfirmDialogListener(this, mode);
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(d());
        builder.setTitle("Peringatan ! ");
        builder.setIcon(R.drawable.ic_warning_black_24dp);
        builder.setCancelable(false);
        builder.setMessage("Apakah anda yakin ?");
        builder.setPositiveButton("Iya", clickListener);
        builder.setNegativeButton("Tidak", clickListener);
        builder.show();
    }

    /**
     * Sets page back to 1 and marks the list for a reload before calling super. The request itself
     * waits until the next P().
     */
    @Override
    public void O() {
        page = 1;
        needsReload = true;
        super.O();
    }

    @Override
    public void P() {
        // Runs once per O(): the flag is cleared first, then new lists are assigned, the footer is
        // removed, and the page that O() set back to 1 is requested.
        if (needsReload) {
            needsReload = false;
            items = new ArrayList<>();
            ids = new ArrayList<String>();
            items.clear();
            ids.clear();
            listView.removeFooterView(loadMoreFooter);
            loadIzin(prefs.getString("userID", ""), page);
        }

        super.P();
    }

    /**
     * Sends approve=1 for one request ID; PermissionStatusCallback shows the reply and reloads the
     * list. For example, kodequest "15" ends the URL with "&idrequest=15&approve=1".
     */
    void approveIzin(String kodequest) {
        try {
            progressDialog.show();

            LoadBuilder httpClient = Ion.with(this);
            // The user ID comes from the session and the request ID from the caller. approve is
            // fixed at 1, so this method can only send approvals.
            httpClient.load(baseUrl + "approverequestizin/?userid=" + prefs.getString("userID", "") + "&idrequest=" + kodequest + "&approve=1");
            ((Builders.Any.B) httpClient).setTimeout(6000);
            ((Builders.Any.B) httpClient).asJsonObject().setCallback(new PermissionStatusCallback(this));
            FutureCallback<JsonObject> unusedArrayReader = (new FutureCallback<JsonObject>() {
                        @Override
                        public void onCompleted(Exception e, JsonObject response) {
                            try {
                                JsonArray results = response.getAsJsonObject("responseData").getAsJsonArray("results");
                                if (results.size() > 0) {
                                    for (int i = 0; i < results.size(); i++) {
                                        JsonArray details = results.get(i).getAsJsonArray();
                                        for (int j = 0; j < details.size(); j++) {
                                            String state = details.get(j).getAsJsonObject().get("statuspesan").getAsString();
                                            String stateB = details.get(j).getAsJsonObject().get("pesan").getAsString();

                                            if (state.equalsIgnoreCase("1")) {
                                                showNotice(stateB);
                                            } else {
                                                showNotice(stateB);
                                            }
                                        }
                                    }
                                    adapter.notifyDataSetChanged();
                                    progressDialog.dismiss();
                                } else {
                                    showNotice("Data Approve Tidak Tidak Ditemukan.");
                                    progressDialog.dismiss();
                                }
                            } catch (Exception ex) {
                                Log.e("Exception Att Now", "Exception : ", ex);
                                showNotice("Maaf, Ada Kesalahan Pada Sistem. Silahkan Coba Lagi.");
                                progressDialog.dismiss();
                            }
                        }
                    });
        } catch (Exception e) {
            // Only exceptions thrown while building or sending the request reach this catch. It
            // dismisses the dialog without showing a notice.
            adapter.notifyDataSetChanged();
            progressDialog.dismiss();
        }
    }
}
