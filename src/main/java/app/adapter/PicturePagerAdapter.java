/*
 * Pages through a fixed list of bitmaps, one full-size ImageView per page on a black background.
 * Each page gets an OpenPictureListener, which reads the activity and urls fields by the same
 * position to open that picture's URL.
 */
package app.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;

import com.school.eduschool.R;

import java.util.List;
import java.util.Random;

public class PicturePagerAdapter extends PagerAdapter
{
	Activity activity;
	List<String> urls;
	private int count;
	private List<Bitmap> bitmaps;
	private final Random random = new Random();
	
	public PicturePagerAdapter(Activity activity, List<Bitmap> imageList, List<String> urls)
	{
		// The count is taken once here, so later changes to imageList do not change getCount.
		count = imageList.size();
		this.bitmaps = imageList;
		// urls is indexed by the same positions as bitmaps and must be at least as long, or a
		// click throws IndexOutOfBoundsException.
		this.urls = urls;
		this.activity = activity;
	}
	
	@Override
	public int getCount()
	{
		return count;
	}
	
	@Override
	public Object instantiateItem(ViewGroup view, int position)
	{
		ImageView image = new ImageView(view.getContext());
		
		image.setImageBitmap(bitmaps.get(position));
		image.setBackgroundColor(ContextCompat.getColor(view.getContext(), R.color.black));
		
		view.addView(image, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		image.setOnClickListener(new OpenPictureListener(this, position));
		return image;
	}
	
	@Override
	public void destroyItem(ViewGroup view, int position, Object object)
	{
		view.removeView((View) object);
	}
	
	@Override
	public boolean isViewFromObject(View view, Object object)
	{
		// instantiateItem returns the ImageView itself as the page key, so identity comparison is
		// enough here.
		return view == object;
	}
	
}
