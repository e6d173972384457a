/*
 * Displays a pushed message's title and text taken from the launching Intent. The button gets a
 * NotificationClickListener built with this activity and the "activity" extra.
 * handleNotificationClick turns a keyword into the next screen and then closes this one.
 */
package com.school.eduschool.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.school.eduschool.R;

/**
 * Shows a pushed message (title, message); its button opens the screen the message names.
 */
public class ActivityNotification extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification);
        ((TextView) findViewById(R.id.title)).setText(getIntent().getStringExtra("title"));
        ((TextView) findViewById(R.id.message)).setText(getIntent().getStringExtra("message"));
        findViewById(R.id.buka).setOnClickListener(new NotificationClickListener(this, getIntent().getStringExtra("activity")));
    }

    /** "detaillaporan" opens the report; any other screen is reached through the login screen. */
    public void handleNotificationClick(View view, String keyword) {
        // The comparison ignores case, so "DetailLaporan" also opens the report. A null keyword
        // takes the login branch, because equalsIgnoreCase(null) is false.
        Intent intent = "detaillaporan".equalsIgnoreCase(keyword)
                ? new Intent(this, ActivityDetailLaporan.class).putExtra("laporanID", getIntent().getStringExtra("laporanID"))
                : new Intent(this, ActivityLoginBack.class).putExtra("activity", keyword);
        startActivity(intent);
        // finish() removes this screen, so Back from the next screen does not return to the
        // message.
        finish();
    }
}
