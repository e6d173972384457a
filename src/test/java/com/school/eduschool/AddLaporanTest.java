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
import android.widget.Spinner;
import android.widget.TextView;

import com.school.eduschool.app.ActivityAddLaporan;
import com.school.eduschool.app.ActivityDashboard;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

public class AddLaporanTest extends AppTestBase {
    ActivityAddLaporan a;

    void open() {
        signIn("12", "budi", "budi123");
        a = Robolectric.buildActivity(ActivityAddLaporan.class).setup().get();
        Spinner tujuan = a.findViewById(R.id.tujuan);
        waitUntil(() -> tujuan.getCount() == 3);
    }

    @Test
    public void reportWithStudentAndPhotoIsSaved() throws Exception {
        open();
        a.findViewById(R.id.tindak).performClick();
        Spinner tujuan = a.findViewById(R.id.tujuan), kategori = a.findViewById(R.id.kategori);
        waitUntil(() -> tujuan.getCount() == 2 && kategori.getCount() > 0);
        assertEquals("Guru BK", tujuan.getSelectedItem());
        assertEquals(View.VISIBLE, a.findViewById(R.id.layoutSiswa).getVisibility());
        assertEquals("Terlambat(-5)", kategori.getSelectedItem());

        a.findViewById(R.id.scan).performClick();
        Intent scan = shadowOf(a).getNextStartedActivity();
        shadowOf(a).receiveResult(scan, -1, new Intent().putExtra("SCAN_RESULT", "0012345678"));
        TextView nisn = a.findViewById(R.id.nisn);
        waitUntil(() -> nisn.getText().toString().equals("0012345678 / Ani Lestari"));

        LinearLayout tags = a.findViewById(R.id.tags);
        waitUntil(() -> tags.getChildCount() > 0);
        tags.getChildAt(0).findViewById(R.id.tagMessage).performClick();
        EditText deskripsi = a.findViewById(R.id.deskripsi);
        assertTrue(deskripsi.getText().toString().startsWith("Siswa"));

        shadowOf(a.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        a.findViewById(R.id.foto).performClick();
        File png = File.createTempFile("foto", ".png");
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", png);
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivity(), -1, new Intent().setData(Uri.fromFile(png)));
        assertEquals(1, ((LinearLayout) a.findViewById(R.id.listFoto)).getChildCount());

        a.findViewById(R.id.simpan).performClick();
        waitUntil(() -> a.isFinishing());
        assertEquals(ActivityDashboard.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        // TODO: read the report list
    }

    @Test
    public void emptyDescriptionIsRefused() {
        open();
        a.findViewById(R.id.simpan).performClick();
        assertEquals("Mohon maaf deskripsi laporan wajib diisi.", ((EditText) a.findViewById(R.id.deskripsi)).getError());
    }

    @Test
    public void serverRefusalShowsItsMessage() {
        open();
        ((EditText) a.findViewById(R.id.deskripsi)).setText("   ");
        a.findViewById(R.id.simpan).performClick();
        waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null && !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
        assertEquals("Maaf, Data gagal disimpan !.", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        assertFalse(a.isFinishing());
    }
}
