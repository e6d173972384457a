/*
 * Drives the report screens under Robolectric: sign in, open the drawer's report list, then go on
 * to keyword search, a report's history, its photo grid and one photo at full size. Each next
 * screen is built from started(...) of the screen before it, so the steps must run in order, and
 * search() needs the dashboard that reports() stores. Lists, bitmaps and dialogs fill in after
 * loading, so each check first waits on them.
 */
package com.school.eduschool;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.school.eduschool.app.ActivityDashboard;
import com.school.eduschool.app.ActivityDetailLaporan;
import com.school.eduschool.app.ActivityImage;
import com.school.eduschool.app.ActivityPictureView;
import com.school.eduschool.app.ResultActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import app.model.Photo;

public class ReportsTest extends AppTestBase {
    /**
     * Written by reports(), which detail() calls itself; search() only reads it, so a test must
     * reach reports() before searching.
     */
    ActivityDashboard dashboard;

    /** Signs in as budi and opens the drawer's Laporan list. */
    ListView reports() {
        dashboard = signIn("12", "budi", "budi123");
        openDrawerItem(dashboard, R.id.nav_laporan);
        ListView list = dashboard.findViewById(R.id.listview);
        waitUntil(() -> list.getAdapter() != null);
        return list;
    }

    /**
     * Builds a fresh row from the adapter instead of reading an on-screen child, so rows that are
     * not laid out can be read too.
     */
    static String text(ListView list, int row, int id) {
        return ((TextView) list.getAdapter().getView(row, null, list).findViewById(id)).getText().toString();
    }

    static <T> T loaded(T view, java.util.function.Predicate<T> ready) {
        waitUntil(() -> ready.test(view));
        return view;
    }

    /** Taps the list's third report (Citra's prize) and returns its detail screen. */
    ActivityDetailLaporan detail() {
        // Position 2 is the third row, since positions count from zero; started(dashboard) then
        // gives the intent the detail screen is built with.
        shadowOf(reports()).performItemClick(2);
        return Robolectric.buildActivity(ActivityDetailLaporan.class, started(dashboard)).setup().get();
    }

    ResultActivity search(String keyword) {
        ((SearchView) ((Toolbar) dashboard.findViewById(R.id.toolbar)).getMenu().findItem(R.id.action_search).getActionView()).setQuery(keyword, true);
        return Robolectric.buildActivity(ResultActivity.class, started(dashboard)).setup().get();
    }

    /** Waits for the warning dialog and checks its text. */
    static AlertDialog notice(String message) {
        // A null or other kind of latest dialog keeps the wait going, so the cast below cannot
        // fail.
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog notice = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(message, ((TextView) notice.findViewById(android.R.id.message)).getText().toString());
        return notice;
    }

    @Test
    public void theListPagesWithLoadMore() {
        ListView list = reports();
        // With a footer, ListView wraps the adapter so that its count includes footers: 6 counted
        // minus 1 footer leaves 5 rows.
        assertEquals(5, list.getAdapter().getCount() - list.getFooterViewsCount());
        assertEquals("Fajar terlambat masuk kelas.", text(list, 0, R.id.keluhan));
        ((ViewGroup) list.getAdapter().getView(5, null, list)).getChildAt(0).performClick();
        // The footer goes once nothing is left to load; then all 6 entries are rows, the new one
        // at index 5.
        waitUntil(() -> list.getFooterViewsCount() == 0);
        assertEquals(6, list.getAdapter().getCount());
        assertEquals("Ani terlambat tiga kali minggu ini.", text(list, 5, R.id.keluhan));
    }

    @Test
    public void searchFindsByKeywordAndSaysWhenNothingMatches() {
        reports();
        ListView found = loaded((ListView) search("Bayu").findViewById(R.id.listview), l -> l.getAdapter() != null);
        assertEquals(2, found.getAdapter().getCount());
        assertEquals("Bayu tidak memakai seragam lengkap.", text(found, 0, R.id.keluhan));
        // A keyword with no match shows the notice, and its neutral button has to finish the
        // result screen.
        ResultActivity none = search("kebakaran");
        AlertDialog notice = notice("Maaf, Data Tidak Ditemukan !. Belum history laporan yang ditambahkan.");
        notice.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        waitUntil(none::isFinishing);
    }

    @Test
    public void aReportOpensItsHistory() {
        ActivityDetailLaporan detail = detail();
        ListView history = loaded((ListView) detail.findViewById(R.id.listview), l -> l.getAdapter() != null);
        assertEquals(2, history.getAdapter().getCount());
        assertEquals("Oleh : Sari Wulandari", text(history, 1, R.id.text_timeline_user));
        assertEquals("Keterangan : Poin prestasi dicatat", text(history, 1, R.id.text_timeline_desc));
        assertTrue(((TextView) detail.findViewById(R.id.textInfo)).getText().toString().contains("Citra juara 1 lomba desain web tingkat kota."));
        assertEquals(1, ((RecyclerView) detail.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
    }

    @Test
    public void anEntryOpensItsPhotosAndAPhotoOpensFullSize() {
        ActivityDetailLaporan detail = detail();
        shadowOf(loaded((ListView) detail.findViewById(R.id.listview), l -> l.getAdapter() != null)).performItemClick(0);
        ActivityImage images = Robolectric.buildActivity(ActivityImage.class, started(detail)).setup().get();
        GridView grid = loaded((GridView) images.findViewById(R.id.gridview), g -> g.getAdapter() != null);
        assertEquals(1, grid.getAdapter().getCount());
        // The Photo's bitmap arrives later, so its label and width are read only after it is
        // there.
        Photo photo = loaded((Photo) grid.getAdapter().getItem(0), p -> p.getBitmap() != null);
        assertTrue(photo.getLabel().endsWith("/piagam.png"));
        grid.getAdapter().getView(0, null, grid).performClick();
        ActivityPictureView picture = Robolectric.buildActivity(ActivityPictureView.class, started(images)).setup().get();
        ImageView view = loaded((ImageView) picture.findViewById(R.id.imageView), v -> v.getDrawable() != null);
        // The full-size drawable must be as wide as the decoded photo, so a scaled-down copy fails
        // here.
        assertEquals(photo.getBitmap().getWidth(), view.getDrawable().getIntrinsicWidth());
    }

    @Test
    public void aReportThatIsGoneSaysSo() {
        signIn("12", "budi", "budi123");
        // Built straight from an intent carrying laporanID 999, not from a list tap.
        ActivityDetailLaporan detail = Robolectric.buildActivity(ActivityDetailLaporan.class,
                new android.content.Intent().putExtra("laporanID", "999")).setup().get();
        notice("Laporan tidak ditemukan");
        // ListView.getCount is 0 both with no adapter and with an empty one, so either outcome
        // passes.
        assertEquals(0, ((ListView) detail.findViewById(R.id.listview)).getCount());
    }
}
