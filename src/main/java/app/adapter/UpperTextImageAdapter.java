/*
 * Fills list rows of a caller-chosen layout with an Item's name in upper case and its photo. New
 * rows are inflated once with their views cached in the tag; recycled rows reuse that holder.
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

import app.model.Item;

import com.school.eduschool.R;

import java.util.ArrayList;

public class UpperTextImageAdapter extends ArrayAdapter<Item>
{
	int layoutResource;
	ArrayList<Item> items = new ArrayList<>();
	Context context;
	static class ViewHolder
	{
		TextView text;
		ImageView image;
	}

	public UpperTextImageAdapter(Context context, int resource, ArrayList<Item> objects)
	{
		super(context, resource, objects);
		this.layoutResource = resource;
		this.context = context;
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

		Item item = items.get(position);
		// toUpperCase uses the device's default locale, and a null name throws
		// NullPointerException.
		holder.text.setText(item.getName().toUpperCase());
		holder.image.setImageBitmap(item.getPhoto());
		return view;
	}
	
}
