/*
 * Switches the login password field between shown and masked text. A passwordToggleState of 0
 * means masked: a click removes the transformation, sets the eye-slash icon and increments the
 * state. Any non-zero state restores a PasswordTransformationMethod, sets the eye icon and resets
 * the state to 0.
 */
package com.school.eduschool.app;

import android.text.method.PasswordTransformationMethod;
import android.view.View;

import com.mikepenz.fontawesome_typeface_library.FontAwesome;
import com.mikepenz.iconics.view.IconicsImageView;

class PasswordToggleListener implements View.OnClickListener {
    final ActivityLoginBack loginActivity;

    PasswordToggleListener(ActivityLoginBack back) {
        loginActivity = back;
    }

    @Override
    public void onClick(View view) {
        if (loginActivity.passwordToggleState == 0) {
            // A null transformation method shows the typed characters as they are.
            loginActivity.passwordInput.setTransformationMethod(null);
            IconicsImageView icon = loginActivity.passwordToggleIcon;
            // A new icon drawable is built on every click, from the application context rather
            // than the activity.
            c.d.a.b_2 iconDrawable = new c.d.a.b_2(loginActivity.getApplicationContext());
            iconDrawable.a(FontAwesome.a_2.faw_eye_slash2);
            icon.setIcon(iconDrawable);
            loginActivity.passwordToggleState++;
            return;
        }
        loginActivity.passwordInput.setTransformationMethod(new PasswordTransformationMethod());
        IconicsImageView icon = loginActivity.passwordToggleIcon;
        c.d.a.b_2 iconDrawable = new c.d.a.b_2(loginActivity.getApplicationContext());
        iconDrawable.a(FontAwesome.a_2.faw_eye);
        icon.setIcon(iconDrawable);
        loginActivity.passwordToggleState = 0;
    }
}
