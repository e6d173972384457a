/*
 * Fetches rows from the gurumapel endpoint for the session "email" value into items and builds an
 * ActivityDetailKurikulum intent for a tapped row. a(LayoutInflater, ...) connects everything: it
 * sets prefs and baseUrl, hands the first load to KurikulumLoadRunnable, and attaches item-click,
 * scroll and swipe listeners that call openDetail, updateRefreshEnabled and loadKurikulum. The
 * swipe indicator also serves as the loading indicator: loadKurikulum turns it on, and every
 * return path of KurikulumResponseHandler turns it off. Each reply replaces the contents of items.
 */
package app.fragment;

import android.app.ProgressDialog;
import android.content.Context;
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
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.school.eduschool.R;
import com.school.eduschool.app.ActivityDashboard;
import com.school.eduschool.app.ActivityDetailKurikulum;

import java.util.ArrayList;

import app.adapter.SubjectAdapter;
import app.config.ApiEndpoints;
import app.model.UserAccount;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.builder.Builders;
import com.koushikdutta.ion.builder.LoadBuilder;

public class KurikulumFragment extends b.i.a.h {

    private ListView listView;
    private SubjectAdapter adapter;
    private ProgressDialog progressDialog;
    SharedPreferences prefs;
    private String baseUrl;
    private ArrayList<UserAccount> items = new ArrayList<UserAccount>();
    private UserAccount selectedItem;

    /**
     * Holds the last state passed to refreshLayout.setEnabled, so that setEnabled runs only when
     * the at-top state changes. It starts false.
     */
    private boolean atTop;
    private SwipeRefreshLayout refreshLayout;

    /**
     * Enables swipe refresh only when item 0 is the first visible row and its top edge is not
     * above the list's top. For example, a first child at top 0 enables it, and scrolling 12 px
     * down makes that top -12, which disables it. With no children, top is taken as 0, so an empty
     * list counts as being at the top.
     */
    void updateRefreshEnabled(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        boolean enable = false;
        int top;
        if(listView != null && listView.getChildCount() != 0) {
            top = listView.getChildAt(0).getTop();
        } else {
            top = 0;
        }

        if(firstVisibleItem == 0 && top >= 0) {
            enable = true;
        }

        if(refreshLayout != null && atTop != enable) {
            refreshLayout.setEnabled(enable);
            atTop = enable;
        }
    }

    /**
     * position indexes items directly, so items must match the adapter's rows. The row's role,
     * which KurikulumResponseHandler fills from matermapelid, is sent as "matpelID".
     */
    void openDetail(AdapterView<?> parent, View view, int position, long id) {
        UserAccount item = items.get(position);

        Intent intent = new Intent(d(), ActivityDetailKurikulum.class);
        intent.putExtra("matpelID", item.getRole());
        a(intent);
    }

    /**
     * Expects results[0] to carry statuspesan and pesan, and later entries to be arrays of rows.
     * Status "0" shows pesan and stops there, with items empty.
     */
    class KurikulumResponseHandler implements FutureCallback<JsonObject> {

        @Override
        public void onCompleted(Exception e, JsonObject response) {
            try {
                // Cleared first, so each reply replaces the list rather than adding to it.
                items.clear();
                JsonArray results = response.getAsJsonObject("responseData").getAsJsonArray("results");
                Log.e("response", results.toString());

                for (int i = 0; i < results.size(); i++) {
                    if (i == 0) {
                        String statusPesan = results.get(i).getAsJsonObject().get("statuspesan").getAsString();
                        if (statusPesan.equalsIgnoreCase("0")) {
                            showNotice(results.get(i).getAsJsonObject().get("pesan").getAsString());
                            refreshLayout.setRefreshing(false);
                            return;
                        }
                    } else {
                        // Every entry after the first must be an array of row objects. If a field
                        // is missing, get(...) returns null and getAsString throws, so one bad row
                        // sends the whole reply to the catch.
                        JsonArray details = results.get(i).getAsJsonArray();
                        for (int j = 0; j < details.size(); j++) {
                            String mapelID = details.get(j).getAsJsonObject().get("mapelid").getAsString();
                            String mapelNM = details.get(j).getAsJsonObject().get("namamapel").getAsString();
                            String kelasID = details.get(j).getAsJsonObject().get("kelasid").getAsString();
                            String kelasNM = details.get(j).getAsJsonObject().get("namakelas").getAsString();
                            String matpelID = details.get(j).getAsJsonObject().get("matermapelid").getAsString();

                            // UserAccount fields carry the row data: phone=mapelid,
                            // address=namamapel, username=kelasid, email=namakelas,
                            // role=matermapelid. openDetail reads only role.
                            selectedItem = new UserAccount();
                            selectedItem.setPhone(mapelID);
                            selectedItem.setAddress(mapelNM);
                            selectedItem.setUsername(kelasID);
                            selectedItem.setEmail(kelasNM);
                            selectedItem.setRole(matpelID);
                            items.add(selectedItem);
                        }
                    }
                }

                if (items.size() > 0) {
                    // A new SubjectAdapter is set on each reply that produced rows.
                    adapter = new SubjectAdapter(d(), items);
                    listView.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                } else {
                    showNotice("Data tidak ditemukan ");
                }

                refreshLayout.setRefreshing(false);
            } catch (Exception ex) {
                Log.e("Exception Get Absen", "Exception : ", ex);
                showNotice("Maaf, data tidak ditemukan !.");
                refreshLayout.setRefreshing(false);
            }
        }
    }

