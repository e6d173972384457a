/*
 * Dismisses the dialog only when the neutral button is pressed; TeacherLeaveAdapter.showDetail
 * registers it as the "Tutup" button of its error dialog.
 */
package app.adapter;

import android.content.DialogInterface;

class DialogDismissListener implements DialogInterface.OnClickListener {
    final TeacherLeaveAdapter adapter;

    DialogDismissListener(TeacherLeaveAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == DialogInterface.BUTTON_NEUTRAL) {
            dialog.dismiss();
        }
    }
}
