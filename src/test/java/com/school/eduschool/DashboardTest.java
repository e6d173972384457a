package com.school.eduschool;

import static org.junit.Assert.*;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.school.eduschool.app.ActivityChangePassword;
import com.school.eduschool.app.ActivityDashboard;
import com.school.eduschool.app.ActivityLoginBack;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public class DashboardTest extends AppTestBase {

    @Test
    public void logoutReturnsToLoginAndTheNextStartShowsTheForm() {
        ActivityDashboard dashboard = signIn("12", "budi", "budi123");
        openDrawerItem(dashboard, R.id.nav_logout);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent next = started(dashboard);
        assertEquals(ActivityLoginBack.class.getName(), next.getComponent().getClassName());
        assertTrue(dashboard.isFinishing());
        assertFalse(Robolectric.buildActivity(ActivityLoginBack.class, next).setup().get().isFinishing());
    }

    @Test
    public void aChangedPasswordWorksAtTheNextLoginAndAMismatchIsRefused() {
        ActivityDashboard dashboard = signIn("12", "dewi", "dewi123");
        openDrawerItem(dashboard, R.id.nav_changepass);
        ActivityChangePassword change = Robolectric.buildActivity(ActivityChangePassword.class, started(dashboard)).setup().get();
        EditText confirm = change.findViewById(R.id.konfirmasi);
        ((EditText) change.findViewById(R.id.passwordLama)).setText("dewi123");
        ((EditText) change.findViewById(R.id.passwordBaru)).setText("baru456");
        confirm.setText("baru457");
        change.findViewById(R.id.btnSimpan).performClick();
        assertNotNull(confirm.getError());
        confirm.setText("baru456");
        change.findViewById(R.id.btnSimpan).performClick();
        waitUntil(change::isFinishing);
        RuntimeEnvironment.getApplication().getSharedPreferences("Session", 0).edit().clear().commit();
        signIn("12", "dewi", "baru456");
        assertEquals("10", RuntimeEnvironment.getApplication().getSharedPreferences("Session", 0).getString("userID", ""));
    }
}
