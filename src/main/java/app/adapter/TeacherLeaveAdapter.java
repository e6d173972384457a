/*
 * Shows NewsItem records as teacher-leave rows from list_row_izin_guru and opens a detail screen
 * when a row is tapped. Each row shows getId() as the title, getTitle() formatted by
 * IndonesianDateFormatter as the date, a Picasso image from getDescription() and getImageUrl() as
 * the text. The literal "null" stands for a missing image or text. If binding throws, the
 * exception message is shown in a non-cancelable dialog closed by its "Tutup" button through
 * DialogDismissListener.
 */
package app.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import com.school.eduschool.R;

import app.config.IndonesianDateFormatter;
import app.model.NewsItem;

import java.util.List;

public class TeacherLeaveAdapter extends BaseAdapter {
    /**
     * Package-visible so LeaveClickListener can start the detail activity from it.
     */
    Activity activity;
    private LayoutInflater inflater;
    private List<NewsItem> items;
    ViewHolder holder;

    public TeacherLeaveAdapter(Activity activity, List<NewsItem> items) {
        this.activity = activity;
        this.items = items;
    }

    /**
     * setCancelable(false) keeps back presses and outside taps from closing the dialog, so only
     * the neutral "Tutup" button, handled by DialogDismissListener, dismisses it.
     */
    public void showDetail(String message) {
        DialogDismissListener onCancel = new DialogDismissListener(this);
        AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
        builder.setTitle("Detail Data ");
        builder.setCancelable(false);
        builder.setMessage(message);
        builder.setNeutralButton("Tutup", onCancel);
        builder.show();
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public Object getItem(int location) {
        return this.items.get(location);
    }

    @Override
    public long getItemId(int position) {
        return (long) position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (this.inflater == null) {
            // Uses the Context.LAYOUT_INFLATER_SERVICE key; fetched once, then reused.
            this.inflater = (LayoutInflater) this.activity.getSystemService("layout_inflater");
        }
        if (convertView == null) {
            convertView = this.inflater.inflate(R.layout.list_row_izin_guru, null);
            this.holder = new ViewHolder();
            this.holder.title = (TextView) convertView.findViewById(R.id.judul);
            this.holder.date = (TextView) convertView.findViewById(R.id.tgl_pengumuman);
            this.holder.description = (TextView) convertView.findViewById(R.id.desk);
            this.holder.image = (ImageView) convertView.findViewById(R.id.gambar);
            this.holder.layout = (LinearLayout) convertView.findViewById(R.id.lay);
            convertView.setTag(this.holder);
        } else {
            this.holder = (ViewHolder) convertView.getTag();
        }
        NewsItem news = (NewsItem) this.items.get(position);
        try {
            RequestCreator creator;
            ImageView imageView;
            this.holder.title.setText(news.getId());
            // A new formatter is created for each bound row; getTitle() is the date string it
            // formats, the same field passed on as "tgl".
            this.holder.date.setText(new IndonesianDateFormatter(this.activity).formatDate(news.getTitle()));
            // missing values arrive as the text "null"
            if (news.getDescription().equalsIgnoreCase("null")) {
                // A missing image loads the platform camera icon at its own size; a real URL is
                // resized to 50 by 50 pixels.
                creator = Picasso.with(this.activity).load(android.R.drawable.ic_menu_camera);
                imageView = this.holder.image;
            } else {
                creator = Picasso.with(this.activity).load(news.getDescription());
                creator.resize(50, 50);
                imageView = this.holder.image;
            }
            creator.into(imageView);
            TextView textView;
            String text;
            // Missing text shows "-" so the description line is not left blank.
            if (news.getImageUrl().equalsIgnoreCase("null")) {
                textView = this.holder.description;
                text = "-";
            } else {
                textView = this.holder.description;
                text = news.getImageUrl();
            }
            textView.setText(text);
            // The listener goes on the whole row layout and is rebuilt on each bind, so a tap
            // opens the record now shown in that row.
            this.holder.layout.setOnClickListener(new LeaveClickListener(this, news));
        } catch (Exception e) {
            e.printStackTrace();
            showDetail(e.getMessage());
        }
        return convertView;
    }

    /**
     * Caches the five child views of a row so they are found once per inflated view.
     */
    static class ViewHolder {
        TextView date;
        TextView description;
        LinearLayout layout;
        ImageView image;
        TextView title;

        ViewHolder() {
        }
    }
}
