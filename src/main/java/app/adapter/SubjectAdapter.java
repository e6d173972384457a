/*
 * Supplies rows for a list widget from the list of UserAccount objects passed in. getCount and
 * getItem read that list directly. getView inflates list_row_kurikulum for a new row or reuses a
 * recycled row, then fills the row's two text views from the account at that position. The list is
 * held by reference, not copied, so any change the caller makes to it affects what later getView
 * calls see.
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

import app.model.UserAccount;

import java.util.List;

/**
 * Lists UserAccount rows on list_row_kurikulum using the view-holder pattern.
 */
public class SubjectAdapter extends BaseAdapter {

    private Activity activity;
    private LayoutInflater inflater;
    private List<UserAccount> items;
    /**
     * This holder is shared across calls. Each getView call overwrites it before using it, so it
     * only ever refers to the row bound most recently.
     */
    ViewHolder holder;

    /**
     * activity is kept for the inflater lookup in getView. items must not be null, because
     * getCount calls size on it.
     */
    public SubjectAdapter(Activity activity, List<UserAccount> items){
        this.activity = activity;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int given_id) {
        return items.get(given_id);
    }

    @Override
    public long getItemId(int given_id) {
        // The position itself serves as the id, so an item's id changes if the list is reordered.
        return given_id;
    }

    @Override
    public View getView(int given_id, View convertView, ViewGroup parent) {
        // The inflater is fetched once, on the first getView call.
        if (inflater == null) {
            inflater = (LayoutInflater) activity.getSystemService( Context.LAYOUT_INFLATER_SERVICE);

        }

        // A new row stores its holder as the tag and a recycled row reads it back, so the
        // findViewById lookups happen once per row view.
        if (convertView == null) {
            // The row is inflated with a null parent, so its root layout parameters are not taken
            // from the list.
            convertView = inflater.inflate(R.layout.list_row_kurikulum, null);

            holder = new ViewHolder();
            holder.subjectName = (TextView)convertView.findViewById(R.id.matpel);
            holder.teacherName = (TextView)convertView.findViewById(R.id.guru);

            convertView.setTag(holder);
        } else{
            holder=(ViewHolder)convertView.getTag();

        }

        // given_id must be a valid index below getCount, or get throws.
        UserAccount m = items.get(given_id);

        // The subject view shows the address, and the teacher view shows the email after "Kelas :
        // ".
        holder.subjectName.setText(m.getAddress());
        holder.teacherName.setText("Kelas : "+m.getEmail());

        return convertView;
    }

    static class ViewHolder {
        TextView subjectName, teacherName;
    }
}
