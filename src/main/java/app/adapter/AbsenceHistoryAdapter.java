/*
 * Renders a list of ClassSession records as attendance-history rows from list_row_absenku, with
 * getStartTime() as the date text and a colored status label chosen by the code in getEndTime().
 * For code "1" the first label shows getDay() and the second shows getDate() or "-". Both labels
 * take a drawable chosen by the late flag in getDescription(). Codes "2" to "4" and any other
 * value show one fixed label and hide the second. Views are recycled through a ViewHolder kept in
 * each row's tag.
 */
package app.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.school.eduschool.R;

import app.model.ClassSession;

import java.util.List;

public class AbsenceHistoryAdapter extends BaseAdapter {
    /**
     * Overwritten on every bind, so it only refers to the row currently being filled.
     */
    ViewHolder holder;
    private Activity activity;
    private LayoutInflater inflater;
    private List<ClassSession> items;

    /**
     * The list is kept by reference; its size and elements are read directly on each adapter call.
     */
    public AbsenceHistoryAdapter(Activity activity, List<ClassSession> items) {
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
        // Position serves as the id, so ids are not stable when the list changes.
        return (long) position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (this.inflater == null) {
            // "layout_inflater" is the value of Context.LAYOUT_INFLATER_SERVICE; the inflater is
            // fetched on first use and then reused.
            this.inflater = (LayoutInflater) this.activity.getSystemService("layout_inflater");
        }
        if (convertView == null) {
            // Inflated only when there is no recycled view; the holder built here is attached as
            // the view's tag for later reuse.
            convertView = this.inflater.inflate(R.layout.list_row_absenku, null);
            this.holder = new ViewHolder();
            this.holder.layout = (LinearLayout) convertView.findViewById(R.id.layout);
            this.holder.date = (TextView) convertView.findViewById(R.id.tanggal);
            this.holder.status = (TextView) convertView.findViewById(R.id.statusabsen);
            this.holder.status2 = (TextView) convertView.findViewById(R.id.statusabsen2);
            convertView.setTag(this.holder);
        } else {
            this.holder = (ViewHolder) convertView.getTag();
        }
        ClassSession item = (ClassSession) this.items.get(position);
        this.holder.date.setText(item.getStartTime());
        // status codes: "1" present, "2" permission, "3" absent, "4" sick
        if (item.getEndTime().equalsIgnoreCase("1")) {
            // getDescription() holds the late flag: "1" arrived late.
            if (item.getDescription().equalsIgnoreCase("1")) {
                this.holder.status.setBackground(ContextCompat.getDrawable(this.activity, R.drawable.label_kesiangan));
                this.holder.status.setText(item.getDay());
                // status2 is made visible in every present case because a recycled row may carry
                // GONE from an earlier non-present record. For example, getEndTime() "1",
                // getDescription() "0" and getDate() "" give the on-time drawable on both labels,
                // with getDay() and "-" as their texts.
                if (item.getDate().isEmpty()) {
                    this.holder.status2.setVisibility(View.VISIBLE);
                    this.holder.status2.setBackground(ContextCompat.getDrawable(this.activity, R.drawable.label_kesiangan));
                    this.holder.status2.setText("-");
                } else {
                    this.holder.status2.setVisibility(View.VISIBLE);
                    this.holder.status2.setBackground(ContextCompat.getDrawable(this.activity, R.drawable.label_kesiangan));
                    this.holder.status2.setText(item.getDate());
                }
            } else {
                this.holder.status.setBackground(ContextCompat.getDrawable(this.activity, R.drawable.label_tepat_waktu));
                this.holder.status.setText(item.getDay());
                if (item.getDate().isEmpty()) {
                    this.holder.status2.setVisibility(View.VISIBLE);
                    this.holder.status2.setBackground(ContextCompat.getDrawable(this.activity, R.drawable.label_tepat_waktu));
                    this.holder.status2.setText("-");
                } else {
                    this.holder.status2.setVisibility(View.VISIBLE);
                    this.holder.status2.setBackground(ContextCompat.getDrawable(this.activity, R.drawable.label_tepat_waktu));
                    this.holder.status2.setText(item.getDate());
                }
            }
        } else if (item.getEndTime().equalsIgnoreCase("2")) {
            this.holder.status.setBackground(ContextCompat.getDrawable(this.activity, R.drawable.label_blue));
            this.holder.status.setText(" Izin ");
            this.holder.status2.setVisibility(View.GONE);
        } else if (item.getEndTime().equalsIgnoreCase("3")) {
            this.holder.status.setBackground(ContextCompat.getDrawable(this.activity, R.drawable.label_red));
            this.holder.status.setText(" Alpa ");
            this.holder.status2.setVisibility(View.GONE);
        } else if (item.getEndTime().equalsIgnoreCase("4")) {
            this.holder.status.setBackground(ContextCompat.getDrawable(this.activity, R.drawable.label_yellow));
            this.holder.status.setText("Sakit");
            this.holder.status2.setVisibility(View.GONE);
        } else {
            this.holder.status.setBackground(ContextCompat.getDrawable(this.activity, R.drawable.label_gray));
            this.holder.status.setText("Belum Absen");
            this.holder.status2.setVisibility(View.GONE);
        }
        return convertView;
    }

    /**
     * Caches the row's child views so they are looked up only once per inflated row; layout is
     * filled in but not read during binding.
     */
    static class ViewHolder {
        TextView date;
        LinearLayout layout;
        TextView status;
        TextView status2;

        ViewHolder() {
        }
    }
}
