/*
 * Click handler on the login screen that moves to school selection, reading ActivityLoginBack's
 * username and password inputs.
 */
package com.school.eduschool.app;

import android.content.Intent;
import android.view.View;

/**
 * Opens the school picker and carries the typed username and password over as extras. This screen
 * finishes, so the extras are the only copy of those values.
 */
class SchoolPickerClickListener implements View.OnClickListener {
    final ActivityLoginBack loginActivity;

    SchoolPickerClickListener(ActivityLoginBack back) {
        loginActivity = back;
    }

    @Override
    public void onClick(View view) {

        // Both inputs are read before finish(), because they belong to the screen being closed.
        String username = loginActivity.usernameInput.getText().toString();
        String password = loginActivity.passwordInput.getText().toString();

        Intent intent = new Intent(loginActivity, ActivityPilihSekolah.class);
        intent.putExtra("username", username);
        intent.putExtra("password", password);
        loginActivity.startActivity(intent);
        // The login screen is finished right after the picker starts, so it is not left underneath
        // it.
        loginActivity.finish();
    }
}
