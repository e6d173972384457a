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
     * The lookup is asynchronous and the field is returned at once. The first call returns the
     * initial empty value; later calls return the token from an earlier completion.
     */
    public String getToken() {
        FirebaseInstanceId instanceId = FirebaseInstanceId.b();
        g<a_2>
                        task = instanceId.c();
        task.a(new TokenResultListener(this));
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
