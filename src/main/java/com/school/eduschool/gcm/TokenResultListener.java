/*
 * Completion listener that FCMTokenService.getToken attaches to its token task. When task.e() is
 * false it logs a warning with task.a(); otherwise it stores task.b().a() in the service's token
 * field, which later getToken calls return.
 */
package com.school.eduschool.gcm;

import android.util.Log;

import c.b.a.a.h.c_2;
import c.b.a.a.h.g;

import com.google.firebase.iid.a_2;

class TokenResultListener implements c_2<a_2> {
    final FCMTokenService service;

    TokenResultListener(FCMTokenService service) {
        this.service = service;
    }

    @Override
    public void a(g<a_2> task) {
        if (!task.e()) {
            Log.w("TOKEN EDUSCHOOLID", "getInstanceId failed", task.a());
        } else {
            String token = task.b().a();

            // Log
            Log.d("TOKEN EDUSCHOOLID", token);

            service.token = token;
        }
    }
}
