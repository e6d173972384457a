/*
 * Opens ActivityDetailIzinGuru for one NewsItem, copying four of its fields into extras under keys
 * that do not match the getter names.
 */
package app.adapter;

import android.content.Intent;
import android.view.View;

import com.school.eduschool.app.ActivityDetailIzinGuru;

import app.model.NewsItem;

class LeaveClickListener implements View.OnClickListener {
    final TeacherLeaveAdapter adapter;
    final NewsItem item;

    LeaveClickListener(TeacherLeaveAdapter adapter, NewsItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(this.adapter.activity, ActivityDetailIzinGuru.class);
        // Mapping as received by the detail screen: "status" comes from getId(), "image" from
        // getDescription(), "desk" from getImageUrl() and "tgl" from getTitle(). These are the
        // same fields TeacherLeaveAdapter shows as title, picture, text and date.
        intent.putExtra("status", this.item.getId());
        intent.putExtra("image", this.item.getDescription());
        intent.putExtra("desk", this.item.getImageUrl());
        intent.putExtra("tgl", this.item.getTitle());
        this.adapter.activity.startActivity(intent);
    }
}
