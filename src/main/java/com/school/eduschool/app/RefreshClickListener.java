/*
 * Click listener that opens the curriculum activity's file picker; KurikulumDataCallback attaches
 * it to the RPP upload area when no RPP file exists.
 */
package com.school.eduschool.app;

import android.view.View;

class RefreshClickListener implements View.OnClickListener {
    final KurikulumDataCallback holder;

    RefreshClickListener(KurikulumDataCallback holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        holder.kurikulumActivity.openFilePicker();
    }
}
