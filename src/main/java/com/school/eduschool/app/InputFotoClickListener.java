/*
 * Click handler that only asks ActivityInputFoto to request photo permissions; what follows that
 * request is decided in the activity.
 */
package com.school.eduschool.app;

import android.view.View;

class InputFotoClickListener implements android.view.View.OnClickListener {
    final ActivityInputFoto inputFotoActivity;

    InputFotoClickListener(ActivityInputFoto activity) {
        this.inputFotoActivity = activity;
    }

    public void onClick(View v) {
        this.inputFotoActivity.requestPhotoPermissions();
    }
}
