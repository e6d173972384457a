/*
 * Toggles the confirmation password field on the change-password screen between plain and masked
 * text, and swaps the eye icon to match. The activity's konfirmVisible counter holds the state:
 * zero means masked, and each click flips it between zero and one.
 */
package com.school.eduschool.app;

import android.text.method.PasswordTransformationMethod;
import android.view.View;

import c.d.a.b_2;

import com.mikepenz.fontawesome_typeface_library.FontAwesome;

class ConfirmPasswordToggleListener implements View.OnClickListener {
    final ActivityChangePassword activity;

    ConfirmPasswordToggleListener(ActivityChangePassword activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Any nonzero value counts as visible, so the else branch resets the counter to zero
        // rather than decrementing it.
        if (activity.konfirmVisible == 0) {

            b_2 iconed = new b_2(
                    activity.getApplicationContext());
            iconed.a(FontAwesome.a_2.faw_eye_slash2);
            activity.showPassIcon3.setIcon(iconed);
            // A null transformation method shows the typed characters as plain text.
            activity.konfirmasiInput.setTransformationMethod(null);
            activity.konfirmVisible++;

        } else {

            b_2 iconed = new b_2(
                    activity.getApplicationContext());
            iconed.a(FontAwesome.a_2.faw_eye);
            activity.showPassIcon3.setIcon(iconed);

            activity.konfirmasiInput.setTransformationMethod(new PasswordTransformationMethod());
            activity.konfirmVisible = 0;

        }

    }
}
