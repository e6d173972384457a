/*
 * Checks the curriculum detail screen for the school 12 account: its meetings, the kikd and rpp
 * file rows, uploads of missing files, and marking meetings done. open() reaches the subject list
 * from the drawer. reopen() taps the matching subject and builds the detail screen from the intent
 * the dashboard started, so it can reload the same subject to prove that changes persisted.
 * upload() and pick() split an upload into tapping the row and answering the file picker, which
 * lets a test answer a chooser dialog in between.
 */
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

import com.school.eduschool.app.ActivityDashboard;
import com.school.eduschool.app.ActivityDetailKurikulum;

import app.model.UserAccount;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class KurikulumTest extends AppTestBase {
    ActivityDashboard dashboard;
    ListView subjects;
    ActivityDetailKurikulum activity;
    ListView list;

    /** Signs in as budi, opens Kurikulum from the drawer and taps the subject. */
    void open(String subject) {
        openDrawerItem(dashboard = signIn("12", "budi", "budi123"), R.id.nav_kurikulum);
        subjects = dashboard.findViewById(R.id.frame).findViewById(R.id.listview);
        waitUntil(() -> subjects.getAdapter() != null);
        reopen(subject);
    }

    void reopen(String subject) {
        // Subjects are matched by getAddress, which holds the subject name in this list; the click
        // makes the dashboard start the detail screen.
        for (int i = 0; i < subjects.getAdapter().getCount(); i++)
            if (((UserAccount) subjects.getAdapter().getItem(i)).getAddress().equals(subject)) subjects.performItemClick(null, i, i);
        activity = Robolectric.buildActivity(ActivityDetailKurikulum.class, started(dashboard)).setup().get();
        list = activity.findViewById(R.id.listview);
        // The subject label fills only once the detail data has loaded.
        waitUntil(() -> !text(R.id.matpel).isEmpty());
    }

    String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    CheckBox done(int p) {
        // Builds a fresh row view for position p, so the checkbox reflects the adapter's current
        // data rather than a laid-out child.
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
        // Returns the URL that the file would be viewed at.
        return view.getDataString();
    }

    @Test
    public void subjectOpensWithMeetingsAndAFileOpensByItsUrl() {
        open("Matematika");
        assertEquals("Matematika", text(R.id.matpel));
        assertEquals("XI TKJ 1", text(R.id.kelas));
        assertFalse(text(R.id.guru).isEmpty());
        // Five meetings, with meeting 2 already done and meeting 3 not.
        assertEquals(5, list.getAdapter().getCount());
        assertTrue(done(2).isChecked());
        assertFalse(done(3).isChecked());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.kikd).getVisibility());
        // Only kikd has a file for this subject, so the rpp row is hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.rpp).getVisibility());
        String url = opened(R.id.kikd);
        // The URL must point at the test server and end with the stored file name.
        assertTrue(url, url.startsWith(server.url) && url.endsWith("kikd-matematika.pdf"));
    }

    @Test
    public void missingFileIsUploadedAndThenShows() throws Exception {
        open("Matematika");
        pick(upload("rpp-matematika.pdf", R.id.uploadrpp));
        waitUntil(() -> activity.findViewById(R.id.rpp).getVisibility() == View.VISIBLE);
        String url = opened(R.id.rpp);
        try (InputStream in = new URL(url).openStream()) {
            // The download must return exactly the bytes that upload() wrote.
            assertEquals("%PDF-1.4 rpp-matematika.pdf", new String(in.readAllBytes()));
        }
    }

    File upload(String name, int row) throws Exception {
        File f = new File(Files.createTempDirectory("doc").toFile(), name);
        // The content includes the name so that a download can be matched to the file that was
        // uploaded.
        Files.write(f.toPath(), ("%PDF-1.4 " + name).getBytes());
        // Clicking the row starts the picker, or, when both files are missing, first a chooser.
        activity.findViewById(row).performClick();
        return f;
    }

    void pick(File f) {
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(f)));
    }

    @Test
    public void withBothFilesMissingTheChosenKindIsUploaded() throws Exception {
        open("Basis Data");
        // With both files missing the tap asks which kind to upload, and index 1 picks rpp even
        // though the kikd row was tapped.
        File rpp = upload("rpp-basisdata.pdf", R.id.uploadkikd);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        pick(rpp);
        waitUntil(() -> activity.findViewById(R.id.rpp).getVisibility() == View.VISIBLE);
        // Only the chosen kind appears, and kikd stays hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.kikd).getVisibility());
        assertTrue(opened(R.id.rpp).endsWith("rpp-basisdata.pdf"));
    }

    @Test
    public void meetingMarkedDoneStaysDone() {
        open("Matematika");
        tapMeeting(3, DialogInterface.BUTTON_POSITIVE);
        waitUntil(() -> done(3).isChecked());
        // Reopening reloads the data, so the checkbox shows the stored state.
        reopen("Matematika");
        assertTrue(done(3).isChecked());
    }

    @Test
    public void declinedConfirmationChangesNothing() {
        open("Matematika");
        tapMeeting(2, DialogInterface.BUTTON_NEGATIVE);
        // Meeting 2 was already done, and declining must not clear it now or after a reload.
        assertTrue(done(2).isChecked());
        reopen("Matematika");
        assertTrue(done(2).isChecked());
    }
}
