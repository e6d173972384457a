/*
 * On click, registers a LoginTokenCallback on the result of FirebaseInstanceId.b().c(), so the
 * login continues in that callback rather than here.
 */
package com.school.eduschool.app;

import android.view.View;

import com.google.firebase.iid.FirebaseInstanceId;

class LoginTokenClickListener implements View.OnClickListener {
    final ActivityLoginBack loginActivity;

    LoginTokenClickListener(ActivityLoginBack loginActivity) {
        this.loginActivity = loginActivity;
    }

    @Override
    public void onClick(View view) {
        FirebaseInstanceId.b().c().a(new LoginTokenCallback(this));
    }
}
