/*
 * Shows Curriculum records as list rows, reusing recycled rows through a ViewHolder kept in each
 * row's tag. Each row shows a student line, from and to lines, a complaint text, a handling line
 * and a coloured status dot. The inflater is fetched from the activity on the first getView call
 * and cached. Every visible property is set on every call, so no value from the row's earlier item
 * survives recycling.
 */
package app.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.school.eduschool.R;

import app.model.Curriculum;

import java.util.List;

public class ReportAdapter extends BaseAdapter {

    private Activity activity;
    private LayoutInflater inflater;
    private List<Curriculum> items;
    /**
     * Reassigned on each getView call; it refers only to the row being bound in that call.
     */
    ViewHolder holder;

    public ReportAdapter(Activity activity, List<Curriculum> items){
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
    public View getView(int position, View convertView, ViewGroup parent) {
        if (inflater == null) {
            inflater = (LayoutInflater) activity.getSystemService( Context.LAYOUT_INFLATER_SERVICE);

        }

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.list_row_laporan, null);

            holder = new ViewHolder();
            holder.student = (TextView)convertView.findViewById(R.id.siswa);
            // Kept as a plain View because only its background is changed, never any text.
            holder.statusView =  (View)convertView.findViewById(R.id.status);
            holder.complaint = (TextView)convertView.findViewById(R.id.keluhan);
            holder.origin = (TextView)convertView.findViewById(R.id.dari);
            holder.handling = (TextView)convertView.findViewById(R.id.penanganan);
            holder.destination = (TextView)convertView.findViewById(R.id.tujuan);


            convertView.setTag(holder);
        } else{
            holder=(ViewHolder)convertView.getTag();

        }

        Curriculum m = items.get(position);


        // The student line is hidden only when both values are empty; if just one is empty it
        // still shows, e.g. level "" and grade "7" give " | 7".
        if (m.getLevel().isEmpty() && (m.getGrade().isEmpty())){

            holder.student.setVisibility(View.GONE);

        } else {
            // Needed because a recycled row may have been hidden by an earlier item with both
            // values empty.
            holder.student.setVisibility(View.VISIBLE);
            holder.student.setText(m.getLevel()+" | "+m.getGrade());
        }

        holder.origin.setText("From : "+m.getUnit());
        holder.destination.setText("To : "+m.getId());
        holder.complaint.setText(m.getCode());
        // Year "2" and semester "3" give "2 | lama penanganan : 3".
        holder.handling.setText(m.getYear()+" | lama penanganan : "+m.getSemester());

        // Title "0", "1" and "2" select red, green and yellow. Any other value clears the
        // background a recycled row may still show.
        if ( m.getTitle().equals("0"))
            holder.statusView.setBackground(ContextCompat.getDrawable(activity, R.drawable.circle_red));

        else if ( m.getTitle().equals("1"))
            holder.statusView.setBackground(ContextCompat.getDrawable(activity, R.drawable.circle_green));

        else if ( m.getTitle().equals("2"))
            holder.statusView.setBackground(ContextCompat.getDrawable(activity, R.drawable.circle_yellow));

        else
            holder.statusView.setBackground(null);


        return convertView;
    }

    static class ViewHolder {
        TextView student, complaint, origin, handling, destination;
        View statusView;
    }
}
