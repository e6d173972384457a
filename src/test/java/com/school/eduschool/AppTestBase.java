/*
 * Base for the app's Robolectric tests. Each test gets a fresh SchoolServer on a free port, and
 * ApiEndpoints is pointed at it before any screen starts. The helpers walk the real UI path from
 * the login screen through the school picker result to the dashboard. Robolectric never launches a
 * started activity itself, so started() hands back the intent and the test builds the next screen
 * from it. waitUntil turns the main looper between checks, because server replies are delivered
 * there.
 */
package com.school.eduschool;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.EditText;
import android.widget.GridView;

import com.google.android.material.navigation.NavigationView;
import com.school.eduschool.app.ActivityDashboard;
import com.school.eduschool.app.ActivityLoginBack;

import app.config.ApiEndpoints;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;

import server.SchoolServer;

/** Starts the school server stand-in on a free port for each test and points the app at it. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    /**
     * A new server is made for every test; subclasses read server.url to query it directly and
     * call stop() to cut it off mid-test.
     */
    protected SchoolServer server;

    @Before
    public void startServer() throws Exception {
        // Port 0 makes the system choose a free port, and server.url then carries the address that
        // was actually bound.
        server = SchoolServer.start(0);
        // This must run before any activity is built so that every request made by the screens
        // goes to this test's server.
        ApiEndpoints.use(server.url + "api/");
    }

    @After
    public void stopServer() {
        // @After runs even when the test failed, so no server outlives its test or holds its port.
        server.stop();
    }

    /**
     * Runs the main looper (where replies arrive) until the condition holds, for up to ten seconds.
     * The looper's clock, which also times Ion's request timeouts, moves no faster than real time.
     */
    protected static void waitUntil(BooleanSupplier condition) {
        // The deadline uses wall-clock time. Each pass advances the looper 20 ms and then sleeps
        // 20 ms so the server can answer, which gives about 250 passes in the ten seconds.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            // fail throws, so a timeout ends the loop as a test failure instead of spinning
            // forever.
            if (System.currentTimeMillis() > end) fail("timed out");
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** Starts the login screen, answers the school picker with the school's id, types user and password and taps login. */
    protected static ActivityLoginBack submitLogin(String school, String user, String password) {
        ActivityLoginBack login = Robolectric.buildActivity(ActivityLoginBack.class).setup().get();
        login.findViewById(R.id.sekolah).performClick();
        // Answers the school picker with RESULT_OK and uses the same string as both the id and the
        // nama extras.
        shadowOf(login).receiveResult(shadowOf(login).getNextStartedActivity(), Activity.RESULT_OK, new Intent().putExtra("id", school).putExtra("nama", school));
        ((EditText) login.findViewById(R.id.username)).setText(user);
        ((EditText) login.findViewById(R.id.password)).setText(password);
        // Login is asynchronous, so callers pass the returned activity to started() to wait for
        // the screen it opens.
        login.findViewById(R.id.btnLogin).performClick();
        return login;
    }

    /** Signs in through the login screen and returns the dashboard it opens. */
    protected static ActivityDashboard signIn(String school, String user, String password) {
        // The dashboard is built from the intent that login started, so it receives the same
        // extras and flags.
        return Robolectric.buildActivity(ActivityDashboard.class, started(submitLogin(school, user, password))).setup().get();
    }

    /** Waits until the activity starts another one and returns that intent. */
    protected static Intent started(Activity activity) {
        // A one-element array lets the lambda keep the intent it found; getNextStartedActivity
        // removes each intent it returns, so a second call would not see it again.
        Intent[] next = new Intent[1];
        waitUntil(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    /** The app's "Session" preferences, which sign-in fills. */
    protected static SharedPreferences session() {
        // Mode 0 is MODE_PRIVATE; tests read userID from this file or clear it to force a fresh
        // sign-in.
        return RuntimeEnvironment.getApplication().getSharedPreferences("Session", 0);
    }

    /** Taps a drawer item of the dashboard (R.id.nav_...). */
    protected static void openDrawerItem(ActivityDashboard dashboard, int id) {
        ((NavigationView) dashboard.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(id, 0);
        // Drawer actions post their fragment changes to the main looper, and idling runs them so
        // the frame already holds the new screen when this returns.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the home tile at the position (Home must be showing). */
    protected static void tapTile(ActivityDashboard dashboard, int position) {
        GridView grid = dashboard.findViewById(R.id.gridView1);
        // performItemClick needs a row view, so one is built from the adapter, and the position
        // doubles as the id.
        grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, position);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
