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

/** Main screen after login: toolbar, navigation drawer and the frame that holds the chosen fragment (Home first). */
public class ActivityDashboard extends androidx.appcompat.app.o implements NavigationView.OnNavigationItemSelectedListener {
    public static int navigationDepth = 0;
    SharedPreferences session;
    private DrawerLayout drawer;
    private Toolbar toolbar;
    private NavigationView navigationView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dashboard);
        session = getSharedPreferences("Session", 0);
        toolbar = findViewById(R.id.toolbar);
        a(toolbar);
        drawer = findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawer, toolbar, R.string.app_name, R.string.app_name);
        drawer.addDrawerListener(toggle);
        toggle.syncState();
        navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
        toolbar.setTitle("Home");
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        int id = item.getItemId();
        drawer.closeDrawer(GravityCompat.START);
        if (id == R.id.nav_laporan) {
            e().a().b(R.id.frame, new app.fragment.ReportFragment(), "Laporan").b();
            toolbar.setTitle("Laporan");
        } else if (id == R.id.nav_inputfoto) startActivity(new Intent(this, ActivityInputFoto.class));
        else if (id == R.id.nav_changepass) startActivity(new Intent(this, ActivityChangePassword.class));
        else if (id == R.id.nav_logout)
            new AlertDialog.Builder(this).setTitle("Logout").setMessage("Anda yakin ingin keluar ?")
                    .setPositiveButton("Ya", new DashboardLogoutListener(this)).setNegativeButton("Batal", null).show();
        else if (id == R.id.nav_kurikulum) {
            e().a().b(R.id.frame, new app.fragment.KurikulumFragment(), "Kurikulum").b();
            toolbar.setTitle("Kurikulum");
        } else if (id == R.id.nav_pengumuman) {
            e().a().b(R.id.frame, new app.fragment.PengumumanFragment(), "Pengumuman").b();
            toolbar.setTitle("Pengumuman");
        } else if (id == R.id.nav_izinguru) startActivity(new Intent(this, ActivityIzinGuru.class));
        return true;
    }

    @Override
    public void onBackPressed() {
        if (drawer.isDrawerOpen(GravityCompat.START)) drawer.closeDrawer(GravityCompat.START);
        else super.onBackPressed();
    }
}
