/*
 * Shows Badge items as list rows, one row per list element, each with a title, a date and an
 * image. The layout inflater is fetched from the activity on the first getView call and kept for
 * later calls. A ViewHolder stored in each row's tag means the three child lookups run only when a
 * row is first inflated.
 */
package app.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.school.eduschool.R;

import app.model.Badge;

import java.util.List;

public class AnnouncementAdapter extends BaseAdapter {

    private Activity activity;
    private LayoutInflater inflater;
    private List<Badge> items;
    /**
     * Reassigned on every getView call, so it only describes the row being bound during that call.
     */
    ViewHolder holder;

    public AnnouncementAdapter(Activity activity, List<Badge> items){
        this.activity = activity;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int locatiion) {
        return items.get(locatiion);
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
            // Inflated with a null parent, so the root layout parameters in the row layout are not
            // resolved against the list.
            convertView = inflater.inflate(R.layout.list_row_pengumuman, null);

            holder = new ViewHolder();

            holder.title = (TextView)convertView.findViewById(R.id.judul);
            holder.date = (TextView)convertView.findViewById(R.id.tgl_pengumuman);
            holder.image = (ImageView) convertView.findViewById(R.id.gambar);

            // The tag lets a recycled row skip the findViewById lookups on later calls.
            convertView.setTag(holder);
        } else{
            holder=(ViewHolder)convertView.getTag();

        }

        Badge m = items.get(position);

        holder.title.setText(m.getId());
        holder.date.setText(m.getCode());


        // Every row sets its bitmap, which replaces the image a recycled row still shows.
        holder.image.setImageBitmap(m.getBitmap());


        return convertView;
    }

    static class ViewHolder {
        TextView date, title;
        ImageView image;
    }
}
