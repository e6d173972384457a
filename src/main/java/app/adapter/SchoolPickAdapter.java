/*
 * Shows Token items as single-text rows in a selection list. Rows are recycled through a
 * ViewHolder in the row tag, and the inflater is obtained lazily from the activity. The given_id
 * parameters are plain list positions.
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

import app.model.Token;

import java.util.List;

public class SchoolPickAdapter extends BaseAdapter {

    private Activity activity;
    private LayoutInflater inflater;
    private List<Token> items;
    ViewHolder holder;

    public SchoolPickAdapter(Activity activity, List<Token> items){
        this.activity = activity;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int given_id) {
        // given_id is a position in items; an index outside 0..size-1 throws.
        return items.get(given_id);
    }

    @Override
    public long getItemId(int given_id) {
        return given_id;
    }

    @Override
    public View getView(int given_id, View convertView, ViewGroup parent) {
        if (inflater == null) {
            inflater = (LayoutInflater) activity.getSystemService( Context.LAYOUT_INFLATER_SERVICE);

        }

        if (convertView == null){
            convertView = inflater.inflate(R.layout.list_row_pilih_sekolah,null);

            holder = new ViewHolder();
            holder.schoolName = (TextView)convertView.findViewById(R.id.namaSekolah);

            convertView.setTag(holder);
        }else {
            holder = (ViewHolder)convertView.getTag();
        }

        Token m = items.get(given_id);

        // Concatenating with "" turns any value type into text; a null value shows as "null".
        holder.schoolName.setText(""+m.getValue());

        return convertView;
    }

    static class ViewHolder {
        TextView schoolName;
    }
}
