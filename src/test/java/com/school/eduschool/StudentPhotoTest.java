/*
 * Exercises the student photo form: choose a student through a picker screen, choose an image
 * file, submit, and the refusals when either is missing. Robolectric only records the activities
 * the form starts, so each one is taken with getNextStartedActivityForResult, which removes it
 * from the queue, and its answer is fed back by hand with receiveResult. The first test then reads
 * the saved photo back over HTTP from server.url. The last test runs in native graphics mode so
 * that decoding a file that is not a picture really fails.
 */
package com.school.eduschool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.school.eduschool.app.ActivityDashboard;
import com.school.eduschool.app.ActivityInputFoto;
import com.school.eduschool.app.ActivityPilihSiswa;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URL;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

public class StudentPhotoTest extends AppTestBase {

    ActivityInputFoto open() {
        ActivityDashboard dashboard = signIn("12", "budi", "budi123");
        openDrawerItem(dashboard, R.id.nav_inputfoto);
        return Robolectric.buildActivity(ActivityInputFoto.class, started(dashboard)).setup().get();
    }

    @Test
    public void chosenStudentsPhotoIsStoredAndServedBack() throws Exception {
        ActivityInputFoto form = open();
        form.findViewById(R.id.pilihSiswa).performClick();
        Intent pickIntent = shadowOf(form).getNextStartedActivityForResult().intent;
        ActivityPilihSiswa pick = Robolectric.buildActivity(ActivityPilihSiswa.class, pickIntent).setup().get();
        RecyclerView list = pick.findViewById(R.id.listSiswa);
        // All 7 students must be listed before filtering, so the count after the query shows the
        // filter at work.
        waitUntil(() -> list.getAdapter().getItemCount() == 7);
        ((SearchView) pick.findViewById(R.id.search)).setQuery("Bayu", true);
        // The row must also be laid out as a child before getChildAt(0) can be clicked.
        waitUntil(() -> list.getAdapter().getItemCount() == 1 && list.getChildCount() == 1);
        list.getChildAt(0).performClick();
        // The picker's result code and intent, set by that click, are delivered against pickIntent
        // so that the form sees the answer to its own request.
        shadowOf(form).receiveResult(pickIntent, shadowOf(pick).getResultCode(), shadowOf(pick).getResultIntent());
        assertEquals("Bayu Saputra (0012345679)", ((TextView) form.findViewById(R.id.namaSiswa)).getText().toString());

        // Granted before the upload tap, which the next lines expect to have started an activity
        // for result.
        shadowOf(form.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        form.findViewById(R.id.uploadButton).performClick();
        File picked = new File(form.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            // A 300x200 PNG written to the cache dir is handed back as the picked image through a
            // file Uri; its width is checked against the served copy at the end.
            Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(form).receiveResult(shadowOf(form).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(picked)));
        form.findViewById(R.id.simpan).performClick();
        waitUntil(() -> "Foto berhasil disimpan".equals(ShadowToast.getTextOfLatestToast()));
        // A successful save clears the chosen student.
        assertEquals("", ((TextView) form.findViewById(R.id.namaSiswa)).getText().toString());

        // the student's record now links the uploaded photo, and the server serves it back
        String reply = new String(new URL(server.url + "api/12/carisiswa?search=Bayu").openStream().readAllBytes());
        // The greedy leading .* keeps the last "foto" value; '.' does not cross line breaks, so
        // the reply must be one line, and a reply without "foto" comes back unchanged and fails
        // the check below, which prints url.
        String url = reply.replaceAll(".*\"foto\":\"([^\"]+)\".*", "$1");
        assertTrue(url, url.startsWith(server.url + "files/12/siswa/56/"));
        Bitmap served = BitmapFactory.decodeStream(new URL(url).openStream());
        // Only the width is compared: 300 means the server hands back the picked image at full
        // width.
        assertEquals(300, served.getWidth());
    }

    @Test
    public void submitRefusesWithoutStudentOrPhoto() {
        ActivityInputFoto form = open();
        form.findViewById(R.id.simpan).performClick();
        assertEquals("Pilih siswa terlebih dahulu", ShadowToast.getTextOfLatestToast());
        ((TextView) form.findViewById(R.id.namaSiswa)).setText("Ani Lestari (0012345678)");
        form.findViewById(R.id.simpan).performClick();
        assertEquals("Unggah foto siswa terlebih dahulu", ShadowToast.getTextOfLatestToast());
    }

    /** Answers the photo picker with the file. */
    static void pick(ActivityInputFoto form, File file) {
        // Each call takes its own started intent off the queue, so two calls answer two separate
        // picks; callers grant the camera permission first.
        form.findViewById(R.id.uploadButton).performClick();
        shadowOf(form).receiveResult(shadowOf(form).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(file)));
    }

    /** Decoding a picked file that is no picture fails in the start's graphics mode. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aSecondPickThatIsNoPictureLeavesNoPhotoToSubmit() throws Exception {
        ActivityInputFoto form = open();
        ((TextView) form.findViewById(R.id.namaSiswa)).setText("Ani Lestari (0012345678)");
        shadowOf(form.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        File photo = new File(form.getCacheDir(), "picked.png"), notes = new File(form.getCacheDir(), "catatan.txt");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        try (FileOutputStream out = new FileOutputStream(notes)) {
            out.write("bukan foto".getBytes());
        }
        // The valid photo goes in first; the later failed pick must leave no photo at all, not the
        // earlier one, for the refusal to appear.
        pick(form, photo);
        pick(form, notes);
        form.findViewById(R.id.simpan).performClick();
        assertEquals("Unggah foto siswa terlebih dahulu", ShadowToast.getTextOfLatestToast());
    }
}
