/*
 * Closes the photo popup when its close button is clicked. It reads holder.host.dialog at click
 * time, so it dismisses whatever dialog the host adapter holds at that moment.
 */
package app.adapter;

import android.view.View;

class DismissDialogCListener implements View.OnClickListener
	{
		
		final PhotoDialogCListener holder;
		
		DismissDialogCListener(PhotoDialogCListener holder)
		{
			this.holder = holder;
		}

		@Override
		public void onClick(View v)
		{
			holder.host.dialog.dismiss();
		}

	};
