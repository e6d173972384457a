/*
 * Hosts the screen shown after login: a toolbar wired to a navigation drawer, a frame that holds
 * one fragment at a time, and a menu that either swaps that fragment or starts a separate
 * activity. Fragment items all go through show(), which also retitles the toolbar and resets
 * navigationDepth. Activity items leave the current fragment in place. Logout is only confirmed
 * here, through a dialog whose positive button is handled by DashboardLogoutListener. Every
 * creation of this activity also sends a start request to TimerService.
 */
package com.school.eduschool.app;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;
import com.school.eduschool.R;
import com.school.eduschool.gcm.TimerService;

import app.fragment.AttendanceFragment;
import app.fragment.HomeFragment;
import app.fragment.IotFragment;
import app.fragment.KurikulumFragment;
import app.fragment.PengumumanFragment;
import app.fragment.ReportFragment;
import app.fragment.StudentAttendanceFragment;

/** Main screen after login: toolbar, navigation drawer and the frame that holds the chosen fragment (Home first). */
public class ActivityDashboard extends androidx.appcompat.app.o implements NavigationView.OnNavigationItemSelectedListener {
    /**
     * Static, so it is shared by every instance and outlives this activity. show() sets it back to
     * 0 on every fragment swap, and nothing in this class increments it.
     */
    public static int navigationDepth = 0;
    SharedPreferences session;
    private DrawerLayout drawer;
    private Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dashboard);
        session = getSharedPreferences("Session", MODE_PRIVATE);
        toolbar = findViewById(R.id.toolbar);
        a(toolbar);
        drawer = findViewById(R.id.drawer_layout);
        // The two string arguments are the drawer's open and close accessibility descriptions;
        // both reuse the app name.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawer, toolbar, R.string.app_name, R.string.app_name);
        drawer.addDrawerListener(toggle);
        // Syncing after the listener is added makes the toolbar's drawer icon match the drawer's
        // current open or closed state.
        toggle.syncState();
        ((NavigationView) findViewById(R.id.nav_view)).setNavigationItemSelectedListener(this);
        // Only on a fresh start. After recreation the fragment manager restores the fragment that
        // was showing, and adding Home again would replace it.
        if (savedInstanceState == null) show(new HomeFragment(), "Home");
        // Runs on every creation, including recreation after a configuration change, so
        // TimerService gets a start request each time.
        startService(new Intent(this, TimerService.class));
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The drawer closes for every item, including those that start another activity or open
        // the logout dialog.
        drawer.closeDrawer(GravityCompat.START);
        if (id == R.id.nav_home) show(new HomeFragment(), "Home");
        else if (id == R.id.nav_laporan) show(new ReportFragment(), "Laporan");
        else if (id == R.id.nav_absen) show(new StudentAttendanceFragment(), "Absen Siswa");
        else if (id == R.id.nav_kurikulum) show(new KurikulumFragment(), "Kurikulum");
        else if (id == R.id.nav_pengumuman) show(new PengumumanFragment(), "Pengumuman");
        else if (id == R.id.nav_absenku) show(new AttendanceFragment(), "AbsenKu");
        else if (id == R.id.nav_schass) show(new IotFragment(), "School Assistant");
        else if (id == R.id.nav_izinguru) startActivity(new Intent(this, ActivityIzinGuru.class));
        else if (id == R.id.nav_inputfoto) startActivity(new Intent(this, ActivityInputFoto.class));
        else if (id == R.id.nav_changepass) startActivity(new Intent(this, ActivityChangePassword.class));
        else if (id == R.id.nav_logout)
            new AlertDialog.Builder(this).setTitle("Logout").setMessage("Anda yakin ingin keluar ?")
                    .setPositiveButton("Ya", new DashboardLogoutListener(this)).setNegativeButton("Batal", null).show();
        // Returning true for every id, including unmatched ones, makes the drawer mark the tapped
        // item as selected.
        return true;
    }

    /** Puts the fragment into the frame, titled as HomeFragment does for its tiles. */
    private void show(b.i.a.h fragment, String title) {
        e().a().b(R.id.frame, fragment, title).b();
        toolbar.setTitle(title);
        navigationDepth = 0;
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open drawer. Only when the drawer is already closed does it fall
        // through to the default back handling.
        if (drawer.isDrawerOpen(GravityCompat.START)) drawer.closeDrawer(GravityCompat.START);
        else super.onBackPressed();
    }
}
