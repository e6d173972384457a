/*
 * Fills list rows of a caller-chosen layout with a ProfileItem's id text and photo. It uses the
 * view holder pattern: new rows are inflated once and their views cached in the tag, and recycled
 * rows reuse them.
 */
package app.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import app.model.ProfileItem;

import com.school.eduschool.R;

import java.util.ArrayList;

public class TextImageAdapter extends ArrayAdapter<ProfileItem>
{
	int layoutResource;
	ArrayList<ProfileItem> items = new ArrayList<>();
	Context context;
	static class ViewHolder
	{
		TextView text;
		ImageView image;
	}

	public TextImageAdapter(Context context, int resource, ArrayList<ProfileItem> objects)
	{
		super(context, resource, objects);
		this.layoutResource = resource;
		this.context = context;
		// This is the same list handed to ArrayAdapter, so its getCount and items.get here read
		// one list.
		this.items = objects;
		
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		View view = convertView;
		ViewHolder holder;
		
		if (view == null)
		{
			// context must be an Activity; any other Context makes this cast throw
			// ClassCastException.
			LayoutInflater inflater = ((Activity) context).getLayoutInflater();
			view = inflater.inflate(layoutResource, parent, false);

			holder = new ViewHolder();
			holder.text = (TextView) view.findViewById(R.id.item_text);
			holder.image = (ImageView) view.findViewById(R.id.item_image);
			view.setTag(holder);	
		}
		else
		{
			// A recycled row already carries its ViewHolder, so the findViewById lookups are
			// skipped.
			holder = (ViewHolder) view.getTag();
		}
		
		ProfileItem item = items.get(position);
		holder.text.setText(item.getId());
		holder.image.setImageBitmap(item.getPhoto());
		return view;
	}
	
}