    /**
     * Both callers pass the session "email" value as idUsers, which is sent as the email body
     * parameter to baseUrl + "gurumapel" with a 10000 ms timeout. The casts to Builders.Any.B and
     * then Builders.Any.U require httpClient to be of both types.
     */
    void loadKurikulum(String idUsers) {
        refreshLayout.setRefreshing(true);

        LoadBuilder httpClient = Ion.with(this);
        httpClient.load(baseUrl + "gurumapel");
        ((Builders.Any.B) httpClient).setTimeout(10000);
        ((Builders.Any.B) httpClient).setBodyParameter("email", idUsers);
        ((Builders.Any.U) httpClient).asJsonObject()
                .setCallback(new KurikulumResponseHandler());
    }

    /**
     * Returns true for the home and refresh IDs and passes others to super. Home builds an
     * ActivityDashboard intent with CLEAR_TOP added and hands it to a(...).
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

                return true;
        }
        return super.b(item);
    }

    /**
     * Shows a new non-cancelable alert on each call. Its single "Tutup" button is handled by
     * DialogDismissListener.
     */
    void showNotice(String msg) {
        DialogDismissListener clickListener = new DialogDismissListener(this);
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(d());
        builder.setTitle("Pemberitahuan ! ");
        builder.setCancelable(false);
        builder.setIcon(R.drawable.ic_warning_black_24dp);
        builder.setMessage(msg);
        builder.setNeutralButton("Tutup", clickListener);
        builder.show();
    }

    /**
     * Returns true for any non-null active NetworkInfo and does not check whether that network is
     * connected.
     */
    final boolean isOnline() {
        final ConnectivityManager cmgr = (ConnectivityManager) d().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo nInfo = cmgr.getActiveNetworkInfo();
        return nInfo != null;
    }

    @Override
    public void b(Bundle savedInstanceState) {
        super.b(savedInstanceState);
        f(true);
    }

    @Override
    public void a(Menu menu, MenuInflater inflater) {
        super.a(menu, inflater);
        inflater.inflate(R.menu.main, menu);
    }

    @Override
    public void c(Bundle savedInstanceState) {
        super.c(savedInstanceState);
    }

    /**
     * refreshLayout, prefs and baseUrl have to be assigned before KurikulumLoadRunnable runs,
     * because loadKurikulum reads baseUrl and calls refreshLayout.setRefreshing.
     */
    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View layout = inflater.inflate(R.layout.fragment_kurikulum, container, false);

        listView = (ListView) layout.findViewById(R.id.listview);
        refreshLayout = (SwipeRefreshLayout) layout.findViewById(R.id.swipe_refresh_layout);

        prefs = d().getSharedPreferences("Session", Context.MODE_PRIVATE);
        baseUrl = ApiEndpoints.API_URL + prefs.getString("sekolahID", "") + "/";

        progressDialog = new ProgressDialog(d());
        progressDialog.setMessage("Loading Data...");
        progressDialog.setCancelable(false);

        d().runOnUiThread(new KurikulumLoadRunnable(this));

        listView.setOnItemClickListener(new KurikulumItemClickListener(this));
        listView.setOnScrollListener(new KurikulumScrollListener(this));

        int warna1 = androidx.core.content.ContextCompat.getColor(d(), R.color.colorPrimaryDark);
        int warna2 = androidx.core.content.ContextCompat.getColor(d(), R.color.green);
        int warna3 = androidx.core.content.ContextCompat.getColor(d(), R.color.yellow);
        int warna4 = androidx.core.content.ContextCompat.getColor(d(), R.color.red);

        // The colors are passed in reverse of the order they were read: red, yellow, green, then
        // primary dark.
        refreshLayout.setColorSchemeColors(warna4, warna3, warna2, warna1);
        refreshLayout.setOnRefreshListener(new KurikulumRefreshListener(this));
        return layout;
    }
}
