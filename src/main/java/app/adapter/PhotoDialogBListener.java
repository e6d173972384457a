/*
 * Shows one teacher's photo in a popup when the attached view is clicked. onClick builds a Dialog
 * from custom_dialog and stores it in the host AbsenceAdapter's shared dialog field. It then
 * starts an Ion bitmap request for the string from getEmail() and wires the close button to a
 * DismissDialogBListener. The dialog is shown straight away, and the bitmap is filled in later by
 * the callback.
 */
package app.adapter;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import app.model.TeacherDetail;

import com.school.eduschool.R;
import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.builder.BitmapFutureBuilder;
import com.koushikdutta.ion.builder.Builders;
import com.koushikdutta.ion.builder.LoadBuilder;
import com.koushikdutta.ion.builder.RequestBuilder;

class PhotoDialogBListener implements View.OnClickListener
	{
		final TeacherDetail photo;
		final AbsenceAdapter host;
		
		PhotoDialogBListener(AbsenceAdapter host, TeacherDetail photo)
		{
			this.host = host;
			this.photo = photo;
		}

		@Override
		public void onClick(View v)
		{
			Log.e("Data Foto", photo.getPhone());
			// Each click replaces host.dialog with a new Dialog. The close listener reads that
			// field when pressed, so it acts on the most recently opened dialog.
			host.dialog = new Dialog(host.activity);
			host.dialog.setContentView(R.layout.custom_dialog);
			// These lookups depend on setContentView having run first; before it the dialog has no
			// views to find.
			ImageButton closeButton = (ImageButton) host.dialog.findViewById(R.id.btnClose);
			ImageView popUpImage = (ImageView) host.dialog.findViewById(R.id.imagePopUp);
			
			LoadBuilder<Builders.Any.B> loader = Ion.with(host.activity);
			loader.load(photo.getEmail());
			RequestBuilder request = (Builders.Any.B) loader;
			// noCache makes Ion skip its cache, so every opening fetches the image from the source
			// again.
			request.noCache();
			Builders.Any.BF bitmapRequest = ((Builders.Any.B) request).withBitmap();
			bitmapRequest.placeholder(ContextCompat.getDrawable(host.context, R.mipmap.not_image));
			// The photo loads in the background and is set into the popup when it arrives. A failed
			// load leaves the popup without an image.
			((BitmapFutureBuilder) bitmapRequest).asBitmap().setCallback(new FutureCallback<Bitmap>()
			{
				@Override
				public void onCompleted(Exception e, Bitmap mBitmap)
				{
					// popUpImage is a local captured from this click, so the bitmap lands in this
					// click's dialog even if host.dialog has been replaced meanwhile.
					popUpImage.setImageBitmap(mBitmap);
				}
			});

			// Passing this lets the dismiss listener reach host.dialog through this object's host
			// field.
			closeButton.setOnClickListener(new DismissDialogBListener(this));
			host.dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
			host.dialog.setCancelable(true);
			// Back press and a touch outside the dialog close it, in addition to the close button.
			host.dialog.setCanceledOnTouchOutside(true);
			host.dialog.show();
			host.notifyDataSetChanged();

		}

		
	};
