/*
 * Hosts two fragments, in the today and month containers, and sends back presses to the dashboard.
 */
package com.school.eduschool.app;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;

import com.school.eduschool.R;

import app.fragment.AbsenGuruFragment;
import app.fragment.MonthlyTeacherAttendanceFragment;

/**
 * Teacher attendance: today's recap above, the recap of a picked month below.
 */
public class ActivityAbsenGuru extends androidx.appcompat.app.o {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_absen_guru);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("Absen Guru");
        a(toolbar);
        // Fragments are added only on first creation. After a restore, the fragment manager brings
        // back the existing ones, and adding them again would stack duplicates.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.today, new AbsenGuruFragment())
                    .add(R.id.month, new MonthlyTeacherAttendanceFragment()).commit();
        }
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent(this, ActivityDashboard.class);
        // If a dashboard already exists in the task, CLEAR_TOP closes the screens above it instead
        // of opening a second dashboard. finish then removes this screen as well.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }
}
