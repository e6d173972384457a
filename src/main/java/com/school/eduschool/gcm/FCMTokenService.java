package com.school.eduschool.gcm;

import android.util.Log;

import c.b.a.a.h.g;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.a_2;
import com.google.firebase.messaging.FirebaseMessagingService;

public class FCMTokenService extends FirebaseMessagingService {
    String token = "";

    public FCMTokenService(){}

    /**
     * A lookup that has already succeeded gives its token at once, the first call included.
     * Otherwise the field, from an earlier completion, is returned and the listener stores the
     * token when the lookup completes.
     */
    public String getToken() {
        FirebaseInstanceId instanceId = FirebaseInstanceId.b();
        g<a_2>
                        task = instanceId.c();
        task.a(new TokenResultListener(this));
        if (task.e()) token = task.b().a();
        return token;
    }

    @Override
    public void b(String nToken) {
        // Get updated InstanceID token.

        Log.d("TOKEN EDUSCHOOLID", "Refreshed token: " + nToken);
        // A refreshed token replaces the stored one.
        token = nToken;
    }
}
