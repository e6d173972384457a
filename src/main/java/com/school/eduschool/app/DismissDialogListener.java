/*
 * Dialog button listener that only dismisses the dialog it is attached to; onClick never reads the
 * activity reference it holds.
 */
package com.school.eduschool.app;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {
    final ActivityDetailKurikulum kurikulumActivity;

    DismissDialogListener(ActivityDetailKurikulum kurikulum) {
        this.kurikulumActivity = kurikulum;
    }

    @Override
    public void onClick(DialogInterface dialog, int i) {
        dialog.dismiss();
    }
}
