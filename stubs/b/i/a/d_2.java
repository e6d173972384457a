// Class under AndroidX DialogFragment's shortened name: a fragment (b.i.a.h) that, once added by
// a(manager, tag), shows the dialog from n(Bundle) while started and removes itself when it closes.
package b.i.a;

import android.app.Dialog;
import android.os.Bundle;

public class d_2 extends h {
    Dialog dialog;

    /**
     * A plain Dialog with no theme and without the fragment's view; DialogFragment passes
     * getTheme() and hosts that view.
     */
    public Dialog n(Bundle state) { return new Dialog(d()); }

    public void a(m manager, String tag) { manager.manager.beginTransaction().add(this, tag).commit(); }

    @Override public void onStart() {
        super.onStart();
        if (dialog == null) {
            dialog = n(null);
            dialog.setOnDismissListener(x -> {
                if (isAdded() && !isStateSaved()) getParentFragmentManager().beginTransaction().remove(this).commit();
            });
        }
        dialog.show();
    }

    @Override public void onStop() { super.onStop(); if (dialog != null) dialog.hide(); }

    @Override public void onDestroy() {
        super.onDestroy();
        if (dialog != null) { dialog.setOnDismissListener(null); dialog.dismiss(); }
    }
}
