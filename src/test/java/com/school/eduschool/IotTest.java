/*
 * Runs the IoT screen against a real mosquitto broker, started as a child process on a free local
 * port before each test and killed after it. The broker's URI is put in the school.mqtt system
 * property while the test runs. Tests reach the screen through open(), which also stores the
 * fragment that stopBroker removes, so every test must call open() before teardown. One test
 * checks that tapping a lamp plays the switch sound and turns the lamp on, and that a message from
 * a second client turns it back off; the other checks the offline notice.
 */
package com.school.eduschool;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.GridView;
import android.widget.TextView;

import com.school.eduschool.app.ActivityDashboard;

import app.fragment.IotFragment;
import app.model.Item;

import java.net.ServerSocket;
import java.net.Socket;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

public class IotTest extends AppTestBase {
    Process broker;
    IotFragment iot;
    String uri;

    @Before
    public void startBroker() throws Exception {
        int port;
        // Binding port 0 makes the OS pick a free port; the socket is closed again before the
        // broker is started on that number.
        try (ServerSocket s = new ServerSocket(0)) { port = s.getLocalPort(); }
        broker = new ProcessBuilder("mosquitto", "-p", "" + port).redirectErrorStream(true).start();
        uri = "tcp://127.0.0.1:" + port;
        System.setProperty("school.mqtt", uri);
        // Polls until the broker accepts a connection: up to 102 attempts with 50 ms pauses, about
        // 5 s in all, rethrowing the last connect failure once i passes 100.
        for (int i = 0; ; i++) try (Socket s = new Socket("127.0.0.1", port)) { break; } catch (Exception e) {
            if (i > 100) throw e;
            Thread.sleep(50);
        }
    }

    @After
    public void stopBroker() {
        // The fragment is removed while the broker process is still running, before it is
        // destroyed.
        iot.getParentFragmentManager().beginTransaction().remove(iot).commitNow(); // disconnects
        broker.destroy();
        // Cleared so that a later test class does not see this broker's address.
        System.clearProperty("school.mqtt");
    }

    GridView open(boolean offline) {
        ActivityDashboard dashboard = signIn("12", "budi", "budi123");
        // The active network is nulled before the drawer item opens, so the screen is created
        // while offline.
        if (offline) shadowOf((ConnectivityManager) dashboard.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        openDrawerItem(dashboard, R.id.nav_schass);
        iot = (IotFragment) dashboard.getSupportFragmentManager().findFragmentById(R.id.frame);
        return dashboard.findViewById(R.id.gridSensor);
    }

    static int lamp(GridView grid, int i) {
        // Returns the resource id that the item's photo drawable was created from, which the tests
        // compare with the lamp on and off mipmaps.
        return shadowOf(((Item) grid.getItemAtPosition(i)).getPhoto()).getCreatedFromResId();
    }

    @Test
    public void lampsFollowTheBroker() throws Exception {
        List<ShadowMediaPlayer> players = new ArrayList<>();
        ShadowMediaPlayer.setCreateListener((p, shadow) -> players.add(shadow));
        // Registers a 10000 ms clip with no preparation delay for the raw switch sound, so the
        // shadow player can prepare and play it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://com.school.eduschool/" + R.raw.saklar), new ShadowMediaPlayer.MediaInfo(10000, 0));
        GridView grid = open(false);
        // Four items and the Connected log under tag Mqtt must both be seen before the lamp states
        // are checked or tapped.
        waitUntil(() -> grid.getCount() == 4 && ShadowLog.getLogsForTag("Mqtt").stream().anyMatch(l -> l.msg.equals("Connected")));
        assertEquals("LAMPU_KELAS_1", ((TextView) grid.getAdapter().getView(0, null, grid).findViewById(R.id.item_text)).getText());
        assertEquals(R.mipmap.light_bulb_off_icon, lamp(grid, 1));

        grid.performItemClick(grid.getAdapter().getView(1, null, grid), 1, 1);
        assertEquals(R.raw.saklar, players.get(0).getSourceResId());
        waitUntil(() -> lamp(grid, 1) == R.mipmap.light_bulb_on_icon);
        // Advancing the main looper by the clip's full 10 s lets playback complete.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals(ShadowMediaPlayer.State.END, players.get(0).getState()); // released once played

        // A second client with its own id publishes "0" to school 12's lampu_kelas_2 topic at QoS
        // 0, not retained, and position 1 must then go back to off.
        MqttClient other = new MqttClient(uri, "other", new MemoryPersistence());
        other.connect();
        other.publish("sekolahan/12/lampu_kelas_2", "0".getBytes(), 0, false);
        other.disconnect();
        waitUntil(() -> lamp(grid, 1) == R.mipmap.light_bulb_off_icon);
    }

    @Test
    public void offlineShowsTheNotice() {
        GridView grid = open(true);
        Dialog notice = ShadowDialog.getLatestDialog();
        assertEquals("Maaf, Anda Saat Ini Sedang Offline. Silahkan Cek Kembali Internet Anda !.",
                ((TextView) notice.findViewById(android.R.id.message)).getText().toString());
        assertEquals(0, grid.getCount());
    }
}
