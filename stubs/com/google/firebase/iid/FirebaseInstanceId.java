// Stand-in for Firebase's FirebaseInstanceId (shortened member names): the token is made on the
// device (a random UUID kept in the app's SharedPreferences), no network.
package com.google.firebase.iid;

import android.content.Context;
import android.content.SharedPreferences;

import c.b.a.a.h.g;

import java.util.UUID;

public class FirebaseInstanceId {
    static final FirebaseInstanceId instance = new FirebaseInstanceId();

    public static FirebaseInstanceId b() { return instance; }

    public g<a_2> c() {
        try {
            Context app = (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
            SharedPreferences prefs = app.getSharedPreferences("instance_id", Context.MODE_PRIVATE);
            String token = prefs.getString("token", null);
            if (token == null) {
                token = UUID.randomUUID().toString();
                prefs.edit().putString("token", token).apply();
            }
            return new g<>(new a_2(token), null);
        } catch (Exception e) {
            return new g<>(null, e);
        }
    }
}
