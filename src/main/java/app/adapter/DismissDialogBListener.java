/*
 * Closes the photo popup when its close button is clicked. It reads holder.host.dialog at click
 * time, so it dismisses whatever dialog the host adapter holds at that moment.
 */
package app.adapter;

import android.view.View;

class DismissDialogBListener implements View.OnClickListener
	{
		
		final PhotoDialogBListener holder;
		
		DismissDialogBListener(PhotoDialogBListener holder)
		{
			this.holder = holder;
		}

		@Override
		public void onClick(View v)
		{
			holder.host.dialog.dismiss();
		}

	};
