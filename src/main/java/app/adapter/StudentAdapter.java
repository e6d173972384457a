/*
 * Lists students in a RecyclerView for picking one. onCreateViewHolder inflates item_row_siswa
 * into a StudentViewHolder, and onBindViewHolder fills in name, info and NISN. Binding also
 * attaches a PickStudentListener, which returns the chosen student to the activity's caller and
 * closes it.
 */
package app.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.model.Student;

import com.school.eduschool.R;
import com.school.eduschool.view.StudentViewHolder;

import java.util.ArrayList;

public class StudentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
	@Override
	public int getItemCount()
	{
		return students.size();
	}

	private ArrayList<Student> students;
	Activity activity;

	@Override
	public int getItemViewType(int position)
	{
		// Only one row type exists, so every row is built by onCreateViewHolder as a
		// StudentViewHolder, and the casts below hold.
		return 0;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int type)
	{
		return new StudentViewHolder(LayoutInflater.from(viewGroup.getContext())
			.inflate(R.layout.item_row_siswa, viewGroup, false));
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position)
	{
		try
		{
			// Any exception while binding is only printed, so that row keeps whatever text the
			// recycled holder last showed.
			final Student student = students.get(position);
			((StudentViewHolder) holder).textName.setText((student.getName()));
			((StudentViewHolder) holder).textInfo.setText(student.getInfo());
			((StudentViewHolder) holder).textNisn.setText(student.getNisn());
			((StudentViewHolder) holder).rowView.setOnClickListener(new PickStudentListener(this, student));
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	private int selectedPosition = -1;
	
	public StudentAdapter(ArrayList<Student> siswas, Activity activity)
	{
		// The caller's list is kept by reference; getItemCount reads its size live, so changes to
		// it need a notify call.
		this.students = siswas;
		this.activity = activity;
	}

	
}
