/*
 * Drives announcements, the list of student leave requests, and a teacher's own leave requests
 * through the UI after signing in to school 12. filled() waits until a list's adapter has rows and
 * then lays out its children so that getChildAt works. next() builds the activity that an earlier
 * screen started, so each test walks from screen to screen as a user would. The tests cover
 * paging, approval confirmations, refresh, a photo attached to a new request, and a refusal
 * message from the server.
 */
package com.school.eduschool;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.school.eduschool.app.*;

import java.io.File;
import java.io.FileOutputStream;
import java.time.LocalDate;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class IzinPengumumanTest extends AppTestBase {

    /** Waits for the list to fill and lays its rows out. */
    private static ListView filled(Activity a, int id) {
        ListView lv = a.findViewById(id);
        waitUntil(() -> lv.getAdapter() != null && lv.getAdapter().getCount() > 0);
        // Without this the shadow ListView creates no child views, and getChildAt returns null.
        shadowOf(lv).populateItems();
        return lv;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Builds the activity from the intent that from started and runs it through setup() to the
     * resumed state, so extras passed between screens reach it.
     */
    private static <T extends Activity> T next(Class<T> type, Activity from) {
        return Robolectric.buildActivity(type, started(from)).setup().get();
    }

    private static ListView announcements(ActivityDashboard dashboard) {
        openDrawerItem(dashboard, R.id.nav_pengumuman);
        return filled(dashboard, R.id.listview_pengumuman);
    }

    @Test
    public void announcementsShowWithPicturesAndPageOn() {
        ListView list = announcements(signIn("12", "budi", "budi123"));
        assertEquals("Class Meeting", text(list.getChildAt(0), R.id.judul));
        assertNotNull(((BitmapDrawable) ((ImageView) list.getChildAt(0).findViewById(R.id.gambar)).getDrawable()).getBitmap());
        assertEquals(6, list.getCount()); // five and "Load More"
        ((ViewGroup) list.getAdapter().getView(5, null, list)).getChildAt(0).performClick();
        // Row 5 is the Load More footer, and its first child takes the click; before paging there
        // are 5 announcements plus the footer, which is 6, and after paging there are 6
        // announcements and no footer, still 6.
        waitUntil(() -> list.getCount() == 6 && list.getFooterViewsCount() == 0);
        shadowOf(list).populateItems();
        assertEquals("Jadwal Ujian Tengah Semester", text(list.getChildAt(5), R.id.judul));
    }

    @Test
    public void aTappedAnnouncementShowsInFull() {
        ActivityDashboard dashboard = signIn("12", "budi", "budi123");
        shadowOf(announcements(dashboard)).performItemClick(1);
        ActivityDetailPengumuman detail = next(ActivityDetailPengumuman.class, dashboard);
        ImageView picture = detail.findViewById(R.id.gambar);
        waitUntil(() -> picture.getDrawable() != null);
        View v = detail.getWindow().getDecorView();
        assertEquals("Libur Nasional", text(v, R.id.judul));
        // The announcement date is expected as two days before today, in ISO yyyy-MM-dd form.
        assertEquals(LocalDate.now().minusDays(2).toString(), text(v, R.id.tgl_pengumuman));
        assertEquals("Sekolah libur pada tanggal merah pekan ini.", text(v, R.id.desk));
    }

    /** Signs in as budi, wali of the students who asked leave, and opens their requests from the home tile. */
    private static ActivityIzin requests() {
        ActivityDashboard dashboard = signIn("12", "budi", "budi123");
        tapTile(dashboard, 6);
        return next(ActivityIzin.class, dashboard);
    }

    @Test
    public void aPendingRequestIsApprovedAfterConfirmingAndDecliningChangesNothing() {
        ListView list = filled(requests(), R.id.listviewIzin);
        assertEquals("Nama : Ani Lestari", text(list.getChildAt(1), R.id.namaSiswa));
        // Tapping row 1 asks for confirmation, and the next line declines it.
        shadowOf(list).performItemClick(1);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Idles the main looper so that any change from the declined dialog would show before row
        // 0 is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Nama : Citra Maharani", text(list.getChildAt(0), R.id.namaSiswa));
        shadowOf(list).performItemClick(0);
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Apakah anda yakin ?", ((TextView) ask.findViewById(android.R.id.message)).getText().toString());
        // Kept to detect the reload, since approval shows up as a new adapter and not as an
        // in-place change.
        ListAdapter shown = list.getAdapter();
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil(() -> list.getAdapter() != shown);
        assertEquals("Izin Citra Maharani berhasil disetujui", ShadowToast.getTextOfLatestToast());
        shadowOf(list).populateItems();
        // After the reload only the approved request's switch is on; the other request, declined
        // earlier, stays off.
        assertTrue(((Switch) list.getChildAt(0).findViewById(R.id.btnApprove)).isChecked());
        assertFalse(((Switch) list.getChildAt(1).findViewById(R.id.btnApprove)).isChecked());
    }

    @Test
    public void refreshListsEachRequestOnce() {
        ActivityIzin izin = requests();
        ListView list = filled(izin, R.id.listviewIzin);
        ListAdapter shown = list.getAdapter();
        // Refresh replaces the adapter, and the count of 3 shows that each request is listed once
        // instead of being appended to the rows already shown.
        shadowOf(izin).clickMenuItem(R.id.refresh);
        waitUntil(() -> list.getAdapter() != shown);
        assertEquals(3, list.getCount());
    }

    @Test
    public void aTeachersNewLeaveRequestWithAPhotoIsSavedAndShownWithItsPhoto() throws Exception {
        ActivityDashboard dashboard = signIn("12", "budi", "budi123");
        openDrawerItem(dashboard, R.id.nav_izinguru);
        ActivityIzinGuru own = next(ActivityIzinGuru.class, dashboard);
        shadowOf(own).clickMenuItem(R.id.tambahizinguru);
        ActivityAddIzinGuru form = next(ActivityAddIzinGuru.class, own);
        ((EditText) form.findViewById(R.id.deskripsi)).setText("Sakit flu");
        // The add button starts the picker whose result is fed back below.
        form.findViewById(R.id.add).performClick();
        File photo = File.createTempFile("surat", ".png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(120, 90, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Answers the picker with the PNG written above as the chosen file.
        shadowOf(form).receiveResult(started(form), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // One picked photo gives one preview view.
        assertEquals(1, ((ViewGroup) form.findViewById(R.id.list_image)).getChildCount());
        form.findViewById(R.id.btnSubmit).performClick();
        // Submitting finishes the form and starts the dashboard, which is built here to reach the
        // list again.
        ActivityDashboard back = next(ActivityDashboard.class, form);
        assertTrue(form.isFinishing());
        openDrawerItem(back, R.id.nav_izinguru);
        ActivityIzinGuru again = next(ActivityIzinGuru.class, back);
        // Row 1 of the reopened list is the request just submitted, still without a decision.
        View row = filled(again, R.id.list).getChildAt(1);
        assertEquals("Sakit flu", text(row, R.id.desk));
        assertEquals("Menunggu", text(row, R.id.judul));
        row.findViewById(R.id.lay).performClick();
        ActivityDetailIzinGuru detail = next(ActivityDetailIzinGuru.class, again);
        ImageView shown = detail.findViewById(R.id.gambar);
        waitUntil(() -> shown.getDrawable() != null);
        // The width matches the 120-pixel bitmap written above, so the detail screen shows the
        // uploaded file itself.
        assertEquals(120, shown.getDrawable().getIntrinsicWidth());
        assertEquals("Sakit flu", text(detail.getWindow().getDecorView(), R.id.desk));
    }

    @Test
    public void aRefusedRequestShowsTheServersReasonAndStays() {
        signIn("12", "budi", "budi123");
        // Built without an intent and with empty fields, so the server rejects the submission.
        ActivityAddIzinGuru form = Robolectric.buildActivity(ActivityAddIzinGuru.class).setup().get();
        form.findViewById(R.id.btnSubmit).performClick();
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog refused = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Tanggal dan keterangan wajib diisi", ((TextView) refused.findViewById(android.R.id.message)).getText().toString());
        // The refusal leaves the form open.
        assertFalse(form.isFinishing());
    }
}
