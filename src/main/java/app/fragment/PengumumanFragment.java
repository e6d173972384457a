/*
 * Shows a list of announcements fetched page by page from the school's "pengumuman" endpoint. View
 * setup reads the "Session" preferences, builds baseUrl from the school id, prepares a progress
 * dialog, posts a ReloadAnnouncementsRunnable to the UI thread and routes item taps to
 * AnnouncementItemClickListener. O() and P() work as a pair: O() resets page to 1 and raises
 * reload, and the next P() empties the lists and requests that page again. The refresh menu item
 * reloads when a network is active, and the home item returns to ActivityDashboard.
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
import android.widget.LinearLayout;
import android.widget.ListView;

import com.school.eduschool.R;
import com.school.eduschool.app.ActivityDashboard;
import app.adapter.AnnouncementAdapter;
import app.config.ApiEndpoints;
import app.model.Badge;

import java.util.ArrayList;

import mehdi.sakout.fancybuttons.FancyButton;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.builder.Builders;
import com.koushikdutta.ion.builder.LoadBuilder;
import com.koushikdutta.ion.builder.RequestBuilder;
import com.koushikdutta.ion.builder.UrlEncodedBuilder;

public class PengumumanFragment extends b.i.a.h {
    ListView listView;
    ProgressDialog progressDialog;
    FancyButton retryButton;
    Badge selectedItem;
    AnnouncementAdapter announcementAdapter;
    /**
     * announcements and announcementIds are kept as parallel lists; each place in this class that
     * empties one also empties the other.
     */
    ArrayList<Badge> announcements = new ArrayList<Badge>();
    private boolean isLoading = false;
    /**
     * page starts at 1 and is reset to 1 only in O().
     */
    int page = 1, totalCount, pageCount;
    private String baseUrl;
    LinearLayout footerLayout,messageLayout;
    SharedPreferences prefs;
    /**
     * Set by O() and consumed by the next P(), so each O() call leads to at most one reload.
     */
    private boolean reload = false;
    ArrayList<String> announcementIds = new ArrayList<>();

    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_pengumuman, container, false);
        listView = (ListView) rootView.findViewById(R.id.listview_pengumuman);
        prefs = d().getSharedPreferences("Session", d().MODE_PRIVATE);
        messageLayout = (LinearLayout) rootView.findViewById(R.id.pesan);
        baseUrl = ApiEndpoints.API_URL+prefs.getString("sekolahID","")+"/";
        progressDialog = new ProgressDialog(d());
        progressDialog.setMessage("Loading Data...");
        progressDialog.setCancelable(true);

        //load announcements
        d().runOnUiThread(new ReloadAnnouncementsRunnable(this));

        listView.setOnItemClickListener(new AnnouncementItemClickListener(this));

        return rootView;
    }

    /**
     * Hides the message layout, shows the progress dialog and sends userId and page as url-encoded
     * body parameters to baseUrl plus "pengumuman" with a 6000 ms timeout;
     * AnnouncementLoadCallback receives the JSON result.
     */
    void loadAnnouncements(String userId, int page){
        messageLayout.setVisibility(View.GONE);
        String url = baseUrl + "pengumuman";
        // urlParam is only logged; its page is fixed at 1 and it is not the URL requested.
        String urlParam = baseUrl+"pengumuman/?userId="+userId+"&page=1";
        Log.e("URL",urlParam);
        progressDialog.show();
        LoadBuilder http = Ion.with(this);
        http.load(url);
        RequestBuilder loaded = (Builders.Any.B) http;
        loaded.setTimeout(6000);
        // Each builder variable is the same object under another type, so both body parameters and
        // the timeout land on one request.
        UrlEncodedBuilder withUser = loaded;
        withUser.setBodyParameter("userId", userId);
        UrlEncodedBuilder withPage = withUser;
        withPage.setBodyParameter("page", String.valueOf(page));
        ((Builders.Any.U) withPage).asJsonObject().setCallback(new AnnouncementLoadCallback(this));

    }

    @Override
    public void O() {
        page = 1;
        reload = true;
        super.O();
    }

    @Override
    public void P() {
        if (reload) {
            reload = false;
            // Fresh lists replace the old ones before the request, so the response fills empty
            // lists.
            announcements = new ArrayList<>();
            announcementIds = new ArrayList<>();
            announcements.clear();
            announcementIds.clear();
            // The footer is detached before page 1 is requested again.
            listView.removeFooterView(footerLayout);
            loadAnnouncements(prefs.getString("userID", ""), page);
        }
        super.P();
    }

    @Override
    public void c(Bundle savedState) {
        super.c(savedState);
    }

    @Override
    public void b(Bundle savedState) {
        super.b(savedState);
        f(true);
    }

    @Override
    public void a(Menu menu, MenuInflater inflater) {
        super.a(menu, inflater);
        inflater.inflate(R.menu.main, menu);
        MenuItem item = menu.findItem(R.id.refresh);
        item.setShowAsAction(MenuItem.SHOW_AS_ACTION_COLLAPSE_ACTION_VIEW);
        menu.findItem(R.id.refresh).setVisible(true);
    }

    @Override
    public boolean b(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case R.id.refresh:
                if(isOnline()){
                    // Refresh empties both lists but keeps the current page value, unlike P(),
                    // which only reloads after O() has reset it to 1.
                    announcements.clear();
                    announcementIds.clear();
                    loadAnnouncements(prefs.getString("userID", ""), page);
                }else{
                    showDialog("Maaf, Anda Saat Ini Sedang Offline. Silahkan Cek Kembali Internet Anda !.");
                }
                return true;
            // The home item opens ActivityDashboard with FLAG_ACTIVITY_CLEAR_TOP, so an existing
            // dashboard in the task is reused and activities above it are closed.
            case android.R.id.home:
                Intent intent = new Intent(d(), ActivityDashboard.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                a(intent);
                return true;
        }

        return super.b(item);
    }

    /**
     * Shows a notice that back presses and outside taps cannot close, only its "Tutup" button,
     * which is handled by DialogCloseListener.
     */
    void showDialog(String pesan){
        DialogCloseListener al = new DialogCloseListener(this);
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(d());
        builder.setTitle("Pemberitahuan ! ");
        builder.setCancelable(false);
        builder.setIcon(R.drawable.ic_warning_black_24dp);
        builder.setMessage(pesan);
        builder.setNeutralButton("Tutup", al);
        builder.show();
    }

    /**
     * True whenever getActiveNetworkInfo returns non-null; the server itself is not contacted.
     */
    final boolean isOnline() {
        ConnectivityManager cm =
                (ConnectivityManager) d().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        return netInfo != null;
    }
}
