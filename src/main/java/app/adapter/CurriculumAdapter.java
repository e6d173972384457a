/*
 * Shows a list of Course records as curriculum meeting rows from list_row_detail_kurikulum. Each
 * row has a "Pertemuan" heading built from getCode(), getName() as the description,
 * getDescription() as the date, a checkbox reflecting isActive(), and an exam marker shown only
 * when getType() is "Ya". Row views are reused through a ViewHolder kept in each view's tag.
 */
package app.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;

import com.school.eduschool.R;

import app.model.Course;

import java.util.List;

public class CurriculumAdapter extends BaseAdapter {
    ViewHolder holder;
    private Activity activity;
    private LayoutInflater inflater;
    private List<Course> items;

    public CurriculumAdapter(Activity activity, List<Course> items) {
        this.activity = activity;
        this.items = items;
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
            // fetched once and reused.
            this.inflater = (LayoutInflater) this.activity.getSystemService("layout_inflater");
        }
        if (convertView == null) {
            convertView = this.inflater.inflate(R.layout.list_row_detail_kurikulum, null);
            this.holder = new ViewHolder();
            this.holder.meeting = (TextView) convertView.findViewById(R.id.pertemuan);
            this.holder.exam = (TextView) convertView.findViewById(R.id.ulangan);
            this.holder.description = (TextView) convertView.findViewById(R.id.deskripsi);
            this.holder.date = (TextView) convertView.findViewById(R.id.tanggal);
            this.holder.done = (AppCompatCheckBox) convertView.findViewById(R.id.done);
            convertView.setTag(this.holder);
        } else {
            this.holder.done.setOnCheckedChangeListener(null);
            this.holder = (ViewHolder) convertView.getTag();
        }
        Course h = (Course) this.items.get(position);
        // For example, getCode() "3" gives "Pertemuan 3"; a null code is concatenated as
        // "Pertemuan null".
        this.holder.meeting.setText("Pertemuan "+h.getCode());
        this.holder.description.setText(h.getName());
        // The checkbox carries its Course as a tag, so code that reads the checkbox can find the
        // record it belongs to.
        this.holder.done.setTag(h);
        this.holder.done.setChecked(h.isActive());
        this.holder.date.setText(h.getDescription());
        // Both branches set visibility so a recycled row does not keep the exam marker of its
        // previous record; a null getType() would throw.
        if (h.getType().equalsIgnoreCase("Ya")) {
            this.holder.exam.setVisibility(View.VISIBLE);
        } else {
            this.holder.exam.setVisibility(View.GONE);
        }
        return convertView;
    }

    /**
     * Holds the five child views of a row so they are found once per inflated view.
     */
    static class ViewHolder {
        TextView date;
        TextView description;
        AppCompatCheckBox done;
        TextView exam;
        TextView meeting;


        ViewHolder() {
        }
    }
}
