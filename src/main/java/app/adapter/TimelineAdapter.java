/*
 * Adapts a list of Resource objects to timeline rows inflated from list_row_timeline. getView
 * reuses recycled rows through a tag-stored ViewHolder, and it maps the id, name, category and
 * image URL onto the title, date, user and description texts. getItem and getItemId index the same
 * list by position.
 */
package app.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import app.model.Resource;

import com.school.eduschool.R;

import java.util.List;

public class TimelineAdapter extends BaseAdapter
{
	private Activity activity;
	private List<Resource> items;
	private LayoutInflater inflater;
	
	public TimelineAdapter(Activity activity, List<Resource> items)
	{
		this.activity = activity;
		this.items = items;
	}
	
	@Override
	public int getCount()
	{
		return items.size();
	}
	
	@Override
	public Object getItem(int position)
	{
		return items.get(position);
	}
	
	@Override
	public long getItemId(int position)
	{
		return position;
	}
	
	static class ViewHolder
	{
		TextView title;
		TextView date;
		TextView user;
		TextView description;
	}
	
	/**
	 * A single field shared by every getView call; each call overwrites it before use, so it
	 * carries nothing from one row to the next.
	 */
	ViewHolder holder;

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		// The inflater is fetched on the first getView and kept for later calls.
		if (inflater == null)
			inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			
		if (convertView == null)
		{
			// Inflating with a null parent means the layout's root layout parameters are not
			// resolved against the list.
			convertView = inflater.inflate(R.layout.list_row_timeline, null);

			holder = new ViewHolder();
			holder.title = (TextView) convertView.findViewById(R.id.text_timeline_title);
			holder.date = (TextView) convertView.findViewById(R.id.text_timeline_date);
			holder.user = (TextView) convertView.findViewById(R.id.text_timeline_user);
			holder.description = (TextView) convertView.findViewById(R.id.text_timeline_desc);
			
			convertView.setTag(holder);
		}
		else
		{
			holder = (ViewHolder) convertView.getTag();
		}

		Resource timeline = items.get(position);
		holder.title.setText(timeline.getId());
		holder.date.setText(timeline.getName());
		// The "Oleh : " and "Keterangan : " prefixes are fixed labels put before the category and
		// image URL values.
		holder.user.setText("Oleh : " + timeline.getCategory());
		holder.description.setText("Keterangan : " + timeline.getImageUrl());

		return convertView;
	}
	
}
