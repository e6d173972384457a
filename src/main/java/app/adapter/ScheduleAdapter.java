/*
 * Shows Message items as a schedule in which each row takes one of three layouts. A read message
 * becomes a day row that shows only its date. Otherwise a message with positive priority becomes a
 * lesson row with start and finish buttons, and any other message becomes an empty-schedule row.
 * getView ignores convertView and inflates a new view on every call, so no state carries over
 * between rows. isToday decides whether a lesson row keeps its buttons, and the message status
 * decides which buttons are dimmed.
 */
package app.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.school.eduschool.R;

import app.model.Message;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class ScheduleAdapter extends BaseAdapter {

    private Activity activity;
    private List<Message> items;

    public ScheduleAdapter(Activity activity, List<Message> items) {
        this.activity = activity;
        this.items = items;
    }


    // cek apakah hari ini sama dengan hari pada jadwal pelajaran atau bukan
    public boolean isToday(String hari) {

        // "EEEE" gives the full weekday name in the default locale. Only the names listed in the
        // switch are mapped; any other name reaches the comparison unchanged.
        SimpleDateFormat sdf = new SimpleDateFormat("EEEE");
        Date d = new Date();
        String dayOfTheWeek = sdf.format(d);

        // On a Friday with an English locale, "Friday" becomes "jum'at", so a schedule day of
        // "Jum'at" matches because case is ignored.
        switch (dayOfTheWeek) {

            case "Sunday":
                dayOfTheWeek ="minggu";
                break;

            case "Monday":
                dayOfTheWeek ="senin";
                break;

            case "Tuesday":
                dayOfTheWeek ="selasa";
                break;

            case "Wednesday":
                dayOfTheWeek ="rabu";
                break;

            case "Thursday":
                dayOfTheWeek ="kamis";
                break;

            case "Friday":
                dayOfTheWeek ="jum'at";
                break;

            case "Jumat":
                dayOfTheWeek ="jum'at";
                break;

            case "Saturday":
                dayOfTheWeek ="sabtu";
                break;

            default:
                break;
        }

        Log.i("hari ini", dayOfTheWeek);
        Log.i("hari jadwal", hari);


        if (dayOfTheWeek.equalsIgnoreCase(hari)) {
            return true;
        } else {
            return false;
        }
    }


    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int location) {
        return items.get(location);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // getting message data for the row
        Message m = items.get(position);
        // Assigned in each of the three branches, so one layout is always returned.
        View v;

        // mengambil layout list row
        LayoutInflater inflater = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // The read flag is tested first, so a read message always becomes a day row whatever its
        // priority.
        if (items.get(position).isRead()){

            v = inflater.inflate(R.layout.list_row_split_jadwal,null);

            // mengambil semua komponen dalam list layout

            TextView hari = (TextView) v.findViewById(R.id.hari);

            hari.setText(m.getDate());

        } else if(m.getPriority() > 0){

            v = inflater.inflate(R.layout.list_row_jadwal,null);

            TextView matpel = (TextView) v.findViewById(R.id.matpel);
            TextView kelas = (TextView) v.findViewById(R.id.kelas);
            TextView ruang = (TextView) v.findViewById(R.id.ruang);
            TextView jam = (TextView) v.findViewById(R.id.jam);
            Button btnMulai = (Button) v.findViewById(R.id.mulai);
            Button btnSelesai = (Button) v.findViewById(R.id.selesai);
            LinearLayout laybutton = (LinearLayout) v.findViewById(R.id.laybutton);


            //mengubah data yang terdapat pada layout
            matpel.setText(m.getSender());
            kelas.setText("Kelas "+m.getReceiver());
            ruang.setText(m.getBody());
            jam.setText(m.getSubject());


            // The tags join the message time with a suffix: a time of "08:00" gives "08:00__mulai"
            // and "08:00__pulang".
            btnMulai.setTag(m.getTime() + "__mulai");
            btnSelesai.setTag(m.getTime() + "__pulang");

            // On any day other than today the whole button bar is hidden. The dimming below still
            // runs but is not visible.
            if (!isToday(m.getDate())){
                laybutton.setVisibility(View.GONE);
            }


            // Status "1" dims the start button only, "2" dims both buttons, and any other value
            // dims only the finish button. Each dimmed button gets alpha 0.2 and a null click
            // listener.
            if (m.getStatus().equalsIgnoreCase("1")) {


                btnMulai.setOnClickListener(null);

                btnMulai.setAlpha((float) 0.2);


            }  else if (m.getStatus().equalsIgnoreCase("2")){


                btnSelesai.setOnClickListener(null);

                btnSelesai.setAlpha((float) 0.2);

                btnMulai.setOnClickListener(null);

                btnMulai.setAlpha((float) 0.2);


            } else {


                btnSelesai.setOnClickListener(null);

                btnSelesai.setAlpha((float) 0.2);

            }


        }  else{
            // Reached when the message is unread and its priority is zero or less.
            v = inflater.inflate(R.layout.list_row_tanpajadwal, null);

        }

        return v;


    }

}
