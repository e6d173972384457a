/*
 * Fetches the signed-in user's leave requests from the school's gururequestizin endpoint and turns
 * each JSON row into an Announcement appended to izinList. The rows are shown through a
 * LeaveRequestAdapter that is rebuilt after each successful response. Tapping a row stores its
 * position in selectedIndex; confirmDelete then opens a yes/no dialog whose Iya button calls
 * approveIzin, and the IzinActionCallback for that request clears the lists and reloads. izinList,
 * idList, page and footerView are shared by every callback, so each path that reloads replaces the
 * lists first, or rows would be listed twice. onCreate loads once, and onResume reloads only after
 * onPause has set paused.
 */
package com.school.eduschool.app;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.school.eduschool.R;
import app.adapter.LeaveRequestAdapter;
import app.config.ApiEndpoints;
import app.model.Announcement;

import java.util.ArrayList;

import mehdi.sakout.fancybuttons.FancyButton;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.builder.Builders;
import com.koushikdutta.ion.builder.LoadBuilder;
import com.koushikdutta.ion.builder.RequestBuilder;

/**
 * Screen listing the signed-in user's leave requests as Announcement rows. izinList, the adapter
 * and the optional footer are rebuilt from the "gururequestizin" response.
 */
public class ActivityIzin extends AppCompatActivity {

    private Toolbar toolbar;
    ListView listView;
    FancyButton cancelButton;

    /**
     * Holds the load-more button. It is added once izinList passes four rows, and it is removed on
     * refresh and resume so the next response can add it again.
     */
    LinearLayout footerView;

    SharedPreferences sessionPrefs;
    ProgressDialog progressDialog;
    /**
     * Set from izinList at selectedIndex just before the lists are emptied after a successful
     * approval.
     */
    Announcement selectedIzin;
    LeaveRequestAdapter adapter;

    private String baseUrl;
    FancyButton addButton;

    ArrayList<Announcement> izinList = new ArrayList<>();
    /**
     * List position of the last row tap. It stays 0 until a row is tapped, and approval only
     * proceeds while it is below izinList.size().
     */
    int selectedIndex;
    /**
     * Starts at 1 and is set back to 1 in onPause and on refresh. Nothing in this class raises it.
     */
    int page = 1 ;
    int pendingCount ;
    /**
     * Set in onPause so that onResume reloads only when returning from a pause, not on the first
     * resume that follows onCreate's own load.
     */
    private boolean paused = false ;
    /**
     * 0 while the confirmation dialog from confirmDelete is open, and back to 1 after either of
     * its buttons.
     */
    int dialogState = 1 ;
    ArrayList<String> idList = new ArrayList<>();


    /**
     * Non-cancelable alert with a single "Tutup" button, which only closes the dialog.
     */
    void showAlert(String message){
        DialogInterface.OnClickListener listener = new com.school.eduschool.app.IzinDialogDismissListener(this);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Pemberitahuan ! ");
        builder.setCancelable(false);
        builder.setIcon(R.drawable.ic_warning_black_24dp);
        builder.setMessage(message);
        builder.setNeutralButton("Tutup", listener);
        builder.show();
    }

    /**
     * Its onClick does nothing; the AlertDialog closes itself after any button press.
     */
    private static class IzinDialogDismissListener implements DialogInterface.OnClickListener {
        private final ActivityIzin activity;

        public IzinDialogDismissListener(ActivityIzin paramAktivitasIzin){
            this.activity = paramAktivitasIzin;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {

        }
    }

