/*
 * Click handler for the new-password eye icon on ActivityChangePassword. It reads and writes that
 * screen's newPassVisible, newPassInput and showPassIcon2 fields. Each tap flips between showing
 * and masking the text and swaps the icon to match.
 */
package com.school.eduschool.app;

import android.text.method.PasswordTransformationMethod;
import android.view.View;

import c.d.a.b_2;

import com.mikepenz.fontawesome_typeface_library.FontAwesome;

/**
 * Shows or hides the new-password text. newPassVisible is 0 while the text is masked and 1 while
 * it is shown.
 */
class NewPasswordToggleListener implements View.OnClickListener {
    final ActivityChangePassword activity;

    NewPasswordToggleListener(ActivityChangePassword activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Any value other than 0 counts as shown, so the else branch also returns a stray value to
        // the masked state 0.
        if (activity.newPassVisible == 0) {

            b_2 iconed = new b_2(
                    activity.getApplicationContext());
            iconed.a(FontAwesome.a_2.faw_eye_slash2);
            activity.showPassIcon2.setIcon(iconed);
            // A null transformation method shows the text in plain form. The slashed-eye icon
            // signals that tapping again hides it.
            activity.newPassInput.setTransformationMethod(null);
            // Incrementing from 0 gives 1, the shown state; the else branch sets 0 directly rather
            // than decrementing.
            activity.newPassVisible++;

        } else {

            b_2 iconed = new b_2(
                    activity.getApplicationContext());
            iconed.a(FontAwesome.a_2.faw_eye);
            activity.showPassIcon2.setIcon(iconed);

            // A fresh PasswordTransformationMethod masks the text again, and the plain eye icon
            // matches that state.
            activity.newPassInput.setTransformationMethod(new PasswordTransformationMethod());
            activity.newPassVisible = 0;

        }
    }
}
