/*
 * Opens ActivityPictureView for one pager page when its image is clicked. The "url" extra comes
 * from the pager's urls list at the position captured when the listener was created.
 */
package app.adapter;

import android.content.Intent;
import android.view.View;

import com.school.eduschool.app.ActivityPictureView;

class OpenPictureListener implements View.OnClickListener
	{
		final int position;
		final PicturePagerAdapter pager;
		
		OpenPictureListener(PicturePagerAdapter pager, int position)
		{
			this.pager = pager;
			this.position = position;
		}

		@Override
		public void onClick(View view)
		{
			Intent viewSlideShowIntent = new Intent(pager.activity, ActivityPictureView.class);
			viewSlideShowIntent.putExtra("url", pager.urls.get(position));
			// With CLEAR_TOP, if ActivityPictureView is already in the task, the activities above
			// it are closed rather than a second copy being stacked.
			viewSlideShowIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			pager.activity.startActivity(viewSlideShowIntent);
		}
	};
