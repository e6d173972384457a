// Stand-in for Firebase's FirebaseMessagingService (the app's calls use the shortened hook names):
// a plain Service. Starting it with extras hands a message in: a "token" extra goes to the
// new-token hook b(String); any other extras become a d_2 message for the hook a(d_2).
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {
    public void a(d_2 message) {}
    public void b(String token) {}

    @Override public int onStartCommand(Intent intent, int flags, int startId) {
        Bundle x = intent == null ? null : intent.getExtras();
        if (x != null) { if (x.containsKey("token")) b(x.getString("token")); else a(new d_2(x)); }
        return START_NOT_STICKY;
    }

    @Override public IBinder onBind(Intent intent) { return null; }
}
