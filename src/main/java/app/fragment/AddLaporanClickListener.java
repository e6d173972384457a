/*
 * Keeps the ReportFragment it is given and, on every click, builds an ActivityAddLaporan intent
 * with the fragment's d() as the context, then hands that intent to the fragment's a method.
 */
package app.fragment;

import android.content.Intent;
import android.view.View;

import com.school.eduschool.app.ActivityAddLaporan;

/**
 * Opens ActivityAddLaporan. setFlags replaces any flags on the intent with FLAG_ACTIVITY_CLEAR_TOP.
 */
class AddLaporanClickListener
implements View.OnClickListener {

    AddLaporanClickListener(ReportFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(View view) {
        Intent intent = new Intent(this.fragment.d(), ActivityAddLaporan.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        this.fragment.a(intent);
    }

    final ReportFragment fragment;
}
