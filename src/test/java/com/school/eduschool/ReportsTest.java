package com.school.eduschool;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.GridView;
import android.widget.ListView;

import org.robolectric.RuntimeEnvironment;

import com.school.eduschool.app.ActivityDetailLaporan;
import com.school.eduschool.app.ActivityImage;
import com.school.eduschool.app.ResultActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class ReportsTest extends AppTestBase {
    void session() {
        RuntimeEnvironment.getApplication().getSharedPreferences("Session", Context.MODE_PRIVATE).edit()
                .putString("sekolahID", "12").putString("userID", "7").putString("email", "budi@smkn1.sch.id").putString("jenisPTK", "guru").commit();
    }

    @Test
    public void search() {
        session();
        ResultActivity a = Robolectric.buildActivity(ResultActivity.class, new Intent().putExtra("keyword", "Bayu")).setup().get();
        ListView l = a.findViewById(R.id.listview);
        waitUntil(() -> l.getAdapter() != null);
        assertEquals(2, l.getAdapter().getCount());
    }

    @Test
    public void detailAndImages() {
        session();
        ActivityDetailLaporan a = Robolectric.buildActivity(ActivityDetailLaporan.class, new Intent().putExtra("laporanID", "101")).setup().get();
        ListView l = a.findViewById(R.id.listview);
        waitUntil(() -> l.getAdapter() != null);
        System.out.println("HIST " + l.getAdapter().getCount());
        shadowOf(l).performItemClick(0);
        Intent i = shadowOf(a).getNextStartedActivity();
        ActivityImage im = Robolectric.buildActivity(ActivityImage.class, i).setup().get();
        GridView g = im.findViewById(R.id.gridview);
        waitUntil(() -> g.getAdapter() != null);
        System.out.println("IMG " + g.getAdapter().getCount() + " " + ((app.model.Photo) g.getAdapter().getItem(0)).getBitmap());
        android.view.View row = g.getAdapter().getView(0, null, g);
        row.performClick();
        Intent p = shadowOf(im).getNextStartedActivity();
        System.out.println("PIC " + p);
        com.school.eduschool.app.ActivityPictureView pv = Robolectric.buildActivity(com.school.eduschool.app.ActivityPictureView.class, p).setup().get();
        android.widget.ImageView iv = pv.findViewById(R.id.imageView);
        waitUntil(() -> iv.getDrawable() != null);
        System.out.println("PV " + iv.getDrawable());
    }
}
