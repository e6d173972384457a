package com.school.eduschool.app;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

class RppFileClickListener implements View.OnClickListener {
    final KurikulumDataCallback holder;
    final String fileUrl;

    RppFileClickListener(KurikulumDataCallback holder, String fileUrl) {
        this.holder = holder;
        this.fileUrl = fileUrl;
    }

    @Override
    public void onClick(View view) {
        try {
            // startActivity throws ActivityNotFoundException when no installed app can handle the
            // URI, and the catch turns that into a toast rather than a crash.
            holder.kurikulumActivity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(fileUrl)));
            Log.e("urlRPP", fileUrl);
        } catch (Exception e) {
            Log.e("Download RPP", e.getLocalizedMessage());
            Toast.makeText(holder.kurikulumActivity, "Maaf file gagal didownload !.", Toast.LENGTH_SHORT).show();
        }
    }
}
