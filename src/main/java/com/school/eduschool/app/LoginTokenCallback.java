/*
 * Continues a login once the task it is registered on completes. When task.e() returns false, it
 * shows a connection-error toast and stops. Otherwise it stores the string from task.b().a() in
 * the login activity's gcmToken. It then either marks both input fields with errors when the
 * username or password is empty, or calls login with the two inputs and that token.
 */
package com.school.eduschool.app;

import android.util.Log;
import android.widget.Toast;

import com.school.eduschool.R;

// callback token
class LoginTokenCallback implements c.b.a.a.h.c_2<com.google.firebase.iid.a_2> {
    final LoginTokenClickListener loginActivity;

    LoginTokenCallback(LoginTokenClickListener listener) {
        loginActivity = listener;
    }

    @Override
    public void a(c.b.a.a.h.g<com.google.firebase.iid.a_2> task) {
        if (!task.e()) {
            Toast.makeText(loginActivity.loginActivity, "Terjadi kesalahan, Silakan periksa koneksi internet anda, lalu coba lagi", Toast.LENGTH_SHORT).show();
            return;
        }
        String token = task.b().a();
        Log.d("TOKEN FCM", loginActivity.loginActivity.getString(R.string.msg_token_fmt, token));
        // gcmToken is stored before the empty-field check, so it is kept even when login is not
        // called.
        loginActivity.loginActivity.gcmToken = token;
        Log.i("key gcm", loginActivity.loginActivity.gcmToken);
        // Both fields get an error even when only one is empty. The progress dialog is dismissed
        // because no login call follows on this branch.
        if (loginActivity.loginActivity.usernameInput.getText().toString().isEmpty() ||
                loginActivity.loginActivity.passwordInput.getText().toString().isEmpty()) {
            loginActivity.loginActivity.progressDialog.dismiss();
            loginActivity.loginActivity.usernameInput.setError("Email Tidak Boleh Kosong !");
            loginActivity.loginActivity.passwordInput.setError("Password Tidak Boleh Kosong !");
            return;
        }

        // login dengan username dan password
        loginActivity.loginActivity.login
                (loginActivity.loginActivity.usernameInput.getText().toString(),
                loginActivity.loginActivity.passwordInput.getText().toString(),
                        loginActivity.loginActivity.gcmToken);

    }
}