    /**
     * Shows the progress dialog and requests one page for the given user id. For example, user
     * "15" and page 1 build baseUrl + "gururequestizin/?userid=15&page=1". IzinListCallback
     * appends to the current izinList, so callers wanting a fresh listing replace izinList before
     * calling.
     */
    void loadIzin(String paramString, int paramInt){
        progressDialog.show();

        Log.e("URL", this.baseUrl + "gururequestizin/?userid=" + paramString + "&page=" + String.valueOf(paramInt));
        Log.e("INPUTAN", "" + paramString);

        com.school.eduschool.app.IzinListCallback callback = new com.school.eduschool.app.IzinListCallback(this);

        LoadBuilder request = Ion.with(this);
        // The response is parsed as a JSON object and handed to the callback, with a 6000 ms
        // timeout on the request.
        request.load(this.baseUrl + "gururequestizin/?userid=" + paramString + "&page=" + String.valueOf(paramInt));
        ((RequestBuilder)request).setTimeout(6000);
        ((Builders.Any.B)request).asJsonObject().setCallback(callback);
    }

    /**
     * Turns one page response into rows. A network error shows the busy alert with the exception
     * message, while a missing key or a non-object row throws inside the try and ends in the
     * generic system alert. Progress is hidden on every path.
     */
    private static class IzinListCallback implements FutureCallback<JsonObject> {
        private final ActivityIzin activity;

        public IzinListCallback(ActivityIzin paramAktivitasIzin){
            this.activity = paramAktivitasIzin;
        }

        @Override
        public void onCompleted(Exception e, JsonObject response) {
            if (e != null){
                this.activity.showAlert("Maaf, Data Sedang Sibuk. " + e.getMessage());
                this.activity.progressDialog.hide();
                e.printStackTrace();
                return;
            }
            try {
                // Only the text "true", in any letter case, marks a next page; "false", "1" or any
                // other value gives the footer the bottom-reached listener.
                boolean hasNext = response.get("hasnext").getAsString().equalsIgnoreCase("true");
                String pendingText = response.get("pendingcount").getAsString();
                String progress = " - SEDANG PROSES";
                // Only the exact text "0" drops the suffix: pendingcount "3" gives the title "Izin
                // - SEDANG PROSES", while "0" gives "Izin".
                if (pendingText != null && pendingText.equals("0")) {
                    progress = "";
                }
                activity.getSupportActionBar().setTitle("Izin" + progress);
                JsonArray requests = response.getAsJsonArray("listizin");
                // An empty listizin hides progress and returns before the footer and adapter are
                // touched, so whatever adapter was set earlier stays in place.
                if (requests.size() == 0) {
                    activity.progressDialog.hide();
                    return;
                }
                // Every key read below must exist in each row. A missing one throws into the
                // catch, and rows already added from this page stay in izinList without an adapter
                // rebuild.
                for (int i = 0; i < requests.size(); i++) {
                    String id = requests.get(i).getAsJsonObject().get("id").getAsString();
                    String title = requests.get(i).getAsJsonObject().get("judulizin").getAsString();
                    String description = requests.get(i).getAsJsonObject().get("deskripsi").getAsString();
                    String fromDate = requests.get(i).getAsJsonObject().get("tanggal1").getAsString();
                    String toDate = requests.get(i).getAsJsonObject().get("tanggal2").getAsString();
                    String status = requests.get(i).getAsJsonObject().get("status").getAsString();
                    String reason = requests.get(i).getAsJsonObject().get("alasan").getAsString();
                    String userId = requests.get(i).getAsJsonObject().get("iduser").getAsString();
                    Announcement announcement = new Announcement();
                    announcement.setTitle(title);
                    announcement.setDescription(description);
                    // tanggal1 goes into datePublish and tanggal2 into dateAdd.
                    announcement.setDatePublish(fromDate);
                    announcement.setDateAdd(toDate);
                    announcement.setStatus(status);
                    announcement.setId(id);
                    announcement.setIdUser(userId);
                    announcement.setReason(reason);
                    activity.izinList.add(announcement);
                }
                // Counted over the whole izinList, not just this page: 5 or more rows in total
                // bring the footer, while 4 or fewer bring none.
                if (activity.izinList.size() > 4) {
                    // A new footer is made when none exists yet or the current one is not showing,
                    // which is the case after refresh or resume removed it.
                    if (activity.footerView == null || !activity.footerView.isShown()) {
                        // Inflated with the application context and no parent, then given
                        // match-parent list layout params before it is added.
                        activity.footerView = (LinearLayout) View.inflate(activity.getApplicationContext(), R.layout.button, null);
                        activity.footerView.setOrientation(LinearLayout.VERTICAL);
                        activity.footerView.setLayoutParams(new ListView.LayoutParams(ListView.LayoutParams.MATCH_PARENT, ListView.LayoutParams.MATCH_PARENT));
                        // Not selectable, so a tap beside its button is no item click past izinList.
                        activity.listView.addFooterView(activity.footerView, null, false);
                        activity.cancelButton = (FancyButton) activity.footerView.findViewById(R.id.button);
                        // The listener is fixed when the footer is created. If hasnext was true, a
                        // tap loads the next page; otherwise it shows the "bottom reached" alert.
                        activity.cancelButton.setOnClickListener(hasNext ? new com.school.eduschool.app.LoadMoreClickListener(new com.school.eduschool.app.IzinListCallback(activity)) : new ActivityIzin.IzinFancyClickListener(activity));
                    }
                }
                // A new adapter is built over the shared izinList on every successful page.
                activity.adapter = new LeaveRequestAdapter(activity, activity.izinList);
                activity.listView.setAdapter(activity.adapter);
                activity.adapter.notifyDataSetChanged();
                activity.progressDialog.hide();
            } catch (Exception exception) {
                Log.e("Exception", "" + exception.getMessage());
                exception.printStackTrace();
                activity.progressDialog.hide();
                activity.showAlert("Maaf, ada kesalahan pada sistem !.");
            }
        }
    }

