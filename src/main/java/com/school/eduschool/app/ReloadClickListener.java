/*
 * Click listener that opens the curriculum activity's file picker; KurikulumDataCallback attaches
 * it to the KIKD upload area when no KIKD file exists.
 */
package com.school.eduschool.app;

import android.view.View;

class ReloadClickListener implements View.OnClickListener {
    final KurikulumDataCallback holder;

    ReloadClickListener(KurikulumDataCallback holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        holder.kurikulumActivity.openFilePicker();
    }
}
