package com.school.eduschool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.school.eduschool.app.ActivityDetailKurikulum;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public class KurikulumTest extends AppTestBase {
    ActivityDetailKurikulum activity;
    ListView list;

    void open(String matpel) {
        RuntimeEnvironment.getApplication().getSharedPreferences("Session", 0).edit().putString("sekolahID", "12")
                .putString("userID", "7").putString("email", "budi@smkn1.sch.id").commit();
        activity = Robolectric.buildActivity(ActivityDetailKurikulum.class,
                new Intent(RuntimeEnvironment.getApplication(), ActivityDetailKurikulum.class).putExtra("matpelID", matpel)).setup().get();
        list = activity.findViewById(R.id.listview);
        waitUntil(() -> list.getAdapter() != null);
    }

    String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    CheckBox done(int p) {
        return list.getAdapter().getView(p, null, list).findViewById(R.id.done);
    }

    /** Taps meeting p and answers the confirmation. */
    void tapMeeting(int p, int button) {
        list.performItemClick(list.getAdapter().getView(p, null, list), p, p);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
    }

    String opened(int id) {
        activity.findViewById(id).performClick();
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        return view.getDataString();
    }

    @Test
    public void subjectOpensWithMeetingsAndFiles() {
        open("31");
        assertEquals("Matematika", text(R.id.matpel));
        assertEquals("XI TKJ 1", text(R.id.kelas));
        assertFalse(text(R.id.guru).isEmpty());
        assertEquals(5, list.getAdapter().getCount());
        assertTrue(done(2).isChecked());
        assertFalse(done(3).isChecked());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.kikd).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.rpp).getVisibility());
    }

    @Test
    public void fileOpensByItsUrl() throws Exception {
        open("31");
        String url = opened(R.id.kikd);
        assertTrue(url, url.startsWith(server.url) && url.endsWith("kikd-matematika.pdf"));
        try (InputStream in = new URL(url).openStream()) {
            assertTrue(in.readAllBytes().length > 0);
        }
    }

    @Test
    public void missingFileIsUploadedAndThenShows() throws Exception {
        open("31");
        File rpp = new File(Files.createTempDirectory("doc").toFile(), "rpp-matematika.pdf");
        Files.write(rpp.toPath(), "%PDF-1.4 RPP".getBytes());
        activity.findViewById(R.id.uploadrpp).performClick();
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(rpp)));
        waitUntil(() -> activity.findViewById(R.id.rpp).getVisibility() == View.VISIBLE);
        String url = opened(R.id.rpp);
        try (InputStream in = new URL(url).openStream()) {
            assertEquals("%PDF-1.4 RPP", new String(in.readAllBytes()));
        }
    }

    @Test
    public void meetingMarkedDoneStaysDone() {
        open("31");
        tapMeeting(3, DialogInterface.BUTTON_POSITIVE);
        waitUntil(() -> done(3).isChecked());
        open("31");
        assertTrue(done(3).isChecked());
    }

    @Test
    public void declinedConfirmationChangesNothing() {
        open("31");
        tapMeeting(2, DialogInterface.BUTTON_NEGATIVE);
        assertTrue(done(2).isChecked());
        open("31");
        assertTrue(done(2).isChecked());
    }
}
