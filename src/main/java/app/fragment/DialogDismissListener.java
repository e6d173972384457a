/*
 * Dismisses the dialog whatever the button value. KurikulumFragment.showNotice attaches it to its
 * single "Tutup" button.
 */
package app.fragment;

import android.content.DialogInterface;

class DialogDismissListener
implements DialogInterface.OnClickListener {

    DialogDismissListener(KurikulumFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    final KurikulumFragment fragment;
}
