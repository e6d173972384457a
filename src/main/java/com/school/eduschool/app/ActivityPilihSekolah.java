/*
 * Lets the user find a school and returns it as an activity result. Key presses and the search
 * button are handled by SchoolSearchKeyListener and SchoolSearchClickListener, each given this
 * activity. access$400 queries the server and refills the schools list that backs the
 * SchoolPickAdapter, and access$300 shows warnings in a dialog. Tapping a row sets RESULT_OK and
 * closes the screen.
 */
package com.school.eduschool.app;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.school.eduschool.R;

import app.adapter.SchoolPickAdapter;
import app.config.ApiEndpoints;
import app.model.Token;

import java.util.ArrayList;
import com.google.gson.JsonArray;
import com.koushikdutta.ion.Ion;

/** School picker: searches the schools on the server and returns the picked one's id and nama. */
public class ActivityPilihSekolah extends AppCompatActivity {
    EditText searchInput;
    /**
     * Shared with the adapter, so it is changed in place and followed by notifyDataSetChanged
     * rather than replaced.
     */
    private final ArrayList<Token> schools = new ArrayList<>();
    private SchoolPickAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pilih_sekolah);
        searchInput = findViewById(R.id.search);
        searchInput.setOnKeyListener(new SchoolSearchKeyListener(this));
        findViewById(R.id.btnSearch).setOnClickListener(new SchoolSearchClickListener(this));
        ListView list = findViewById(R.id.list);
        list.setAdapter(adapter = new SchoolPickAdapter(this, schools));
        list.setOnItemClickListener((parent, view, position, id) -> {
            Token t = schools.get(position);
            // The Token's id becomes "id" and its value becomes "nama", matching how access$400
            // built each Token from the server's id and nama fields.
            setResult(RESULT_OK, new Intent().putExtra("id", t.getId()).putExtra("nama", t.getValue()));
            finish();
        });
    }

    final boolean isOnline() {
        // Only checks that some network is active, not that the server answers.
        return ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo() != null;
    }

    static void access$300(ActivityPilihSekolah activity, String message) {
        new AlertDialog.Builder(activity).setTitle("Pemberitahuan ! ").setIcon(R.drawable.ic_warning_black_24dp)
                .setMessage(message).setNeutralButton("Tutup", null).show();
    }

    static void access$400(ActivityPilihSekolah activity, String keyword, String raw) {
        // keyword goes into the query string as given, while raw is used only in the not-found
        // message.
        Ion.with(activity).load(ApiEndpoints.API_URL + "sekolah?search=" + keyword).asJsonObject().setCallback((e, result) -> {
            // Cleared before parsing, so a failed or empty search leaves an empty list rather than
            // the previous results.
            activity.schools.clear();
            try {
                JsonArray rows = result.getAsJsonObject("responseData").getAsJsonArray("results");
                for (int i = 0; i < rows.size(); i++)
                    activity.schools.add(new Token(rows.get(i).getAsJsonObject().get("id").getAsString(), rows.get(i).getAsJsonObject().get("nama").getAsString()));
                if (rows.size() == 0) access$300(activity, "Sekolah \"" + raw + "\" tidak ditemukan.");
            } catch (Exception ex) {
                // Any parse failure lands here, including a null result from a failed request.
                access$300(activity, "Daftar sekolah gagal dimuat. Silahkan coba lagi.");
            }
            // Runs on both paths, so the cleared or refilled list is always redrawn.
            activity.adapter.notifyDataSetChanged();
        });
    }
}