    /**
     * Footer listener used when the server reported no next page (hasnext not "true").
     */
    private static class IzinFancyClickListener implements View.OnClickListener {
        private final ActivityIzin activity;

        public IzinFancyClickListener(ActivityIzin paramAktivitasIzin)
        {
            this.activity = paramAktivitasIzin;
        }

        public void onClick(View paramView)
        {
            this.activity.showAlert("Maaf, Anda sudah mencapai data paling bawah");
        }
    }

    private static class IzinFancyEmptyClickListener implements View.OnClickListener {
        public void onClick(View paramView) {

        }
    }

    /**
     * Sends an approval for request id paramString1 as the session user and lets
     * IzinActionCallback reload on success. For example, id "42" gives
     * approverequestizin/?userid=<userID>&idrequest=42&approve=1. An exception while building the
     * request redraws the list and dismisses progress.
     */
    void approveIzin(String paramString1){
        try {
            this.progressDialog.show();
            com.school.eduschool.app.IzinActionCallback callback = new com.school.eduschool.app.IzinActionCallback(this);

            String url = this.baseUrl + "approverequestizin/?userid=" + this.sessionPrefs.getString("userID", "") + "&idrequest=" + paramString1 + "&approve=1";
            LoadBuilder request = Ion.with(this);
            request.load(url);
            ((RequestBuilder)request).setTimeout(6000);
            ((Builders.Any.B)request).asJsonObject().setCallback(callback);
        }catch (Exception exception){
            adapter.notifyDataSetChanged();
            progressDialog.dismiss();
        }
    }

    /**
     * On status "true", it records the selected row, empties both lists and reloads the current
     * page. Any other result hides progress and shows the failure alert.
     */
    private static class IzinActionCallback implements FutureCallback<JsonObject> {
        private final ActivityIzin activity;

        public IzinActionCallback(ActivityIzin activity){
            this.activity = activity;
        }

