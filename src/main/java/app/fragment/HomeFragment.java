/*
 * Builds the home screen from a grid of shortcut tiles and a list of recent reports loaded over
 * the network. Method a(...) reads the "Session" preferences and fills items with eight fixed
 * tiles, plus extra tiles picked from the stored user levels. It binds those tiles to the grid and
 * requests reports when a network is present. onGridItemClick routes a tapped tile by its key: it
 * either starts an activity or hands a fragment to a transaction on R.id.frame. Reports are
 * requested again from P once O has run, and every reply goes to LaporanResponseCallback.
 */
package app.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.navigation.NavigationView;
import com.school.eduschool.R;
import com.school.eduschool.app.ActivityAbsenGuru;
import com.school.eduschool.app.ActivityAddLaporan;
import com.school.eduschool.app.ActivityDashboard;
import com.school.eduschool.app.ActivityIzin;
import com.school.eduschool.app.ActivityJadwal;

import app.adapter.ReportAdapter;
import app.adapter.TextImageAdapter;
import app.config.ApiEndpoints;
import app.model.Curriculum;
import app.model.ProfileItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.builder.Builders;
import com.koushikdutta.ion.builder.LoadBuilder;
import com.koushikdutta.ion.builder.UrlEncodedBuilder;

public class HomeFragment extends b.i.a.h {
    /**
     * Assigned in a(...); it is the source of sekolahID, userlevel, userID, email and jenisPTK for
     * every request this class makes.
     */
    private SharedPreferences pref;

    ReportAdapter listAdapter;
    ListView listView;
    Curriculum groupModel;
    ArrayList<Curriculum> groups = new ArrayList<Curriculum>();

    private String[] topics = {"Sarana dan Prasarana", "BK","BK"};
    private String[] alerts = {"Lantai ruangan kelas R1/TKJ hancur.", "Siswa ini ketahuan merokok ditoilet.", "Siswa ini juara Kompetisi Robotik sekota Bandung." };
    private String[] topicIds = {"1", "2", "2"};
    private String userLevels;

    private GridView gridView;
    private TextImageAdapter gridAdapter;
    private ArrayList<ProfileItem> items = new ArrayList<ProfileItem>();
    /**
     * Holds the decoded bitmap of each fixed tile at the same index as menuTitle; only the first
     * menuTitle.length slots are ever filled.
     */
    private Bitmap[] img = new Bitmap[77];
    /**
     * menuTitle, menuImage and menuId are read by the same index in the loop of a(...), so a new
     * fixed tile needs an entry in each, in matching order. menuImage may hold more entries than
     * are used.
     */
    private String[] menuTitle = {"Buat Laporan", "Data Laporan", "Absen Siswa", "Jadwal", "Kurikulum", "Pengumuman", "Izin", "AbsenKu"};
    private int[] menuImage = {R.mipmap.add_laporan, R.mipmap.laporan, R.mipmap.absen, R.mipmap.jadwal, R.mipmap.notebook, R.mipmap.pengumuman, R.mipmap.izin3 , R.mipmap.teacher, R.mipmap.iot, R.mipmap.teacher };
    /**
     * These keys are stored through setTitle and are the exact strings onGridItemClick compares,
     * so renaming one needs the same change there.
     */
    private String[] menuId = {"newlaporan","laporan","absensiswa","jadwal","kurikulum","pengumuman","izin","absenku"};
    /**
     * Built in a(...) as API_URL + sekolahID + "/". For sekolahID "12", fetchReports posts to
     * API_URL + "12/datalaporan".
     */
    private String schoolurl;
    /**
     * Set true by O and never cleared here; P requests reports only while it is true.
     */
    private boolean resumed = false;
    ArrayList<String> selectedKeys = new ArrayList<String>();
    private Toolbar toolbar;

    public HomeFragment(){ }

    @Override
    public void a(Menu menu, MenuInflater inflater) {
        super.a(menu,inflater);
        inflater.inflate(R.menu.main, menu);
    }

    @Override
    public void b(Bundle savedInstanceState) {
        super.b(savedInstanceState);
        // enables the options menu of this fragment
        f(true);
    }

    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // items is a field, so clearing it first keeps the tiles from being appended twice when
        // the view is built again on the same instance.
        items.clear();
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        listView = (ListView) view.findViewById(R.id.listview);

