/*
 * Screen that lists reports for the signed-in user. When the view is created it builds baseUrl
 * from the school id in the "Session" preferences, prepares a cancelable progress dialog, queues
 * the initial load and attaches click handlers. loadReport posts user id, email, PTK type and page
 * as form fields to baseUrl + "datalaporan" through Ion, and LaporanResponseHandler receives the
 * JSON. O() resets page and sets needsReload, and the next P() consumes the flag to rebuild the
 * lists and reload. The refresh menu item reloads the same way when online.
 */
package app.fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.school.eduschool.R;
import com.school.eduschool.app.ActivityDashboard;

import java.util.ArrayList;

import mehdi.sakout.fancybuttons.FancyButton;

import app.adapter.ReportAdapter;
import app.config.ApiEndpoints;
import app.model.Curriculum;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.builder.Builders;
import com.koushikdutta.ion.builder.LoadBuilder;
import com.koushikdutta.ion.builder.RequestBuilder;
import com.koushikdutta.ion.builder.UrlEncodedBuilder;

public class ReportFragment extends b.i.a.h {
    ProgressDialog progressDialog;
    ReportAdapter adapter;

    private boolean isLoading = false;
    /**
     * Set in O() and cleared in P() before reloading, so each O() causes at most one reload on the
     * following P().
     */
    private boolean needsReload = false;
    ArrayList<String> labels = new ArrayList<>();

    private String baseUrl;
    SharedPreferences preferences;
    Curriculum selectedItem;

    /**
     * Page sent with the next request; it is reset to 1 in O() and on refresh.
     */
    int page = 1;
    int totalPages;
    int currentPage;

    ArrayList<Curriculum> items = new ArrayList<>();

    ListView listView;
    FancyButton retryButton;
    LinearLayout footerView;

    private FloatingActionButton saveButton;

