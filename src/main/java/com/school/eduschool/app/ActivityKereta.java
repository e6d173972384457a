/*
 * Sets up a train ticket screen with two tabs, Sekali Jalan and Pulang Pergi, whose content views
 * come from the layout, and recolors the tab headers whenever the selection changes. onCreate adds
 * both tabs before the first call to updateTabColors, and the tab change listener calls it again
 * on every switch.
 */
package com.school.eduschool.app;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TabHost;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.school.eduschool.R;

public class ActivityKereta extends AppCompatActivity {

    private TabHost tabHost;
    private Toolbar toolbar;

    /**
     * Paints every tab gray_light with black title text, then repaints the current tab with
     * colorPrimary and white text, so exactly one tab is highlighted. At least one tab must be
     * added first; with none, getChildAt returns null and the call throws.
     */
    final void updateTabColors(){
        for (int i = 0; i < this.tabHost.getTabWidget().getChildCount(); i ++){
            this.tabHost.getTabWidget().getChildAt(i).setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.gray_light));
            ((TextView)this.tabHost.getTabWidget().getChildAt(i).findViewById(android.R.id.title)).setTextColor(Color.parseColor("#000000"));
        }
        this.tabHost.getTabWidget().getChildAt(this.tabHost.getCurrentTab()).setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.colorPrimary));
        ((TextView)this.tabHost.getCurrentTabView().findViewById(android.R.id.title)).setTextColor(Color.parseColor("#ffffff"));
    }

    @Override
    protected void onCreate(Bundle paramBundle) {
        super.onCreate(paramBundle);
        setContentView(R.layout.activity_kereta);
        this.toolbar = (Toolbar) findViewById(R.id.toolbar);
        this.tabHost = (TabHost) findViewById(R.id.tabHost);

        setSupportActionBar(this.toolbar);
        getSupportActionBar().setTitle("Beli Tiket Kereta");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // setup must run before addTab for a TabHost found by id.
        this.tabHost.setup();
        this.tabHost.getTabWidget().setDividerDrawable(R.drawable.border_black);
        this.tabHost.getTabWidget().setStripEnabled(false);
        TabHost.TabSpec tab1 = tabHost.newTabSpec("Sekali Jalan");
        tab1.setContent(R.id.tab1);
        tab1.setIndicator("Sekali Jalan");
        this.tabHost.addTab(tab1);
        // The same variable is reused for the second tab spec; the first one is already added.
        tab1 = tabHost.newTabSpec("Pulang Pergi");
        tab1.setContent(R.id.tab2);
        tab1.setIndicator("Pulang Pergi");
        this.tabHost.addTab(tab1);

        updateTabColors();

        this.tabHost.setOnTabChangedListener(new ActivityKereta.KeretaTabChangeListener(this));
    }

    private static class KeretaTabChangeListener implements TabHost.OnTabChangeListener {
        private final ActivityKereta activity;

        public KeretaTabChangeListener(ActivityKereta paramActivityKereta){
            this.activity = paramActivityKereta;
        }
        @Override
        public void onTabChanged(String paramString) {
            // Ignores the tab tag and recolors from getCurrentTab.
            this.activity.updateTabColors();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu paramMenu) {
        getMenuInflater().inflate(R.menu.main, paramMenu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem paramMenuItem) {
        int id = paramMenuItem.getItemId();
        // Refresh is consumed with no action; home finishes this screen.
        if (id == R.id.refresh){
            return true;
        }
        if (id == android.R.id.home){
            finish();
            return true;
        }
        return super.onOptionsItemSelected(paramMenuItem);
    }
}