        toolbar = (Toolbar)d().findViewById(R.id.toolbar);
        pref = d().getSharedPreferences("Session", Context.MODE_PRIVATE);

        final NavigationView navigationView = (NavigationView) d().findViewById(R.id.nav_view);
        schoolurl = ApiEndpoints.API_URL + pref.getString("sekolahID","") + "/";

        for(int i=0;i<menuTitle.length;i++){

            this.img[i] = BitmapFactory.decodeResource(u(), menuImage[i]);
            ProfileItem navItem = new ProfileItem();
            // The key goes into the title and the display text into the id. onGridItemClick reads
            // getTitle, so this pairing must stay as it is.
            navItem.setTitle(menuId[i]);
            navItem.setId(menuTitle[i]);
            navItem.setPhoto(img[i]);
            items.add(navItem);
        }

        //Append other menu
        userLevels = pref.getString("userlevel","").trim();

        // Levels are split on commas with no per-part trimming. "2,4" adds School Assistant and
        // then Absen Guru, while "2, 4" adds only Absen Guru because " 4" does not equal "4". The
        // order of the extra tiles is fixed by the code, not by the string.
        String[] levels = userLevels.split(",");
        if (levels.length>0) {

            List<String> tempLevels = Arrays.asList(levels);

            if(tempLevels.contains("4") ) {

                ProfileItem navItem = new ProfileItem();
                navItem.setTitle("schoolassistant");
                navItem.setId("School Assistant");
                navItem.setPhoto(BitmapFactory.decodeResource(u(), R.mipmap.iot));
                items.add(navItem);

            }

            if(tempLevels.contains("2") ) {

                ProfileItem navItem = new ProfileItem();
                navItem.setTitle("absenguru");
                navItem.setId("Absen Guru");
                navItem.setPhoto(BitmapFactory.decodeResource(u(), R.mipmap.teacher));
                items.add(navItem);

            }
        }

        // Get a reference to the GridView in the layout.
        gridView = (GridView)  view.findViewById(R.id.gridView1);
        gridAdapter = new TextImageAdapter(d(),R.layout.list_row_grid, items);
        gridView.setAdapter(gridAdapter);
        gridAdapter.notifyDataSetChanged();
        // The listener is given this fragment and the navigation view, which onGridItemClick needs
        // to mark the checked drawer entry.
        gridView.setOnItemClickListener(new NavigationItemClickListener(this,navigationView));

        // Reports are requested only when isOnline finds an active network; otherwise a short
        // offline toast is shown and the list keeps whatever it had.
        if( isOnline() == true ) {
            fetchReports(pref.getString("userID",""), pref.getString("email",""), pref.getString("jenisPTK",""));
        } else {
            Toast.makeText(d(), "Maaf, Anda Saat Ini Sedang Offline. Silahkan Cek Kembali Internet Anda !.", Toast.LENGTH_SHORT).show();
        }