    /**
     * The three arrays are parallel, with index i of categories, messages and categoryIds
     * belonging together; index 0 pairs "Sarana dan Prasarana" with id "1".
     */
    private String[] categories = {"Sarana dan Prasarana", "BK", "BK"};
    private String[] messages = {"Lantai ruangan kelas R1/TKJ hancur.", "Siswa ini ketahuan merokok ditoilet.", "Siswa ini juara Kompetisi Robotik sekota Bandung."};
    private String[] categoryIds = {"1","2","2"};

    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_laporan, container, false);
        listView = view.findViewById(R.id.listview);
        saveButton = view.findViewById(R.id.save);

        preferences = d().getSharedPreferences("Session", Context.MODE_PRIVATE);
        // Every request path is appended to baseUrl, so it has to be built before any loadReport
        // call.
        baseUrl = ApiEndpoints.API_URL + preferences.getString("sekolahID", "") + "/";
        progressDialog = new ProgressDialog(d());
        progressDialog.setMessage("Loading Data...");
        progressDialog.setCancelable(true);

        d().runOnUiThread(new LaporanLoadRunnable(this));
        saveButton.setOnClickListener(new AddLaporanClickListener(this));
        listView.setOnItemClickListener(new LaporanItemClickListener(this));

        return view;
    }

    /**
     * The logged URL is for inspection only. The request carries these values as form fields
     * instead, with the page taken from the argument.
     */
    void loadReport(final String userId, final String email, String jenisPtk, int page) {
        String url = baseUrl + "datalaporan/?jenisptk=" + jenisPtk + "&userEmail=" + email + "&userId=" + userId + "&page=1";
        Log.e("URL", url);
        progressDialog.show();

        LoadBuilder loadBuilder = Ion.with(this);
        loadBuilder.load(baseUrl + "datalaporan");
        // One builder object is used through successive Ion builder types: first the 6000
        // millisecond timeout, then the form body parameters, then asJsonObject, which sends the
        // request and parses the reply.
        RequestBuilder requestBuilder = (Builders.Any.B) loadBuilder;
        requestBuilder.setTimeout(6000);
        UrlEncodedBuilder bodyBuilder = requestBuilder;
        bodyBuilder.setBodyParameter("jenisptk", jenisPtk);
        bodyBuilder.setBodyParameter("userEmail", email);
        bodyBuilder.setBodyParameter("userId", userId);
        bodyBuilder.setBodyParameter("page", String.valueOf(page));
        ((Builders.Any.U) bodyBuilder).asJsonObject().setCallback(new LaporanResponseHandler(this));
    }

    /**
     * setCancelable(false) keeps back presses and outside taps from closing the alert, so the
     * neutral "Tutup" button is the way out, routed to NegativeDismissListener.
     */
    void showWarning(String warning) {
        DialogInterface.OnClickListener dialogClickListener = new NegativeDismissListener(this);

        AlertDialog.Builder builder = new AlertDialog.Builder(d());
        builder.setTitle("Pemberitahuan ! ");
        builder.setCancelable(false);
        builder.setIcon(R.drawable.ic_warning_black_24dp);
        builder.setMessage(warning);
        builder.setNeutralButton("Tutup", dialogClickListener);
        builder.show();
    }

    /**
     * Online means getActiveNetworkInfo returned a network; null means none is active.
     */
    final boolean isOnline() {
        ConnectivityManager connectivityManager = (ConnectivityManager)this.d().getSystemService("connectivity");
        return connectivityManager.getActiveNetworkInfo() != null;
    }

    @Override
    public void O() {
        // Resetting page here makes the reload in P() start again from page 1.
        this.page = 1;
        this.needsReload = true;
        super.O();
    }

    @Override
    public void P() {
        // The flag is cleared before loading so repeated P() calls do not reload twice. The footer
        // is removed so the rebuilt list starts without it.
        if(this.needsReload) {
            this.needsReload = false;
            this.items = new ArrayList<>();
            this.labels = new ArrayList<>();
            this.items.clear();
            this.labels.clear();
            this.listView.removeFooterView(this.footerView);
            // The stored user id, email and PTK type come from the same "Session" preferences that
            // supplied the school id.
            this.loadReport(this.preferences.getString("userID", ""), this.preferences.getString("email", ""), this.preferences.getString("jenisPTK", ""), this.page);
        }
        super.P();
    }

    @Override
    public void c(Bundle savedInstanceState) {
        super.c(savedInstanceState);
    }

    @Override
    public void a(Menu menu, MenuInflater inflater) {
        super.a(menu, inflater);
        inflater.inflate(R.menu.main, menu);

        // Android's value 2 is SHOW_AS_ACTION_ALWAYS, keeping search in the action bar; the 8
        // below is SHOW_AS_ACTION_COLLAPSE_ACTION_VIEW.
        menu.findItem(R.id.action_search).setShowAsAction(2);
        menu.findItem(R.id.action_search).setVisible(true);
        SearchView searchView = (SearchView) androidx.core.view.MenuItemCompat.getActionView(menu.findItem(R.id.action_search));
        searchView.setOnQueryTextListener(new SearchQueryListener(this, searchView));

        menu.findItem(R.id.refresh).setShowAsAction(8);
        menu.findItem(R.id.refresh).setVisible(true);
    }

    @Override
    public void b(Bundle savedInstanceState) {
        super.b(savedInstanceState);
        f(true);
    }

    @Override
    public boolean b(MenuItem item) {

        switch(item.getItemId()) {
            case android.R.id.home:
                // With CLEAR_TOP, a dashboard already in the task is brought forward and the
                // activities above it are finished.
                Intent intent = new Intent(d(), ActivityDashboard.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                a(intent);
                return true;
            case R.id.refresh:
                // When online, refresh clears both lists and restarts from page 1. Offline, it
                // only warns and leaves the current lists untouched.
                if(this.isOnline()) {
                    this.items.clear();
                    this.labels.clear();
                    this.page = 1;
                    this.loadReport(preferences.getString("userID", ""), preferences.getString("email", ""), preferences.getString("jenisPTK", ""), page);
                } else {
                    this.showWarning( "Maaf, Anda Saat Ini Sedang Offline. Silahkan Cek Kembali Internet Anda !.");
                }
                return true;
            default:
                return super.b(item);
        }
    }
}
