/*
 * Date picker dialog fragment. Its initial year, month and day come from a saved bundle, and the
 * chosen date goes to a listener set beforehand.
 */
package app.fragment;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;

public class DatePickerFragment extends b.i.a.d_2 {

	private int year, month, day;
	DatePickerDialog.OnDateSetListener listener;
	
	public void setDateSetListener(DatePickerDialog.OnDateSetListener listener) {
		this.listener = listener;
	}
	
	@Override
	public void m(Bundle savedInstanceState) {
		super.m(savedInstanceState);
		// Requires a non-null bundle, and absent keys read as 0. The month is 0-based, as
		// DatePickerDialog expects.
		year = savedInstanceState.getInt("year");
		month = savedInstanceState.getInt("month");
		day = savedInstanceState.getInt("day");
	}

	@Override
	public Dialog n(Bundle savedInstanceState) {
		return new DatePickerDialog(d(), listener, year, month, day);
	}

}
