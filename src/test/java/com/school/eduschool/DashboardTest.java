/*
 * Covers the dashboard's navigation and account actions against the local server. The tests cover
 * logout success and failure, a password change, the home tiles and latest reports, every tile and
 * drawer item, Up and Back from two screens, and the timer service start. opened() first looks for
 * a started activity and otherwise reads the fragment in R.id.frame. Each call consumes the
 * pending intent, so the next tap is judged on its own.
 */
package com.school.eduschool;

import static org.junit.Assert.*;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.fragment.*;
import com.school.eduschool.app.*;
import com.school.eduschool.gcm.TimerService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.robolectric.Shadows.shadowOf;

public class DashboardTest extends AppTestBase {

    @Test
    public void logoutReturnsToLoginAndTheNextStartShowsTheForm() {
        ActivityDashboard dashboard = signIn("12", "budi", "budi123");
        openDrawerItem(dashboard, R.id.nav_logout);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // After the confirmation is accepted, the logout request runs, and on success the login
        // screen is started.
        Intent next = started(dashboard);
        assertEquals(ActivityLoginBack.class.getName(), next.getComponent().getClassName());
        assertTrue(dashboard.isFinishing());
        // A login screen built from that intent must stay open, which means it shows its form
        // rather than moving straight on.
        assertFalse(Robolectric.buildActivity(ActivityLoginBack.class, next).setup().get().isFinishing());
    }

    @Test
    public void aFailedLogoutKeepsTheSession() {
        ActivityDashboard dashboard = signIn("12", "budi", "budi123");
        // With the server stopped, the logout request fails; the dashboard must stay open and the
        // stored session must remain.
        server.stop();
        openDrawerItem(dashboard, R.id.nav_logout);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertFalse(dashboard.isFinishing());
        // 7 is the userID that this user's sign-in stored.
        assertEquals("7", session().getString("userID", ""));
    }

    @Test
    public void aChangedPasswordWorksAtTheNextLoginAndAMismatchIsRefused() {
        ActivityDashboard dashboard = signIn("12", "dewi", "dewi123");
        openDrawerItem(dashboard, R.id.nav_changepass);
        ActivityChangePassword change = Robolectric.buildActivity(ActivityChangePassword.class, started(dashboard)).setup().get();
        EditText confirm = change.findViewById(R.id.konfirmasi);
        ((EditText) change.findViewById(R.id.passwordLama)).setText("dewi123");
        ((EditText) change.findViewById(R.id.passwordBaru)).setText("baru456");
        // A confirmation that differs by one character must put an error on konfirmasi, checked at
        // once without any wait.
        confirm.setText("baru457");
        change.findViewById(R.id.btnSimpan).performClick();
        assertNotNull(confirm.getError());
        confirm.setText("baru456");
        change.findViewById(R.id.btnSimpan).performClick();
        // The change screen finishes only once the server has accepted the new password.
        waitUntil(change::isFinishing);
        // Clearing the Session preferences forces a real sign-in, which proves the server now
        // takes the new password; 10 is the userID it stores.
        session().edit().clear().commit();
        signIn("12", "dewi", "baru456");
        assertEquals("10", session().getString("userID", ""));
    }

    @Test
    public void homeShowsTheLevelTilesAndTheFiveLatestReports() {
        ActivityDashboard dashboard = signIn("12", "budi", "budi123");
        GridView grid = dashboard.findViewById(R.id.gridView1);
        // Ten tiles: the eight fixed ones plus the two level-based ones at positions 8 and 9.
        assertEquals(10, grid.getCount());
        assertEquals("School Assistant", ((TextView) grid.getAdapter().getView(8, null, grid).findViewById(R.id.item_text)).getText());
        assertEquals("Absen Guru", ((TextView) grid.getAdapter().getView(9, null, grid).findViewById(R.id.item_text)).getText());
        ListView reports = dashboard.findViewById(R.id.listview);
        // The latest-reports list fills after the server replies and must settle at five rows.
        waitUntil(() -> reports.getCount() == 5);
        reports.performItemClick(null, 0, 0);
        Intent detail = started(dashboard);
        assertEquals(ActivityDetailLaporan.class.getName(), detail.getComponent().getClassName());
        // The detail screen must receive the report's id as a non-empty laporanID extra.
        assertFalse(detail.getStringExtra("laporanID").isEmpty());
    }

