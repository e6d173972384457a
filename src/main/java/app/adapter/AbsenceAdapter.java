/*
 * Binds a list of TeacherDetail records into rows of list_row_absen, showing getNik() as the row's
 * name and a colored status label chosen by the text in getName(). A row whose getName() is
 * "Hadir" shows two labels: getBirthDate(), and getBirthPlace() or "-" when that is empty. Both
 * labels take a drawable chosen by the flag in getReligion() and get click listeners that receive
 * this adapter and the row's record. Any other getName() value shows a single fixed label and
 * hides the second. Row views are recycled through a ViewHolder stored as each view's tag, and the
 * inflater is created on the first getView call.
 */
package app.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.school.eduschool.R;

import app.model.TeacherDetail;

import java.util.List;

public class AbsenceAdapter extends BaseAdapter {
    /**
     * Used both to obtain the inflater and to load label drawables, so it must be non-null before
     * the first row is bound.
     */
    Activity activity;
    private LayoutInflater inflater;
    private List<TeacherDetail> items;
    /**
     * Holds the ViewHolder of the row bound most recently; each getView call overwrites it, so it
     * only describes the current row during that call.
     */
    ViewHolder holder;
    Context context;
    Dialog dialog;

    /**
     * The list is stored as given rather than copied, and getCount reads its size on every call,
     * so a null list makes the adapter throw as soon as it is queried.
     */
    public AbsenceAdapter(Context context, Activity activity, List<TeacherDetail> items) {
        this.context=context;
        this.activity = activity;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int location) {
        return items.get(location);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an item's id changes whenever items before it are
        // added or removed.
        return position;
    }

    @Override
        public View getView(int position, View convertView, ViewGroup parent) {

    // The inflater is looked up lazily from the activity on the first bind and reused for every
    // later row.
    if (inflater == null)
        inflater = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (convertView == null) {
            // A new row is inflated only when the list has no view to recycle; its child views are
            // looked up once here and cached in the holder.
            convertView = inflater.inflate(R.layout.list_row_absen, null);
            holder=new ViewHolder();
            holder.layout=(LinearLayout)convertView.findViewById(R.id.layout);
            holder.name=(TextView)convertView.findViewById(R.id.nama);
            holder.status=(TextView)convertView.findViewById(R.id.statusabsen);
            holder.status2=(TextView)convertView.findViewById(R.id.statusabsen2);
            convertView.setTag(holder);
        }
        else {
            holder = (ViewHolder) convertView.getTag();
        }
        // A null element would throw on the first getter call below.
        final TeacherDetail m = items.get(position);
        holder.name.setText(m.getNik());
        // Matching ignores case, and any unmatched value, including an empty string, falls through
        // to the gray "Belum Absen" label; a null getName() would throw here.
        if (m.getName().equalsIgnoreCase("Hadir")){
            // "1" marks a late arrival
            if (m.getReligion().equalsIgnoreCase("1")){
                holder.status.setBackground(ContextCompat.getDrawable(activity, R.drawable.label_kesiangan));
                holder.status.setText(m.getBirthDate());
                holder.status.setOnClickListener(new PhotoDialogListener(this,m));
                holder.status2.setOnClickListener(new PhotoDialogBListener(this,m));
                // Both sub-branches set status2 to VISIBLE because a recycled row may still have
                // it GONE from a non-"Hadir" record; an empty getBirthPlace() shows "-" rather
                // than a blank label.
                if (!m.getBirthPlace().isEmpty()){
                    holder.status2.setVisibility(View.VISIBLE);
                    holder.status2.setBackground(ContextCompat.getDrawable(activity, R.drawable.label_kesiangan));
                    holder.status2.setText(m.getBirthPlace());
                }else{
                    holder.status2.setVisibility(View.VISIBLE);
                    holder.status2.setBackground(ContextCompat.getDrawable(activity, R.drawable.label_kesiangan));
                    holder.status2.setText("-");
                }
            }else{
                // Any getReligion() value other than "1", including an empty string, takes the
                // on-time drawable and a different pair of click listeners.
                holder.status.setBackground(ContextCompat.getDrawable(activity, R.drawable.label_tepat_waktu));
                holder.status.setText(m.getBirthDate());
                holder.status.setOnClickListener(new PhotoDialogCListener(this,m));
                holder.status2.setOnClickListener(new PhotoDialogDListener(this,m));
                if (!m.getBirthPlace().isEmpty()){
                    holder.status2.setVisibility(View.VISIBLE);
                    holder.status2.setBackground(ContextCompat.getDrawable(activity, R.drawable.label_tepat_waktu));
                    holder.status2.setText(m.getBirthPlace());
                }else{
                    holder.status2.setVisibility(View.VISIBLE);
                    holder.status2.setBackground(ContextCompat.getDrawable(activity, R.drawable.label_tepat_waktu));
                    holder.status2.setText("-");
                }
            }

        } else if (m.getName().equalsIgnoreCase("Izin")){
            // These states show only the first label; hiding status2 stops text left over from a
            // previously bound "Hadir" row from showing.
            holder.status.setBackground(ContextCompat.getDrawable(activity, R.drawable.label_blue));
            holder.status.setText(" Izin ");
            holder.status2.setVisibility(View.GONE);
        } else if (m.getName().equalsIgnoreCase("Tidak Ada Keterangan")){
            holder.status.setBackground(ContextCompat.getDrawable(activity, R.drawable.label_red));
            holder.status.setText(" Alpa ");
            holder.status2.setVisibility(View.GONE);
        } else if (m.getName().equalsIgnoreCase("Sakit")){
            holder.status.setBackground(ContextCompat.getDrawable(activity, R.drawable.label_yellow));
            holder.status.setText("Sakit");
            holder.status2.setVisibility(View.GONE);
        }else{
            holder.status.setBackground(ContextCompat.getDrawable(activity, R.drawable.label_gray));
            holder.status.setText("Belum Absen");
            holder.status2.setVisibility(View.GONE);
        }

    return convertView;
    }

    /**
     * Caches a row's child views so findViewById runs only when a row is first inflated; layout is
     * looked up but not read in getView.
     */
    static class ViewHolder{
        LinearLayout layout;
        TextView name;
        TextView status, status2;
    }
}
