/*
 * Drives the add-report screen end to end against the local test server. Each test signs in, opens
 * the report list from the dashboard drawer, and builds the add screen from the intent that the
 * list's add button fires. The first test fills every field, scans a student code, attaches a
 * generated photo and saves. It then reopens the list and the detail screen to check what was
 * stored. The other two tests check that a blank description is refused on the device and that a
 * whitespace-only one is refused by the server.
 */
package com.school.eduschool;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.school.eduschool.app.ActivityAddLaporan;
import com.school.eduschool.app.ActivityDashboard;
import com.school.eduschool.app.ActivityDetailLaporan;

import androidx.recyclerview.widget.RecyclerView;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

public class AddLaporanTest extends AppTestBase {
    ActivityAddLaporan a;
    ActivityDashboard dashboard;

    /**
     * Stores the dashboard in the field because the add and detail screens are later built from
     * intents that this dashboard starts; the wait is needed because the list gets its adapter
     * only after the server replies.
     */
    ListView reports(ActivityDashboard d) {
        openDrawerItem(dashboard = d, R.id.nav_laporan);
        ListView list = d.findViewById(R.id.listview);
        waitUntil(() -> list.getAdapter() != null);
        return list;
    }

    /** Signs in, opens the report list and taps its add button. */
    void open() {
        reports(signIn("12", "budi", "budi123"));
        dashboard.findViewById(R.id.save).performClick();
        // Robolectric does not launch a started activity on its own, so the add screen is built
        // from the intent the add button fired, once that intent appears.
        a = Robolectric.buildActivity(ActivityAddLaporan.class, started(dashboard)).setup().get();
        Spinner tujuan = a.findViewById(R.id.tujuan);
        // Three entries in tujuan show the screen's first load has finished, so every test starts
        // from a loaded form.
        waitUntil(() -> tujuan.getCount() == 3);
    }

    @Test
    public void reportWithStudentAndPhotoIsSaved() throws Exception {
        open();
        // Tapping tindak reloads the spinners; two tujuan entries plus a non-empty kategori mark
        // the end of that reload, after which the first choices and layoutSiswa's visibility are
        // checked.
        a.findViewById(R.id.tindak).performClick();
        Spinner tujuan = a.findViewById(R.id.tujuan), kategori = a.findViewById(R.id.kategori);
        waitUntil(() -> tujuan.getCount() == 2 && kategori.getCount() > 0);
        assertEquals("Guru BK", tujuan.getSelectedItem());
        assertEquals(View.VISIBLE, a.findViewById(R.id.layoutSiswa).getVisibility());
        assertEquals("Terlambat(-5)", kategori.getSelectedItem());

        a.findViewById(R.id.scan).performClick();
        Intent scan = shadowOf(a).getNextStartedActivity();
        // Fakes the scanner's reply: -1 is Activity.RESULT_OK, and the code travels in the
        // SCAN_RESULT extra.
        shadowOf(a).receiveResult(scan, -1, new Intent().putExtra("SCAN_RESULT", "0012345678"));
        TextView nisn = a.findViewById(R.id.nisn);
        // The screen looks the code up on the server and shows it joined to the student's name
        // with " / ", so this wait also covers that request.
        waitUntil(() -> nisn.getText().toString().equals("0012345678 / Ani Lestari"));

        LinearLayout tags = a.findViewById(R.id.tags);
        // Tags arrive from a load; tapping the first tag's message puts its text into the
        // description, which the next check reads.
        waitUntil(() -> tags.getChildCount() > 0);
        tags.getChildAt(0).findViewById(R.id.tagMessage).performClick();
        EditText deskripsi = a.findViewById(R.id.deskripsi);
        assertTrue(deskripsi.getText().toString().startsWith("Siswa"));

        // Grants both permissions first so that the photo tap reaches the picker and its intent
        // can be answered.
        shadowOf(a.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        a.findViewById(R.id.foto).performClick();
        File png = File.createTempFile("foto", ".png");
        // A real 40×30 PNG is written so that the returned file Uri points at a readable image.
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", png);
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivity(), -1, new Intent().setData(Uri.fromFile(png)));
        // listFoto gains one child per attached photo, so exactly one is expected here.
        assertEquals(1, ((LinearLayout) a.findViewById(R.id.listFoto)).getChildCount());

        a.findViewById(R.id.simpan).performClick();
        // The add screen finishes only after a successful save, and the activity it then starts is
        // used to build a fresh dashboard.
        waitUntil(() -> a.isFinishing());
        ListView list = reports(Robolectric.buildActivity(ActivityDashboard.class, started(a)).setup().get());
        // The first row must hold the saved report: its keluhan text equals the typed description,
        // and its siswa line joins name and class with " | ".
        View row = list.getAdapter().getView(0, null, list);
        assertEquals(deskripsi.getText().toString(), ((TextView) row.findViewById(R.id.keluhan)).getText().toString());
        assertEquals("Ani Lestari | XI TKJ 1", ((TextView) row.findViewById(R.id.siswa)).getText().toString());
        shadowOf(list).performItemClick(0);
        // The item click is sent through the dashboard kept by reports(), and the detail screen
        // must list exactly the one uploaded photo.
        ActivityDetailLaporan detail = Robolectric.buildActivity(ActivityDetailLaporan.class, started(dashboard)).setup().get();
        RecyclerView photos = detail.findViewById(R.id.recyclerView);
        waitUntil(() -> photos.getAdapter() != null && photos.getAdapter().getItemCount() == 1);
    }

    @Test
    public void emptyDescriptionIsRefused() {
        open();
        // With nothing typed, saving is stopped on the device: the error is checked at once, with
        // no wait for the server.
        a.findViewById(R.id.simpan).performClick();
        assertEquals("Mohon maaf deskripsi laporan wajib diisi.", ((EditText) a.findViewById(R.id.deskripsi)).getError());
    }

    @Test
    public void serverRefusalShowsItsMessage() {
        open();
        ((EditText) a.findViewById(R.id.deskripsi)).setText("   ");
        // Three spaces get past the local empty check, so the request reaches the server and is
        // refused there.
        a.findViewById(R.id.simpan).performClick();
        // ProgressDialog is itself an AlertDialog, so the wait skips it until the refusal alert is
        // the latest one.
        waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null && !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
        assertEquals("Maaf, Data gagal disimpan !.", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        // A refused save must leave the screen open with its input in place.
        assertFalse(a.isFinishing());
        // one alert, and the upload's progress dialog is closed
        assertEquals(1, ShadowDialog.getShownDialogs().stream().filter(android.app.Dialog::isShowing).count());
    }
}
