/*
 * Shows a list of Photo objects as image rows from list_row_image. Each row's ImageView is set
 * from the photo's bitmap and gets an ImageClickListener that opens the photo's label in a picture
 * viewer. Rows reuse a ViewHolder stored in the view's tag.
 */
package app.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.school.eduschool.R;

import app.model.Photo;

import java.util.List;

public class ImageAdapter extends BaseAdapter {
    /**
     * Package-visible so ImageClickListener can start activities from it.
     */
    Activity activity;
    private List<Photo> af;
    ViewHolder holder=null;
    private LayoutInflater inflater;

    public ImageAdapter(Activity activity, List<Photo> af ){
        this.activity=activity;
        this.af=af;
    }

    @Override
    public int getCount() {
        return af.size();
    }

    @Override
    public Object getItem(int location) {
        return af.get(location);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Fetched lazily from the activity on the first bind and reused for all later rows.
        if (inflater == null)
            inflater = (LayoutInflater) activity
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if(convertView == null){
            convertView = inflater.inflate(R.layout.list_row_image, null);
            holder=new ViewHolder();
            holder.image=(ImageView)convertView.findViewById(R.id.imageView);
            convertView.setTag(holder);
        }else {
            holder = (ViewHolder) convertView.getTag();
        }
        Photo m = af.get(position);
        // The bitmap is held by the Photo itself, so nothing is loaded here.
        holder.image.setImageBitmap(m.getBitmap());
        // A fresh listener is set on every bind, replacing the one a recycled row had, so a tap
        // refers to the photo at the current position.
        holder.image.setOnClickListener(new ImageClickListener(this, m));
        return  convertView;
    }

    static class ViewHolder{
        ImageView image;
    }
}
