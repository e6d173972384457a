/*
 * Exercises push handling without the base class. FCMReceiver is started with the message fields
 * as intent extras, and the tests check which screen it opens, which notification channel each
 * kind of message uses, token logging and storage, and that TimerService counts and is started
 * again. push() takes alternating keys and values, so its argument count must be even or the pair
 * loop reads past the end of the array.
 */
package com.school.eduschool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.school.eduschool.app.ActivityDetailLaporan;
import com.school.eduschool.app.ActivityNotification;
import com.school.eduschool.gcm.FCMReceiver;
import com.school.eduschool.gcm.FCMTokenService;
import com.school.eduschool.gcm.TimerService;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class PushTest {
    final Application app = RuntimeEnvironment.getApplication();

    /** Hands a message to the push service as the system does: a start with the message as extras. */
    void push(String... kv) {
        Intent message = new Intent(app, FCMReceiver.class);
        // Takes kv[i] and kv[i + 1] as one pair, so six arguments become three string extras.
        for (int i = 0; i < kv.length; i += 2) message.putExtra(kv[i], kv[i + 1]);
        // Creating the service and delivering one start command, with flags 0 and start id 1, runs
        // its message handling.
        Robolectric.buildService(FCMReceiver.class, message).create().startCommand(0, 1);
    }

    @Test
    public void messageNamingAScreenOpensItThroughTheNotificationScreen() {
        push("activity", "detaillaporan", "idLaporan", "101", "fromUser", "Sari", "message", "Laporan ditindaklanjuti");
        // The receiver starts the notification screen on the application, not the target screen
        // directly.
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(ActivityNotification.class.getName(), opened.getComponent().getClassName());
        ActivityNotification screen = Robolectric.buildActivity(ActivityNotification.class, opened).setup().get();
        assertEquals("Sari", ((TextView) screen.findViewById(R.id.title)).getText().toString());
        assertEquals("Laporan ditindaklanjuti", ((TextView) screen.findViewById(R.id.message)).getText().toString());
        // The open button forwards to the screen named by activity and passes idLaporan on as
        // laporanID.
        screen.findViewById(R.id.buka).performClick();
        Intent target = shadowOf(screen).getNextStartedActivity();
        assertEquals(ActivityDetailLaporan.class.getName(), target.getComponent().getClassName());
        assertEquals("101", target.getStringExtra("laporanID"));
    }

    @Test
    public void notificationAndDataMessagesPostOnTheirChannels() {
        // Keys with the notification. prefix make a notification message; plain fromUser and
        // message keys make a data message.
        push("notification.title", "Rapat wali murid", "notification.body", "Sabtu pukul 09.00");
        push("fromUser", "Budi", "message", "Izin disetujui");
        List<Notification> posted = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        assertEquals(2, posted.size());
        // Each kind posts on its own channel: one on sekolahanparent.id and one on
        // sekolahanteacher.id.
        assertEquals("Rapat wali murid|Sabtu pukul 09.00", shown(posted, "sekolahanparent.id"));
        assertEquals("Budi|Izin disetujui", shown(posted, "sekolahanteacher.id"));
    }

    static String shown(List<Notification> posted, String channel) {
        // Throws if no notification has that channel id.
        Notification n = posted.stream().filter(x -> x.getChannelId().equals(channel)).findFirst().get();
        return n.extras.getString(Notification.EXTRA_TITLE) + "|" + n.extras.getString(Notification.EXTRA_TEXT);
    }

    @Test
    public void newTokenIsLoggedAndTheTokenServiceReturnsTheDevicesToken() {
        push("token", "abc-123");
        assertTrue(ShadowLog.getLogsForTag("ParentMessage").stream().anyMatch(l -> l.msg.equals("Refreshed token: abc-123")));
        FCMTokenService tokens = new FCMTokenService();
        String first = tokens.getToken();
        // Idling lets posted work finish, and the token read before idling must match the one read
        // after.
        shadowOf(Looper.getMainLooper()).idle();
        // The returned token must equal the one stored under key token in the instance_id
        // preferences.
        assertEquals(app.getSharedPreferences("instance_id", Context.MODE_PRIVATE).getString("token", null), tokens.getToken());
        assertEquals(tokens.getToken(), first);
    }

    @Test
    public void timerCountsAndIsStartedAgainAfterDestroy() throws Exception {
        ServiceController<TimerService> timer = Robolectric.buildService(TimerService.class).create().startCommand(0, 1);
        // Sleeps in real time, and the counter must have advanced within 1.5 s.
        Thread.sleep(1500);
        assertTrue(timer.get().counter > 0);
        timer.destroy();
        shadowOf(Looper.getMainLooper()).idle();
        // After destroy, two services are started in order: FCMReceiver first, then TimerService
        // again.
        assertEquals(FCMReceiver.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        assertEquals(TimerService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
    }
}