        @Override
        public void onCompleted(Exception e, JsonObject response) {
            // A failed request shows the busy alert, redraws the list and hides progress without
            // touching izinList.
            if (e != null){
                this.activity.showAlert("maaf, Data Sedang Sibuk. " + e.getMessage());
                this.activity.adapter.notifyDataSetChanged();
                this.activity.progressDialog.hide();
                e.printStackTrace();
                return;
            }
            try {
                if (response.get("status").getAsString().equalsIgnoreCase("true")) {
                    // Read before the lists are emptied. A selectedIndex outside izinList throws
                    // here, and the catch then shows the failure alert instead of the saved one.
                    this.activity.selectedIzin = (Announcement)activity.izinList.get(activity.selectedIndex);
                    this.activity.showAlert("Data Berhasil Disimpan ! ");
                    this.activity.izinList.clear();
                    this.activity.idList.clear();
                    // Fresh list objects, so the reload below appends to an empty izinList and
                    // rows are not listed twice.
                    this.activity.izinList = new ArrayList<Announcement>();
                    this.activity.idList = new ArrayList<String>();
                    // The progress dialog shown by approveIzin stays up; loadIzin shows it again
                    // and IzinListCallback hides it.
                    this.activity.loadIzin(this.activity.sessionPrefs.getString("userID", ""), this.activity.page);
                    return;
                }
                this.activity.progressDialog.hide();
                this.activity.showAlert("Maaf, Data gagal disimpan ! ");
            }catch (Exception exception){
                this.activity.progressDialog.hide();
                this.activity.showAlert("Maaf, Data gagal disimpan ! ");
            }
        }
    }

    /**
     * True whenever there is an active network entry, without checking whether it is connected;
     * getActiveNetworkInfo returns null when there is no default network.
     */
    final boolean isOnline(){
        ConnectivityManager conn = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        return conn.getActiveNetworkInfo() != null;
    }

    /**
     * Opens a non-cancelable yes/no dialog for request id param1, with both buttons sharing one
     * IzinConfirmDialogListener.
     */
    public void confirmDelete(String param1, Announcement param2, int param3){
        this.dialogState = 0;
        DialogInterface.OnClickListener dialogClick = new com.school.eduschool.app.IzinConfirmDialogListener(this, param1);
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        dialogBuilder.setTitle("Peringatan ! ");
        dialogBuilder.setIcon(R.drawable.ic_warning_black_24dp);
        dialogBuilder.setCancelable(false);
        dialogBuilder.setMessage("Apakah anda yakin ?");
        dialogBuilder.setPositiveButton("Iya", dialogClick);
        dialogBuilder.setNegativeButton("Tidak", dialogClick);
        dialogBuilder.show();
    }

    private static class IzinConfirmDialogListener implements DialogInterface.OnClickListener {
        private final ActivityIzin activity;
        private final String idIzin;

        public IzinConfirmDialogListener(ActivityIzin paramAktivitasIzin, String paramString){
            this.activity = paramAktivitasIzin;
            this.idIzin = paramString;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            if (which == DialogInterface.BUTTON_POSITIVE){
                // With the default selectedIndex 0 and an empty izinList, 0 < 0 is false and
                // nothing is sent.
                if (this.activity.selectedIndex < activity.izinList.size()){
                    activity.approveIzin(idIzin);
                }
            }
            else if (which == DialogInterface.BUTTON_NEGATIVE) {
                // Tidak only redraws the list.
                activity.adapter.notifyDataSetChanged();
            }
            // Reset after either button, so dialogState is 0 only while the dialog is open.
            this.activity.dialogState = 1;
        }
    }

    @Override
    public void onBackPressed() {
        // The default back handling closes this screen, and the dashboard is started as well.
        super.onBackPressed();
        startActivity(new Intent(ActivityIzin.this, ActivityDashboard.class));
        finish();
    }

