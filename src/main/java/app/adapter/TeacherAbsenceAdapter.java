/*
 * Shows ClassSession records as teacher-attendance rows from list_row_absen_guru, with getTitle()
 * as the name and a circular photo loaded through Universal Image Loader. The photo URL is built
 * from a school id read once from the "Session" preferences. A record with a non-blank
 * getDescription() gets a URL from ApiEndpoints.PHOTO_URL_FORMAT, using that id, getOrder() and
 * the description; otherwise it gets the school's avatar URL. Display options are built once in
 * the constructor and shared by all rows.
 */
package app.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.CircleBitmapDisplayer;

import com.school.eduschool.R;

import app.config.ApiEndpoints;
import app.model.ClassSession;

import java.util.List;

public class TeacherAbsenceAdapter extends BaseAdapter {
    ViewHolder holder;
    private Activity activity;
    private LayoutInflater inflater;
    private List<ClassSession> items;
    /**
     * Built once in the constructor and passed to every displayImage call, so all rows share
     * placeholders, caching and the circle displayer.
     */
    private DisplayImageOptions options;
    private SharedPreferences prefs;
    /**
     * Read once at construction under "sekolahID", defaulting to an empty string, so later changes
     * to that preference are not seen by this adapter.
     */
    String schoolId = null;

    public TeacherAbsenceAdapter(Activity activity, List<ClassSession> items) {
        this.activity = activity;
        this.items = items;
        prefs = activity.getSharedPreferences("Session", Context.MODE_PRIVATE);
        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
        // The same placeholder is used while loading, for an empty URI and on failure, so a
        // recycled row's old photo is replaced as soon as a new load starts.
        builder.showImageOnLoading(R.mipmap.not_image);
        builder.showImageForEmptyUri(R.mipmap.not_image);
        builder.showImageOnFail(R.mipmap.not_image);
        // Caching in memory and on disk keeps scrolling from fetching the same photos again;
        // considerExifParams applies EXIF orientation when decoding.
        builder.cacheInMemory(true);
        builder.cacheOnDisk(true);
        builder.considerExifParams(true);
        // CircleBitmapDisplayer draws each loaded bitmap cropped to a circle.
        builder.displayer(new CircleBitmapDisplayer());
        options = builder.build();
        schoolId = prefs.getString("sekolahID", "");

    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public Object getItem(int location) {
        return this.items.get(location);
    }

    @Override
    public long getItemId(int position) {
        return (long) position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (this.inflater == null) {
            // "layout_inflater" is the Context.LAYOUT_INFLATER_SERVICE key; the inflater is
            // obtained once and reused.
            this.inflater = (LayoutInflater) this.activity.getSystemService("layout_inflater");
        }
        if (convertView == null) {
            convertView = this.inflater.inflate(R.layout.list_row_absen_guru, null);
            this.holder = new ViewHolder();
            this.holder.name = (TextView) convertView.findViewById(R.id.nama);
            this.holder.photo = (ImageView) convertView.findViewById(R.id.list_image);
            convertView.setTag(this.holder);
        } else {
            this.holder = (ViewHolder) convertView.getTag();
        }
        String url;
        ClassSession generaldata = (ClassSession) this.items.get(position);
        this.holder.name.setText(generaldata.getTitle());
        // trim() makes a description of only spaces count as blank, so it takes the avatar path; a
        // null description would throw.
        if (generaldata.getDescription().trim().length() > 0) {
            // Format arguments are passed in this order: school id, boxed getOrder() value, then
            // the description text.
            url = String.format(ApiEndpoints.PHOTO_URL_FORMAT, new Object[]{this.schoolId, Integer.valueOf(generaldata.getOrder()), generaldata.getDescription()});
            ImageLoader.getInstance().displayImage(url, this.holder.photo, this.options);
        } else {
            // no photo uploaded: fall back to the default avatar
            url = String.format(ApiEndpoints.AVATAR_URL_FORMAT, new Object[]{this.schoolId});
        }
        ImageLoader.getInstance().displayImage(url, this.holder.photo, this.options);
        return convertView;
    }

    static class ViewHolder {
        TextView name;
        ImageView photo;

        ViewHolder() {
        }
    }
}