        listView.setOnItemClickListener(new HomeLaporanItemClickListener(this));
        return view;

    }

    // Opens the activity or fragment that belongs to the tapped menu entry
    final void onGridItemClick(AdapterView<?> parent, View view, int position, long id, NavigationView navigationView) {
        // position indexes items directly, so the grid must show items in the order the list was
        // filled.
        ProfileItem navItem = items.get(position);
        b.i.a.h fragment = null;
        String title = "";
        // Starts at the home entry, but it is applied only when a fragment branch was taken.
        int checkedItemId = R.id.nav_home;

        // Activity branches start an activity with FLAG_ACTIVITY_CLEAR_TOP and reset
        // navigationDepth. All of them except izin also call finish on d().
        if (navItem.getTitle().equals("newlaporan")) {
            Intent mIntent = new Intent(d(), ActivityAddLaporan.class);
            mIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            a(mIntent);
            ActivityDashboard.navigationDepth = 0;
            d().finish();
        } else if (navItem.getTitle().equals("laporan")) {
            fragment = new ReportFragment();
            checkedItemId = R.id.nav_laporan;
            title = "Laporan";
        } else if (navItem.getTitle().equals("absensiswa")) {
            fragment = new StudentAttendanceFragment();
            checkedItemId = R.id.nav_absen;
            title = "Absen Siswa";
        } else if (navItem.getTitle().equals("jadwal")) {
            Intent mIntent = new Intent(d(), ActivityJadwal.class);
            mIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            a(mIntent);
            ActivityDashboard.navigationDepth = 0;
            d().finish();
        } else if (navItem.getTitle().equals("kurikulum")) {
            fragment = new KurikulumFragment();
            checkedItemId = R.id.nav_kurikulum;
            title = "Kurikulum";
        } else if (navItem.getTitle().equals("pengumuman")) {
            fragment = new PengumumanFragment();
            checkedItemId = R.id.nav_pengumuman;
            title = "Pengumuman";
        } else if (navItem.getTitle().equals("izin")) {
            Intent mIntent = new Intent(d(), ActivityIzin.class);
            mIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            a(mIntent);
            ActivityDashboard.navigationDepth = 0;
        } else if (navItem.getTitle().equals("absenku")) {
            fragment = new AttendanceFragment();
            checkedItemId = R.id.nav_absenku;
            title = "AbsenKu";
        } else if (navItem.getTitle().equals("schoolassistant")) {
            fragment = new IotFragment();
            checkedItemId = R.id.nav_schass;
            title = "School Assistant";
        } else if (navItem.getTitle().equals("absenguru")) {
            Intent mIntent = new Intent(d(), ActivityAbsenGuru.class);
            mIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            a(mIntent);
            ActivityDashboard.navigationDepth = 0;
            d().finish();
        }

        // When no key matched, fragment stays null and nothing further happens. Otherwise the
        // fragment and its title go to a transaction on R.id.frame, the toolbar title and checked
        // drawer entry follow, and navigationDepth resets to 0.
        if (fragment != null) {
            b.i.a.B fragmentTransaction = d().e().a();
            fragmentTransaction.b(R.id.frame, fragment, title);
            fragmentTransaction.b();
            toolbar.setTitle(title);
            navigationView.setCheckedItem(checkedItemId);
            ActivityDashboard.navigationDepth = 0;
        }
    }

    /**
     * Sends userId, email, jenisPTK and a limit of "5" as url-encoded body parameters to schoolurl
     * + "datalaporan" through Ion, with a 6000 ms timeout. The JSON reply is handed to
     * LaporanResponseCallback, which receives this fragment.
     */
    private void fetchReports(final String userId, final String email, final String jenisPTK) {
        LoadBuilder request = Ion.with(this);
        request.load(schoolurl + "datalaporan");
        ((Builders.Any.B)request).setTimeout(6000);

        UrlEncodedBuilder body = (Builders.Any.B) request;
        body.setBodyParameter("jenisptk", jenisPTK);
        body.setBodyParameter("userEmail", email);
        body.setBodyParameter("userId", userId);
        body.setBodyParameter("limit", "5");
        ((Builders.Any.U) body).asJsonObject().setCallback(new LaporanResponseCallback(this));
    }


    /**
     * Counts the device as online whenever an active network is reported, without checking whether
     * it is actually connected.
     */
    private boolean isOnline() {
        ConnectivityManager cm =
                (ConnectivityManager) d().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        if (netInfo != null) {
            return true;
        }
        return false;
    }

    @Override
    public void O() {
        super.O();
        this.resumed = true;
    }

    @Override
    public void P(){
        super.P();
        // Since resumed is never reset, every call after the first O requests reports again when
        // online.
        if(this.resumed==true){

            if(this.isOnline()==true) {
                fetchReports(pref.getString("userID",""), pref.getString("email",""), pref.getString("jenisPTK",""));

            } else {
                Toast.makeText(d(), "Maaf, Anda Saat Ini Sedang Offline. Silahkan Cek Kembali Internet Anda !.", Toast.LENGTH_SHORT).show();
            }
        }

    }

    @Override
    public void c(Bundle savedInstanceState) {
        super.c(savedInstanceState);
    }

    @Override
    public boolean b(MenuItem item) {
        int id = item.getItemId();

        // The refresh entry is consumed here and triggers nothing else.
        if (id == R.id.refresh) {
            return true;
        }
        if (id == android.R.id.home) {

            //Go to main dashboard
            Intent mIntent = new Intent(d(), ActivityDashboard.class);
            // Unlike the tile branches, this returns to the dashboard without calling finish.
            mIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            a(mIntent);

            return true;

        }

        return super.b(item);
    }

}
