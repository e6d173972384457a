/*
 * Shows KeyValue items as single-text list rows, displaying each item's value. Rows are reused
 * through a ViewHolder kept in the row tag, and the inflater is fetched from the activity on the
 * first getView call. getItems exposes the list the adapter reads.
 */
package app.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.school.eduschool.R;

import app.model.KeyValue;

import java.util.List;

public class SchoolAdapter extends BaseAdapter {

    private Activity activity;
    private LayoutInflater inflater;
    private List<KeyValue> items;
    ViewHolder holder;

    public SchoolAdapter(Activity activity, List<KeyValue> items){
        this.activity = activity;
        this.items = items;
    }

    /**
     * Returns the adapter's own list reference, so a change made through it appears after the next
     * notifyDataSetChanged.
     */
    public List<KeyValue> getItems(){
        return items;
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
        // The position doubles as the id, so ids are stable only while the list order is
        // unchanged.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (inflater == null) {
            inflater = (LayoutInflater) activity.getSystemService( Context.LAYOUT_INFLATER_SERVICE);

        }

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.list_row_sekolah, null);

            holder = new ViewHolder();
            holder.schoolName = (TextView)convertView.findViewById(R.id.nama);

            convertView.setTag(holder);
        } else{
            holder=(ViewHolder)convertView.getTag();

        }

        KeyValue m = items.get(position);


        // Set on every call, which overwrites the text a recycled row still holds.
        holder.schoolName.setText(m.getValue());

        return convertView;
    }

    static class ViewHolder {
        TextView schoolName;
    }
}
