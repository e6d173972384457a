/*
 * Hands the clicked student back as an activity result. On click it packs id, nama and nisn extras
 * into an empty Intent, sets RESULT_OK on the adapter's activity and finishes it.
 */
package app.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import app.model.Student;

class PickStudentListener implements View.OnClickListener
	{
		final Student student;
		final StudentAdapter adapter;
		
		PickStudentListener(StudentAdapter adapter, Student student)
		{
			this.adapter = adapter;
			this.student = student;
		}

		@Override
		public void onClick(View v)
		{
			Intent intent = new Intent();
			intent.putExtra("id", student.getId());
			intent.putExtra("nama", student.getName());
			intent.putExtra("nisn", student.getNisn());
			// setResult has to come before finish for the caller to receive this intent.
			adapter.activity.setResult(Activity.RESULT_OK, intent);
			adapter.activity.finish();
		}

		
	};