    @Test
    public void eachTileAndDrawerItemOpensItsScreen() {
        ActivityDashboard dashboard = signIn("12", "budi", "budi123");
        // The expected target for each tile position from 0 to 9, either an activity or a
        // fragment.
        Class<?>[] tiles = {ActivityAddLaporan.class, ReportFragment.class, StudentAttendanceFragment.class, ActivityJadwal.class, KurikulumFragment.class,
                PengumumanFragment.class, ActivityIzin.class, AttendanceFragment.class, IotFragment.class, ActivityAbsenGuru.class};
        for (int i = 0; i < tiles.length; i++) {
            // Home is reopened before every tap, because a tile that swaps the fragment takes the
            // grid away.
            openDrawerItem(dashboard, R.id.nav_home);
            tapTile(dashboard, i);
            assertEquals(tiles[i].getName(), opened(dashboard));
        }
        // Drawer items in tap order, each paired with the screen at the same index in screens;
        // nav_home in the middle checks that HomeFragment comes back.
        int[] items = {R.id.nav_laporan, R.id.nav_absen, R.id.nav_kurikulum, R.id.nav_pengumuman, R.id.nav_absenku, R.id.nav_schass, R.id.nav_home,
                R.id.nav_izinguru, R.id.nav_inputfoto, R.id.nav_changepass};
        Class<?>[] screens = {ReportFragment.class, StudentAttendanceFragment.class, KurikulumFragment.class, PengumumanFragment.class, AttendanceFragment.class,
                IotFragment.class, HomeFragment.class, ActivityIzinGuru.class, ActivityInputFoto.class, ActivityChangePassword.class};
        for (int i = 0; i < items.length; i++) {
            openDrawerItem(dashboard, items[i]);
            assertEquals(screens[i].getName(), opened(dashboard));
        }
    }

    @Test
    public void backAndUpFromBuatLaporanAndAbsenGuruBringTheDashboardBack() {
        ActivityDashboard dashboard = signIn("12", "budi", "budi123");
        tapTile(dashboard, 0);
        // Opening the add screen finishes the dashboard, so leaving the add screen has to start a
        // new one.
        ActivityAddLaporan laporan = Robolectric.buildActivity(ActivityAddLaporan.class, started(dashboard)).setup().get();
        assertTrue(dashboard.isFinishing());
        shadowOf(laporan).clickMenuItem(android.R.id.home);
        assertBackToDashboard(laporan);
        // Built without an intent, so Back is checked on a screen opened on its own.
        laporan = Robolectric.buildActivity(ActivityAddLaporan.class).setup().get();
        laporan.onBackPressed();
        assertBackToDashboard(laporan);
        dashboard = Robolectric.buildActivity(ActivityDashboard.class).setup().get();
        // A new dashboard is built because the first one was finished.
        tapTile(dashboard, 9);
        ActivityAbsenGuru absen = Robolectric.buildActivity(ActivityAbsenGuru.class, started(dashboard)).setup().get();
        absen.onBackPressed();
        assertBackToDashboard(absen);
    }

    static void assertBackToDashboard(android.app.Activity screen) {
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(ActivityDashboard.class.getName(), next.getComponent().getClassName());
        // The flags must be exactly FLAG_ACTIVITY_CLEAR_TOP, so any activities above an existing
        // dashboard are cleared.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, next.getFlags());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void openingTheDashboardStartsTheTimerService() {
        ActivityDashboard dashboard = signIn("12", "budi", "budi123");
        // Only the first started service is checked, and it must be TimerService.
        assertEquals(TimerService.class.getName(), shadowOf(dashboard).getNextStartedService().getComponent().getClassName());
    }

    /** The activity just started, or else the fragment in the frame. */
    static String opened(ActivityDashboard dashboard) {
        Intent next = shadowOf(dashboard).getNextStartedActivity();
        // If no activity was started, the tap must have swapped the fragment in R.id.frame; an
        // empty frame throws a NullPointerException here.
        return next != null ? next.getComponent().getClassName() : dashboard.getSupportFragmentManager().findFragmentById(R.id.frame).getClass().getName();
    }
}
