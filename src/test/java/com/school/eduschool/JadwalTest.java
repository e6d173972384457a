/*
 * Opens the weekly lesson schedule for the school 12 account, where every day has lessons, and
 * checks its start and finish photo buttons. Rows are Message items: those with isRead true are
 * day headers, and the rest are lessons whose getDate names their day, which is how lesson() finds
 * a day's first lesson. tap() grants permissions, taps a button on today's first lesson and
 * answers the picker that was started. row() and alpha() return null and -1 past the list's end,
 * so waitUntil can keep polling while the list reloads.
 */
package com.school.eduschool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;


import com.school.eduschool.app.ActivityDashboard;
import com.school.eduschool.app.ActivityJadwal;

import app.model.Message;

import java.io.File;
import java.io.FileOutputStream;
import java.time.LocalDate;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

public class JadwalTest extends AppTestBase {
    /**
     * Ordered so that index DayOfWeek.getValue() - 1 gives the day, with Monday first.
     */
    static final String[] HARI = {"Senin", "Selasa", "Rabu", "Kamis", "Jum'at", "Sabtu", "Minggu"};
    ActivityJadwal activity;
    ListView list;

    /** Signs in as budi (school 12, lessons every day) and opens the schedule from its home tile. */
    void open() {
        ActivityDashboard dashboard = signIn("12", "budi", "budi123");
        tapTile(dashboard, 3);
        assertEquals(ActivityJadwal.class.getName(), started(dashboard).getComponent().getClassName());
        // A new ActivityJadwal is built without the started intent, so the screen works with no
        // extras.
        reopen();
    }

    void reopen() {
        activity = Robolectric.buildActivity(ActivityJadwal.class).setup().get();
        list = activity.findViewById(R.id.listview);
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
    }

    View row(int p) {
        // Returns null past the end instead of throwing, for polls that run while the adapter
        // changes size.
        return p < list.getAdapter().getCount() ? list.getAdapter().getView(p, null, list) : null;
    }

    /** Position of the first lesson (not header) of the given day. */
    int lesson(String day) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Message m = (Message) list.getAdapter().getItem(i);
            // Headers have isRead true, so requiring false skips a day's header row; the day match
            // ignores case, and -1 is returned when the day has no lesson.
            if (!m.isRead() && day.equalsIgnoreCase(m.getDate())) return i;
        }
        return -1;
    }

    static String today(int plus) {
        // Wraps across the week: on Sunday, value 7, today(1) gives (7 - 1 + 1) % 7 = 0, the first
        // entry.
        return HARI[(LocalDate.now().getDayOfWeek().getValue() - 1 + plus) % 7];
    }

    /** Taps a button of today's first lesson and answers the picker; returns the lesson's position. */
    int tap(int button, int result, Intent data) {
        // Both permissions are granted first so that the tap goes straight to the picker.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        int p = lesson(today(0));
        row(p).findViewById(button).performClick();
        ShadowActivity sa = shadowOf(activity);
        // Feeds the result to the intent that the activity started for a result, as the system
        // would.
        sa.receiveResult(sa.getNextStartedActivityForResult().intent, result, data);
        return p;
    }

    @Test
    public void weekShowsWithTodaysLessons() {
        open();
        assertEquals("Senin", ((TextView) row(0).findViewById(R.id.hari)).getText().toString());
        int headers = 0;
        for (int i = 0; i < list.getAdapter().getCount(); i++) if (((Message) list.getAdapter().getItem(i)).isRead()) headers++;
        // One header for each of the seven days.
        assertEquals(7, headers);
        View today = row(lesson(today(0)));
        assertEquals(View.VISIBLE, today.findViewById(R.id.laybutton).getVisibility());
        // Today, start is active at full alpha while finish stays dimmed at 0.2 until a start is
        // recorded.
        assertEquals(1f, today.findViewById(R.id.mulai).getAlpha(), 0);
        assertEquals(0.2f, today.findViewById(R.id.selesai).getAlpha(), 0.01);
        // Tomorrow's lesson hides its buttons.
        assertEquals(View.GONE, row(lesson(today(1))).findViewById(R.id.laybutton).getVisibility());
    }

    static Intent photo() throws Exception {
        File photo = File.createTempFile("selfie", ".png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return new Intent().setData(Uri.fromFile(photo));
    }

    float alpha(int p, int button) {
        View row = row(p);
        // Returning -1 when the row is gone keeps a waitUntil comparison false instead of failing.
        return row == null ? -1 : row.findViewById(button).getAlpha();
    }

    /** In the start's graphics mode, where decoding the picked file needs java.io opened (surefire's argLine). */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void startPhotoDimsStartAndAFinishPhotoThenDimsBoth() throws Exception {
        open();
        int p = tap(R.id.mulai, Activity.RESULT_OK, photo());
        waitUntil(() -> alpha(p, R.id.mulai) == 0.2f);
        // After a start photo, finish becomes active.
        assertEquals(1f, alpha(p, R.id.selesai), 0);
        tap(R.id.selesai, Activity.RESULT_OK, photo());
        waitUntil(() -> alpha(p, R.id.selesai) == 0.2f);
        assertEquals(0.2f, alpha(p, R.id.mulai), 0);
    }

    @Test
    public void cancelledPickUploadsNothing() {
        open();
        int p = tap(R.id.mulai, Activity.RESULT_CANCELED, null);
        // A cancelled pick must show no dialog at all.
        assertNull(ShadowDialog.getLatestDialog());
        // Rebuilding reloads the schedule, so start stays at full alpha only if nothing was
        // recorded.
        reopen();
        assertEquals(1f, alpha(p, R.id.mulai), 0);
    }
}
