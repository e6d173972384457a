/*
 * Covers sign-in: the school picker's search and result, correct and wrong passwords, empty-field
 * validation with the show-password toggle, and skipping the form when a session exists. Sign-in
 * goes through the base class helpers signIn and submitLogin, and session() reads back what a
 * successful login stored.
 */
package com.school.eduschool;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.school.eduschool.app.ActivityDashboard;
import com.school.eduschool.app.ActivityLoginBack;
import com.school.eduschool.app.ActivityPilihSekolah;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class LoginTest extends AppTestBase {

    @Test
    public void schoolPickerSearchesAndReturnsThePick() {
        ActivityPilihSekolah picker = Robolectric.buildActivity(ActivityPilihSekolah.class).setup().get();
        EditText search = picker.findViewById(R.id.search);
        ListView list = picker.findViewById(R.id.list);
        // Searching with an empty box lists every school, two here.
        picker.findViewById(R.id.btnSearch).performClick();
        waitUntil(() -> list.getCount() == 2);
        search.setText("smk");
        // Enter on the search box runs the same search, which narrows the list to one school.
        search.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        waitUntil(() -> list.getCount() == 1);
        // Picking a row finishes the picker with RESULT_OK and the school's id and nama extras.
        list.performItemClick(null, 0, 0);
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        Intent result = shadowOf(picker).getResultIntent();
        assertEquals("12", result.getStringExtra("id"));
        assertEquals("SMK Negeri 1 Sukamaju", result.getStringExtra("nama"));

        // With no active network, a further search shows the offline alert.
        shadowOf((ConnectivityManager) picker.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        picker.findViewById(R.id.btnSearch).performClick();
        AlertDialog alert = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(((TextView) alert.findViewById(android.R.id.message)).getText().toString().contains("Offline"));
    }

    @Test
    public void rightPasswordOpensTheDashboardWithTheSession() {
        ActivityDashboard dashboard = signIn("12", "budi", "budi123");
        assertNotNull(dashboard.findViewById(R.id.nav_view));
        assertEquals("12", session().getString("sekolahID", ""));
        assertEquals("7", session().getString("userID", ""));
        assertEquals("Budi Santoso", session().getString("nama", ""));
        // userlevel is stored as a comma-separated list, here two levels.
        assertEquals("2,4", session().getString("userlevel", ""));
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() {
        ActivityLoginBack login = submitLogin("12", "budi", "salah");
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Password salah", ShadowToast.getTextOfLatestToast());
        // A rejected password keeps the form open and starts nothing.
        assertFalse(login.isFinishing());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void anEmptyFieldMarksBothAndTheEyeShowsThePassword() {
        ActivityLoginBack login = submitLogin("12", "budi", "");
        EditText user = login.findViewById(R.id.username), pass = login.findViewById(R.id.password);
        waitUntil(() -> pass.getError() != null);
        // Only the password is empty, yet both fields are marked.
        assertNotNull(user.getError());
        login.findViewById(R.id.showPass).performClick();
        // The first tap removes the transformation method and shows plain text; the second
        // restores masking.
        assertNull(pass.getTransformationMethod());
        login.findViewById(R.id.showPass).performClick();
        assertNotNull(pass.getTransformationMethod());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void aSecondStartSkipsTheForm() {
        signIn("12", "sari", "sari123");
        ActivityLoginBack again = Robolectric.buildActivity(ActivityLoginBack.class).setup().get();
        // The session stored by the first sign-in makes a new login screen finish at once and
        // start the dashboard.
        assertTrue(again.isFinishing());
        assertEquals(ActivityDashboard.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }
}