    @Override
    protected void onCreate(Bundle paramBundle) {
        super.onCreate(paramBundle);
        setContentView(R.layout.activity_izin);
        this.listView = (ListView) findViewById(R.id.listviewIzin);
        this.sessionPrefs = getSharedPreferences("Session", MODE_PRIVATE);
        this.toolbar = (Toolbar) findViewById(R.id.toolbar);
        // API_URL plus the school id and a slash; for example, school id "7" gives API_URL + "7/".
        // Both request paths in this class are appended to it.
        this.baseUrl = ApiEndpoints.API_URL + this.sessionPrefs.getString("sekolahID", "") + "/";
        this.progressDialog = new ProgressDialog(this);
        this.progressDialog.setMessage("Loading Data...");
        // Cancelable, so the user can close it before a response arrives.
        this.progressDialog.setCancelable(true);

        setSupportActionBar(this.toolbar);
        getSupportActionBar().setTitle("Izin");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // onCreate runs on the UI thread, so runOnUiThread runs the load check right away instead
        // of posting it.
        runOnUiThread(new com.school.eduschool.app.IzinLoadRunnable(this));

        this.listView.setOnItemClickListener(new com.school.eduschool.app.IzinItemClickListener(this));
    }

    /**
     * Loads the current page for the session user when a network is available; otherwise it shows
     * the offline alert and sends no request.
     */
    private static class IzinLoadRunnable implements Runnable {
        private final ActivityIzin activity;

        public IzinLoadRunnable(ActivityIzin paramAktivitasIzin)
        {
            this.activity = paramAktivitasIzin;
        }

        public void run()
        {
            if (activity.isOnline())
            {
                activity.loadIzin(this.activity.sessionPrefs.getString("userID", ""), this.activity.page);
                return;
            }
            activity.showAlert("Maaf, Anda Saat Ini Sedang Offline. Silahkan Cek Kembali Internet Anda !.");
        }
    }

    private static class IzinItemClickListener implements AdapterView.OnItemClickListener {
        private final ActivityIzin activity;

        public IzinItemClickListener(ActivityIzin paramAktivitasIzin) {
            this.activity = paramAktivitasIzin;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Only records the tapped position; approval later reads izinList at this index.
            this.activity.selectedIndex = position;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu paramMenu) {
        super.onCreateOptionsMenu(paramMenu);
        getMenuInflater().inflate(R.menu.main, paramMenu);
        paramMenu.findItem(R.id.refresh).setShowAsAction(8);
        paramMenu.findItem(R.id.refresh).setVisible(true);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem paramMenuItem) {
        int id = paramMenuItem.getItemId();
        switch (id){
            default:
                return super.onOptionsItemSelected(paramMenuItem);
            case R.id.refresh:
                if (isOnline()) {
                    // Fresh lists, page 1 and no footer, as in onResume, so the rows are listed
                    // once. The old adapter stays on screen until the response arrives.
                    this.page = 1;
                    this.izinList = new ArrayList<Announcement>();
                    this.idList = new ArrayList<String>();
                    this.listView.removeFooterView(this.footerView);
                    loadIzin(sessionPrefs.getString("userID", ""), this.page);
                } else {
                    showAlert("Maaf, Anda Saat Ini Sedang Offline. Silahkan Cek Kembali Internet Anda !.");
                }
                return true;
            case android.R.id.home:
                // Home returns to the dashboard with FLAG_ACTIVITY_CLEAR_TOP but, unlike back,
                // does not call finish itself.
                Intent intent = new Intent(this, ActivityDashboard.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                break;
        }
        return true;
    }

    @Override
    public void onPause()
    {
        // page goes back to 1 so the reload in onResume requests the first page.
        this.page = 1;
        this.paused = true;
        super.onPause();
    }

    @Override
    public void onResume()
    {
        // Skipped on the first resume after onCreate, which has already started a load.
        if (this.paused) {
            this.paused = false;
            this.izinList = new ArrayList<Announcement>();
            this.idList = new ArrayList<String>();
            this.izinList.clear();
            this.idList.clear();
            // Removed so IzinListCallback can add a fresh footer that carries the current hasnext
            // value.
            this.listView.removeFooterView(this.footerView);
            loadIzin(this.sessionPrefs.getString("userID", ""), this.page);
        }
        super.onResume();
    }
}
