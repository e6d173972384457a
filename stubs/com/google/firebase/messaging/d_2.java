// Stand-in for Firebase's RemoteMessage under its shortened name, built from a Bundle: "from" is the
// sender, "notification.title"/"notification.body" make the notification part, every other key is data.
package com.google.firebase.messaging;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public class d_2 {
    final String from;
    final Map<String, String> data = new HashMap<>();
    final Notification notification;

    public d_2(Bundle x) {
        from = x.getString("from");
        for (String k : x.keySet())
            if (!k.equals("from") && !k.startsWith("notification.")) data.put(k, String.valueOf(x.get(k)));
        notification = x.containsKey("notification.title") || x.containsKey("notification.body")
                ? new Notification(x.getString("notification.title"), x.getString("notification.body")) : null;
    }

    public Map<String, String> b() { return data; }
    public String c() { return from; }
    public Notification d() { return notification; }

    public static class Notification {
        final String title, body;

        Notification(String title, String body) { this.title = title; this.body = body; }

        public String b() { return title; }
        public String a() { return body; }
    }
}
