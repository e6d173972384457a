/*
 * Ticket screen with a toolbar, an up arrow and a TabHost holding two tabs whose content views
 * come from the layout. onTabSwitched first paints every tab gray with black text, then paints the
 * current tab in the primary colour with white text. It runs once after the tabs are added, and a
 * PesawatTabChangeListener given this activity is registered for later changes.
 */
package com.school.eduschool.app;

import android.graphics.Color;
import android.os.Bundle;
import android.widget.TabHost;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.school.eduschool.R;

/**
 * Plane ticket screen with two tabs, "Sekali Jalan" and "Pulang Pergi"; the selected tab is coloured.
 */
public class ActivityPesawat extends AppCompatActivity {
    private TabHost tabHost;

    final void onTabSwitched() {
        // Resetting every tab first clears the old highlight without having to track which tab had
        // it.
        for (int i = 0; i < tabHost.getTabWidget().getChildCount(); i++) {
            tabHost.getTabWidget().getChildAt(i).setBackgroundColor(ContextCompat.getColor(this, R.color.gray_light));
            ((TextView) tabHost.getTabWidget().getChildAt(i).findViewById(android.R.id.title)).setTextColor(Color.BLACK);
        }
        tabHost.getCurrentTabView().setBackgroundColor(ContextCompat.getColor(this, R.color.colorPrimary));
        ((TextView) tabHost.getCurrentTabView().findViewById(android.R.id.title)).setTextColor(Color.WHITE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kereta);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        getSupportActionBar().setTitle("Beli Tiket Pesawat");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        tabHost = findViewById(R.id.tabHost);
        // setup() must come before addTab because this TabHost is found in a layout rather than
        // hosted by a TabActivity.
        tabHost.setup();
        tabHost.addTab(tabHost.newTabSpec("Sekali Jalan").setContent(R.id.tab1).setIndicator("Sekali Jalan"));
        tabHost.addTab(tabHost.newTabSpec("Pulang Pergi").setContent(R.id.tab2).setIndicator("Pulang Pergi"));
        // Called by hand because adding the first tab selects it before the change listener
        // exists; that listener is only registered on the next line.
        onTabSwitched();
        tabHost.setOnTabChangedListener(new PesawatTabChangeListener(this));
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up just closes this screen, and true reports the navigation as handled.
        finish();
        return true;
    }
}
