/*
 * Lists Announcement records as leave-request rows from list_row_izin, showing getNote() as the
 * name, getCode() as the date and getLink() as the reason. A label is chosen from getTitle(), and
 * an approval switch is set from getSubtitle(). Rows reuse a ViewHolder stored in the view's tag.
 * The switch state is only displayed here, as this class attaches no listener to it.
 */
package app.adapter;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Switch;
import android.widget.TextView;

import com.school.eduschool.R;

import app.model.Announcement;

import java.util.List;

public class LeaveRequestAdapter extends BaseAdapter {
    private Activity activity;
    private LayoutInflater inflater;
    private List<Announcement> items;
    /**
     * Reassigned on each bind, so it describes only the row currently being filled.
     */
    ViewHolder holder;

    /**
     * The list is stored by reference and read on every getCount, getItem and getView call.
     */
    public LeaveRequestAdapter(Activity activity, List<Announcement> items) {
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent){
        // Fetched from the activity on first use and then reused.
        if (inflater == null)
            inflater = (LayoutInflater) activity
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.list_row_izin, null);
            holder=new ViewHolder();
            holder.date=(TextView)convertView.findViewById(R.id.tanggal);
            holder.status=(TextView)convertView.findViewById(R.id.statusIzin);
            holder.reason=(TextView)convertView.findViewById(R.id.keteranganIzin);
            holder.approve=(Switch)convertView.findViewById(R.id.btnApprove);
            holder.name=(TextView)convertView.findViewById(R.id.namaSiswa);
            convertView.setTag(holder);
        } else {
            holder.approve.setOnCheckedChangeListener(null);
            holder = (ViewHolder) convertView.getTag();
        }

        final Announcement m = items.get(position);
        // Prefixes are added in code, so the layout receives the full "Nama : " and "Tanggal : "
        // strings.
        holder.name.setText("Nama : "+m.getNote());
        holder.date.setText("Tanggal : "+m.getCode());
        // Only the text "2", in any case, gives "Sakit"; every other value, including empty, falls
        // to "Izin"; a null getTitle() would throw.
        if (m.getTitle().equalsIgnoreCase("2"))
        holder.status.setText("Keterangan : Sakit");
        else
            holder.status.setText("Keterangan : Izin");

        holder.reason.setText(m.getLink());
        // Logs the raw approval value under the tag "AAPROVE" each time a row is bound.
        Log.e("AAPROVE",m.getSubtitle());
        // Only "1" checks the switch; both branches set it so a recycled row does not keep the
        // previous record's state.
        if (m.getSubtitle().equalsIgnoreCase("1"))
            holder.approve.setChecked(true);
        else
        holder.approve.setChecked(false);
        return convertView;
    }

    /**
     * Caches the row's five child views, including the approval Switch, for reuse on recycled
     * rows.
     */
    static class ViewHolder{
        TextView date;
        TextView status, reason;
        Switch approve;
        TextView name;

    }
}
