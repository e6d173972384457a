/*
 * Loads the students of the session's school from its "carisiswa" endpoint into a RecyclerView
 * backed by the shared students list. Submitting the SearchView runs search with the query, and an
 * empty search runs once at start. Row taps are left to StudentAdapter, which is given this
 * activity.
 */
package com.school.eduschool.app;

import android.os.Bundle;
import android.util.Log;
import android.widget.SearchView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.school.eduschool.R;

import app.adapter.StudentAdapter;
import app.config.ApiEndpoints;
import app.model.Student;

import java.util.ArrayList;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.builder.Builders;
import com.koushikdutta.ion.builder.LoadBuilder;
import com.koushikdutta.ion.builder.RequestBuilder;
import com.koushikdutta.ion.builder.UrlEncodedBuilder;

/**
 * Searchable student list ("carisiswa"); tapping a row returns its id, nama and nisn.
 */
public class ActivityPilihSiswa extends AppCompatActivity {
    final ArrayList<Student> students = new ArrayList<>();
    StudentAdapter adapter;
    private String baseUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pilih_siswa);
        setSupportActionBar(findViewById(R.id.toolbar));
        getSupportActionBar().setTitle("Pilih Siswa");
        // The school id stored at login in the "Session" preferences becomes the URL path; for
        // example, id 12 gives API_URL + "12/".
        baseUrl = ApiEndpoints.API_URL + getSharedPreferences("Session", MODE_PRIVATE).getString("sekolahID", "") + "/";
        RecyclerView list = findViewById(R.id.listSiswa);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter = new StudentAdapter(students, this));
        ((SearchView) findViewById(R.id.search)).setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            public boolean onQueryTextSubmit(String query) {
                search(query);
                return true;
            }

            public boolean onQueryTextChange(String text) {
                // Returning false leaves typing to the SearchView, so no request is sent until the
                // query is submitted.
                return false;
            }
        });
        // An empty keyword fills the list before the user types anything.
        search("");
    }

    void search(String keyword) {
        LoadBuilder request = Ion.with(this);
        // The URL, a 6000 ms timeout and the "search" body parameter are set on one builder before
        // the request starts. A timed-out request arrives as a non-null e.
        request.load(baseUrl + "carisiswa");
        ((RequestBuilder) request).setTimeout(6000);
        ((UrlEncodedBuilder) request).setBodyParameter("search", keyword);
        ((Builders.Any.U) request).asJsonObject().setCallback((e, response) -> {
            try {
                // Rethrowing sends network errors into the same catch as parse errors, giving one
                // failure path.
                if (e != null) throw e;
                JsonArray rows = response.getAsJsonObject("responseData").getAsJsonArray("results");
                // The list is cleared only after the results array was found, so a failed request
                // keeps the previous list on screen.
                students.clear();
                for (int i = 0; i < rows.size(); i++) {
                    JsonObject row = rows.get(i).getAsJsonObject();
                    // Every row needs id, nama, nisn and kelas; a missing field throws and ends in
                    // the toast.
                    students.add(new Student(row.get("id").getAsString(), row.get("nama").getAsString(), row.get("nisn").getAsString(), row.get("kelas").getAsString()));
                }
                adapter.notifyDataSetChanged();
            } catch (Exception ex) {
                Log.e("Data Siswa", "Exception", ex);
                Toast.makeText(this, "Maaf, data siswa gagal dimuat", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
