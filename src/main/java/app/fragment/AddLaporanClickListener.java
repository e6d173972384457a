package app.fragment;

import android.content.Intent;
import android.view.View;

import com.school.eduschool.app.ActivityAddLaporan;

/**
 * Opens ActivityAddLaporan. setFlags replaces any flags on the intent with 67108864.
 */
class AddLaporanClickListener
extends Object
implements View.OnClickListener {

    AddLaporanClickListener(ReportFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(View view) {
        Intent intent = new Intent(this.fragment.d(), ActivityAddLaporan.class);
        intent.setFlags(67108864);
        this.fragment.a(intent);
    }

    final ReportFragment fragment;
}
