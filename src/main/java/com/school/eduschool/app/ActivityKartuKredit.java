/*
 * Sets up a credit card screen whose bank spinner shows six fixed bank names; onCreate builds the
 * adapter over the banks list and then fills it.
 */
package com.school.eduschool.app;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.school.eduschool.R;

import java.util.ArrayList;
import java.util.List;

public class ActivityKartuKredit extends AppCompatActivity {

    private Toolbar toolbar;
    private Spinner bankSpinner;
    private ArrayAdapter<String> adapter;
    private List<String> banks = new ArrayList<>();

    /**
     * Clears before adding, so calling it again still leaves exactly six entries. The ArrayAdapter
     * works on this same list, so notifyDataSetChanged shows the new contents.
     */
    private void loadBanks(){
        this.banks.clear();
        this.banks.add("BNI");
        this.banks.add("Bukopin");
        this.banks.add("Mandiri");
        this.banks.add("BCA");
        this.banks.add("MEGA");
        this.banks.add("Permata");
        this.adapter.notifyDataSetChanged();
    }

    @Override
    protected void onCreate(Bundle paramBundle) {
        super.onCreate(paramBundle);
        setContentView(R.layout.activity_kartu_kredit);

        this.toolbar = (Toolbar) findViewById(R.id.toolbar);
        this.bankSpinner = (Spinner) findViewById(R.id.bank);

        setSupportActionBar(this.toolbar);
        getSupportActionBar().setTitle("Kartu Kredit");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The adapter must exist before loadBanks, which calls notifyDataSetChanged on it.
        this.adapter = new ArrayAdapter<String>(this, R.layout.spinner_item_black, this.banks);
        this.adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        this.bankSpinner.setAdapter(this.adapter);
        loadBanks();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu paramMenu) {
        getMenuInflater().inflate(R.menu.main, paramMenu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem paramMenuItem) {
        int id = paramMenuItem.getItemId();
        // Refresh is consumed with no action; home simply finishes this screen.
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
