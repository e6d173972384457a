/*
 * Receives Firebase Cloud Messaging pushes and turns each one into an opened screen or a system
 * notification. A data map with an activity key starts ActivityNotification directly. Otherwise a
 * non-null remoteMessage.d() goes to showParentNotification, and a nonempty data map goes to
 * showTeacherNotification. Both notification paths create their own channel on Android 8.0 and
 * later, and tapping opens ActivityLoginBack with activity set to requestizinguru. b only logs
 * each new token.
 */
package com.school.eduschool.gcm;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.d_2;
import com.school.eduschool.R;
import com.school.eduschool.app.ActivityLoginBack;
import com.school.eduschool.app.ActivityNotification;

import java.util.Map;
import java.util.Random;

public class FCMReceiver extends FirebaseMessagingService {
    public FCMReceiver() {
    }

    @Override
    public void a(d_2 remoteMessage) {
        // The return value is discarded; the same call is made again in the log line below.
        remoteMessage.c();

        Map<String, String> data = remoteMessage.b();
        Log.d("ParentMessage", "From: " + remoteMessage.c());

        // Order matters: a data map with activity wins even when d() is non-null, and the other
        // branches never run for it.
        if (data.containsKey("activity")) {
            Intent intent = new Intent(this, ActivityNotification.class);
            // NEW_TASK is required because startActivity is called from a service context, not
            // from an activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // fromUser and message must be present whenever activity is; a missing key gives null,
            // and toString() throws.
            intent.putExtra("title", data.get("fromUser").toString());
            intent.putExtra("message", data.get("message").toString());
            intent.putExtra("activity", data.get("activity").toString());
            // idLaporan is read only when activity equals detaillaporan, ignoring case; every
            // other target gets an empty string.
            intent.putExtra("laporanID", (data.get("activity").toString().equalsIgnoreCase("detaillaporan")) ? data.get("idLaporan").toString() : "");
            startActivity(intent);
        } else if (remoteMessage.d() != null) {
            // The value from b() becomes the title and the value from a() becomes the body.
            showParentNotification(remoteMessage.d().b(), remoteMessage.d().a());
        } else if (remoteMessage.b().size() > 0) {
            showTeacherNotification(data);
        }
    }

    /**
     * Show the parent notification
     */
    public void showParentNotification(String title, String body) {
        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // NotificationChannel exists only from API 26; on older versions the builder's channel id
        // is ignored.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel that already exists does not change its importance, so edits here
            // do not reach devices that created it before.
            NotificationChannel notificationChannel =
                    new NotificationChannel("sekolahanparent.id", "Notification", NotificationManager.IMPORTANCE_HIGH);

            // Configure the notification channel.
            notificationChannel.setDescription("Eduschool Parent Chanel");

            notificationChannel.enableLights(true);

            notificationChannel.setLightColor(Color.BLUE);

            // The pattern alternates off and on times in milliseconds: no delay, 1000 on, 500 off,
            // 1000 on.
            notificationChannel.setVibrationPattern(new long[]{0, 1000, 500, 1000});

            notificationChannel.enableLights(true);

            notificationManager.createNotificationChannel(notificationChannel);
        }

        // Must match the id given to the channel above; on API 26 and later a notification posted
        // to a nonexistent channel is not shown.
        String NOTIFICATION_CHANNEL_ID = "sekolahanparent.id";
        Intent notificationIntent = new Intent(this, ActivityLoginBack.class);
        notificationIntent.putExtra("activity", "requestizinguru");
        notificationIntent.setFlags( Intent.FLAG_ACTIVITY_CLEAR_TOP |
                Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // Request code 0 with FLAG_UPDATE_CURRENT makes every notification share one PendingIntent
        // whose extras the latest call replaces; the extras here are constant.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, notificationIntent,PendingIntent.FLAG_UPDATE_CURRENT);


        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, NOTIFICATION_CHANNEL_ID );

        // The value -1 equals DEFAULT_ALL, so sound, vibration and lights use the system defaults.
        notificationBuilder.setAutoCancel(true)
                .setDefaults(-1)
                .setWhen(System.currentTimeMillis())
                .setSmallIcon(R.drawable.logo)
                .setContentTitle(title)
                .setContentText(body)
                .setContentInfo("info")
                .setContentIntent(pendingIntent);

        // A random id keeps each notification separate instead of replacing the previous one; only
        // two equal draws out of 2^32 values would overwrite.
        Random rand = new Random();
        int n = rand.nextInt();

        notificationManager.notify(n, notificationBuilder.build());
    }

    /**
     * Show the teacher notification
     */
    public void showTeacherNotification(Map<String, String> data) {
        // Both keys must exist in the map; a missing one throws on toString().
        String title = data.get("fromUser").toString();
        String body = data.get("message").toString();
        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // Same setup as the parent path but under its own channel id, so each kind can be set
        // separately in system settings.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel =
                    new NotificationChannel("sekolahanteacher.id", "Notification", NotificationManager.IMPORTANCE_HIGH);

            // Configure the notification channel.
            notificationChannel.setDescription("Eduschool Teacher Chanel");

            notificationChannel.enableLights(true);

            notificationChannel.setLightColor(Color.BLUE);

            notificationChannel.setVibrationPattern(new long[]{0, 1000, 500, 1000});

            notificationChannel.enableLights(true);

            notificationManager.createNotificationChannel(notificationChannel);
        }

        String NOTIFICATION_CHANNEL_ID = "sekolahanteacher.id";
        Intent notificationIntent = new Intent(this, ActivityLoginBack.class);
        // A tapped teacher notification opens the same screen with the same extra as a parent one.
        notificationIntent.putExtra("activity", "requestizinguru");
        notificationIntent.setFlags( Intent.FLAG_ACTIVITY_CLEAR_TOP |
                Intent.FLAG_ACTIVITY_SINGLE_TOP);
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, notificationIntent,PendingIntent.FLAG_UPDATE_CURRENT);


        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, NOTIFICATION_CHANNEL_ID );

        notificationBuilder.setAutoCancel(true)
                .setDefaults(-1)
                .setWhen(System.currentTimeMillis())
                .setSmallIcon(R.drawable.logo)
                .setContentTitle(title)
                .setContentText(body)
                .setContentInfo("info")
                .setContentIntent(pendingIntent);

        Random rand = new Random();
        int n = rand.nextInt();

        notificationManager.notify(n, notificationBuilder.build());
    }

    /**
     * A refreshed token is only logged here; it is neither stored nor sent.
     */
    @Override
    public void b(String token) {
        Log.d("ParentMessage", "Refreshed token: " + token);
    }
}
